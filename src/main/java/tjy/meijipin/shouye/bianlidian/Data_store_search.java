/*
 * Searches one store's goods by keyword at store/search. The response's data field is the plain
 * list of matching goods with no paging wrapper, which is why the search screen shows it all at
 * once.
 */
package tjy.meijipin.shouye.bianlidian;

import java.util.List;

import tjy.meijipin.shangpin.Data_goods_details;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_store_search extends ParentServerData {
    public List<Data_goods_details.DataBean.GoodsBean> data;

    public static void load(String storeSerial, String keyword, final HttpUiCallBack<Data_store_search> back) {
        HttpToolAx.urlBase("store/search")
                .addQueryParams("storeSerial", storeSerial)
                .addQueryParams("keyword", keyword)
                .send(Data_store_search.class, back);
    }

}
