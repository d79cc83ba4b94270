/*
 * Builds and sends a paged GET request for a product list and hands the parsed response to a UI
 * callback. The first load overload packs loose arguments into a DataSearchBean and passes it to
 * the second. The second picks the endpoint from the bean's fields and adds every filter as a
 * query parameter. The response's data holds the paging counters and the goods of one page.
 */
package tjy.meijipin.shangpin.list;

import java.util.List;

import tjy.meijipin.shangpin.Data_goods_details;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;

public class Data_shangpin_list extends ParentServerData {

    public DataBean data;

    public static void load(final String sourceType, final boolean isGouWuQuan, final String keyword,
                            String serial, String sub, String sortField, String sort, int pageNum,
            int pageSize, final HttpUiCallBack<Data_shangpin_list> back) {
        DataSearchBean b = new DataSearchBean();
        b.sourceType = sourceType;
        b.isGouWuQuan = isGouWuQuan;
        b.keyword = keyword;
        b.serial = serial;
        b.sub = sub;
        b.sortField = sortField;
        b.sort = sort;

        load(b, pageNum, pageSize, back);
    }

    public static void load(final DataSearchBean b, int pageNum, int pageSize,
            final HttpUiCallBack<Data_shangpin_list> back) {
        // Concatenation makes serial non-null, so the contains calls below cannot throw.
        b.serial = "" + b.serial;
        // Each later match replaces the URL chosen before it, so the order sets priority: search,
        // categorypage, coupon, themepage, the goods list for wholesale serials, and finally the
        // search endpoint whenever sourceType is set.
        String url = "monopoly/api/category/search";
        if (StringTool.notEmpty(b.serial)) {
            url = "monopoly/api/category/categorypage";
        }

        if (b.isGouWuQuan) {
            url = "monopoly/api/category/coupon";
        }

        String serial = b.serial;
        if (b.serial != null && b.serial.contains("theme")) {
            serial = b.serial;
            // For a theme serial a non-empty sub is sent as serial instead, so a chosen sub-theme
            // tab, which carries its own themeId, replaces the parent theme.
            if (StringTool.notEmpty(b.sub)) {
                serial = b.sub;
            }
            url = "monopoly/api/category/themepage";
        }

        if (b.serial.contains(ShangPinFenLei_1_Fragment.serial_pifa)) {
            url = "monopoly/api/goods/list";
        }

        if (StringTool.notEmpty(b.sourceType)) {
            url = "monopoly/api/search/goods";
        }

        HttpToolAx t = HttpToolAx.urlBase(url)
                .get()
                .addQueryParams("sourceType", b.sourceType)
                .addQueryParams("keywords", b.keyword)
                .addQueryParams("serial", serial)
                .addQueryParams("sub", b.sub)
                .addQueryParams("sortField", b.sortField)
                .addQueryParams("sort", b.sort)
                .setPageNum(pageNum)
                .setPageSize(pageSize);

        // Writes keywords straight into the query map after the builder calls, so the sent map
        // holds b.keyword under that key whatever addQueryParams did with it.
        t.getQueryMap().put("keywords", b.keyword);

        t.send(Data_shangpin_list.class, back);
    }

    /**
     * One page of results: the paging counters and the goods parsed from the response's data
     * field.
     */
    public static class DataBean {

        public int currPage;
        public int pageSize;
        public int totalRecord;
        public int totalPage;
        public List<Data_goods_details.DataBean.GoodsBean> resultList;

    }
}
