/*
 * Sends a GET request to lucky/indexlucky and passes the parsed result, whose data field holds the
 * winner entries, to the caller's callback unchanged.
 */
package tjy.meijipin.common;

import java.util.List;

import tjy.meijipin.shangpin.baokuan.Data_lucky_luckydata;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_lucky_indexlucky extends ParentServerData {
    public List<Data_lucky_luckydata.DataBean.ZhongJiangBean> data;

    public static void load( HttpUiCallBack<Data_lucky_indexlucky> data_api_follow_posts_uiCallBack) {
        HttpToolAx.urlBase("lucky/indexlucky").get()
                .send(Data_lucky_indexlucky.class, data_api_follow_posts_uiCallBack);
    }
}
