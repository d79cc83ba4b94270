/*
 * GETs the point exchange settings and parses them into DataBean. That holds remain, the current
 * points as text, and exchangeParam with the allowed min and max amounts. exchangeParam also holds
 * the ratio, which JiDianDuiHuanFragment combines with an entered amount for its preview.
 */
package tjy.meijipin.geren.qianbao.jidian;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_personal_point_exchange_info extends ParentServerData {
    public static void load(HttpUiCallBack<Data_member_api_personal_point_exchange_info> callBack) {
        HttpToolAx
                .urlBase("member/api/personal/point/exchange/info")
                .get()
                .send(Data_member_api_personal_point_exchange_info.class, callBack);
    }

    public DataBean data;

    public static class DataBean {
        public String remain;
        public ExchangeParamBean exchangeParam;

        public static class ExchangeParamBean {
            public double max;
            public double min;
            public double ratio;
        }
    }
}
