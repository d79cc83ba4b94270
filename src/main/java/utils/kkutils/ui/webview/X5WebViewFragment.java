/*
 * Connects a web view's file inputs and downloads to the system. init routes onShowFileChooser
 * into showFileChooser, which adds a headless instance of this fragment that holds the page's
 * callback and starts the chooser from it. onActivityResult turns the returned data into a Uri
 * array, answers the callback once and then removes the fragment. Downloads are opened with an
 * ACTION_VIEW intent.
 */
package utils.kkutils.ui.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import utils.kkutils.common.LogTool;

/**
 * Page-level set-up for a web view shown in a screen: file inputs of the page open the system
 * picker (the files picked go back to the page), and downloads are handed to the system.
 * An instance of this class is the invisible fragment that receives the picker's result.
 */
public class X5WebViewFragment extends Fragment {

    /**
     * Lets onActivityResult ignore results meant for other requests.
     */
    static final int REQUEST_FILE_CHOOSER = 0x5a1;
    static final String TAG = "X5WebViewFragment_file_chooser";

    /**
     * Held until the chooser returns; cleared after the single answer it gives.
     */
    ValueCallback<Uri[]> filePathCallback;

    public static void init(final Activity activity, final X5WebView webView) {
        if (webView == null) return;
        // Replaces any chrome client the web view had before.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                return showFileChooser(activity, callback, params);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webView.getContext().startActivity(intent);
                } catch (Exception e) {
                    LogTool.ex(e);
                }
            }
        });
    }

    static boolean showFileChooser(Activity activity, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // Returns false without touching the callback when there is no support fragment manager to
        // host the receiver.
        if (!(activity instanceof FragmentActivity) || callback == null) {
            return false;
        }
        try {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            Fragment old = manager.findFragmentByTag(TAG);
            if (old != null) {
                // A leftover receiver is removed at once, so only one fragment carries the tag.
                manager.beginTransaction().remove(old).commitNowAllowingStateLoss();
            }
            X5WebViewFragment receiver = new X5WebViewFragment();
            receiver.filePathCallback = callback;
            // commitNow attaches the receiver immediately, which startActivityForResult below
            // requires.
            manager.beginTransaction().add(receiver, TAG).commitNowAllowingStateLoss();
            // createIntent builds the intent from the page's input settings; without it, any
            // openable file type is offered.
            Intent intent = params != null ? params.createIntent() : null;
            if (intent == null) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
            }
            // Multi-select is asked for only when the page's input allows several files.
            if (params != null && params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            receiver.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
            return true;
        } catch (ActivityNotFoundException e) {
            LogTool.ex(e);
        } catch (Exception e) {
            LogTool.ex(e);
        }
        // The page must always get an answer, or its file input stops working.
        callback.onReceiveValue(null);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FILE_CHOOSER) return;
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Multi-select results arrive as ClipData; a single pick arrives in getData.
            if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                result = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        if (filePathCallback != null) {
            // A cancel or empty result sends null, which still answers the page.
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
        try {
            // The receiver removes itself once the page has its answer.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }
}
