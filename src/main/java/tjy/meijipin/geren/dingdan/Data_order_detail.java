/*
 * Order detail model and its loaders. load fetches one order by serial from the regular detail
 * path or the store detail path, depending on OrderTypeEnum. loadTakeCode fetches the same
 * response shape by takeCode. OrderBean carries the order's fields along with helpers that derive
 * type flags, status text and totals. Each GoodsesBean works out its price through its
 * back-reference to the owning order.
 */
package tjy.meijipin.geren.dingdan;

import java.io.Serializable;
import java.util.List;

import tjy.meijipin.shangpin.baokuan.Data_lucky_luckydata;

import dortaro.common.Common;
import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;

public class Data_order_detail extends ParentServerData {

    public OrderBean data;

    public static void load(OrderTypeEnum orderType, String orderSerial, HttpUiCallBack<Data_order_detail> callBack) {
        // A null orderType falls back to normalOrder. Only BianLiDianOrder switches the path, and
        // any other value uses the regular detail path.
        if (orderType == null) {
            orderType = OrderTypeEnum.normalOrder;
        }
        String method = "monopoly/api/order/detail";
        if (OrderTypeEnum.BianLiDianOrder.equals(orderType)) {
            method = "monopoly/api/store/order/storedetail";
        }
        HttpToolAx
                .urlBase(method)
                .get()
                .addQueryParams("serial", orderSerial)
                .send(Data_order_detail.class, callBack);
    }

    public static void loadTakeCode(String takeCode, HttpUiCallBack<Data_order_detail> callBack) {
        // Unlike load, this omits get(), so the request uses HttpToolAx's default method.
        String method = "monopoly/api/store/order/takeorderpage";
        HttpToolAx
                .urlBase(method)
                .addQueryParams("takeCode", takeCode)
                .send(Data_order_detail.class, callBack);
    }

    /**
     * Implements Serializable, so every field type it holds, including the nested lists, must also
     * be serializable for serialization to succeed.
     */
    public static class OrderBean implements Serializable {
        public double freight;
        public int buyType;
        public long timesOut;
        public String serial;
        public String logOrder;
        public String logCompanyDesc;
        public int type;
        public String time;
        public String payMethod;
        public String sendtime;
        public String deliverytime;
        public double amount;
        public int quantity;
        public double weight;
        public String qrCode;
        public String takeCode;

        public int orderStoreType = -1;

        public int state;
        public String stateName;
        public String canceltime;

        public String storeName;//商户名
        public String storeSerial;//商户
        public String storeCover;

        public String typeName;
        public String bonusIssue;
        public List<GoodsesBean> goodses;
        public List<Data_lucky_luckydata.DataBean.ZhongJiangBean> luckyResults;
        public String warehouseSerial;

        /**
         * Both isPinTuan and isPiFaDingDan test the same type field, so at most one of them is
         * true. Store status comes from storeSerial instead, so an order can be both isPinTuan and
         * isBianLiDian.
         */
        public boolean isPinTuan() {
            return type == 1;
        }


        public boolean isBianLiDian() {
            return StringTool.notEmpty(storeSerial);
        }

        public boolean isPiFaDingDan() {
            return type == 3;
        }


        public int bonusState;
        public String paytime;
        public int uuid;

        public String addressName;
        public String addressProvince;
        public String addressZipcode;
        public int isPackage;
        public int isshow;
        public String addressCity;
        public String addressArea;
        public String addressCountry;
        public String addressAddress;
        public String addressPhone;
        public int takeType;
        public OrderTypeEnum orderTypeEnum;

        /**
         * This requires both a storeSerial and an orderTypeEnum of BianLiDianOrder. orderTypeEnum
         * is a plain field that the loaders shown here do not fill.
         */
        public boolean isBianLiDianUserOrder() {
            return isBianLiDian() && orderTypeEnum == OrderTypeEnum.BianLiDianOrder;
        }

        /**
         * The return type is Object, but every branch returns a String. Any bonusState other than
         * 1 to 3, such as 0, falls through to the last return.
         */
        public Object getBaoKuanState() {
            // 1热销，2未出奖，3已出奖
            switch (bonusState) {
                case 1:
                    return "热销中";
                case 2:
                    return "未出奖";
                case 3:
                    return "已出奖";
            }
            return "未开始";
        }

        /**
         * The total is amount plus freight. For example, amount 99.5 and freight 10 give 109.5.
         */
        public double getAllMonry() {
            return amount + freight;
        }

        /**
         * Sums goodsCandyBonus over all goods. A null goodses list and an empty list both give 0.
         */
        public double getAllTangGuo() {
            if (goodses == null) return 0;
            double tangguo = 0;
            for (OrderBean.GoodsesBean goodsesBean : goodses) {
                tangguo += goodsesBean.goodsCandyBonus;
            }
            return tangguo;
        }

        /**
         * Decided by a non-empty bonusIssue, which lucky-buy orders carry.
         */
        public boolean isBaoKuan() {
            return StringTool.notEmpty(bonusIssue);
        }

        public static class GoodsesBean implements Serializable {

            public String id;
            public String orderSerial;
            public String goodsSerial;
            public String warehouseSerial;
            public String goodsName;
            public double goodsWeight;
            public double goodsFreight;
            public String goodsCoverImage;
            public String goodsTypeName;
            public int goodsType;
            public double goodsMarketprice;
            public double goodsSellprice;
            public double goodsGroupSellprice;
            public double goodsPlusPrice;
            public double goodsVipPrice;
            public double goodsUsePrice;
            public double goodsAmount;
            public double goodsCandyAmount;
            public double goodsDiscount;
            public String goodsAttributes;
            public double goodsCandyBonus;
            public int goodsIsCoupon;
            public int goodsIsRage;
            public int categorySerial;
            public int brandSerial;
            public String groupZoneName;
            public int goodsState;
            public int goodsQuantity;
            public int goodsIscomment;

            /**
             * getPrice dereferences order, so this back-reference must be assigned before getPrice
             * is called, or it throws NullPointerException.
             */
            public OrderBean order;

            /**
             * A group-buy order (type 1) uses goodsGroupSellprice, and every other order uses
             * goodsSellprice. Both are formatted by Common.getPrice.
             */
            public String getPrice() {
                if (order.isPinTuan()) {
                    return Common.getPrice(goodsGroupSellprice);
                }
                return Common.getPrice(goodsSellprice);
            }
        }
    }
}
