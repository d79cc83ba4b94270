package tjy.meijipin.gouwuche;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.LogTool;
import utils.kkutils.http.HttpUiCallBack;

public class Data_cart_addtocart extends ParentServerData {

    /**
     * Adds count of the goods with this spec to the cart. On success the cart is loaded again, so
     * every badge bound to action_cart_change updates. The callback runs on every reply.
     */
    public static void load(String serial, String attr, int count, final HttpUiCallBack<Data_cart_addtocart> httpUiCallBack) {
        HttpToolAx.urlBase("monopoly/api/cart/addtocart")
                .addQueryParams("serial", serial)
                .addQueryParams("attr", attr)
                .addQueryParams("count", count)
                .send(Data_cart_addtocart.class, new HttpUiCallBack<Data_cart_addtocart>() {
                    @Override
                    public void onSuccess(Data_cart_addtocart data_cart_addtocart) {
                        try {
                            if (data_cart_addtocart.isDataOkWithOutCheckLogin()) {
                                Data_cart_getcart.load(null);
                            }
                        } catch (Exception e) {
                            LogTool.ex(e);
                        }
                        if (httpUiCallBack != null) {
                            httpUiCallBack.onSuccess(data_cart_addtocart);
                        }
                    }
                });
    }
}
