/*
 * Loads the member-center page from personal/membercenter. The reply holds the member's base info
 * plus a list of titled areas, and each area holds goods entries in the goods-detail shape.
 */
package tjy.meijipin.huiyuan;

import java.util.List;

import tjy.meijipin.geren.Data_personal_index;
import tjy.meijipin.shangpin.Data_goods_details;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_personal_membercenter extends ParentServerData {

    public static void load(final HttpUiCallBack<Data_personal_membercenter> httpUiCallBack) {
        HttpToolAx
                .urlBase("personal/membercenter")
                .send(Data_personal_membercenter.class, httpUiCallBack);
    }

    public DataBean data;

    public static class DataBean {

        /**
         * HuiYuanFragment treats a null value here as no signed-in member and shows the not-opened
         * panel with a login button.
         */
        public Data_personal_index.DataBean.MemberBaseInfoBean memberBaseInfo;
        public List<MembersAreasBean> membersAreas;

        public static class MembersAreasBean {

            public String title;
            public List<Data_goods_details.DataBean.GoodsBean> goodses;
        }
    }
}
