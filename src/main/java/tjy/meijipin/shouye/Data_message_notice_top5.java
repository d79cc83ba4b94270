/*
 * Models the reply of the "message/notice/top5" endpoint, which load fetches with a GET.
 * ShouYeChildFragment.loadGongGao shows each notice title in the flipping strip and, when the
 * caller asks for it, shows memberNotice in a dialog.
 */
package tjy.meijipin.shouye;

import java.util.ArrayList;
import java.util.List;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_message_notice_top5 extends ParentServerData {

    public DataBean data = new DataBean();

    public static void load( HttpUiCallBack<Data_message_notice_top5> callBack) {
        HttpToolAx.urlBase("message/notice/top5").get().send(Data_message_notice_top5.class, callBack);

    }

    public static class DataBean {

        /**
         * Unlike notices, this field has no initial value. loadGongGao shows it only when it is
         * non-null and sends its id to Data_message_read when the dialog is confirmed.
         */
        public NoticesBean memberNotice;

        public List<NoticesBean> notices = new ArrayList<>();

        public static class NoticesBean {
            /**
             * id : 30506
             * text : 免费赠送活动、名单加好友。
             * title : 免费赠送活动、名单加好友。
             * target : 3
             * readState : 0
             * type : 0
             * viewtimes : 53
             * targetUUID : 5
             * time : 1522306161000
             */

            public String id;
            public String text;
            public String title;
            public int target;
            public int readState;
            public int type;
            public int viewtimes;
            public int targetUUID;
            public String time;
        }

    }


}
