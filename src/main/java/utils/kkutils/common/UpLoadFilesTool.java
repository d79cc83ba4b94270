package utils.kkutils.common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads local files one after another through the caller's UpLoadImp. Each upload reports back
 * with UpLoadData.notifyUploadEnd; the next file starts after that. Once every file has reported,
 * UpLoadFilesListener.onUpLoadFileEndAll receives the result names of the successful uploads, in
 * the order of the paths, so its size equals the number of paths only when all succeeded.
 */
public class UpLoadFilesTool {

    /**
     * Uploads image files given by path.
     */
    public static void upLoadImagesStr(List<String> paths, UpLoadImp upLoadImp, UpLoadFilesListener listener) {
        upLoadFilesStr(paths, upLoadImp, listener);
    }

    /**
     * Uploads files given by path.
     */
    public static void upLoadFilesStr(List<String> paths, UpLoadImp upLoadImp, UpLoadFilesListener listener) {
        List<String> list = new ArrayList<>();
        if (paths != null) {
            for (Object path : paths) {
                list.add(String.valueOf(path));
            }
        }
        new Task(list, upLoadImp, listener).next();
    }

    static class Task {
        final List<String> paths;
        final UpLoadImp upLoadImp;
        final UpLoadFilesListener listener;
        final List<String> successResults = new ArrayList<>();
        int index = 0;

        Task(List<String> paths, UpLoadImp upLoadImp, UpLoadFilesListener listener) {
            this.paths = paths;
            this.upLoadImp = upLoadImp;
            this.listener = listener;
        }

        void next() {
            if (index >= paths.size()) {
                if (listener != null) {
                    listener.onUpLoadFileEndAll(successResults);
                }
                return;
            }
            UpLoadData data = new UpLoadData(this, new File(paths.get(index)));
            index++;
            try {
                upLoadImp.upLoadImpl(data);
            } catch (Exception e) {
                LogTool.ex(e);
                data.notifyUploadEnd(false, null);
            }
        }

        void onEnd(UpLoadData data, boolean success, String result) {
            if (success) {
                successResults.add(result);
            }
            if (listener != null) {
                try {
                    listener.onUpLoadFileEnd(data, result);
                } catch (Exception e) {
                    LogTool.ex(e);
                }
            }
            next();
        }
    }

    /**
     * One file to upload. The UpLoadImp uploads file and then calls notifyUploadEnd once.
     */
    public static class UpLoadData {
        public File file;
        final Task task;
        boolean ended;

        UpLoadData(Task task, File file) {
            this.task = task;
            this.file = file;
        }

        /**
         * Reports the end of this file's upload: success and the name the server gave the file.
         * Only the first call counts.
         */
        public void notifyUploadEnd(boolean success, String result) {
            if (ended) {
                return;
            }
            ended = true;
            task.onEnd(this, success, result);
        }
    }

    public interface UpLoadImp {
        void upLoadImpl(UpLoadData upLoadData);
    }

    public interface UpLoadFilesListener {
        /**
         * After each file, successful or not.
         */
        void onUpLoadFileEnd(UpLoadData upLoadData, String result);

        /**
         * After the last file, with the result names of the successful uploads in path order.
         */
        void onUpLoadFileEndAll(List<String> successResults);
    }
}
