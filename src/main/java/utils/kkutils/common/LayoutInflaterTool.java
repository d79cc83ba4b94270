package utils.kkutils.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import utils.kkutils.AppTool;

/**
 * Inflates one layout: LayoutInflaterTool.getInflater(3, R.layout.x).inflate().
 */
public class LayoutInflaterTool {
    int layoutId;

    LayoutInflaterTool(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * The first argument is the number of views the caller expects to take from this layout. It
     * needs no handling here, because every inflate() builds a new view.
     */
    public static LayoutInflaterTool getInflater(int count, int layoutId) {
        return new LayoutInflaterTool(layoutId);
    }

    /**
     * A new view of the layout, not attached to any parent.
     */
    public View inflate() {
        return inflate(null);
    }

    /**
     * A new view of the layout with layout params for parent, not attached to it. parent may be
     * null. The current activity is used as context so that its theme applies.
     */
    public View inflate(ViewGroup parent) {
        Context context = parent != null ? parent.getContext() : AppTool.currActivity;
        if (context == null) {
            context = AppTool.getApplication();
        }
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}
