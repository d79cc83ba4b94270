/*
 * Picks or captures images or videos on behalf of a fragment and returns them as local file paths.
 * pick attaches an invisible ResultFragment to the caller's child fragment manager, and that
 * fragment launches one chooser that combines a content picker with a camera intent. When the
 * result arrives, it reads the uris on a worker thread, copies them into the folder from
 * getMediaDir, optionally crops images square, and posts the paths back on the UI thread. The
 * receiver's fields, cameraFile among them, carry state from startPick to the result, and the
 * receiver removes itself once it has delivered.
 */
package utils.kkutils.ui.takephoto;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import utils.kkutils.AppTool;
import utils.kkutils.common.LogTool;

/**
 * Picks or takes photos and videos through the system's own pickers: one chooser that offers the
 * gallery/file apps and the camera. Whatever comes back is copied to a local file, so the
 * listener always gets plain file paths.
 */
public class TakeMediaTool {

    public enum PickType {
        image, video
    }

    public interface OnImageChooseListener {
        void onImageChoose(List<String> localPaths);
    }

    /**
     * The request code for the chooser; onActivityResult ignores results carrying any other code.
     */
    static final int REQUEST_PICK = 0x7a1;
    /**
     * One tag per host fragment, so at most one receiver is attached at a time.
     */
    static final String TAG = "TakeMediaTool_receiver";
    /** Largest side of a cropped (avatar) image. */
    static final int CROP_MAX_SIZE = 800;

    public static void pickSingleImg(Fragment fragment, boolean crop, OnImageChooseListener listener) {
        pick(fragment, PickType.image, 1, crop, null, listener);
    }

    /**
     * @param maxCount most files handed back (extra ones are dropped)
     * @param crop     images are cut to a centred square (used for avatars)
     * @param selected files already chosen; the system picker cannot pre-select, so they are only
     *                 kept out of the count
     */
    public static void pick(Fragment fragment, PickType type, int maxCount, boolean crop, List<String> selected, OnImageChooseListener listener) {
        // Bad arguments return without any callback; a missing type falls back to images, and a
        // non-positive count becomes 1.
        if (fragment == null || fragment.getContext() == null || listener == null) return;
        if (type == null) type = PickType.image;
        if (maxCount <= 0) maxCount = 1;
        try {
            FragmentManager manager = fragment.getChildFragmentManager();
            Fragment old = manager.findFragmentByTag(TAG);
            if (old != null) {
                // A leftover receiver from an earlier pick is removed first, so its pending
                // listener never fires.
                manager.beginTransaction().remove(old).commitNowAllowingStateLoss();
            }
            ResultFragment receiver = new ResultFragment();
            receiver.type = type;
            receiver.maxCount = maxCount;
            receiver.crop = crop;
            receiver.listener = listener;
            // Committed synchronously, so the fragment is attached before startPick calls
            // requireContext and startActivityForResult; any failure is only logged.
            manager.beginTransaction().add(receiver, TAG).commitNowAllowingStateLoss();
            receiver.startPick();
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Invisible fragment that starts the picker and receives its result.
     */
    public static class ResultFragment extends Fragment {
        PickType type = PickType.image;
        int maxCount = 1;
        boolean crop;
        OnImageChooseListener listener;
        /** Where the camera writes its photo, when a file provider is declared for the app. */
        File cameraFile;

        void startPick() {
            Context context = requireContext();
            boolean video = type == PickType.video;

            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.addCategory(Intent.CATEGORY_OPENABLE);
            content.setType(video ? "video/*" : "image/*");
            // Restricts the picker to content already on the device.
            content.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            // Multiple selection is offered only when more than one file is wanted; readResult
            // still enforces maxCount.
            if (maxCount > 1) {
                content.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }

            Intent capture = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            if (!video) {
                // Only photo capture gets a prepared output file; a video capture hands back its
                // own uri, which is read from the result data.
                Uri output = cameraOutputUri(context);
                if (output != null) {
                    capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
                    capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The grant flags cover uris in the intent's data and clip data, so the output
                    // uri is also put in the clip data to pass the write grant to the camera.
                    capture.setClipData(ClipData.newRawUri("output", output));
                }
            }

            Intent chooser = Intent.createChooser(content, video ? "选择视频" : "选择图片");
            // The camera intent is offered as an extra entry in the content chooser, whose title
            // depends on the type.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            startActivityForResult(chooser, REQUEST_PICK);
        }

        /**
         * A full-size camera photo needs a content uri the camera may write to; without a
         * declared file provider the camera's small preview bitmap is used instead.
         */
        Uri cameraOutputUri(Context context) {
            try {
                // Relies on a provider declared under the package name plus ".fileprovider"; a
                // provider under any other authority is not found.
                String authority = context.getPackageName() + ".fileprovider";
                if (context.getPackageManager().resolveContentProvider(authority, 0) == null) {
                    return null;
                }
                File file = newFile(context, "jpg");
                Uri uri = FileProvider.getUriForFile(context, authority, file);
                // Set only once the uri exists, so cameraFile is non-null exactly when the camera
                // has been told where to write.
                cameraFile = file;
                return uri;
            } catch (Exception e) {
                LogTool.ex(e);
                cameraFile = null;
                return null;
            }
        }

        /**
         * The copy (a picked video may be large) and the crop run off the UI thread; the listener
         * gets the paths back on it.
         */
        @Override
        public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) return;
            // The application context is captured because this fragment may be detached before the
            // worker thread finishes.
            final Context context = requireContext().getApplicationContext();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<String> paths = new ArrayList<>();
                    try {
                        // A cancelled or failed result leaves the list empty.
                        if (resultCode == Activity.RESULT_OK) {
                            paths = readResult(context, data);
                        }
                    } catch (Exception e) {
                        LogTool.ex(e);
                    }
                    // An unused camera file is deleted, for example when the user picked from the
                    // gallery or backed out of the camera.
                    if (cameraFile != null && !paths.contains(cameraFile.getPath())) {
                        cameraFile.delete();
                    }
                    final List<String> result = paths;
                    AppTool.uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            OnImageChooseListener l = listener;
                            // The listener is cleared before use, so it fires at most once per
                            // receiver.
                            listener = null;
                            try {
                                getParentFragmentManager().beginTransaction().remove(ResultFragment.this).commitAllowingStateLoss();
                            } catch (Exception e) {
                                LogTool.ex(e);
                            }
                            // An empty result means no callback at all, so a cancelled pick is
                            // silent.
                            if (l != null && !result.isEmpty()) {
                                l.onImageChoose(result);
                            }
                        }
                    });
                }
            }).start();
        }

        List<String> readResult(Context context, Intent data) {
            List<String> paths = new ArrayList<>();
            List<Uri> uris = new ArrayList<>();
            // Uris are gathered from the clip data and from getData and de-duplicated, since a
            // single pick may appear in both.
            if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        Uri uri = clip.getItemAt(i).getUri();
                        if (uri != null && !uris.contains(uri)) uris.add(uri);
                    }
                }
                if (data.getData() != null && !uris.contains(data.getData())) {
                    uris.add(data.getData());
                }
            }
            for (Uri uri : uris) {
                // Keeps the first maxCount readable files in the order returned; for example, nine
                // picks with maxCount 3 yield three paths, and unreadable uris don't use up the
                // count.
                if (paths.size() >= maxCount) break;
                String path = toLocalFile(context, uri);
                if (path != null) paths.add(path);
            }
            if (paths.isEmpty() && type == PickType.image) {
                // Having been given EXTRA_OUTPUT, the camera returns no uri, so a non-empty file
                // shows that it wrote the photo; a missing file reports length 0.
                if (cameraFile != null && cameraFile.length() > 0) {
                    paths.add(cameraFile.getPath());
                } else if (data != null && data.getExtras() != null) {
                    // The camera app answered with only its preview bitmap.
                    Bundle extras = data.getExtras();
                    Object bitmap = extras.get("data");
                    if (bitmap instanceof Bitmap) {
                        File file = newFile(context, "jpg");
                        if (saveJpg((Bitmap) bitmap, file)) paths.add(file.getPath());
                    }
                }
            }
            if (crop && type == PickType.image) {
                for (int i = 0; i < paths.size(); i++) {
                    // Each path is replaced by its crop; a crop that fails keeps the original
                    // path.
                    paths.set(i, cropSquare(context, paths.get(i)));
                }
            }
            return paths;
        }

        /**
         * A file uri is used as it is; anything else is copied into the app's cache.
         */
        String toLocalFile(Context context, Uri uri) {
            try {
                // A uri with no scheme is treated as a plain file path.
                if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
                    File file = new File(uri.getPath());
                    return file.exists() ? file.getPath() : null;
                }
                ContentResolver resolver = context.getContentResolver();
                String ext = null;
                try {
                    String mime = resolver.getType(uri);
                    if (mime != null) {
                        ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                    }
                } catch (Exception e) {
                    // no type known: the extension is guessed below
                }
                if (ext == null) {
                    ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                }
                if (ext == null || ext.length() == 0) {
                    // When neither the mime type nor the uri yields an extension, the default
                    // follows the pick type.
                    ext = type == PickType.video ? "mp4" : "jpg";
                }
                File file = newFile(context, ext);
                InputStream in = resolver.openInputStream(uri);
                // A provider that opens no stream gives no path, though the empty target name has
                // already been reserved.
                if (in == null) return null;
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Both streams are closed even when a read or write throws; the exception is
                    // then logged and null returned.
                    in.close();
                    if (out != null) out.close();
                }
                return file.getPath();
            } catch (Exception e) {
                LogTool.ex(e);
                return null;
            }
        }
    }

    /**
     * Folder for the copies and camera photos (in the app's cache, which the file provider
     * shares with the camera).
     */
    public static File getMediaDir(Context context) {
        // A fixed sub-folder of the cache dir, created on first use; the camera writes here
        // through the file provider.
        File dir = new File(context.getCacheDir(), "kk_takephoto");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * Counter that keeps names distinct when two files are made in the same millisecond, for
     * example media_<time>_0.jpg and media_<time>_1.jpg.
     */
    static int fileIndex = 0;

    static File newFile(Context context, String ext) {
        return new File(getMediaDir(context), "media_" + System.currentTimeMillis() + "_" + (fileIndex++) + "." + ext);
    }

    static boolean saveJpg(Bitmap bitmap, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // Quality 90 JPEG; the result is whatever compress reports, and the stream is
                // closed either way.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            LogTool.ex(e);
            return false;
        }
    }

    /**
     * Cuts the centred square out of the image, at most CROP_MAX_SIZE wide. If the file can't be
     * decoded the original path is kept.
     */
    static String cropSquare(Context context, String path) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Decodes only the dimensions, without allocating pixels.
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            int side = Math.min(bounds.outWidth, bounds.outHeight);
            // Doubles the sample while the shorter side would stay at least CROP_MAX_SIZE; for
            // example, 4000×3000 gives 3000/2 = 1500 ≥ 800, so sample is 2, then 3000/4 = 750 <
            // 800 stops the loop. If the bounds can't be read, outWidth is -1 and the sample stays
            // 1.
            while (side / (sample * 2) >= CROP_MAX_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap source = BitmapFactory.decodeFile(path, options);
            if (source == null) return path;
            int size = Math.min(source.getWidth(), source.getHeight());
            if (size <= 0) return path;
            // Centres the square; the 2000×1500 bitmap decoded in that example gives size 1500 and
            // offsets x = 250, y = 0.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            if (size > CROP_MAX_SIZE) {
                // Shrinks oversized squares to exactly CROP_MAX_SIZE, so 1500 becomes 800; smaller
                // squares keep their size.
                square = Bitmap.createScaledBitmap(square, CROP_MAX_SIZE, CROP_MAX_SIZE, true);
            }
            File file = newFile(context, "jpg");
            // Writes a new file and leaves the source untouched; if saving fails the source path
            // is returned.
            return saveJpg(square, file) ? file.getPath() : path;
        } catch (Exception e) {
            LogTool.ex(e);
            return path;
        }
    }
}
