/*
 * Shows a single-choice list at once on DialogTool's context; tapping an item passes its index to
 * the listener as "which", and the dialog closes.
 */
package utils.kkutils.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A list to choose one item from; shown at once.
 */
public class ListDialogTool {
    public static void showListDialog(String title, String[] items, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DialogTool.getContext());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items, onClickListener);
        builder.create().show();
    }
}
