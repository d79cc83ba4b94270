/*
 * Posts a text message as a GET query parameter. Because it extends the list class, the reply is
 * parsed into the same paged message list.
 */
package tjy.meijipin.geren.liuyan;

import dortaro.http.HttpToolAx;

import utils.kkutils.http.HttpUiCallBack;

public class Data_leave_leavetext extends Data_leave_leavelist {
    public static void load(String text, HttpUiCallBack<Data_leave_leavetext> httpUiCallBack) {
        HttpToolAx.urlBase("member/api/leave/leavetext")
                .get()
                .addQueryParams("text",text)
                .send(Data_leave_leavetext.class, httpUiCallBack);
    }
}
