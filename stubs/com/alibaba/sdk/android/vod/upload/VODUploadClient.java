// Stand-in for the Aliyun VOD upload SDK's client interface (com.alibaba.sdk.android.vod.upload.VODUploadClient),
// which no registry serves. VODUploadClientImpl is the stand-in implementation.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

public interface VODUploadClient {
    void init(VODUploadCallback callback);

    void addFile(String filePath, VodInfo vodInfo);

    void setPartSize(long partSize);

    void start();

    void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress);
}
