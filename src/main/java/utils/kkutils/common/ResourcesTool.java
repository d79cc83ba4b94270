package utils.kkutils.common;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import utils.kkutils.AppTool;

public class ResourcesTool {

    /**
     * Accepts either a colour value (Color.WHITE, Color.parseColor(..)) or a colour resource id
     * (R.color.x) and returns the colour value.
     */
    public static int getColor(int colorOrResId) {
        if (isResId(colorOrResId)) {
            return ContextCompat.getColor(getContext(), colorOrResId);
        }
        return colorOrResId;
    }

    /**
     * True when value is the id of an existing resource: its package byte (0x01 for android,
     * 0x7f for the app) is in 0x01..0x7f and the resource can be found. Opaque colours have
     * 0xff there and never qualify.
     */
    static boolean isResId(int value) {
        int pkg = value >>> 24;
        if (pkg < 0x01 || pkg > 0x7f) {
            return false;
        }
        Context context = getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getResources().getResourceTypeName(value);
            return true;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    static Context getContext() {
        if (AppTool.currActivity != null) {
            return AppTool.currActivity;
        }
        return AppTool.getApplication();
    }
}
