/*
 * Fetches the red-packet pop-up description from monopoly/api/group/index/getbounceds and holds
 * the reply. The caller reads data.redpacketBounced and uses its titles and icon to fill a dialog.
 * Its type field picks which dialog to show.
 */
package tjy.zhugechao.pingtuan;

import dortaro.common.Link;
import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 弹框
 */
public class Data_monopoly_api_group_index_getbounceds extends ParentServerData {

    public DataBean data;

    public static void load(HttpUiCallBack<Data_monopoly_api_group_index_getbounceds> callBack){
        HttpToolAx.urlBase("monopoly/api/group/index/getbounceds")
                .send(Data_monopoly_api_group_index_getbounceds.class,callBack);
    }


    public static class DataBean {
        public RedpacketBouncedBean redpacketBounced;

        /**
         * Extends Link, so the caller can open it through getOnClickLinkListener(). getName is
         * overridden to return null.
         */
        public static class RedpacketBouncedBean  extends Link{
            @Override
            public String getName() {
                return null;
            }

            public String serial;
            public String titleA;
            public String titleB;
            public String titleC;
            /**
             * type starts at -1, so a reply that leaves it out matches neither type 0 nor type 1,
             * and no dialog is shown.
             */
            public String icon;
            /**
             * 红包类型，决定弹出哪种弹框
             */
            public int type = -1;


        }
    }
}
