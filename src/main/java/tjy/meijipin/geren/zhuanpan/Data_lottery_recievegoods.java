/*
 * Claims a physical prize by sending lotteryId and the chosen addressId to "lottery/recievegoods".
 * The class has no data fields of its own; the address dialog checks only its status.
 */
package tjy.meijipin.geren.zhuanpan;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_lottery_recievegoods extends ParentServerData {

    public static void load(String lotteryId,String addressId,HttpUiCallBack<Data_lottery_recievegoods>httpUiCallBack){
        HttpToolAx.urlBase("lottery/recievegoods").addQueryParams("lotteryId",lotteryId).addQueryParams("addressId",addressId).send(Data_lottery_recievegoods.class,httpUiCallBack);
    }
}
