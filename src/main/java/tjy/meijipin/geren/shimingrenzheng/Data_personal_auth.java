/*
 * Submits a real-name verification with the name, ID number and front and back image names as
 * query parameters. ShiMingRenZhengFragment sends empty strings for both images, while
 * ShiMingRenZhengUpLoadFilesListener sends the two uploaded file names.
 */
package tjy.meijipin.geren.shimingrenzheng;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_auth extends ParentServerData {
    public static void load(String name, String idcard, String positive, String negative, HttpUiCallBack<Data_personal_auth> httpUiCallBack) {
        HttpToolAx.urlBase("member/api/personal/auth").addQueryParams("name", name).addQueryParams("idcard", idcard).addQueryParams("positive", positive).addQueryParams("negative", negative).send(Data_personal_auth.class, httpUiCallBack);
    }
}
