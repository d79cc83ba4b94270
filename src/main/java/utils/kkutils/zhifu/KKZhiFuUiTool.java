/*
 * Asks for a payment password in a dialog built in code, then sends an HTTP request again with it.
 * sendPwd hides the waiting dialog and opens showZhiFuMiMa. On confirm, it adds the password and
 * captcha to the same request, removes "sign", shows the waiting dialog and sends the request
 * again. Only a successful answer closes both dialogs and reaches resultCallBack. showZhiFuMiMa
 * builds the layout over AppTool.currActivity and wires the forgot-password link and the cancel
 * and confirm buttons. It passes its Dialog to the callback, so the receiver decides when the
 * dialog closes.
 */
package utils.kkutils.zhifu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.kkutils.AppTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.http.HttpRequest;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.json.JsonDataParent;
import utils.kkutils.parent.KKParentActivity;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;

/**
 * The payment-password dialog, and the re-sending of a request with the password entered there.
 */
public class KKZhiFuUiTool {
    /**
     * Gets the password (and captcha, "" when none was asked) when the user confirms; dismissing the dialog
     * is up to the receiver.
     */
    public interface ZhiFuInterface {
        /**
         * Called from the confirm button, which always passes "" as the captcha.
         */
        void zhifu(Dialog dialog, String password, String captcha);
    }

    /**
     * Holds no state, so any instance behaves the same.
     */
    public KKZhiFuUiTool() {
    }

    /**
     * Asks for the payment password, then sends httpRequest again with "password" and "captcha" added
     * (the old "sign" removed) and hands the answer to resultCallBack.
     *
     * @param fragment the screen to find back a forgotten password (may be null)
     */
    public <T extends JsonDataParent> void sendPwd(final HttpRequest httpRequest, boolean flag,
            KKParentFragment fragment, KKParentFragment otherFragment, final Class<T> clzz, final HttpUiCallBack<T> resultCallBack) {
        // Hides a waiting dialog that may be showing, so it does not cover the password dialog.
        KKParentActivity.hideWaitingDialogStac();
        showZhiFuMiMa(flag, new ZhiFuInterface() {
            @Override
            public void zhifu(final Dialog dialog, String password, String captcha) {
                httpRequest.addQueryParams("password", password);
                httpRequest.addQueryParams("captcha", captcha);
                // Removed before sending, so the resent request does not carry the sign value it
                // already held.
                httpRequest.removeParams("sign");
                // The waiting dialog shows over the password dialog while the request runs.
                KKParentActivity.showWaitingDialogStac("");
                // Only onSuccess is overridden. Other outcomes are left to HttpUiCallBack's own
                // handling, and resultCallBack never hears of them.
                httpRequest.send(clzz, new HttpUiCallBack<T>() {
                    @Override
                    public void onSuccess(T data) {
                        KKParentActivity.hideWaitingDialogStac();
                        // This is the only place the callback closes the password dialog, after a
                        // successful answer.
                        dialog.dismiss();
                        if (resultCallBack != null) {
                            resultCallBack.onSuccess(data);
                        }
                    }
                });
            }
        }, fragment, otherFragment);
    }

    /**
     * Shows the payment-password dialog over AppTool.currActivity: a password field, a link that opens
     * fragment (forgotten password), cancel and confirm. Confirm with a password calls zhiFuInterface.
     *
     * @param flag          kept for the callers; no effect
     * @param otherFragment kept for the callers; no effect
     */
    public void showZhiFuMiMa(boolean flag, final ZhiFuInterface zhiFuInterface, final KKParentFragment fragment, KKParentFragment otherFragment) {
        // With no current activity, the call is logged and returns, and zhiFuInterface is never
        // called. sendPwd then sends nothing and its callback is never reached.
        Activity activity = AppTool.currActivity;
        if (activity == null) {
            LogTool.s("KKZhiFuUiTool: no activity for the password dialog");
            return;
        }
        final Dialog dialog = new Dialog(activity);
        // 16 dp in pixels pads the whole dialog; half of it pads the forgot-password link.
        int pad = CommonTool.dip2px(16);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(activity);
        title.setText("请输入支付密码");
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final EditText etPwd = new EditText(activity);
        etPwd.setHint("支付密码");
        // Shows a numeric keypad and hides the digits as they are typed.
        etPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPwd.setSingleLine(true);
        root.addView(etPwd, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView forget = new TextView(activity);
        forget.setText("忘记支付密码？");
        forget.setTextColor(Color.parseColor("#3F8CFF"));
        forget.setGravity(Gravity.END);
        forget.setPadding(0, pad / 2, 0, pad / 2);
        forget.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The dialog closes before fragment.go() is called. With a null fragment, the link
                // only closes the dialog.
                dialog.dismiss();
                if (fragment != null) {
                    fragment.go();
                }
            }
        });
        root.addView(forget, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Cancel only closes the dialog; zhiFuInterface is not called, so sendPwd sends
                // nothing.
                dialog.dismiss();
            }
        });
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Trimmed, so input of only spaces counts as empty; it shows the toast and keeps
                // the dialog open.
                String password = etPwd.getText().toString().trim();
                if (password.length() == 0) {
                    CommonTool.showToast("请输入支付密码");
                    return;
                }
                if (zhiFuInterface != null) {
                    // The dialog is handed over still open; sendPwd's receiver closes it only
                    // after a successful answer.
                    zhiFuInterface.zhifu(dialog, password, "");
                }
            }
        });
        // A width of 0 with weight 1 on both buttons splits the row into equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        // Touches outside are ignored; the back key can still cancel, because a Dialog is
        // cancelable by default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
