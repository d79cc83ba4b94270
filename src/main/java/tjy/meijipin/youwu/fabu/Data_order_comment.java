/*
 * Posts a review for one ordered goods item. The endpoint is the store-order one or the regular
 * order one, chosen by the order's isBianLiDian flag. The goods item supplies the order goods id
 * and order serial, and three star ratings, the text, the media string and the media type flag go
 * along as query parameters.
 */
package tjy.meijipin.youwu.fabu;

import tjy.meijipin.geren.dingdan.Data_order_detail;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_order_comment extends ParentServerData {



    public static void load(String media, String content, Data_order_detail.OrderBean.GoodsesBean goodsesBean, int starStoreOrGoods , int starService, int starWuLiu, int shiPin, HttpUiCallBack<Data_order_comment> httpUiCallBack) {


        // starStoreOrGoods is sent as "star", starService as "serviceStar" and starWuLiu as
        // "productStar".
        HttpToolAx.urlBase(goodsesBean.order.isBianLiDian() ? "monopoly/api/store/order/comment" : "monopoly/api/order/comment")
                .addQueryParams("orderGoodsId", goodsesBean.id)
                .addQueryParams("orderSerial", goodsesBean.orderSerial)
                .addQueryParams("star", starStoreOrGoods)
                .addQueryParams("serviceStar", starService)
                .addQueryParams("productStar", starWuLiu).addQueryParams("content", content)
                .addQueryParams("media", media).addQueryParams("mediatype", shiPin)
                .send(Data_order_comment.class ,httpUiCallBack);
    }

}
