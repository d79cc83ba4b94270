/*
 * Posts an image message by its uploaded file name as a GET query parameter. Extending the list
 * class reuses its response shape, so the reply carries a message list.
 */
package tjy.meijipin.geren.liuyan;

import dortaro.http.HttpToolAx;

import utils.kkutils.http.HttpUiCallBack;

public class Data_leave_leaveimage extends Data_leave_leavelist {
    public static void load(String imgurl, HttpUiCallBack<Data_leave_leaveimage> httpUiCallBack) {
        HttpToolAx.urlBase("member/api/leave/leaveimage")
                .get()
                .addQueryParams("imgUrl", imgurl)
                .send(Data_leave_leaveimage.class, httpUiCallBack);
    }
}
