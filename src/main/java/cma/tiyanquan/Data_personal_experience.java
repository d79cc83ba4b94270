/*
 * Holds the coupon-offer record returned by personal/experience. load sends the request without
 * parameters and hands the parsed result to the callback.
 */
package cma.tiyanquan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_experience extends ParentServerData {

    public DataBean data;
    public static class DataBean {

        public OperateExperienceBean operateExperience;
        public static class OperateExperienceBean {

            /**
             * id is later sent as expId to claim this offer.
             */
            public String id;
            public String uuid;
            public String face;
            public String count;
            public String source;
            /**
             * TiYanQuanFragment shows the claim dialog only when state is 0.
             */
            public int state;
            public String getTime;
            public String time;
        }
    }

    public static void load(HttpUiCallBack<Data_personal_experience> callBack) {
        HttpToolAx.urlBase("personal/experience").send(Data_personal_experience.class, callBack);
    }
}
