/*
 * Paged order list. load takes the list path from orderType.orderListMethod and sends searchType
 * as "searchState", along with the page number and size, as a GET request. The response carries
 * the paging counters and resultList, a list of Data_order_detail.OrderBean.
 */
package tjy.meijipin.geren.dingdan;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_order_list extends ParentServerData {

    public DataBean data;

    public static class DataBean {

        public int currPage;
        public int pageSize;
        public int totalPage;
        public int totalRecord;
        public List<Data_order_detail.OrderBean> resultList;

    }

    public static void load(OrderTypeEnum orderType, int searchType, int pageIndex, int pageSize, HttpUiCallBack<Data_order_list> callBack) {
        // orderType must be non-null, because its orderListMethod is read directly. Unlike
        // Data_order_detail.load, there is no fallback to a default type.
        HttpToolAx
                .urlBase(orderType.orderListMethod)
                .get()
                .addQueryParams("searchState", searchType)
                .setPageNum(pageIndex)
                .setPageSize(pageSize)
                .send(Data_order_list.class, callBack);
    }
}
