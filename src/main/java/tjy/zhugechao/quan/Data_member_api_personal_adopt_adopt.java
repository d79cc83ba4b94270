/*
 * Holds the coupon-count response. load sends a GET to member/api/personal/adopt/adopt and hands
 * the parsed object to the callback.
 */
package tjy.zhugechao.quan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 点赞券
 */
public class Data_member_api_personal_adopt_adopt extends ParentServerData {
    public DataBean data;

    public static void load( HttpUiCallBack<Data_member_api_personal_adopt_adopt> callBack){
        HttpToolAx.urlBase("member/api/personal/adopt/adopt").get().send(Data_member_api_personal_adopt_adopt.class,callBack);
    }

    public static class DataBean{
        public AdoptBean adopt;

        public static class AdoptBean{
            public String id;
            public String uuid;
            /**
             * All counts are kept as strings and shown exactly as received, with no number
             * parsing.
             */
            public String remain;
            public String used; //已使用
            public String total;
        }
    }
}
