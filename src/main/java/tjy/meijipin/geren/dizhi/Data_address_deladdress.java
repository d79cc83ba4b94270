/*
 * Deletes one member address by id through member/api/personal/address/delete and reports the
 * result to the callback.
 */
package tjy.meijipin.geren.dizhi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_address_deladdress extends ParentServerData {

    public static void load(String addressId,HttpUiCallBack<Data_address_deladdress>callBack){
        HttpToolAx.urlBase("member/api/personal/address/delete")
                .addQueryParams("addressId",addressId)
            .send(Data_address_deladdress.class,callBack);
    }
}
