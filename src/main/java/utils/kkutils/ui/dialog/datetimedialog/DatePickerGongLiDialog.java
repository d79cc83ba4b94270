/*
 * KKDatePickerDialog unchanged: the same date and time picker under another name.
 */
package utils.kkutils.ui.dialog.datetimedialog;

import android.content.Context;

/**
 * The Gregorian-calendar (公历) date picker.
 */
public class DatePickerGongLiDialog extends KKDatePickerDialog {
    public DatePickerGongLiDialog(Context context) {
        super(context);
    }
}
