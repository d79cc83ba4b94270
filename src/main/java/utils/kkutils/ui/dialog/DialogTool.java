/*
 * Builds dialogs on whichever context getContext picks. initContentDialog wraps a caller's view in
 * a title-less dialog with a transparent window, and the bottom and centred variants only position
 * and size that window afterwards. The confirm and input variants go through AlertDialog.Builder
 * instead. Every init method returns a dialog that is not yet shown, so the caller can change it
 * and then call show().
 */
package utils.kkutils.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import utils.kkutils.AppTool;

/**
 * Dialogs on the current activity. The init* methods return the dialog without showing it.
 */
public class DialogTool {
    /**
     * Receives the EditText itself rather than its text, so the handler reads getText() and can
     * also check or change the field.
     */
    public interface OnDialogInputEnd {
        void onInputEnd(EditText editText);
    }

    /**
     * Prefers AppTool.currActivity and falls back to the application object when it is null;
     * package-private because ListDialogTool uses it too.
     */
    static Context getContext() {
        if (AppTool.currActivity != null) {
            return AppTool.currActivity;
        }
        return AppTool.getApplication();
    }

    static Dialog initContentDialog(View content) {
        Dialog dialog = new Dialog(getContext());
        // Must come before setContentView, since a window feature can no longer be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent, so a view that was shown before, for example in an
        // earlier dialog, is detached first; otherwise setContentView would throw.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // Lets the content's own shape and colour show instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * A full-width dialog at the bottom of the screen.
     */
    public static Dialog initBottomDialog(View content) {
        Dialog dialog = initContentDialog(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Clears the decor view's padding, which would otherwise leave a gap between the
            // content and the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        return dialog;
    }

    /**
     * A centred dialog. marginDp >= 0: as wide as the screen less marginDp at each side; below 0:
     * as wide as its content.
     */
    public static Dialog initNormalDialog(View content, int marginDp) {
        Dialog dialog = initContentDialog(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            if (marginDp >= 0) {
                int screenWidth = content.getResources().getDisplayMetrics().widthPixels;
                float density = content.getResources().getDisplayMetrics().density;
                // The dp margin is turned into pixels, rounded to nearest, and taken off both
                // sides: marginDp 20 at density 2.0 gives (int) 40.5 = 40 px, so a 1080 px wide
                // screen yields 1080 - 80 = 1000 px; marginDp 0 gives the full width.
                int width = screenWidth - 2 * (int) (marginDp * density + 0.5f);
                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        return dialog;
    }

    /**
     * A confirm dialog: ok runs the listener (and closes), cancel only closes. An empty title or
     * cancel text leaves that part out.
     */
    public static Dialog initNormalQueDingDialog(String title, String msg, String okText, DialogInterface.OnClickListener ok, String cancelText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        // AlertDialog closes after any button click, so ok needs no dismiss call; a null listener
        // makes ok just close.
        builder.setPositiveButton(okText, ok);
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, null);
        }
        return builder.create();
    }

    /**
     * A dialog with one input field; ok hands the field to onDialogInputEnd.
     */
    public static Dialog initNormalInputDialog(String title, String hint, String okText, final OnDialogInputEnd onDialogInputEnd, String cancelText, String defaultText, int inputType) {
        Context context = getContext();
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(inputType);
        if (defaultText != null) {
            editText.setText(defaultText);
            // Puts the cursor after the default text so typing appends to it.
            editText.setSelection(editText.getText().length());
        }
        FrameLayout frame = new FrameLayout(context);
        // 20 dp at the sides and half that on top, e.g. density 3.0 gives 60 px and 30 px; the
        // frame keeps the field off the dialog edges.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad / 2, pad, 0);
        frame.addView(editText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setView(frame);
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null callback is allowed; ok then only closes the dialog.
                if (onDialogInputEnd != null) {
                    onDialogInputEnd.onInputEnd(editText);
                }
            }
        });
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, null);
        }
        return builder.create();
    }
}
