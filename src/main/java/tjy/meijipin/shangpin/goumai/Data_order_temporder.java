/*
 * Asks the server to build a provisional order and returns its summary in DataBean: address, goods
 * list, totals, freight and several string arrays. Three entry points build the request. One sends
 * a single product with its serial, attribute, issue and count. One sends a shopping cart by cart
 * ids. One sends a convenience-store cart, adding the distance to the store. DingDanQueRenFragment
 * calls the first two before the final order is submitted.
 */
package tjy.meijipin.shangpin.goumai;

import java.util.List;

import tjy.meijipin.ditu.MapTool;
import tjy.meijipin.geren.dizhi.Data_address_list;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shouye.bianlidian.bianlidianguanli.Data_storeinfo_info;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 生成临时订单
 */
public class Data_order_temporder extends ParentServerData {
    public DataBean data;

    public static void loadShangPin(Data_goods_details.DataBean.GoodsBean data, String count, String addressId, HttpUiCallBack<Data_order_temporder> cb) {
        HttpToolAx ax = HttpToolAx.urlBase("monopoly/api/order/temporder")
                .addQueryParams("serial", data.getSerial())
                .addQueryParams("attr", data.attribute)
                .addQueryParams("issue", data.getIssue())
                .addQueryParams("count", count)
                .addQueryParams("addressId", addressId)

        ;
        // Only for group-buy: buyType 1 is added, and a usePinTuanId of "-1" is sent as an empty
        // groupId while any other id is sent unchanged.
        if (data.isUsePinTuan()) {
            ax.addQueryParams("buyType", 1);
            ax.addQueryParams("groupId", "-1".equals(data.usePinTuanId) ? "" : data.usePinTuanId);
        }
        ax.send(Data_order_temporder.class, cb);

    }

    /**
     * 购物车订单
     */
    public static void loadCart(String cartId, String addressId, HttpUiCallBack<Data_order_temporder> cb) {
        HttpToolAx.urlBase("monopoly/api/order/temporder")
                .addQueryParams("cartId", cartId)//ids
                .addQueryParams("addressId", addressId)
                .send(Data_order_temporder.class, cb);
    }

    /**
     * 便利店购物车订单
     */
    public static void loadCartBianLiDian(Data_storeinfo_info.StoreInfo info, String cartId, String addressId, HttpUiCallBack<Data_order_temporder> cb) {
        HttpToolAx.urlBase("monopoly/api/store/order/temporder")
                .addQueryParams("cartId", cartId)//ids
                .addQueryParams("addressId", addressId)
                .addQueryParams("distance", MapTool.getDistance(info.latitude, info.longitude))//距离
                .send(Data_order_temporder.class, cb);
    }

    public static class DataBean {
        public Data_address_list.DataBean.AddressesBean address;
        public List<Data_goods_details.DataBean.GoodsBean> goodses;
        public String addressId;
        /**
         * The confirm screen shows totalAmount plus freight as the amount to pay.
         */
        public double totalAmount;
        public int total;
        public double freight;
        public FreightMapBean freightMap;
        public AmountMapBean amountMap;
        public List<String> sArray;
        public List<String>aArray;
        public List<String>cArray;
        public List<String>ciArray;

        /**
         * FreightMapBean and AmountMapBean each read only one fixed warehouse key from the
         * response.
         */
        public static class FreightMapBean {
            public double warehouse001;
        }

        public static class AmountMapBean {
            public double warehouse001;
        }
    }
}
