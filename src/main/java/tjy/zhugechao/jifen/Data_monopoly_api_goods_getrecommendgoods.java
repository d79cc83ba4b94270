/*
 * Fetches recommended goods from monopoly/api/goods/getrecommendgoods into goodses, using the
 * goods model from Data_goods_details.
 */
package tjy.zhugechao.jifen;

import java.util.List;

import tjy.meijipin.shangpin.Data_goods_details;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_monopoly_api_goods_getrecommendgoods extends ParentServerData {


    public DataBean data;

    public static void load(int page, HttpUiCallBack<Data_monopoly_api_goods_getrecommendgoods> httpUiCallBack) {
        // The page argument is sent as the "top" query parameter; ZC_JiFenFragment passes 6.
        HttpToolAx.urlBase("monopoly/api/goods/getrecommendgoods").addQueryParams("top", page).send(Data_monopoly_api_goods_getrecommendgoods.class, httpUiCallBack);
    }

    public static class DataBean {
        public List<Data_goods_details.DataBean.GoodsBean> goodses;
    }
}
