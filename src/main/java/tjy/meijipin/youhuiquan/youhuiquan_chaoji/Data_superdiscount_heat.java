/*
 * Sends a request to superdiscount/heat with the given password and serial as query parameters,
 * and delivers the parsed Data_superdiscount_heat to callBack.
 */
package tjy.meijipin.youhuiquan.youhuiquan_chaoji;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_superdiscount_heat extends ParentServerData {
    public static void load(String password,String serial, HttpUiCallBack<Data_superdiscount_heat> callBack){
        HttpToolAx.urlBase("superdiscount/heat").addQueryParams("password",password)
                .addQueryParams("serial",serial).send(Data_superdiscount_heat.class,callBack);
    }
}
