/*
 * Saves a member address, choosing the update endpoint when an address id is present and the add
 * endpoint otherwise.
 */
package tjy.meijipin.geren.dizhi;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;

/**
 * Adds a new address, or updates the existing one when addressId is not empty.
 */
public class Data_address_addaddress extends ParentServerData {

    /**
     * addressId is sent in both cases, empty for an add. isDefault becomes 1 or 0. The address
     * editor passes the detail line as address and the space-joined region as addrs.
     */
    public static void load(String addressId, String name,String phone,
                            String address,String addrs,boolean isDefault,
                            HttpUiCallBack<Data_address_addaddress>callBack){
        HttpToolAx.urlBase(
                StringTool.notEmpty(addressId)
                        ?"member/api/personal/address/update"
                        :"member/api/personal/address/add")
                .addQueryParams("addressId",addressId)
                .addQueryParams("name",name)
                .addQueryParams("phone",phone)
                .addQueryParams("address",address)
                .addQueryParams("addrs",addrs)
                .addQueryParams("isDefault",(isDefault?1:0))
                .send(Data_address_addaddress.class,callBack);
    }
}
