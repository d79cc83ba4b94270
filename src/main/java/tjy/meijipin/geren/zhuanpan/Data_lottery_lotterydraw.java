/*
 * Requests one wheel draw from "lottery/lotterydraw". The response gives the slot that was won.
 */
package tjy.meijipin.geren.zhuanpan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_lottery_lotterydraw extends ParentServerData {

    public DataBean data;

    public static void load(HttpUiCallBack<Data_lottery_lotterydraw> httpUiCallBack){
        HttpToolAx.urlBase("lottery/lotterydraw").send(Data_lottery_lotterydraw.class,httpUiCallBack);
    }

    public static class DataBean {

        /**
         * Slot index won; the wheel screen turns it into an angle of resultLottery times 36
         * degrees.
         */
        public int resultLottery;
    }
}
