/*
 * Claims an offered coupon with a GET to personal/getexperience that carries its id as the expId
 * query parameter; the class declares no fields of its own.
 */
package cma.tiyanquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_getexperience extends ParentServerData {
    public static void load(String id, HttpUiCallBack<Data_personal_getexperience> callBack) {
        HttpToolAx.urlBase("personal/getexperience").get().addQueryParams("expId",id).send(Data_personal_getexperience.class, callBack);
    }
}
