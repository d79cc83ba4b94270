/*
 * Holds the server's login reply and the app-wide login state built on it. Each login variant
 * (password, SMS code, third-party login, third-party phone binding, third-party registration)
 * calls its own endpoint. Each one wraps the caller's callback with getCallBack, so a good reply
 * is stored by setLogin before the caller runs. setLogin puts the result in the static data_login
 * cache, saves it with MapDB under the key "login" and broadcasts action_login_change.
 * getLoginInfo refills that cache from MapDB when it is null, so isLogin and the grade checks read
 * the stored token and member info.
 */
package tjy.meijipin.denglu;

import androidx.fragment.app.FragmentActivity;

import tjy.meijipin.geren.Data_personal_index;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.db.MapDB;
import utils.kkutils.http.HttpUiCallBack;

public class Data_login extends ParentServerData {

    /**
     * Built eagerly, so the default Data_login that getLoginInfo falls back to still has a data
     * object and a baseInfo to read.
     */
    public DataBean data = new DataBean();

    public static class DataBean {
        /**
         * 会员的信息
         */
        public Data_personal_index.DataBean.MemberBaseInfoBean baseInfo = new Data_personal_index.DataBean.MemberBaseInfoBean();

        /**
         * A non-empty value on a failed password login makes DengLuFragment.loginMima open the
         * SMS-code login screen.
         */
        public String gotoCaptchaLogin = "";

        public Data_personal_index data_personal_index;

        /**
         * isLogin is true only when this is not empty, so it is the single marker of a logged-in
         * user.
         */
        public String token;
    }

    public static void load(String phone, String password, HttpUiCallBack<Data_login> callBack) {
        HttpToolAx.urlBase("member/api/login")
                .addQueryParams("phone", phone)
                .addQueryParams("password", password)
                .send(Data_login.class, getCallBack(callBack));
    }

    public static void loadByYanZhengMa(String phone, String captcha, HttpUiCallBack<Data_login> callBack) {
        HttpToolAx.urlBase("member/api/logincaptcha")
                .addQueryParams("country", "86")
                .addQueryParams("phone", phone)
                .addQueryParams("captcha", captcha)
                .send(Data_login.class, getCallBack(callBack));
    }

    public static void loadByYanZhengMa3Fang(Login3FangData data3Fang, String phone, String captcha,
                                             HttpUiCallBack<Data_login> callBack) {
        HttpToolAx.urlBase("member/api/third/auth/bind/phone")
                .addQueryParams("country", "86")
                .addQueryParams("phone", phone)
                .addQueryParams("captcha", captcha)
                .addQueryParams("type", data3Fang.type)
                .addQueryParams("authCode", data3Fang.authCode)
                .send(Data_login.class, getCallBack(callBack));
    }


    public static void loadBy3Fang(Login3FangData data3Fang, HttpUiCallBack<Data_login> callBack) {
        HttpToolAx.urlBase("member/api/third/auth/login")
                .addQueryParams("type", data3Fang.type)
                .addQueryParams("authCode", data3Fang.authCode)
                .send(Data_login.class, getCallBack(callBack));
    }

    public static void loadBy3FangZhuCe(Login3FangData data3Fang, String phone,
                                        String password, String captcha, String recommendCode,
                                        HttpUiCallBack<Data_login> callBack) {
        HttpToolAx.urlBase("member/api/third/auth/reg")
                .addQueryParams("type", data3Fang.type)
                .addQueryParams("authCode", data3Fang.authCode)
                .addQueryParams("country", 86)
                .addQueryParams("phone", phone)
                .addQueryParams("password", password)
                .addQueryParams("captcha", captcha)
                .addQueryParams("recommendCode", recommendCode)
                .send(Data_login.class, getCallBack(callBack));
    }

    /**
     * Saves the login only when isDataOkAndToast passes. Failed replies are still forwarded, so
     * callers can branch on code or gotoCaptchaLogin. A null callBack is allowed and only skips
     * forwarding.
     */
    public static HttpUiCallBack<Data_login> getCallBack(HttpUiCallBack<Data_login> callBack) {
        return new HttpUiCallBack<Data_login>() {
            @Override
            public void onSuccess(Data_login data_login) {
                if (data_login.isDataOkAndToast()) {
                    setLogin(data_login);
                }
                if (callBack != null) {
                    callBack.onSuccess(data_login);
                }
            }
        };
    }

    /**
     * Sent on every stored login change; bindLoginChange subscribes an activity to it.
     */
    public static String action_login_change = "action_login_change";

    public static boolean isLogin() {
        return StringTool.notEmpty(getLoginInfo().data.token);
    }

    /**
     * Returns true when a token exists. Otherwise it opens a new login screen and returns false so
     * the caller can stop.
     */
    public static boolean isLoginAndGo() {
        if (isLogin()) {
            return true;
        }
        new DengLuFragment().go();
        return false;
    }

    /**
     * When a user is logged in, any value replaces both the cache and the stored copy and is
     * broadcast. This includes the null from loginOut. When no one is logged in, a null value is
     * ignored, so loginOut in that state saves and broadcasts nothing.
     */
    public static void setLogin(Data_login login) {
        if (Data_login.isLogin()) {
            Data_login.data_login = login;
            MapDB.saveObj(true, "login", login);
            BroadcastReceiverTool.sendAction(action_login_change);
        } else {
            if (login != null) {
                Data_login.data_login = login;
                MapDB.saveObj(true, "login", login);
                BroadcastReceiverTool.sendAction(action_login_change);
            }
        }
    }

    public static void loginOut() {
        setLogin(null);
    }

    public static void bindLoginChange(FragmentActivity activity, BroadcastReceiverTool.BroadCastWork work) {
        BroadcastReceiverTool.bindAction(activity, work, action_login_change);
    }

    public static Data_login data_login;

    /**
     * Refills the cache whenever it is null, for example after loginOut has stored null, using a
     * new empty Data_login as the MapDB default.
     */
    public static Data_login getLoginInfo() {
        if (data_login == null) {
            data_login = MapDB.loadObjByDefault("login", Data_login.class, new Data_login());
        }
        return data_login;
    }

    public static Data_personal_index.DataBean.MemberBaseInfoBean getLoginBaseInfo() {
        return Data_login.getLoginInfo().data.baseInfo;
    }

    /**
     * The grade checks compare baseInfo.grade with 1, 2 and 0. Any exception while reading it is
     * logged, and this method and isUserGradePlus then return false.
     */
    public static boolean isUserGradeVip() {
        try {
            return getLoginBaseInfo().grade == 1;
        } catch (Exception e) {
            LogTool.ex(e);
        }
        return false;
    }

    public static boolean isUserGradePlus() {
        try {
            return getLoginBaseInfo().grade == 2;
        } catch (Exception e) {
            LogTool.ex(e);
        }
        return false;
    }

    /**
     * Unlike the other two checks, an error here returns true, so a failed read counts as grade 0.
     */
    public static boolean isUserGradeNormal() {
        try {
            return getLoginBaseInfo().grade == 0;
        } catch (Exception e) {
            LogTool.ex(e);
        }
        return true;
    }

}
