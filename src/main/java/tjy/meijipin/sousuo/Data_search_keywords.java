/*
 * Requests the search/keywords endpoint with the typed keyword as the "keywords" query parameter
 * and parses the reply into this class for the callback. The data field then carries the matching
 * goods and content entries, using the bean types of the goods-detail and content-list responses.
 */
package tjy.meijipin.sousuo;

import java.util.List;

import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.youwu.Data_content_list;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_search_keywords extends ParentServerData {


    public DataBean data;

    public static void load( String keyword, final HttpUiCallBack<Data_search_keywords> callBack){
        HttpToolAx.urlBase("search/keywords")
                .addQueryParams("keywords",keyword)
                .<Data_search_keywords>send(Data_search_keywords.class,callBack);

    }
    public static class DataBean {
        public List<Data_goods_details.DataBean.GoodsBean> goodses;
        public List<Data_content_list.DataBean.ListBean.MediaBean> contents;
    }


}
