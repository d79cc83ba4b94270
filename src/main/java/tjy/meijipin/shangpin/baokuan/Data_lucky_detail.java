/*
 * Response model for the lucky/detail request. loadData sends a GET with the issue as a query
 * parameter and parses the reply into this class for the callback. DataBean holds the comments,
 * stats, attribute definitions, attribute goods, the current item and its draw records, and each
 * field starts as an empty object or list. LuckyGoodsBean extends the regular goods bean with
 * prize tiers, a time window, sale counts and a state code.
 */
package tjy.meijipin.shangpin.baokuan;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.shangpin.Data_goods_commentList;
import tjy.meijipin.shangpin.Data_goods_details;

import dortaro.common.ShareSdkTool;
import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;

public class Data_lucky_detail extends ParentServerData {
    public static void loadData(String issue, HttpUiCallBack<Data_lucky_detail> back) {
        HttpToolAx.urlBase("lucky/detail").get().
                addQueryParams("issue", issue).send(Data_lucky_detail.class, back);
    }

    /**
     * Filled from the response body; readers reach the fields through data.data.
     */
    public DataBean data;

    public static class DataBean extends ShareSdkTool.ShareData {
        public Data_goods_commentList.DataBean.CommentsBean comments = new Data_goods_commentList.DataBean.CommentsBean();
        public Data_goods_details.DataBean.StatMapBean statMap = new Data_goods_details.DataBean.StatMapBean();
        public List<Data_goods_details.DataBean.GoodsBean.AttributesBean> attrlist = new ArrayList<>();
        public List<LuckyGoodsBean> attrs = new ArrayList<>();//属性商品列表
        public LuckyGoodsBean luckyBonus = new LuckyGoodsBean();//当期的爆款
        public LuckyDatasBean luckyDatas = new LuckyDatasBean();//当期的中奖记录

        /**
         * Paging info for the draw records; the detail fragment reads only resultList.
         */
        public static class LuckyDatasBean {
            public int currPage;
            public int pageSize;
            public int totalPage;
            public int totalRecord;
            public List<Data_lucky_luckydata.DataBean.ZhongJiangBean> resultList = new ArrayList<>();
        }
    }

    public static class LuckyGoodsBean extends Data_goods_details.DataBean.GoodsBean{
        //爆款商品
        public String amount;//总金额,元
        /**
         * The suffixes 0 to 4 line up with the grade index that the detail fragment passes to
         * getBounGradeStr when it builds the prize table.
         */
        public String amount0;//一等奖金额,元
        public String amount1;//二等奖金额,元
        public String amount2;//三等奖金额,元
        public String amount3;//四等奖金额元
        public String amount4;//五等奖金额,元

        public String count;//总人数
        public String count0;//一等奖人数
        public String count1;//二等奖人数
        public String count2;//三等奖人数
        public String count3;//四等奖人数
        public String count4;//五等奖人数

        public String endTime;//活动结束时间
        public String startTime;//活动开始时间

        public String goodsSerial;//商品序列号
        public String id;//爆款id

        public int sellCount;//已售个数
        public int sellTotal;//总售个数

        public int state;//0：未开始，1：可购买，2：抽奖中，3：已结束
        public String uptime;

        /**
         * Maps the four known state codes to labels; any other value gives an empty string.
         */
        public String getStateString() {
            String text = "";
            if (state == 0) {
                text = "未开始";
            } else if (state == 1) {
                text = "立即购买";
            } else if (state == 2) {
                text = "抽奖中";
            } else if (state == 3) {
                text = "已结束";
            }
            return text;
        }

        @Override
        public String getSerial() {
            if (StringTool.notEmpty(serial)) {
                return serial;
            } else {
                return goodsSerial;
            }
        }
    }
}
