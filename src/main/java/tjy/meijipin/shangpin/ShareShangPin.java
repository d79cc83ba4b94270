/*
 * Configures product share buttons: the label, the visibility, and a click that opens the share
 * sheet with the given share data.
 */
package tjy.meijipin.shangpin;

import android.view.View;
import android.widget.TextView;

import dortaro.common.Common;
import dortaro.common.ShareSdkTool;

import utils.kkutils.common.UiTool;
import utils.kkutils.parent.KKViewOnclickListener;

public class ShareShangPin {

    /**
     * The label shows the commission value formatted through the same price formatter used for
     * prices.
     */
    public static void initShareBaoKun(TextView tv_share, double commissionRatio, ShareSdkTool.ShareData shareData) {
        UiTool.setTextView(tv_share, "分享赚" + Common.getPrice2RMB(commissionRatio));
    }

    public static void initShareShangPin(TextView tv_share, int goodShare, ShareSdkTool.ShareData shareData) {
        initShareShangPinImp(tv_share, goodShare, shareData);
    }

    private static void initShareShangPinImp(TextView tv_share, int goodShare, ShareSdkTool.ShareData shareData) {
        // Only goodShare 1 shows the button. The click handler is attached either way and reads
        // shareData only when clicked.
        if (goodShare == 1) {
            tv_share.setVisibility(View.VISIBLE);
        } else {
            tv_share.setVisibility(View.GONE);
        }
        tv_share.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                ShareSdkTool.showShare(view.getContext(), "", shareData.shareBean, null);
            }
        });
    }

}
