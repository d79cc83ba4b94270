/*
 * Lets the user edit their nickname. The field starts with the cached login nickname, and a red
 * Save action in the title bar sends the trimmed text to the server. The screen closes once the
 * server accepts the change. The clear button only empties the field; nothing is sent until Save
 * is pressed.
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

public class NiChengFragment extends ParentFragment {

    EditText et_nickname;
    View btn_clear_nickname;

    @Override
    public int initContentViewId() {
        return R.layout.nicheng;
    }

    @Override
    public void initData() {
        titleTool.setTitle("昵称");

        setTextView(et_nickname, Data_login.getLoginBaseInfo().nickname);

        UiTool.setTextColor(titleTool.setTitleRightTv("保存", new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Trimmed before the empty check, so surrounding spaces are neither counted toward
                // the check nor sent.
                String nickName=et_nickname.getText().toString().trim();
                if (StringTool.isEmpty(nickName)) {
                    CommonTool.showToast("请输入昵称");
                    return;
                }

                // The waiting dialog is closed at the start of onSuccess, before the result is
                // checked, so it goes away whether or not the update is accepted.
                showWaitingDialog("");
                Data_personal_updatehead.loadNickName(nickName, new HttpUiCallBack<Data_personal_updatehead>() {
                    @Override
                    public void onSuccess(Data_personal_updatehead data) {
                        hideWaitingDialog();
                        if (data.isDataOkAndToast()) {
                            CommonTool.showToast("修改成功");
                            // On success the hosting activity is finished; if the server rejects
                            // the change, the screen stays open so the user can edit and retry.
                            getActivity().finish();
                        }
                    }
                });


            }
        }), R.color.index_hongse);

    }

    @Override
    public void initListener() {
        btn_clear_nickname.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                UiTool.setTextView(et_nickname, "");
            }
        });
    }
}
