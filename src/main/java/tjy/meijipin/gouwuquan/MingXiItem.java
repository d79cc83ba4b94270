package tjy.meijipin.gouwuquan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import tjy.zhugechao.R;

import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.UiTool;

/**
 * One label and value line of a record, and the renderer that lists such lines in a card.
 */
public class MingXiItem {

    public String label;
    public Object value;
    /**
     * 0 keeps the layout's colour. Otherwise a colour resource id or a colour value, both accepted.
     */
    public int color;

    public MingXiItem(String label, Object value, int color) {
        this.label = label;
        this.value = value;
        this.color = color;
    }

    public static MingXiItem addItem(List<MingXiItem> list, String label, Object value, int color) {
        MingXiItem item = new MingXiItem(label, value, color);
        list.add(item);
        return item;
    }

    /**
     * Draws the lines in order into the vg_mingxi_items container of view; a view without that
     * container takes the lines itself. Lines drawn by an earlier call are removed first, so a
     * recycled row shows only its own record.
     */
    public static void addItems(View view, List<MingXiItem> items) {
        ViewGroup container = (ViewGroup) view.findViewById(R.id.vg_mingxi_items);
        if (container == null && view instanceof ViewGroup) {
            container = (ViewGroup) view;
        }
        if (container == null) return;

        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (tag.equals(container.getChildAt(i).getTag())) {
                container.removeViewAt(i);
            }
        }
        for (MingXiItem item : items) {
            View line = LayoutInflaterTool.getInflater(20, R.layout.mingxi_item_line).inflate();
            line.setTag(tag);
            UiTool.setTextView(line, R.id.tv_mingxi_item_label, item.label);
            UiTool.setTextView(line, R.id.tv_mingxi_item_value, item.value == null ? "" : item.value);
            if (item.color != 0) {
                UiTool.setTextColor((TextView) line.findViewById(R.id.tv_mingxi_item_value), item.color);
            }
            container.addView(line);
        }
    }

    static final String tag = "mingxi_item_line";
}
