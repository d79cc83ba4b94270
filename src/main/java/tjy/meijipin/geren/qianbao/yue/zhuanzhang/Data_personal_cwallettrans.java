/*
 * Sends a transfer request with the captcha, target, amount and password as query parameters, and
 * hands the parsed server response to the callback.
 */
package tjy.meijipin.geren.qianbao.yue.zhuanzhang;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_cwallettrans extends ParentServerData {
    /**
     * The endpoint is picked by type. The values 1, 2 and 3 each replace the default path, while 0
     * or any other value keeps personal/cwallettrans. ZhuanZhangFragment always passes 0.
     */
    public static void load(int type, String target, String amount, String password, String captcha, HttpUiCallBack<Data_personal_cwallettrans> httpUiCallBack) {
        String url = "personal/cwallettrans";
        if ( type==1){
            url = "personal/pwallettrans";
        }
        if ( type==2){
            url = "coupon/coupontrans";
        }
        if ( type==3){
            url = "discount/senddiscount";
        }
        HttpToolAx.urlBase(url).addQueryParams("captcha", captcha).addQueryParams("target", target).addQueryParams("amount", amount)
                .addQueryParams("password", password)
                .send(Data_personal_cwallettrans.class, httpUiCallBack);
    }
}
