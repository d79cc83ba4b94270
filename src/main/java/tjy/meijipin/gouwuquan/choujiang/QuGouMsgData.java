/*
 * Holds one parsed WebSocket push for the draw activity. WebSocketClientTool fills it from the
 * message JSON and broadcasts it only when the data is ok and content is non-null. Its content
 * carries base info, the current issue's detail, the order queue and the activity constants.
 * ActiveDetailBean is Serializable so it can travel in a Bundle to the history fragment.
 */
package tjy.meijipin.gouwuquan.choujiang;

import java.io.Serializable;
import java.util.List;

import dortaro.parent.ParentServerData;

public class QuGouMsgData extends ParentServerData {

    /**
     * Starts as an empty DataBean; the receiver checks data.content for null before broadcasting.
     */
    public QuGouMsgData.DataBean data = new QuGouMsgData.DataBean();

    public static class DataBean {

        /**
         * This activity-phase code is separate from ActiveDetailBean.state, which uses its own 0–3
         * meanings.
         */
        public int type;//0活动未开始；1活动进行中；2竞猜时间内；3活动结束
        public ContentBean content;

        public static class ContentBean {

            public Data_active_queryinfo.DataBean.QuGouBaseInfoBean baseInfo; //基本信息
            public ActiveDetailBean activeDetail;//活动详情
            public List<Data_active_detail.DataBean.OrdersBean.QuGouOrderBean> activeOrders;         //抽奖倒计时消息队列消息集
            public SystemParamActive systemParamActiveCons;

            public static class SystemParamActive {//参展活动参数常量 SystemParamActiveCons
                public double allot;//中奖分配
                public double allotRate;//中奖分配比例
                public double lucky;//幸运奖
                public double min;
                public double next;//下一期

            }

            /**
             * Needs Serializable because byData stores it in a Bundle with putSerializable; every
             * field is a String or an int.
             */
            public static class ActiveDetailBean implements Serializable {
                public int countDown;//倒计时到下期秒
                public String countDownInit;//初始化倒计时
                public String countDownNow;//当前倒计时到下期秒
                /**
                 * An int, unlike the String countDownNow; it is not derived from that field here.
                 */
                public int countDownNowShow;//当前倒计时到下期秒
                public String countDownSub;//倒计时减少秒
                public String countDownTime;//倒计时本条时间
                public String couponSum;//提货券总数
                public String endTime;//结束时间
                public String id;//活动ID
                public String issue;//期号
                public String luckyBonus;//幸运奖
                public String luckyNumber;//中奖程序号码
                public String luckySerial;//中奖程序流水号
                public String luckyUuid;//中奖用户uuid
                public String nextBonus;//下期奖池
                public String poolBonus;//奖池当前
                public String price;//定价
                public String startTime;//开始时间
                public int state;//状态 0：未开始 1：进行中 2：揭晓中 3：已揭晓
                public int sum;//抽奖次数
                public String time;//当前时间
                public String title;//标题


                /**
                 * Maps state 0–3 to its label; any other value gives an empty string, because str
                 * keeps its initial value.
                 */
                public String getStateStr() {
                    String str = "";
                    switch (state) {
                        case 0:
                            str = "未开始";
                            break;
                        case 1:
                            str = "进行中";
                            break;
                        case 2:
                            str = "揭晓中";
                            break;
                        case 3:
                            str = "已揭晓";
                            break;
                    }
                    return str;
                }
            }

        }
    }


}
