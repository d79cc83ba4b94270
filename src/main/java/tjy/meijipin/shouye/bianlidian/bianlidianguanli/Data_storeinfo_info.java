/*
 * Defines the parsed response of the store/info request, which describes one store: location,
 * grades, counters, display flags, open state and address fields. load sends a GET with no
 * parameters and passes the result to the callback. StoreInfo is Serializable, so the store record
 * can be stored or passed on with standard Java serialization.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli;

import java.io.Serializable;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_storeinfo_info extends ParentServerData {

    /**
     * data : {"latitude":45.12345,"isDelete":0,"city":"天津市","isTop":0,"updateTime":null,"productGrade":0,"serviceGrade":0,"storeId":24,"serial":"S1000024","id":"a300distitle14828705242216","grade":0,"type":1,"area":"河西区","time":"六月59","productTimes":0,"isShow":1,"serviceTimes":0,"name":"好方便好方便好方便","isRecommend":0,"longitude":27.33344,"state":1,"zipcode":"300222","province":"天津市"}
     */

    public StoreInfo data;

    public static void load(HttpUiCallBack<Data_storeinfo_info> callBack){
        HttpToolAx.urlBase("store/info").get().send(Data_storeinfo_info.class,callBack);
    }

    /**
     * Includes phone, coverImage and address, which do not appear in the sample payload above, so
     * code reading them should allow for them being absent.
     */
    public static class StoreInfo implements Serializable{
        /**
         * latitude : 45.12345
         * isDelete : 0
         * city : 天津市
         * isTop : 0
         * updateTime : null
         * productGrade : 0
         * serviceGrade : 0
         * storeId : 24
         * serial : S1000024
         * id : a300distitle14828705242216
         * grade : 0
         * type : 1
         * area : 河西区
         * time : 六月59
         * productTimes : 0
         * isShow : 1
         * serviceTimes : 0
         * name : 好方便好方便好方便
         * isRecommend : 0
         * longitude : 27.33344
         * state : 1
         * zipcode : 300222
         * province : 天津市
         */

        public double latitude;
        public int isDelete;
        public String city;
        public int isTop;
        /**
         * Declared as Object because the sample only shows null, so its real shape is not fixed
         * here.
         */
        public Object updateTime;
        /**
         * The grade fields are doubles although the sample shows whole numbers, so fractional
         * grades parse too.
         */
        public double productGrade;
        public double serviceGrade;
        public int storeId;
        /**
         * The store's serial, such as S1000024, distinct from the numeric storeId and the string
         * id.
         */
        public String serial;
        public String id;
        public double grade;
        public int type;
        public String area;
        public String time;
        public String phone;
        public int productTimes;
        public int isShow;
        public int serviceTimes;
        public String name;
        public int isRecommend;
        public double longitude;
        public int state;//0:休息 1营业中 2忙碌
        public String zipcode;
        public String coverImage;
        public String address;
        public String province;

        /**
         * Returns true only when type is 0; the sample store has type 1 and so returns false.
         */
        public boolean isXianXia(){
            return type==0;
        }
    }
}
