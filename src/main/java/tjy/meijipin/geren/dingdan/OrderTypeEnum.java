/*
 * Lists the order categories, each carrying the server path its order list is fetched from. The
 * group-buy category maps to message type 1 and all others map to 0.
 */
package tjy.meijipin.geren.dingdan;

import java.io.Serializable;

public enum OrderTypeEnum implements Serializable {
    normalOrder("monopoly/api/order/list"), PinTuanOrder("monopoly/api/group/order/list"),
    baoKuanOrder("monopoly/api/order/luckylist"), BianLiDianOrder("monopoly/api/store/order/list")
    , bianLiDianShangHu("monopoly/api/store/order/storelist");
    /**
     * The constructor replaces this default value for every constant.
     */
    public String orderListMethod = "order/list";

    OrderTypeEnum(String orderListMethod) {
        this.orderListMethod = orderListMethod;
    }

    public int getordermesgMethodType() {
        if (this.equals(PinTuanOrder))
            return 1;
        return 0;
    }
}
