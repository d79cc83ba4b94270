// Stand-in for the Aliyun VOD upload SDK's client (com.alibaba.sdk.android.vod.upload.VODUploadClientImpl),
// which no registry serves. It uploads nothing: start() walks the added files in order and, for each, calls
// the callback's onUploadStarted, onUploadProgress (file length of file length) and onUploadSucceed with
// that file's path, synchronously on the caller's thread.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath));
    }

    /**
     * Nothing is sent, so the part size is not used.
     */
    @Override
    public void setPartSize(long partSize) {
    }

    @Override
    public void start() {
        for (UploadFileInfo info : files) {
            callback.onUploadStarted(info);
            long size = new File(info.getFilePath()).length();
            callback.onUploadProgress(info, size, size);
            callback.onUploadSucceed(info);
        }
    }

    /**
     * Nothing is sent, so the credentials are not used.
     */
    @Override
    public void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress) {
    }
}
