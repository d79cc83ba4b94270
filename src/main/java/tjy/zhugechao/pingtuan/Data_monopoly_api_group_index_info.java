/*
 * Holds the replies of two group-buy home requests and sends them. loadInfo fetches the page
 * setup: zone tabs, ads, scrolling records, open groups and filter categories. loadList fetches
 * one page of goods for a zone and a category filter. Both requests parse into this same class, so
 * a list reply fills data.goodses and an info reply fills the other DataBean lists.
 */
package tjy.zhugechao.pingtuan;

import common.AdsBean;

import java.util.List;

import tjy.meijipin.fenlei.Data_category_categorys;
import tjy.meijipin.shangpin.Data_goods_details;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;

public class Data_monopoly_api_group_index_info extends ParentServerData {

    public DataBean data;
    public int quantityTotal;
    public String groupStartTime;
    public int uuid;
    public int groupType;
    public String zoneDesc;
    public int groupId;
    public int quantity;
    public int zoneId;
    public String headImgs;
    public String nicknames;
    public int seconds;
    public int quantityRemain;
    public int state;


    /**
     * Sends no parameters, so the reply depends only on the endpoint. The caller stores it and
     * builds tabs and strips from data.
     */
    public static void loadInfo(HttpUiCallBack<Data_monopoly_api_group_index_info> callBack) {
        HttpToolAx.urlBase("monopoly/api/group/index/info").send(Data_monopoly_api_group_index_info.class, callBack);
    }

    /**
     * If zoneId is null or empty, the method returns before any request is made. The callback is
     * then never called, so a list that waits for it gets no page.
     */
    public static void loadList(String categorySerial,String zoneId,int pageNum,
                                int pageSize, HttpUiCallBack<Data_monopoly_api_group_index_info> callBack){
        if(StringTool.isEmpty(zoneId)){
            return;
        }

        // The page number and size go through the HTTP tool's paging setters, and zoneId and
        // categorySerial go as query parameters. categorySerial is sent as given, including an
        // empty string.
        HttpToolAx.urlBase("monopoly/api/group/index/goodslist")
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .addQueryParams("zoneId",zoneId)
                .addQueryParams("categorySerial",categorySerial)
                .send(Data_monopoly_api_group_index_info.class,callBack);

    }


    /**
     * operateZones becomes the zone tabs, recordList and groupList feed the two scrolling strips,
     * and categoryList is the set of filter choices.
     */
    public static class DataBean  {


        public List<OperateZones> operateZones;
        public List<AdsBean> topAds;
        public GoodsesBean goodses;
        public List<Data_goods_details.DataBean.GroupLists> groupList;
        public List<PinTuanRecordBean> recordList;
        public List<Data_category_categorys.DataBean.CategoryBean> categoryList;//平台类型


        /**
         * Paging block of a goodslist reply. currPage and resultList are what the list fragment
         * reads to place each page.
         */
        public static class GoodsesBean {

            public int currPage;
            public int pageSize;
            public int totalPage;
            public int totalRecord;
            public List<Data_goods_details.DataBean.GoodsBean> resultList;

        }

        public int PERSONAL_ICON_REMAIN_REDPACKET;

    }


    public static class PinTuanRecordBean  {

        public String base_head_img;
        public String base_nickname;
        public String record_text;
        public String base_uuid;

    }

    public static class  OperateZones{

        public String desc;
        public String image;
        public String pid;
        public String name;
        public String id;
        public String type;

    }
}
