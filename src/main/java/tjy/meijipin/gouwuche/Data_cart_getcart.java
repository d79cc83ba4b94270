package tjy.meijipin.gouwuche;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.http.HttpUiCallBack;

public class Data_cart_getcart extends ParentServerData {

    public DataBean data = new DataBean();

    /**
     * Number of goods in the cart, as of the last reply. Screens read it when action_cart_change
     * arrives.
     */
    public static int cartTotal = 0;
    public static String action_cart_change = "action_cart_change";

    /**
     * Loads the cart. Every reply updates cartTotal (0 when logged out) and sends
     * action_cart_change before the callback, which may be null. The login check is skipped, so
     * a count load while logged out opens nothing.
     */
    public static void load(final HttpUiCallBack<Data_cart_getcart> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/cart/getcart")
                .get()
                .send(Data_cart_getcart.class, new HttpUiCallBack<Data_cart_getcart>() {
                    @Override
                    public void onSuccess(Data_cart_getcart data_cart_getcart) {
                        try {
                            if (data_cart_getcart.isDataOkWithOutCheckLogin()) {
                                cartTotal = data_cart_getcart.data.totalCount;
                            } else if (data_cart_getcart.code == 401) {
                                cartTotal = 0;
                            }
                            BroadcastReceiverTool.sendAction(action_cart_change);
                        } catch (Exception e) {
                            LogTool.ex(e);
                        }
                        if (httpUiCallBack != null) {
                            httpUiCallBack.onSuccess(data_cart_getcart);
                        }
                    }
                });
    }

    public static class DataBean {

        public int totalCount;
        public double totalPrice;
        public List<CartListBean> cartList;

        public static class CartListBean {

            public String id;
            public int count;
            public String goodsSerial;
            public String goodsAttributes;
            public String goodsCoverImage;
            public String goodsName;
            public String goodsSellPrice;
            public int goodsReserves;
        }
    }
}
