// Stand-in for the Aliyun VOD upload SDK's callback (com.alibaba.sdk.android.vod.upload.VODUploadCallback),
// which no registry serves. A class with no-op methods, since the app overrides them and calls super.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public class VODUploadCallback {

    public void onUploadSucceed(UploadFileInfo info) {
    }

    public void onUploadFailed(UploadFileInfo info, String code, String message) {
    }

    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
    }

    public void onUploadStarted(UploadFileInfo uploadFileInfo) {
    }
}
