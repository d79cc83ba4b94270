// Stand-in for the Aliyun VOD upload SDK's file entry (com.alibaba.sdk.android.vod.upload.model.UploadFileInfo),
// which no registry serves. It holds the local path of a file added to VODUploadClientImpl.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private final String filePath;

    public UploadFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
