/*
 * Shows an opened red packet with the logged-in user's avatar and nickname, the packet's amount
 * and type name, a banner ad, and a button that leads to withdrawal. The packet row arrives as a
 * fragment argument set by byData, so byData must be called before go for the real amount to
 * appear.
 */
package tjy.zhugechao.pingtuan.hongbao;

import android.view.View;
import android.view.ViewGroup;

import ixratra.ad.AdTool3Fang;

import tjy.meijipin.denglu.Data_login;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.StatusBarTool;
import utils.kkutils.ui.textview.KKTextToSpeech;

public class PingTuanHongBaoKaiFragment extends ParentFragment {

    Data_member_api_redpacket_index.DataBean.PagingListBean.PinTuanMingXiBean pinTuanMingXiBean;
    ViewGroup vg_youxi_bottom_ad;
    View btn_hongbao_go_tixian;

    @Override
    public void initData() {
        titleTool.setTitle("");
        StatusBarTool.setStatusBarColor(getActivity(), R.color.touming, false, true);
        new AdTool3Fang().loadYouXiExpressBannerAd(vg_youxi_bottom_ad);

        // Falls back to a new empty bean when no argument is present, so the screen still opens,
        // with a zero amount.
        pinTuanMingXiBean = (Data_member_api_redpacket_index.DataBean.PagingListBean.PinTuanMingXiBean) getArgument("pinTuanMingXiBean", new Data_member_api_redpacket_index.DataBean.PagingListBean.PinTuanMingXiBean());

        loadImage(parent, R.id.imgv_hongbao_touxiang, Data_login.getLoginBaseInfo().headImg);
        setTextView(parent, R.id.tv_hongbao_name, Data_login.getLoginBaseInfo().nickname);
        setTextView(parent, R.id.tv_hongbao_jine, pinTuanMingXiBean.amount);

        UiTool.setTextView(parent, R.id.tv_hongbao_shuoming, pinTuanMingXiBean.typeName);

        btn_hongbao_go_tixian.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new PingTuanHongBaoTiXianFragment().go();
                // Finishes this screen's activity right after starting the withdrawal screen.
                getActivity().finish();
            }
        });

        // The spoken amount is formatted by Common.getPrice2, the same formatter the withdrawal
        // screen uses for its previews.
        KKTextToSpeech.textToSpeech_after_jinbi("去拼拼到账。" + Common.getPrice2(pinTuanMingXiBean.amount) + "元");

    }

    public KKParentFragment byData(Data_member_api_redpacket_index.DataBean.PagingListBean.PinTuanMingXiBean pinTuanMingXiBean) {
        return addArgument("pinTuanMingXiBean", pinTuanMingXiBean);
    }

    @Override
    public int initContentViewId() {
        return R.layout.zc_pingtuan_hongbao_kai;
    }
}
