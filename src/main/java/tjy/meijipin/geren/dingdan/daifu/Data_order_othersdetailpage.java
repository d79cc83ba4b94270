/*
 * Fetches the detail page of one pay-request message by its id. The reply is parsed into this
 * class, whose data.message reuses the MsgBean shape from the message list so both screens can
 * render it alike.
 */
package tjy.meijipin.geren.dingdan.daifu;

import tjy.meijipin.xiaoxi.Data_message_list;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

//我的代付消息的详情分页
public class Data_order_othersdetailpage extends ParentServerData {
    public DataBean data;

    public static void load(String messageId, HttpUiCallBack<Data_order_othersdetailpage> back) {
        HttpToolAx.urlBase("monopoly/api/order/othersdetailpage")
                .addQueryParams("messageId", messageId)
                .send(Data_order_othersdetailpage.class, back);
    }

    public static class DataBean {
        public Data_message_list.DataBean.MessagesBean.MsgBean message;
    }
}
