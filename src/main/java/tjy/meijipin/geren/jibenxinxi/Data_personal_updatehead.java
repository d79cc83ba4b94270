/*
 * Updates the member's basic profile through member/api/personal/updatebasicinfo. Every update
 * starts from the cached nickname, sign, birthday and gender, then adds the field being changed. A
 * shared wrapper callback reloads the profile index after a successful update and then forwards
 * the response.
 */
package tjy.meijipin.geren.jibenxinxi;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.geren.Data_personal_index;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_updatehead extends ParentServerData{

    /**
     * Builds the request with all four current base-info values from Data_login. This way each
     * single-field update also resends the fields the user did not touch.
     */
    static HttpToolAx loadDefault(HttpUiCallBack<Data_personal_updatehead> callBack) {
        return HttpToolAx.urlBase("member/api/personal/updatebasicinfo")
                .addQueryParams("nickName", Data_login.getLoginBaseInfo().nickname)
                .addQueryParams("personalSign", Data_login.getLoginBaseInfo().sign)
                .addQueryParams("birthday", Data_login.getLoginBaseInfo().birthday)
                .addQueryParams("gender", Data_login.getLoginBaseInfo().sex)
                ;
    }

    /**
     * Wraps the caller's callback. Data_personal_index.load(null) runs only when the response is
     * OK, but the caller is told in every case, including failure, provided it is not null.
     */
    static HttpUiCallBack<Data_personal_updatehead> getCallBack(final HttpUiCallBack<Data_personal_updatehead> callBack) {
        return new HttpUiCallBack<Data_personal_updatehead>() {
            @Override
            public void onSuccess(Data_personal_updatehead data) {
                if (data.isDataOk()) {

                    Data_personal_index.load(null);
                }
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }
        };
    }

    /**
     * Sends the stored file name from Data_files_upload as the image parameter, on top of the
     * default profile fields.
     */
    public static void loadImg(String headPath, HttpUiCallBack<Data_personal_updatehead> callBack) {
        loadDefault(callBack)
                .addQueryParams("image", headPath)
                .send(Data_personal_updatehead.class, getCallBack(callBack));
    }

    public static void loadNickName(String nickName, HttpUiCallBack<Data_personal_updatehead> callBack) {
        loadDefault(callBack)
                .addQueryParams("nickName", nickName)
                .send(Data_personal_updatehead.class, getCallBack(callBack));
    }

    public static void loadXingBie(int sex, HttpUiCallBack<Data_personal_updatehead> callBack) {
        loadDefault(callBack)
                .addQueryParams("gender", sex)
                .send(Data_personal_updatehead.class, getCallBack(callBack));
    }

    public static void loadShengRi(String dateTime, HttpUiCallBack<Data_personal_updatehead> callBack) {
        loadDefault(callBack)
                .addQueryParams("birthday", dateTime)
                .send(Data_personal_updatehead.class, getCallBack(callBack));
    }

    public static void loadQianMing(String sign, HttpUiCallBack<Data_personal_updatehead> callBack) {
        loadDefault(callBack)
                .addQueryParams("personalSign", sign)
                .send(Data_personal_updatehead.class, getCallBack(callBack));
    }
}
