/*
 * Uploads a file with an integer image type to member/api/files/upload and parses the response.
 * Its data.fileName is the value the profile screen later sends on as the new head image.
 */
package tjy.meijipin.geren.jibenxinxi;

import java.io.File;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_files_upload extends ParentServerData{
    public DataBean data;

    public static void load(int imgType, File image, HttpUiCallBack<Data_files_upload> callBack) {
        HttpToolAx.urlBase("member/api/files/upload")
                .addQueryParams("imgType", imgType)
                .addQueryParams("file", image)
                .send(Data_files_upload.class, callBack);
    }
    public static class DataBean {
        public String fileName;//上传后的地址名
    }
}
