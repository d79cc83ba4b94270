/*
 * Fetches the caller's standing in one issue from "active/queryinfo" by GET. The data extends the
 * share payload, so QuGouFragment passes it to initYaoQing and reads baseInfo for its order text.
 */
package tjy.meijipin.gouwuquan.choujiang;

import dortaro.common.ShareSdkTool;
import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_active_queryinfo extends ParentServerData {
    public DataBean data;

    public static void load(String issue, HttpUiCallBack<Data_active_queryinfo> callback) {
        HttpToolAx.urlBase("active/queryinfo")
                .get()
                .addQueryParams("issue", issue)
                .send(Data_active_queryinfo.class, callback);
    }

    public static class DataBean extends ShareSdkTool.ShareData {
        public QuGouBaseInfoBean baseInfo;

        public static class QuGouBaseInfoBean {

            /**
             * The order button opens the purchase dialog when remain is below 1.
             */
            public int remain;
            public String count;
        }
    }
}
