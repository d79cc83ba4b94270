/*
 * Courier tracking model. load sends a GET request to "monopoly/api/order/courier" with the
 * order's logOrder and serial plus the expName passed in. The response fills courier and station
 * details and a list of tracking steps.
 */
package tjy.meijipin.geren.dingdan;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_order_courier extends ParentServerData {

    public DataBean data;

    public static class DataBean {

        public String courier;
        public String courierPhone;
        public String deliverystatus;
        public String expSite;
        public String number;
        public String type;
        public String issign;
        public String expName;
        public String expPhone;
        public List<ListBean> list;

        /**
         * Each tracking step is a time and status pair, kept in the order the response lists them.
         */
        public static class ListBean {

            public String time;
            public String status;
        }
    }

    /**
     * orderBean must be non-null. expName comes from the caller rather than from the bean, so it
     * can differ from the order's own courier company.
     */
    public static void load(Data_order_detail.OrderBean orderBean, String expName, HttpUiCallBack<Data_order_courier> callBack) {
        HttpToolAx
                .urlBase("monopoly/api/order/courier")

                .get()
                .addQueryParams("logOrder", orderBean.logOrder)
                .addQueryParams("expName", expName)
                .addQueryParams("orderSerial", orderBean.serial)
                .send(Data_order_courier.class, callBack);
    }
}
