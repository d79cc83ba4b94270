/*
 * Response model for "personal/luckyresult". load sends the request through HttpToolAx, and the
 * callback receives bonusTotal and luckyResult, a list of per-issue lists of ZhongJiangBean
 * entries.
 */
package tjy.meijipin.geren.choujiang;

import java.util.List;

import tjy.meijipin.shangpin.baokuan.Data_lucky_luckydata;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_luckyresult extends ParentServerData {

    public DataBean data;

    public static class DataBean {

        public String bonusTotal;
        /**
         * ChouJiangGuanLiFragment reads the first entry of each inner list, so every inner list is
         * expected to be non-empty.
         */
        public List<List<Data_lucky_luckydata.DataBean.ZhongJiangBean>> luckyResult;

    }

    public static void load(HttpUiCallBack<Data_personal_luckyresult> callBack) {
        HttpToolAx.urlBase("personal/luckyresult").send(Data_personal_luckyresult.class, callBack);
    }
}
