/*
 * Builds and shows modal prompt dialogs from layout resources. Each button dismisses the dialog
 * after running any caller callback, and a callback that throws is logged instead of left to keep
 * the dialog open. The showTiShi variants all delegate to showTiShiDialogImp, which inflates the
 * layout, sets title and button texts, wires the confirm, cancel and close buttons, shows the
 * dialog and returns it. Callers then fill in content or load a page through the returned dialog's
 * views. showNormalDialog is a separate two-button path that inflates through LayoutInflaterTool
 * instead of the current activity.
 */
package dortaro.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import tjy.zhugechao.R;

import dortaro.parent.XWebView;

import utils.kkutils.AppTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.dialog.DialogTool;

public class DialogUtils {

    /**
     * Two-button confirm dialog: the right button calls the listener with which = 0 and then
     * dismisses, and the left button only dismisses. A null listener is allowed.
     */
    public static void showNormalDialog(String content, String rightText, DialogInterface.OnClickListener onItemClickListener) {
        View view = LayoutInflaterTool.getInflater(3, R.layout.dialog_queding_quxiao).inflate();
        Dialog dialog = DialogTool.initNormalDialog(view, -1);
        UiTool.setTextView(view, R.id.tv_dialog_title, content);
        TextView tv_dialog_right = view.findViewById(R.id.btn_dialog_right);
        UiTool.setTextView(tv_dialog_right, rightText);
        tv_dialog_right.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The try block ensures a listener that throws is only logged, so dismiss below
                // still runs.
                try {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(dialog, 0);
                    }
                } catch (Exception e) {
                    LogTool.ex(e);
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_dialog_left).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Content is set after the dialog is already shown, by looking up tv_dialog_content through
     * the window's decor view, so the dialog_tishi layout must contain that id.
     */
    public static Dialog showTiShiDialog(String title, String content, String okStr, KKViewOnclickListener onclickListenerQueDing, String cancelStr, KKViewOnclickListener onclickListenerQuXiao) {
        Dialog dialog = DialogUtils.showTiShiDialogImp(R.layout.dialog_tishi, title, okStr, onclickListenerQueDing, cancelStr, onclickListenerQuXiao);
        UiTool.setTextView(dialog.getWindow().getDecorView(), R.id.tv_dialog_content, content);
        return dialog;
    }

    /**
     * Reuses showTiShiDialog and then centres the content text; like that method, it expects
     * tv_dialog_content to exist in the layout.
     */
    public static Dialog showTiShiDialog_CenterContent(String title, String content, String okStr, KKViewOnclickListener onclickListenerQueDing, String cancelStr, KKViewOnclickListener onclickListenerQuXiao) {
        Dialog dialog = showTiShiDialog(title, content, okStr, onclickListenerQueDing, cancelStr, onclickListenerQuXiao);
        TextView tv = dialog.findViewById(R.id.tv_dialog_content);
        tv.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Passes an empty cancel text, so any cancel button in the web layout is hidden, leaving only
     * confirm and close. The URL is loaded into the XWebView after the dialog is already showing.
     */
    public static Dialog showTiShiWebDialog(String title, String url, String okStr, KKViewOnclickListener listener) {
        Dialog dialog = DialogUtils.showTiShiDialogImp(R.layout.dialog_tishi_web, title, okStr, listener, "", null);
        XWebView webView = dialog.getWindow().getDecorView().findViewById(R.id.webView_dialog);
        webView.loadUrl(url);
        return dialog;
    }

    /**
     * Same wiring as showTiShiDialog but with the notice layout, and the dialog is not returned,
     * so callers cannot close it from code.
     */
    public static void showTiShiGongGaoDialog(String title, String content, String okStr, KKViewOnclickListener onclickListenerQueDing, String cancelStr, KKViewOnclickListener onclickListenerQuXiao) {
        Dialog dialog = DialogUtils.showTiShiDialogImp(R.layout.dialog_tishi_gonggao, title, okStr, onclickListenerQueDing, cancelStr, onclickListenerQuXiao);
        UiTool.setTextView(dialog.getWindow().getDecorView(), R.id.tv_dialog_content, content);
    }

    /**
     * Shared builder behind the showTiShi methods. It inflates with a null parent through
     * AppTool.currActivity, so an activity must be current. The layout must contain the title,
     * confirm and close ids, while the cancel button is optional.
     */
    public static Dialog showTiShiDialogImp(int layoutDialogTiShi, String title, String okStr, KKViewOnclickListener onclickListenerQueDing, String cancelStr, KKViewOnclickListener onclickListenerQuXiao) {
        LayoutInflater inflate = AppTool.currActivity.getLayoutInflater();
        View dialogView = inflate.inflate(layoutDialogTiShi, null);
        Dialog dialog = DialogTool.initNormalDialog(dialogView, -1);

        UiTool.setTextView(dialogView, R.id.tv_dialog_title, title);

        TextView btnQueDing = dialogView.findViewById(R.id.btn_dialog_queding);
        UiTool.setTextView(btnQueDing, okStr);
        btnQueDing.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                try {
                    if (onclickListenerQueDing != null) {
                        onclickListenerQueDing.onClickKK(v);
                    }
                } catch (Exception e) {
                    LogTool.ex(e);
                }
                dialog.dismiss();
            }
        });

        // A layout without a cancel button skips this block. If cancelStr is empty, the button is
        // hidden with GONE; otherwise it gets its label and a handler that runs the callback, logs
        // any exception and dismisses.
        TextView btnQuXiao = dialogView.findViewById(R.id.btn_dialog_quxiao);
        if (btnQuXiao != null) {
            if (StringTool.isEmpty(cancelStr)) {
                btnQuXiao.setVisibility(View.GONE);
            } else {
                UiTool.setTextView(btnQuXiao, cancelStr);
                btnQuXiao.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        try {
                            if (onclickListenerQuXiao != null) {
                                onclickListenerQuXiao.onClickKK(v);
                            }
                        } catch (Exception e) {
                            LogTool.ex(e);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }

        // The close button only dismisses and runs neither callback.
        dialogView.findViewById(R.id.btn_dialog_close).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is shown before it is returned, so callers change the views of a visible
        // dialog.
        dialog.show();
        return dialog;
    }

}
