/*
 * Shows a bottom dialog with an image captcha for a phone number and passes what the user types
 * back to the caller. The image URL is built once from the phone and a timestamp. Each load
 * appends a further timestamp, so every fetch uses a different URL, and tapping the image loads a
 * new one. The confirm button hands the dialog and the entered code to OnLoadImgCaptcha; this code
 * never closes the dialog, so dismissing it is left to the listener.
 */
package cma.yanzhengma;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import tjy.zhugechao.R;

import dortaro.http.HttpConfigAx;

import utils.kkutils.ImgTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.dialog.DialogTool;

public class YanZhengMa {
    public static void loadImageDialog(String phone, OnLoadImgCaptcha captchaListener) {
        String url = HttpConfigAx.baseUrl + "/member/captchaimg?country=86&phone=" + phone + "&r=" + System.currentTimeMillis();
        LogTool.s(url + System.currentTimeMillis());
        View view = LayoutInflaterTool.getInflater(5, R.layout.dialog_yanzhengma).inflate(null);
        Dialog dialog = DialogTool.initBottomDialog(view);

        ImageView imgv = (ImageView) view.findViewById(R.id.imgv_tuxing_yanzhengma);
        ImgTool.loadOriginalImage(
                url + System.currentTimeMillis(), (ImageView) view.findViewById(R.id.imgv_tuxing_yanzhengma));
        // Tapping the image loads a fresh captcha
        imgv.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                ImgTool.loadOriginalImage(
                        url + System.currentTimeMillis(), (ImageView) view.findViewById(R.id.imgv_tuxing_yanzhengma));
            }
        });

        EditText et_tupian_yanzheng = (EditText) view.findViewById(R.id.et_tupian_yanzheng);
        view.findViewById(R.id.btn_tuxing_yanzhengma).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The return value of checkNullAndToast is forwarded unchanged, with no check
                // before onEdit is called.
                String imgcode = UiTool.checkNullAndToast(et_tupian_yanzheng, "请输入图片验证码");
                // With a null listener the button does nothing.
                if (captchaListener != null) {
                    captchaListener.onEdit(dialog, imgcode);
                }
            }
        });
        dialog.show();
    }

    public interface OnLoadImgCaptcha {
        void onEdit(Dialog dialog, String imgCode);
    }
}
