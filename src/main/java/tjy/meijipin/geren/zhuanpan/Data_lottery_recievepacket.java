/*
 * Claims a red-packet prize by sending its lotteryId to "lottery/recievepacket". The class
 * declares no data fields of its own; callers check only the inherited status.
 */
package tjy.meijipin.geren.zhuanpan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_lottery_recievepacket extends ParentServerData {

    public static void  load(String lotteryId,HttpUiCallBack<Data_lottery_recievepacket> httpUiCallBack){
        HttpToolAx.urlBase("lottery/recievepacket").addQueryParams("lotteryId",lotteryId).send(Data_lottery_recievepacket.class,httpUiCallBack);
    }
}
