package utils.kkutils.common;

import android.content.Context;

import java.io.File;

import utils.kkutils.AppTool;

public class FileTool {

    /**
     * A file named fileName in the folder dir of the app's cache (the external cache when there
     * is one, so that a camera app can write to it). The folders are created, the file is not.
     */
    public static File initCacheFile(String dir, String fileName) {
        Context context = AppTool.getApplication();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File folder = StringTool.isEmpty(dir) ? base : new File(base, dir);
        folder.mkdirs();
        return new File(folder, fileName);
    }
}
