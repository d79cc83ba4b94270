/*
 * Asks the server for upload credentials for count images. The reply holds a list of AuthInfosBean
 * entries. Each entry has a request id, an upload address and auth value, and the resulting image
 * URL, image id and file URL.
 */
package tjy.meijipin.youwu.fabu;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_vod_createuploadimage extends ParentServerData {

    public DataBean data;
    public static class DataBean {


        public List<AuthInfosBean> authInfos;
        public static class AuthInfosBean {


            public String RequestId;
            public String UploadAddress;
            public String UploadAuth;
            public String ImageURL;
            public String ImageId;
            public String FileURL;
        }
    }


    /**
     * count goes out as the only query parameter of a GET.
     */
    public static void load(int count, HttpUiCallBack<Data_vod_createuploadimage> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/vod/createuploadimage")
                .get().addQueryParams("count",count)
                .send(Data_vod_createuploadimage.class ,httpUiCallBack);
    }

}
