/*
 * Sets the title of a coupon screen and requests the coupon counts once in initData. When the
 * request succeeds, it writes the remaining and used counts into two text views.
 */
package tjy.zhugechao.quan;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;

public class ZC_DianZhanQuanFragment extends ParentFragment {
    @Override
    public int initContentViewId() {
        return R.layout.zc_dianzhanquan;
    }

    @Override
    public void initData() {
        titleTool.setTitle("点赞券");

        Data_member_api_personal_adopt_adopt.load(new HttpUiCallBack<Data_member_api_personal_adopt_adopt>() {
            @Override
            public void onSuccess(Data_member_api_personal_adopt_adopt data_member_api_personal_adopt_adopt) {
                // The counts are written only when isDataOkAndToast returns true. Otherwise both
                // views keep their layout text.
                if(data_member_api_personal_adopt_adopt.isDataOkAndToast()) {
                    // This is plain string concatenation: a remain of "3" shows as "点赞券×3", and a
                    // null remain shows as "点赞券×null".
                    UiTool.setTextView(parent, R.id.tv_quan_wei_yishiyong, "点赞券×" + data_member_api_personal_adopt_adopt.data.adopt.remain);
                    UiTool.setTextView(parent, R.id.tv_quan_yishiyong, "点赞券×" + data_member_api_personal_adopt_adopt.data.adopt.used);
                }
            }
        });
    }
}
