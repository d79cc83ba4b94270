/*
 * Requests the current user's winning records for one issue from "lucky/mylucky", with no paging
 * parameters. It maps the reply into DataBean, whose luckyResult is a list of groups of winner
 * rows.
 */
package tjy.meijipin.shangpin.baokuan;

import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_lucky_mylucky extends ParentServerData {
    public DataBean data;

    public static void load(String issue,HttpUiCallBack<Data_lucky_mylucky> cb) {
        HttpToolAx.urlBase("lucky/mylucky")
                .get()
                .addQueryParams("issue", issue)
                .send(Data_lucky_mylucky.class,cb);
    }

    public static class DataBean {
        public List<List<Data_lucky_luckydata.DataBean.ZhongJiangBean>> luckyResult;

    }
}
