/*
 * Asks the collect list endpoint with a GET for one page of the user's starred goods, and parses
 * the reply into this class. DataBean carries the paging counters together with the goods rows,
 * reusing the goods detail row type.
 */
package tjy.meijipin.shangpin;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_cart_collectlist extends ParentServerData {

    public DataBean data;

    /**
     * One page of the goods the user starred with Data_cart_collect.
     */
    public static void load(int pageNum, int pageSize, HttpUiCallBack<Data_cart_collectlist> back) {
        // The page number and page size go out as the request's paging parameters.
        HttpToolAx.urlBase("monopoly/api/cart/collectlist")
                .get()
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .send(Data_cart_collectlist.class, back);
    }

    public static class DataBean {

        public int currPage;
        public int pageSize;
        public int totalRecord;
        public int totalPage;
        public List<Data_goods_details.DataBean.GoodsBean> resultList;
    }
}
