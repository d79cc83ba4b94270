/*
 * Shows the rating as a horizontal row of starCount ImageViews that initStars builds. rating is a
 * whole number of filled stars, and showRating repaints every star from the filled and empty
 * drawable ids. Star clicks and setRating both go through setRatingImp, which clamps the value,
 * repaints and tells the listener. The setters for drawables, touch control and padding update the
 * stars that exist and store the value for any stars built later.
 */
package utils.kkutils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of star images. Touching (when allowed) sets the rating to the star touched.
 */
public class KKRatingBar extends LinearLayout {
    public interface OnWzRatingBarChangeListener {
        void onRatingChanged(KKRatingBar ratingBar, float rating, boolean fromUser);
    }

    int starCount = 5;
    int rating;
    int resStarDrawableId;
    int resStarDrawableIdEmpty;
    boolean canControl = true;
    /**
     * Kept so initStars gives newly built stars the padding last set with setItemPadding.
     */
    int paddingLeft, paddingTop, paddingRight, paddingBottom;
    OnWzRatingBarChangeListener onWzRatingBarChangeListener;

    public KKRatingBar(Context context) {
        super(context);
        init();
    }

    public KKRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KKRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        initStars();
    }

    void initStars() {
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            // Each star's listener keeps its own index, so a tap on the third star sets rating 3.
            final int index = i;
            ImageView star = new ImageView(getContext());
            star.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tested at click time as well, so setCanControl(false) also stops a click
                    // that is already on its way.
                    if (canControl) {
                        setRatingImp(index + 1, true);
                    }
                }
            });
            star.setClickable(canControl);
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        showRating();
    }

    void showRating() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            // rating 3 fills stars 0, 1 and 2 and leaves stars 3 and 4 empty.
            int res = i < rating ? resStarDrawableId : resStarDrawableIdEmpty;
            // Id 0 means no drawable is set, so the star is cleared instead of being loaded from
            // resource 0.
            if (res != 0) {
                star.setImageResource(res);
            } else {
                star.setImageDrawable(null);
            }
        }
    }

    void setRatingImp(int rating, boolean fromUser) {
        // Clamped to 0..starCount: -1 becomes 0, and 7 becomes 5 with five stars.
        if (rating < 0) {
            rating = 0;
        }
        if (rating > starCount) {
            rating = starCount;
        }
        this.rating = rating;
        showRating();
        // Called even when the rating does not change; fromUser is true only for star taps.
        if (onWzRatingBarChangeListener != null) {
            onWzRatingBarChangeListener.onRatingChanged(this, rating, fromUser);
        }
    }

    public void setRating(float rating) {
        // Rounded to a whole star: 2.4 shows 2 and 3.5 shows 4.
        setRatingImp(Math.round(rating), false);
    }

    public int getRating() {
        return rating;
    }

    public void setResStarDrawableId(int resStarDrawableId) {
        this.resStarDrawableId = resStarDrawableId;
        showRating();
    }

    public void setResStarDrawableIdEmpty(int resStarDrawableIdEmpty) {
        this.resStarDrawableIdEmpty = resStarDrawableIdEmpty;
        showRating();
    }

    /**
     * Whether the user may change the rating by touch.
     */
    public void setCanControl(boolean canControl) {
        this.canControl = canControl;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(canControl);
        }
    }

    /**
     * Padding of each star, in px.
     */
    public void setItemPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding(left, top, right, bottom);
        }
    }

    public void setOnWzRatingBarChangeListener(OnWzRatingBarChangeListener onWzRatingBarChangeListener) {
        this.onWzRatingBarChangeListener = onWzRatingBarChangeListener;
    }
}
