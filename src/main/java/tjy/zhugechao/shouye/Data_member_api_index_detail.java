/*
 * Response model for the member home-page endpoint: load posts member/api/index/detail and
 * delivers the parsed object to the callback. DataBean carries the ads grouped into top, middle
 * and tail lists, an unread-message count, menu entries and the latest notices.
 */
package tjy.zhugechao.shouye;

import common.AdsBean;

import java.util.List;

import tjy.meijipin.xiaoxi.Data_message_list;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_member_api_index_detail extends ParentServerData {
    public static void load(HttpUiCallBack<Data_member_api_index_detail> httpUiCallBack){
        HttpToolAx.urlBase("member/api/index/detail")
                .send(Data_member_api_index_detail.class,httpUiCallBack);
    }


    public DataBean data;
    public static class DataBean {
        public AdsListBean ads;
        public int notReadTotal;
        public List<AdsBean> menus;
        public List<Data_message_list.DataBean.MessagesBean.MsgBean> noticeTop5;

        public static class AdsListBean {
            public List<AdsBean> midAds;
            public List<AdsBean> tailAds;
            public List<AdsBean> topAds;
        }

    }
}
