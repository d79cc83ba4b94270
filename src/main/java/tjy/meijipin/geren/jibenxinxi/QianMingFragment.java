/*
 * Edits the user's personal signature the same way the nickname screen works. The field starts
 * with the cached login signature, the red Save action checks it and sends it, and the hosting
 * activity finishes when the server accepts. Only the title-bar action is wired, so initListener
 * is left empty.
 */
package tjy.meijipin.geren.jibenxinxi;

import android.view.View;
import android.widget.EditText;

import tjy.meijipin.denglu.Data_login;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class QianMingFragment extends ParentFragment {

    EditText et_qianming;

    @Override
    public int initContentViewId() {
        return R.layout.qianming;
    }

    @Override
    public void initData() {
        titleTool.setTitle("个性签名");
        setTextView(et_qianming, Data_login.getLoginBaseInfo().sign);


        UiTool.setTextColor(titleTool.setTitleRightTv("保存", new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Unlike the nickname, the signature is not trimmed, so leading and trailing
                // spaces are kept and sent as typed.
                String qianming=et_qianming.getText().toString();
                if (StringTool.isEmpty(qianming)) {
                    CommonTool.showToast("请输入个性签名");
                    return;
                }

                showWaitingDialog("");
                Data_personal_updatehead.loadQianMing(qianming, new HttpUiCallBack<Data_personal_updatehead>() {
                    @Override
                    public void onSuccess(Data_personal_updatehead data) {
                        // Hidden before the result check, so the dialog also closes when the
                        // server rejects the change; in that case the screen stays open.
                        hideWaitingDialog();
                        if (data.isDataOkAndToast()) {
                            CommonTool.showToast("修改成功");
                            getActivity().finish();
                        }
                    }
                });


            }
        }), R.color.index_hongse);
    }

    @Override
    public void initListener() {

    }
}
