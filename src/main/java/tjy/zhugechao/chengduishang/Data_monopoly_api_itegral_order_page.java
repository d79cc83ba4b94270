/*
 * Setup data for the exchange screen. load sends no parameters, exchangeIntegralRate feeds the
 * live preview, and credentialDesc fills the description text view.
 */
package tjy.zhugechao.chengduishang;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_monopoly_api_itegral_order_page extends ParentServerData {

    public DataBean data;

    public static void load(HttpUiCallBack<Data_monopoly_api_itegral_order_page> back ){
        HttpToolAx.urlBase("monopoly/api/itegral/order/page")
                .send(Data_monopoly_api_itegral_order_page.class ,back);
    }


    public static class DataBean {

        public int exchangeIntegralRate;
        public String credentialDesc;
    }
}
