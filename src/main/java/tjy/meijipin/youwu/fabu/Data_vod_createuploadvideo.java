/*
 * Requests credentials for uploading one video, sending the title and file name as "Title" and
 * "FileName". The reply's single authInfo carries a request id, an upload address, an upload auth
 * value and a VideoId.
 */
package tjy.meijipin.youwu.fabu;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_vod_createuploadvideo extends ParentServerData {

    public DataBean data;
    public static class DataBean {


        public AuthInfosBean authInfo;
        public static class AuthInfosBean {
            public String RequestId;
            public String UploadAddress;
            public String VideoId;
            public String UploadAuth;
        }
    }

    public static void load(String title, String fileName, HttpUiCallBack<Data_vod_createuploadvideo> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/vod/createuploadvideo")
                .get().addQueryParams("Title",title)
                .addQueryParams("FileName",fileName)
                .send(Data_vod_createuploadvideo.class ,httpUiCallBack);
    }

}
