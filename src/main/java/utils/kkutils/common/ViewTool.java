package utils.kkutils.common;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import utils.kkutils.parent.KKParentFragment;

public class ViewTool {
    static final AtomicInteger nextKey = new AtomicInteger(0x3f000001);

    /**
     * Binds the View fields of target to the views under root whose R.id name equals the field
     * name, exactly as KKParentFragment binds a screen's fields: superclass fields included,
     * fields without a matching view (or with a view of another type) left as they are. The walk
     * up the class hierarchy stops before stopAt (null: at the first framework class).
     */
    public static void initViews(View root, Object target, Class<?> stopAt) {
        KKParentFragment.bindViewsByFieldName(root, target, stopAt);
    }

    /**
     * A new key for setTag/getTag, unique in this process. Its top byte is 0x3f, which View.setTag
     * accepts and which no resource id uses.
     */
    public static int initKey() {
        return nextKey.getAndIncrement();
    }

    public static Object getTag(View view, int key) {
        return view == null ? null : view.getTag(key);
    }

    /**
     * Stores tag on view under key (note the order: tag before key).
     */
    public static void setTag(View view, Object tag, int key) {
        if (view != null) {
            view.setTag(key, tag);
        }
    }
}
