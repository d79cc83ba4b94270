/*
 * Sends a request to the cart collect endpoint with a goods serial as query parameter, parsing the
 * reply into this class, whose data.result carries an int.
 */
package tjy.meijipin.shangpin;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_cart_collect extends ParentServerData {

    public static void load(String serial, final HttpUiCallBack<Data_cart_collect> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/cart/collect").addQueryParams("serial", serial).send(Data_cart_collect.class, httpUiCallBack);
    }

    public DataBean data;

    public static class DataBean {
        public int result;
    }

}
