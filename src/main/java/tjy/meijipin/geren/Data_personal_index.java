/*
 * Fetches the logged-in member's personal-center summary from "member/api/personal/index" and maps
 * the response into nested beans. load does nothing when no one is logged in. When the data is
 * valid, it copies the member base info and the whole response into the shared login record,
 * broadcasts the refresh action, and then hands the result to the caller's callback. Screens
 * register for that broadcast through bindRefresh, so they update after any load, including one
 * started elsewhere. A freshly constructed instance has non-null sub-beans, which lets an empty
 * placeholder be rendered without null checks on them.
 */
package tjy.meijipin.geren;

import androidx.fragment.app.FragmentActivity;

import common.AdsBean;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.denglu.Data_login;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentServerData;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.http.HttpUiCallBack;

/**
 * 个人中心
 */

public class Data_personal_index extends ParentServerData {

    /**
     * Action broadcast after a successful load; bindRefresh listens on this same field, so sender
     * and listeners always match.
     */
    public static String action_geren_xinxi_gaibian = "";

    public DataBean data = new DataBean();

    /**
     * The callback may be null, as refreshData passes. When logged out, no request is sent and the
     * callback is never invoked, so callers waiting on it must handle that case themselves.
     */
    public static void load(final HttpUiCallBack<Data_personal_index> httpUiCallBack) {
        if (!Data_login.isLogin()) {
            return;
        }
        HttpToolAx.urlBase("member/api/personal/index")
                .get()
                .send(Data_personal_index.class, new HttpUiCallBack<Data_personal_index>() {
                    @Override
                    public void onSuccess(Data_personal_index o) {
                        // The caller's callback below still receives the response when isDataOk
                        // fails, so callers must check validity themselves.
                        if (o.isDataOk()) {
                            // Shared login data is updated before the broadcast so that receivers
                            // reading Data_login see the new values.
                            Data_login.getLoginInfo().data.baseInfo = o.data.memberBaseInfo;
                            Data_login.getLoginInfo().data.data_personal_index = o;
                            BroadcastReceiverTool.sendAction(action_geren_xinxi_gaibian);
                        }
                        if (httpUiCallBack != null) {
                            httpUiCallBack.onSuccess(o);
                        }

                    }
                });
    }

    /**
     * Registers broadCastWork on the activity for the action sent after each successful load.
     */
    public static void bindRefresh(FragmentActivity fa, BroadcastReceiverTool.BroadCastWork broadCastWork) {
        BroadcastReceiverTool.bindAction(fa, broadCastWork, action_geren_xinxi_gaibian);
    }

    /**
     * Response payload; each sub-bean starts as an empty instance, and the ads list starts empty
     * rather than null.
     */
    public static class DataBean {

        public MemberBaseInfoBean memberBaseInfo = new MemberBaseInfoBean();
        public RemainInfoBean remainInfo = new RemainInfoBean();
        public CoinStateParamsBean coinStateParams = new CoinStateParamsBean();
        public CollectionInfoBean collectionInfo = new CollectionInfoBean();
        public int otherPayCount;// 代付消息数量（大于0显示消息提示，可跳转到对应代付页面）

        public List<AdsBean> ads = new ArrayList<>();

        public static class CollectionInfoBean {
            public String collectionTotal;
            public String redPacketTotal;
            public int messageTotal;
            public String focusTotal;
            public int notReadTotal;//消息未读

        }

        public static class CoinStateParamsBean {
            public int PERSONAL_ICON_REMAIN_REDPACKET;
            public int PERSONAL_ICON_REMAIN_ADOPT;
            public int PERSONAL_ICON_REMAIN_INTE;
            public int PERSONAL_ICON_REMAIN_POINT;
            public int PERSONAL_ICON_REMAIN_CW;
        }

        public static class RemainInfoBean {
            public String adoptRemain;//采纳
            public String cwalletRemain;
            public String integralRemain;
            public String pointRemain;
        }

        public static class MemberBaseInfoBean {
            public String headImg;
            public String nickname;
            public String recommend;
            public String bankName;
            public int grade;
            public String alipayUserId;
            public String country;
            public String luckGradeImg;
            public String bankImg;
            public String phone;
            public int kings;
            public String province;
            public String weixinUnionId;
            public String city;
            public String name;
            public String bankCity;
            public int groupAgreement;
            public String pddUserId;
            public int state;
            public String idcard;
            public String bankAccount;
            public String bankSubbranch;
            public String stateDesc;
            public int sex;
            public int groupGrade;
            public String id;
            public String authStateDesc;
            public String registerTime;
            public String uuid;
            public int authState;
            public String gradeDesc;
            public String groupGradeImg;
            public String birthday;
            public String bankProvince;
            public String taobaoUserId;
            public String sexDesc;
            public String sign;
            public String jdongUserId;
            public int bankState;
            public String bankTypeDesc;
            public String fans;
            public String bankType;
            public int acceptor;
            public int authPwd;

            /**
             * Only authState 2 counts as verified; every other value, including the default 0,
             * returns false.
             */
            public boolean isRenZhengChengGong() {
                return authState == 2;
            }
        }
    }
}
