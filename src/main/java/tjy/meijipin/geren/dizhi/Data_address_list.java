/*
 * Fetches the member's address list with a GET request and maps the response into DataBean and its
 * list of AddressesBean entries.
 */
package tjy.meijipin.geren.dizhi;

import java.io.Serializable;
import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_address_list extends ParentServerData {

    public DataBean data;

    public static void load(HttpUiCallBack<Data_address_list> callBack) {
        HttpToolAx.urlBase("member/api/personal/address/list")
                .get()
                .send(Data_address_list.class, callBack);
    }

    public static class DataBean {

        public List<AddressesBean> addresses;

        /**
         * Serializable so an entry can travel in Intent extras and fragment argument Bundles, as
         * the address screens do.
         */
        public static class AddressesBean implements Serializable {

            public String id;
            public int uuid;
            /**
             * A value of 1 marks the default address; the screens compare against 1.
             */
            public int isDefault;
            public String name;
            public String phone;
            /**
             * Region fields start as empty strings, so the display text built from them reads
             * blank instead of "null" when parsing leaves them unset.
             */
            public String country = "";
            public Object zipcode;
            public String province = "";
            public String city = "";
            public String area = "";
            public String address = "";




            public String getShowName() {
                return name + "   " + phone;
            }

            /**
             * For example, province A, city B, area C and address D give "A B C D".
             */
            public String getShowDiZhi() {
                return province + " " + city + " " + area + " " + address;
            }
        }
    }
}
