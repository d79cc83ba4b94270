/*
 * Binds the views of a title bar into public fields, then offers methods to show, hide, label and
 * wire them. The constructor fills the fields from the given layout, makes the back image call the
 * activity's onBackPressed, and hides the message badge. Most setters check for null because a
 * title layout may lack some of these views. hideTitle, showTitle and setTitle do not check, so
 * they expect title_parent and title_title_tv to exist. Setters that catch exceptions log them and
 * leave the bar as it was.
 */
package dortaro.common;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import tjy.zhugechao.R;

import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.common.ViewTool;
import utils.kkutils.parent.KKViewOnclickListener;

public class TitleTool implements Serializable {
    /**
     * Used by the back button to trigger onBackPressed.
     */
    Activity activity;

    /**
     * initViews must run first, because initBack and setTitleRightMsg read the fields it fills.
     * Starting with a count of 0 leaves the badge hidden.
     */
    public TitleTool(Activity view, View titleLy) {
        this.activity = view;
        ViewTool.initViews(titleLy, this, null);
        initBack();
        setTitleRightMsg(0);
    }

    public View title_parent;
    public View title_status;
    public ImageView title_back_img;
    public ImageView title_right_img;
    public ImageView title_right_left_img;
    public TextView title_title_tv;
    public TextView title_right_tv;
    public View vg_title_right;
    public View line_title;
    public TextView tv_title_right_msg;

    /**
     * The text is always set, but counts below 1 hide the badge with INVISIBLE, which keeps its
     * space. For example, 0 shows nothing, while 3 shows "3".
     */
    public void setTitleRightMsg(int count) {
        if (tv_title_right_msg != null) {
            UiTool.setTextView(tv_title_right_msg, count + "");
            if (count < 1) {
                if (tv_title_right_msg != null) {
                    tv_title_right_msg.setVisibility(View.INVISIBLE);
                }
            } else {
                if (tv_title_right_msg != null) {
                    tv_title_right_msg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The status view is shown only when asked for.
     */
    public void showStatus() {
        try {
            if (title_status != null) {
                title_status.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    public void initBack() {
        if (title_back_img != null) {
            title_back_img.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View v) {
                    activity.onBackPressed();
                }
            });
        }
    }

    public void hideBack() {
        if (title_back_img != null) {
            title_back_img.setVisibility(View.GONE);
        }
    }

    public View getTitleParent() {
        return title_parent;
    }

    /**
     * true keeps the bar's space (INVISIBLE) and false collapses it (GONE); title_parent must not
     * be null.
     */
    public void hideTitle(boolean transparent) {
        final int visibility = transparent ? View.INVISIBLE : View.GONE;
        getTitleParent().setVisibility(visibility);
    }

    public void showTitle() {
        getTitleParent().setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        UiTool.setTextView(title_title_tv, title);
    }

    /**
     * rid 0 hides the image's parent container but still attaches the listener. A non-zero rid
     * shows both the container and the image with that icon.
     */
    public void setTitleRight(int rid, KKViewOnclickListener listener) {
        try {
            if (title_right_img != null) {
                if (rid == 0) {
                    UiTool.getParentView(title_right_img).setVisibility(View.GONE);
                    title_right_img.setOnClickListener(listener);
                } else {
                    UiTool.getParentView(title_right_img).setVisibility(View.VISIBLE);
                    title_right_img.setVisibility(View.VISIBLE);
                    title_right_img.setImageResource(rid);
                    title_right_img.setOnClickListener(listener);
                }
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Shows the image with no check for rid 0, so a valid drawable id is expected.
     */
    public void setTitleRight_left(int rid, KKViewOnclickListener listener) {
        try {
            if (title_right_left_img != null) {
                title_right_left_img.setVisibility(View.VISIBLE);
                title_right_left_img.setImageResource(rid);
                title_right_left_img.setOnClickListener(listener);
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Returns the view, which may be null, so callers can style it. Empty text hides the view and
     * leaves its old listener in place.
     */
    public TextView setTitleRightTv(String rightTv, KKViewOnclickListener onclickListener) {
        try {
            if (title_right_tv != null) {
                if (StringTool.isEmpty(rightTv)) {
                    title_right_tv.setVisibility(View.GONE);
                } else {
                    title_right_tv.setVisibility(View.VISIBLE);
                    UiTool.setTextView(title_right_tv, rightTv);
                    title_right_tv.setOnClickListener(onclickListener);
                }
            }
        } catch (Exception e) {
            LogTool.ex(e);
            return title_right_tv;
        }
        return title_right_tv;
    }

    public void setHideRightTv() {
        try {
            if (title_right_tv != null) {
                title_right_tv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    public void setShowRightTv() {
        try {
            if (title_right_tv != null) {
                title_right_tv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Uses the activity passed in rather than the stored one, and paints both the status bar and
     * the title bar with R.color.bg.
     */
    public void setTitleColorSheng(Activity activity) {
        try {
            activity.getWindow().setStatusBarColor(UiTool.getColorByResId(R.color.bg));
            if (getTitleParent() != null) {
                getTitleParent().setBackgroundResource(R.color.bg);
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * The divider under the title is hidden only on request.
     */
    public void hideLine() {
        if (line_title != null) {
            line_title.setVisibility(View.GONE);
        }
    }


}
