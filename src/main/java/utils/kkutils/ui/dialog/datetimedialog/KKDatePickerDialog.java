/*
 * Lays out, in code, a vertical stack inside a title-less Dialog: an optional title, a DatePicker,
 * a 24-hour TimePicker and a cancel/ok row. Cancel dismisses. Ok calls choose(), which reads both
 * pickers, builds a Calendar and hands it, with the separate fields, to the listener set through
 * setOnChooseDateTimeListener. setJustShowDate decides whether the time is read at all, because
 * choose() checks the TimePicker's visibility.
 */
package utils.kkutils.ui.dialog.datetimedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import utils.kkutils.ui.dialog.DialogSimple;

/**
 * Date (and time) picker dialog built in code. Confirm reports the choice and leaves the dialog
 * open; the caller dismisses it.
 */
public class KKDatePickerDialog extends Dialog {
    public interface OnChooseDateTimeListener {
        /**
         * month is 1-based.
         */
        void onChoose(Calendar calendar, int year, int month, int day, int hour, int minute);
    }

    /**
     * Protected so subclasses can restyle these views or override choose().
     */
    protected TextView tvTitle;
    protected DatePicker datePicker;
    protected TimePicker timePicker;
    protected OnChooseDateTimeListener onChooseDateTimeListener;

    public KKDatePickerDialog(Context context) {
        super(context);
        // Removes the window's own title bar; setTitle below writes into tvTitle instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels, truncated: density 2.75 gives 44.
        int pad = (int) (16 * d);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(pad, pad, pad, pad / 2);
        // Hidden until setTitle gets non-empty text, so an untitled dialog has no empty gap above
        // the date.
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        datePicker = new DatePicker(context);
        // The gravity is written into this same params object after addView; it applies at the
        // next layout pass and centres the picker in the column.
        root.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        ((LinearLayout.LayoutParams) datePicker.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;

        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        root.addView(timePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) timePicker.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // A 48 dp row; each button gets width 0 and weight 1, so the two share the width equally.
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * d)));

        TextView btnCancel = DialogSimple.newButton(context, "取消", Color.parseColor("#666666"));
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView btnOk = DialogSimple.newButton(context, "确定", Color.parseColor("#E2231A"));
        buttons.addView(btnOk, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose();
            }
        });
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Replaces Dialog.setTitle, because the window title bar was removed in the constructor.
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * true: only the date is picked (the time fields are hidden).
     */
    public void setJustShowDate(boolean justShowDate) {
        // choose() tests this visibility, so hidden time fields also mean 00:00 in the result.
        timePicker.setVisibility(justShowDate ? View.GONE : View.VISIBLE);
    }

    public void setOnChooseDateTimeListener(OnChooseDateTimeListener onChooseDateTimeListener) {
        this.onChooseDateTimeListener = onChooseDateTimeListener;
    }

    protected void choose() {
        int year = datePicker.getYear();
        // DatePicker months are 0-based; +1 gives the listener a 1-based month, e.g. getMonth() 0
        // becomes 1 for January.
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();
        int hour = 0;
        int minute = 0;
        // With the time hidden, hour and minute stay 0, so the result is midnight of the chosen
        // day.
        if (timePicker.getVisibility() == View.VISIBLE) {
            hour = timePicker.getHour();
            minute = timePicker.getMinute();
        }
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time that getInstance() filled in, so milliseconds end up 0
        // and nothing of the click moment remains.
        calendar.clear();
        // Calendar expects the 0-based month back, hence month - 1.
        calendar.set(year, month - 1, day, hour, minute, 0);
        // Without a listener the ok button has no visible effect.
        if (onChooseDateTimeListener != null) {
            onChooseDateTimeListener.onChoose(calendar, year, month, day, hour, minute);
        }
    }
}
