package utils.kkutils.db;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import utils.kkutils.AppTool;
import utils.kkutils.JsonTool;
import utils.kkutils.common.LogTool;

/**
 * A small persistent key/value store: each object is kept as its JSON in SharedPreferences.
 */
public class MapDB {
    public static final String PREFS_NAME = "kk_map_db";

    static SharedPreferences prefs() {
        Application app = AppTool.getApplication();
        return app == null ? null : app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores obj under key (as JSON, taken at once); null removes the key.
     *
     * @param commitNow true: written to disk before returning; false: written in the background
     */
    public static void saveObj(boolean commitNow, String key, Object obj) {
        SharedPreferences prefs = prefs();
        if (prefs == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (obj == null) {
            editor.remove(key);
        } else {
            editor.putString(key, JsonTool.toJsonStr(obj));
        }
        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * The object stored under key, or def when there is none (or it can't be read).
     */
    public static <T> T loadObjByDefault(String key, Class<T> c, T def) {
        try {
            SharedPreferences prefs = prefs();
            String json = prefs == null ? null : prefs.getString(key, null);
            T t = JsonTool.toJava(json, c);
            if (t != null) {
                return t;
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
        return def;
    }

    /**
     * The list of c stored under key, or null when there is none (or it can't be read).
     */
    public static <T> List<T> loadObjList(String key, Class<T> c) {
        try {
            SharedPreferences prefs = prefs();
            String json = prefs == null ? null : prefs.getString(key, null);
            return JsonTool.toJava(json, TypeToken.getParameterized(List.class, c).getType());
        } catch (Exception e) {
            LogTool.ex(e);
        }
        return null;
    }
}
