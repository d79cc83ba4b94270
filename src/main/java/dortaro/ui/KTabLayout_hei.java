/*
 * Tab layout variant whose init applies a fixed style: zero indicator height, text size 15,
 * unequal tab spacing, separate selected and unselected text colours, and a text bold setting of
 * 1.
 */
package dortaro.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class KTabLayout_hei extends KTabLayout {
    public KTabLayout_hei(Context context) {
        super(context);
    }

    public KTabLayout_hei(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KTabLayout_hei(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        setIndicatorHeight(0);//指示器高度
        setTextsize(15);
        setTabSpaceEqual(false);
        setTextSelectColor(Color.parseColor("#333333"));
        setTextUnselectColor(Color.parseColor("#666666"));
        setTextBold(1);
    }
}
