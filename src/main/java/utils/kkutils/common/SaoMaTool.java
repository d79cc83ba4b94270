package utils.kkutils.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * QR code scanning through a scanner activity: startSaoMa asks for a scan with the
 * "com.google.zxing.client.android.SCAN" intent, and the scanner hands the text back in the
 * result's "SCAN_RESULT" extra. The fragment passes its onActivityResult arguments to
 * parseResult.
 */
public class SaoMaTool {
    public static final int REQUEST_CODE_SAOMA = 0x0000c0de;
    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    public static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";

    /**
     * Opens the scanner for a result delivered to fragment.onActivityResult. Toasts when no
     * scanner is installed.
     */
    public static void startSaoMa(Fragment fragment) {
        Intent intent = new Intent(ACTION_SCAN);
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        try {
            fragment.startActivityForResult(intent, REQUEST_CODE_SAOMA);
        } catch (ActivityNotFoundException e) {
            LogTool.ex(e);
            CommonTool.showToast("没有可用的扫码程序");
        }
    }

    /**
     * Calls onSaoMaSuccess with the scanned text, but only for the scan's request code, an OK
     * result and non-empty text. Cancelled scans and other results are ignored.
     */
    public static void parseResult(int requestCode, int resultCode, Intent data, OnSaoMaSuccess onSaoMaSuccess) {
        if (requestCode != REQUEST_CODE_SAOMA || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String code = data.getStringExtra(EXTRA_SCAN_RESULT);
        if (code == null || code.length() == 0) {
            return;
        }
        if (onSaoMaSuccess != null) {
            onSaoMaSuccess.onSuccess(code);
        }
    }

    public interface OnSaoMaSuccess {
        void onSuccess(String code);
    }
}
