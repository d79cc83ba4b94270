/*
 * Fetches the logged-in member's wallet balance from "personal/querycwalletremain". Through
 * setYue, it writes that balance, formatted by Common.getPrice2C, into a text view found by id
 * under the given parent. load returns without sending a request or calling back when nobody is
 * logged in.
 */
package tjy.meijipin.geren;

import android.view.View;

import tjy.meijipin.denglu.Data_login;

import dortaro.common.Common;
import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;

/**
 * 查询充值余额
 */

public class Data_personal_querycwalletremain extends ParentServerData {

    public DataBean data;

    public static void load(HttpUiCallBack<Data_personal_querycwalletremain> back) {
        if (!Data_login.isLogin()) {
            return;
        }
        HttpToolAx.urlBase("personal/querycwalletremain")
                .get()
                .send(Data_personal_querycwalletremain.class, back);
    }

    public static void setYue(final View parent, final int id) {
        load(new HttpUiCallBack<Data_personal_querycwalletremain>() {
            @Override
            public void onSuccess(Data_personal_querycwalletremain o) {
                // The text changes only when the response passes isDataOkAndToast; otherwise the
                // view keeps its previous text.
                if (o.isDataOkAndToast()) {
                    UiTool.setTextView(parent, id, Common.getPrice2C(o.data.remain));
                }
            }
        });
    }

    public static class DataBean {
        public double remain;
    }
}
