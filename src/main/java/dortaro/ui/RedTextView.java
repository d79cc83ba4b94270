/*
 * Radio button that, while its showRed flag is true, paints a translucent red bar across its lower
 * part after the normal drawing.
 */
package dortaro.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import utils.kkutils.common.CommonTool;

public class RedTextView extends AppCompatRadioButton {
    public RedTextView(Context context) {
        super(context);
        init();
    }

    public RedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    Paint paint ;
    public void init(){
        paint = new Paint();
        paint.setColor(Color.parseColor("#bbE2231A"));
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(showRed){
            int start = CommonTool.dip2px(4);
            int w = CommonTool.dip2px(5);
            // Example: if dip2px gives 8, 10 and 12 for 4, 5 and 6, a 100 px tall view gets a bar
            // from y 78 to 88, running from x 8 to width minus 8.
            int bottom = getHeight() - w - CommonTool.dip2px(6);
            canvas.drawRect(start, bottom, getWidth()-start, bottom+w,paint);
        }
    }

    boolean showRed = false;
    public void showRed(boolean showRed){
    }
}
