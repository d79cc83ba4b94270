/*
 * Request for "personal/agreevwallet". When Data_login.isLogin() is false, load returns without
 * sending anything, and the caller's callback never runs.
 */
package tjy.meijipin.geren.daijinquan;

import tjy.meijipin.denglu.Data_login;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_agreevwallet extends ParentServerData {



    public static void load(HttpUiCallBack<Data_personal_agreevwallet> back){
        if(!Data_login.isLogin()){
            return;
        }
        HttpToolAx.urlBase("personal/agreevwallet").send(Data_personal_agreevwallet.class,back);
    }
}
