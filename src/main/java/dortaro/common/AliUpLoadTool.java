/*
 * Uploads local videos and images to Alibaba Cloud VOD in two stages. First, a server request
 * returns upload credentials and addresses for each file. Then upLoadFilesImp hands the files to a
 * VODUploadClient. Each credential set is wrapped in a MyUpLoadInfo and kept in a static map keyed
 * by local file path. SDK callbacks, which only carry an UploadFileInfo, use that map to find
 * their credentials, and getUrlList later uses it to turn picked photo paths into hosted URLs.
 */
package dortaro.common;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tjy.meijipin.youwu.fabu.Data_vod_createuploadimage;
import tjy.meijipin.youwu.fabu.Data_vod_createuploadvideo;

import dortaro.parent.ParentActivity;

import utils.kkutils.AppTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;

public class AliUpLoadTool {
    /**
     * A missing file is rejected with a toast before any dialog or request. Otherwise one video
     * credential set is requested for the file's name. An accepted response turns the auth,
     * address and VideoId into a MyUpLoadInfo and starts the upload; a rejected one just hides the
     * waiting dialog.
     */
    public static void uploadVideoToServer(final String filePath, final OnUpLoadListener onUpLoadListener) {
        if (!new File(filePath).exists()) {
            CommonTool.showToast("请选择上传文件");
            return;
        }
        ParentActivity.showWaitingDialogStac("");
        Data_vod_createuploadvideo.load("1", new File(filePath).getName(),
                new HttpUiCallBack<Data_vod_createuploadvideo>() {
                    @Override
                    public void onSuccess(Data_vod_createuploadvideo data_vod_createuploadvideo) {
                        if (data_vod_createuploadvideo.isDataOkAndToast()) {
                            MyUpLoadInfo myUpLoadInfo = new MyUpLoadInfo(filePath, data_vod_createuploadvideo.data.authInfo.UploadAuth, data_vod_createuploadvideo.data.authInfo.UploadAddress, data_vod_createuploadvideo.data.authInfo.VideoId);
                            upLoadFilesImp(onUpLoadListener, myUpLoadInfo);
                        } else {
                            ParentActivity.hideWaitingDialogStac();
                        }
                    }
                });
    }

    /**
     * Requests as many image credential sets as paths were given and pairs them with the paths by
     * index, so the server's list order must match filePaths.
     */
    public static void uploadImgToServer(final OnUpLoadListener onUpLoadListener, final String... filePaths) {
        ParentActivity.showWaitingDialogStac("");
        Data_vod_createuploadimage.load(filePaths.length, new HttpUiCallBack<Data_vod_createuploadimage>() {
            @Override
            public void onSuccess(Data_vod_createuploadimage data_vod_createuploadimage) {
                if (data_vod_createuploadimage.isDataOkAndToast()) {
                    List<Data_vod_createuploadimage.DataBean.AuthInfosBean> authInfosBeans = data_vod_createuploadimage.data.authInfos;
                    // A differing count would leave a path without credentials or run past
                    // filePaths, so the whole batch is dropped instead of uploading part of it.
                    if (authInfosBeans.size() != filePaths.length) {
                        CommonTool.showToast("上传失败,请重试");
                        ParentActivity.hideWaitingDialogStac();
                        return;
                    }

                    MyUpLoadInfo[] myUpLoadInfos = new MyUpLoadInfo[authInfosBeans.size()];

                    for (int i = 0; i < authInfosBeans.size(); i++) {
                        Data_vod_createuploadimage.DataBean.AuthInfosBean authInfosBean = authInfosBeans.get(i);
                        String filePath = filePaths[i];
                        MyUpLoadInfo myUpLoadInfo = new MyUpLoadInfo(filePath, authInfosBean.UploadAuth, authInfosBean.UploadAddress, authInfosBean.ImageId);
                        // Only images keep a hosted URL here; getUrlList reads it from the map
                        // later.
                        myUpLoadInfo.url = authInfosBean.FileURL;
                        myUpLoadInfos[i] = myUpLoadInfo;
                    }

                    upLoadFilesImp(onUpLoadListener, myUpLoadInfos);
                } else {
                    ParentActivity.hideWaitingDialogStac();
                }
            }
        });
    }


    /**
     * Creates a new client for each batch, queues every local path, registers the callback and
     * starts. Credentials are not given to addFile but supplied per file in onUploadStarted.
     */
    protected static void upLoadFilesImp(final OnUpLoadListener onUpLoadListener, MyUpLoadInfo... myUpLoadInfos) {
        final VODUploadClient uploader = new VODUploadClientImpl(AppTool.getApplication());

        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                LogTool.s("onsucceed ------------------" + info.getFilePath());
                if (onUpLoadListener != null) {
                    // Runs once per file, so a batch of three images gives three calls, each with
                    // its own MyUpLoadInfo; with a null listener successes are only logged.
                    onUpLoadListener.onUploadSucceed(MyUpLoadInfo.getByUploadFileInfo(info));
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                LogTool.s("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                // A failure of any one file toasts and hides the shared waiting dialog; the
                // listener is not told.
                CommonTool.showToast("上传失败,请重试");
                ParentActivity.hideWaitingDialogStac();
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                LogTool.s("onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                super.onUploadStarted(uploadFileInfo);
                LogTool.s("onUploadStarted ------------- ");
                // 每个文件开始上传时设置其鉴权信息和上传地址
                MyUpLoadInfo myUpLoadInfo = MyUpLoadInfo.getByUploadFileInfo(uploadFileInfo);
                // The lookup works only because addFile was given the same localFilePath string
                // that the MyUpLoadInfo constructor used as its map key.
                uploader.setUploadAuthAndAddress(uploadFileInfo, myUpLoadInfo.uploadAuth, myUpLoadInfo.uploadAddress);
            }
        };
        for (MyUpLoadInfo myUpLoadInfo : myUpLoadInfos) {
            uploader.addFile(myUpLoadInfo.localFilePath, null);
        }
        uploader.init(callback);

        // 设置分片大小
        uploader.setPartSize(1024 * 200);

        // With the part size set above to 1024 * 200 = 204,800 bytes, a 1,048,576-byte file goes
        // up in six parts: five full parts and one of 24,576 bytes.
        uploader.start();
    }

    public interface OnUpLoadListener {
        void onUploadSucceed(MyUpLoadInfo info);
    }

    public static class MyUpLoadInfo {
        /**
         * Shared by all uploads and keyed by local path. A second upload of the same path replaces
         * the earlier entry, and entries stay after upload so getUrlList can read them.
         */
        public static HashMap<String, MyUpLoadInfo> myUpLoadInfoHashMap = new HashMap<>();
        public UploadFileInfo fileInfo;
        public String localFilePath;
        public String uploadAuth;
        public String uploadAddress;
        public String id;
        public String url;

        public MyUpLoadInfo(String localFilePath, String uploadAuth, String uploadAddress, String id) {
            this.localFilePath = localFilePath;
            this.uploadAddress = uploadAddress;
            this.uploadAuth = uploadAuth;
            this.id = id;
            // Registration happens in the constructor, so creating an instance is enough for the
            // callbacks to find it.
            myUpLoadInfoHashMap.put(localFilePath, this);
        }

        public static VodInfo getVodInfo(String title, String desc, int cateId, List tags) {
            VodInfo vodInfo = new VodInfo();
            vodInfo.setTitle(title);
            vodInfo.setDesc(desc);
            vodInfo.setCateId(cateId);
            vodInfo.setTags(tags);
            return vodInfo;
        }

        /**
         * Returns the instance registered for the callback's path and records the SDK's file info
         * on it, replacing any earlier value.
         */
        public static MyUpLoadInfo getByUploadFileInfo(UploadFileInfo fileInfo) {
            MyUpLoadInfo myUpLoadInfo = myUpLoadInfoHashMap.get((fileInfo.getFilePath()));
            myUpLoadInfo.fileInfo = fileInfo;
            return myUpLoadInfo;
        }

        /**
         * Joins the URLs for photoPaths with commas in path order, so paths a and b give
         * "urlA,urlB". myUpLoadInfoList is only a count check: a size mismatch or any unregistered
         * path returns "".
         */
        public static String getUrlList(ArrayList<String> photoPaths, List<MyUpLoadInfo> myUpLoadInfoList) {
            if (photoPaths.size() != myUpLoadInfoList.size()) {
                return "";
            }
            StringTool.StringItems items = new StringTool.StringItems(",");
            for (int i = 0; i < photoPaths.size(); i++) {
                MyUpLoadInfo myUpLoadInfo = myUpLoadInfoHashMap.get(photoPaths.get(i));
                if (myUpLoadInfo == null) {
                    return "";
                }
                items.addItem(myUpLoadInfo.url);
            }
            return items.toString();
        }
    }
}
