/*
 * Extends the plain wheel so that each entry of a data list gets its own sector with a name and a
 * picture. setData copies the list, sets the sector count and adds one ImageView per entry as a
 * child of the turning wheel, so the pictures rotate with it. On each wheel layout, onLayoutWheel
 * places those pictures on a circle at 55% of the radius. On each draw, onDrawWheel writes the
 * names near the rim. Both use the angle minus i times sweep(), which matches the sectors the
 * parent draws anticlockwise from the top. datas and icons must stay index-aligned.
 */
package utils.kkutils.ui.zhuanpan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import utils.kkutils.ImgTool;
import utils.kkutils.common.CommonTool;

/**
 * Prize wheel with a name and a picture in each sector. Sector i is centred i * (360 / count)
 * degrees anticlockwise from the top, so {@code animToAngle(i * 360 / count, ..)} stops it under
 * the pointer.
 */
public class ZhuanPanViewWithText extends ZhuanPanView {

    /**
     * A copy made by setData, never the caller's own list; entry i belongs to sector i.
     */
    protected List<ZhuanPanData> datas = new ArrayList<>();
    /**
     * Holds one ImageView for each entry of datas, at the same index, so setData can take the old
     * ones off the wheel before adding new ones.
     */
    protected List<ImageView> icons = new ArrayList<>();
    /**
     * Created on the first onDrawWheel call that has data, then reused.
     */
    protected Paint textPaint;

    public ZhuanPanViewWithText(Context context) {
        super(context);
    }

    public ZhuanPanViewWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhuanPanViewWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class ZhuanPanData {
        public String text;
        public String imgUrl;

        public ZhuanPanData(String text, String imgUrl) {
            this.text = text;
            this.imgUrl = imgUrl;
        }
    }

    public List<ZhuanPanData> getData() {
        return datas;
    }

    public void setData(List<ZhuanPanData> list) {
        datas = list == null ? new ArrayList<ZhuanPanData>() : new ArrayList<>(list);
        // An empty or null list keeps the previous sectorCount, so the parent still draws its
        // plain sectors (8 by default) while onDrawWheel draws no names.
        if (!datas.isEmpty()) sectorCount = datas.size();
        // Old icons are removed first; without this, repeated calls would stack picture views on
        // the wheel.
        for (ImageView icon : icons) {
            wheel.removeView(icon);
        }
        icons.clear();
        for (ZhuanPanData data : datas) {
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A null entry or a missing URL still gets a hidden icon, so that icons.get(i) always
            // matches datas.get(i).
            if (data != null && data.imgUrl != null && data.imgUrl.length() > 0) {
                ImgTool.loadImage(data.imgUrl, icon);
            } else {
                icon.setVisibility(View.GONE);
            }
            icons.add(icon);
            // The zero size is a placeholder; onLayoutWheel gives each icon its real size and
            // place during the next layout.
            wheel.addView(icon, new LayoutParams(0, 0));
        }
        // requestLayout leads to WheelView.onLayout, which calls onLayoutWheel to place the new
        // icons.
        wheel.requestLayout();
        wheel.invalidate();
    }

    /**
     * Gives the degrees per sector; max(1, ..) avoids dividing by zero when datas is empty. For
     * example, 6 entries give 60.
     */
    float sweep() {
        return 360f / Math.max(1, datas.size());
    }

    /**
     * Each picture sits in its sector between the text and the centre, turned to face outwards.
     */
    @Override
    protected void onLayoutWheel(WheelView wheel, RectF square) {
        float radius = square.width() / 2;
        // Each icon is a square of 28% of the radius; for example, a radius of 300 px gives 84 px.
        int size = (int) (radius * 0.28f);
        float cx = square.centerX(), cy = square.centerY();
        for (int i = 0; i < icons.size(); i++) {
            ImageView icon = icons.get(i);
            // Negative angles turn anticlockwise. For entry 1 of 4, the angle is -90°, so sin
            // gives -1 and cos gives 0, and the icon lands at (cx - r, cy), on the left, where the
            // parent centres sector 1.
            double angle = Math.toRadians(-i * sweep());
            float r = radius * 0.55f;
            int x = (int) (cx + r * Math.sin(angle)) - size / 2;
            int y = (int) (cy - r * Math.cos(angle)) - size / 2;
            // WheelView.onLayout runs the FrameLayout pass first, which places the icon from its
            // 0x0 LayoutParams; this exact measure and manual layout replace that placement.
            icon.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
            icon.layout(x, y, x + size, y + size);
            // Turns the picture by its sector's angle, so that its top faces the rim.
            icon.setRotation(-i * sweep());
        }
    }

    @Override
    protected void onDrawWheel(Canvas canvas, RectF square) {
        // With no data, only the parent's sectors or picture show.
        if (datas.isEmpty()) return;
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.parseColor("#8B2500"));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setFakeBoldText(true);
        }
        float radius = square.width() / 2;
        // The text size scales with the wheel at 9% of the radius, but never goes below 9 dp.
        textPaint.setTextSize(Math.max(CommonTool.dip2px(9), radius * 0.09f));
        float cx = square.centerX(), cy = square.centerY();
        for (int i = 0; i < datas.size(); i++) {
            ZhuanPanData data = datas.get(i);
            if (data == null || data.text == null) continue;
            canvas.save();
            // Rotating the canvas about the centre lets every name be drawn upright above the
            // centre at (cx, y) and still land in its own sector.
            canvas.rotate(-i * sweep(), cx, cy);
            String text = data.text;
            // Long names go on two lines.
            float maxWidth = (float) (2 * Math.PI * radius * 0.8f / datas.size());
            float y = cy - radius * 0.78f;
            if (textPaint.measureText(text) > maxWidth && text.length() > 1) {
                int half = (text.length() + 1) / 2;
                canvas.drawText(text.substring(0, half), cx, y, textPaint);
                canvas.drawText(text.substring(half), cx, y + textPaint.getTextSize() * 1.15f, textPaint);
            } else {
                canvas.drawText(text, cx, y, textPaint);
            }
            // Undoes this entry's rotation, so the next one rotates from the unturned canvas.
            canvas.restore();
        }
    }
}
