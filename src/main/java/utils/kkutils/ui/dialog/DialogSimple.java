/*
 * Builds and shows a plain notice dialog in code. showTiShiDialog lays out, on a white card with
 * rounded corners, an optional title, the message, a divider and a row holding cancel then ok.
 * Each button runs its listener and then dismisses the dialog. The views are kept in public fields
 * and the shown dialog is returned, so callers can change them afterwards. newButton makes the
 * centred text used for both buttons.
 */
package utils.kkutils.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.kkutils.AppTool;
import utils.kkutils.parent.KKViewOnclickListener;

/**
 * A small notice dialog (title, text, ok and optional cancel), built in code.
 */
public class DialogSimple extends Dialog {
    public TextView tvTitle;
    public TextView tvContent;
    public TextView btnOk;
    public TextView btnCancel;

    public DialogSimple(Context context) {
        super(context);
    }

    /**
     * Shows the dialog. Each button runs its listener (may be null) and closes the dialog; an empty
     * cancelStr leaves out the cancel button.
     */
    public static DialogSimple showTiShiDialog(String title, String content, String okStr, final KKViewOnclickListener ok, String cancelStr, final KKViewOnclickListener cancel) {
        // The current activity is used when there is one, otherwise the application.
        Context context = AppTool.currActivity != null ? AppTool.currActivity : AppTool.getApplication();
        final DialogSimple dialog = new DialogSimple(context);
        // This must come before setContentView: a window feature can't be requested once content
        // is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Density turns dp into pixels: at 3.0 the corners are 24px and the padding 60px.
        float d = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * d);
        root.setBackground(bg);
        int pad = (int) (20 * d);

        dialog.tvTitle = new TextView(context);
        dialog.tvTitle.setText(title);
        dialog.tvTitle.setTextSize(17);
        dialog.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        dialog.tvTitle.setTextColor(Color.parseColor("#333333"));
        dialog.tvTitle.setGravity(Gravity.CENTER);
        dialog.tvTitle.setPadding(pad, pad, pad, 0);
        // A null or empty title removes the title row entirely.
        dialog.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(dialog.tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.tvContent = new TextView(context);
        dialog.tvContent.setText(content);
        dialog.tvContent.setTextSize(15);
        dialog.tvContent.setTextColor(Color.parseColor("#666666"));
        dialog.tvContent.setGravity(Gravity.CENTER);
        dialog.tvContent.setPadding(pad, pad, pad, pad);
        root.addView(dialog.tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#eeeeee"));
        // The line is at least one pixel high: at density 0.75 the cast gives 0 and the line would
        // vanish.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) d)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * d)));

        dialog.btnCancel = newButton(context, cancelStr, Color.parseColor("#666666"));
        // A gone button's weight no longer counts, so ok alone spans the whole row.
        dialog.btnCancel.setVisibility(TextUtils.isEmpty(cancelStr) ? View.GONE : View.VISIBLE);
        // Width 0 with weight 1 splits the row evenly between the visible buttons.
        buttons.addView(dialog.btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        dialog.btnOk = newButton(context, okStr, Color.parseColor("#E2231A"));
        buttons.addView(dialog.btnOk, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        dialog.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs while the dialog is still showing; the dialog is then
                // dismissed whether or not a listener was given.
                if (ok != null) {
                    ok.onClickKK(v);
                }
                dialog.dismiss();
            }
        });
        dialog.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancel != null) {
                    cancel.onClickKK(v);
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the rounded card shows, not the window's
            // default background behind its corners.
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            // The width is the screen width less 80dp, leaving 40dp on each side: 1080px at
            // density 3 gives 840px.
            int width = context.getResources().getDisplayMetrics().widthPixels - (int) (80 * d);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    /** A centred 16sp text of the given colour: the buttons of the app's plain dialogs. */
    public static TextView newButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }
}
