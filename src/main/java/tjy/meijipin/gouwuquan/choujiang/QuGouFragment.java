/*
 * Runs the live draw screen. initData opens a socket client on the URL passed through byData,
 * restarts it every 10 seconds while this fragment is current, and sends each broadcast message to
 * onReciveMsg. A type-0 message redraws everything via initViews, and a type-1 message re-enables
 * ordering and refreshes the member counts. initViews stores the message in mainData, which
 * initMemberInFo, initListView and the order button read afterwards. The order button checks the
 * voucher balance kept in baseInfo, then buys one entry over HTTP.
 */
package tjy.meijipin.gouwuquan.choujiang;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.common.DialogUtils;
import dortaro.common.ShareSdkTool;
import dortaro.parent.ParentFragment;

import utils.kkutils.JsonTool;
import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.TimeTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;

public class QuGouFragment extends ParentFragment {
    KKSimpleRecycleView recycler_view_qugou;
    QuGouDaoJiShiTool quGouDaoJiShiTool;


    /**
     * The socket URL travels in the arguments bundle under "socketUrl" and is read back in
     * initData, with an empty string as the default.
     */
    public static ParentFragment byData(String socketUrl) {
        ParentFragment f = new QuGouFragment();
        Bundle bundle = new Bundle();
        bundle.putString("socketUrl", socketUrl);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initData() {
        webSocketClientTool = new WebSocketClientTool(getArgument("socketUrl", "") + "");
        titleTool.setTitle("趣购");

        quGouDaoJiShiTool = new QuGouDaoJiShiTool();

        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                // The broadcast payload is turned into a string and parsed as JSON into
                // QuGouMsgData.
                QuGouMsgData jsonData = JsonTool.toJava(getData() + "", QuGouMsgData.class);
                onReciveMsg(jsonData);
            }
        }, WebSocketClientTool.action_websocket_received_msg);

        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loop reposts only while a QuGouFragment is the current fragment. Once
                // another fragment takes over, the chain ends and nothing here restarts it. The 0
                // ms initial delay connects right away.
                if (KKParentFragment.currentFragment instanceof QuGouFragment) {
                    //每10秒连接一次socket
                    webSocketClientTool.start();

                    parent.postDelayed(this, 10000);
                }
            }
        }, 0);
    }

    public void initYaoQing(ShareSdkTool.ShareData shareData) {
        titleTool.setTitleRightTv("邀请好友", new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Messages of any other type are ignored. Type 1 enables the button even when it carries no
     * content.
     */
    public void onReciveMsg(QuGouMsgData jsonData) {
        if (jsonData.data.type == 0) {
            initViews(jsonData);
        }
        if (jsonData.data.type == 1) {
            tv_qugou_xiadan.setEnabled(true);

            if (jsonData.data.content != null) {
                Data_active_queryinfo.DataBean.QuGouBaseInfoBean baseInfo = jsonData.data.content.baseInfo;
                initMemberInFo(baseInfo);
            }
        }
    }

    WebSocketClientTool webSocketClientTool;
    QuGouMsgData mainData;
    Data_active_queryinfo.DataBean.QuGouBaseInfoBean baseInfo;

    public void initViews(QuGouMsgData jsonData) {
        mainData = jsonData;


        titleTool.setTitle("趣购 第" + mainData.data.content.activeDetail.issue + "期");

        setTextView(parent, R.id.tv_qugou_jiangchi, Common.getPrice2(mainData.data.content.activeDetail.poolBonus));
        tv_qugou_lingxian.setVisibility(View.GONE);
        // The leader line shows only when there is at least one order, using the first order's
        // phone; otherwise it stays hidden.
        if (CollectionsTool.NotEmptyList(mainData.data.content.activeOrders)) {
            setTextView(tv_qugou_lingxian, "当前领先:" + Common.getPhone(mainData.data.content.activeOrders.get(0).phone));
            tv_qugou_lingxian.setVisibility(View.VISIBLE);
        }

        // This reply arrives after the state branches below have run. initMemberInFo then
        // overwrites the order text in every state except 0, where the start-time text set below
        // stays.
        Data_active_queryinfo.load(mainData.data.content.activeDetail.issue, new HttpUiCallBack<Data_active_queryinfo>() {
            @Override
            public void onSuccess(Data_active_queryinfo data_active_queryinfo) {
                if (data_active_queryinfo.isDataOkAndToast()) {
                    initMemberInFo(data_active_queryinfo.data.baseInfo);
                    initYaoQing(data_active_queryinfo.data);
                }
            }
        });


        // Every state-dependent view is hidden and the button disabled first. Each branch below
        // then turns on only what its state needs, and a state change leaves no stale views.
        tv_qugou_daojishi_title.setVisibility(View.GONE);
        vg_qugou_daojishi.setVisibility(View.GONE);
        tv_qugou_state.setVisibility(View.GONE);
        tv_qugou_xiadan.setEnabled(false);


        // State 0 counts down to startTime by parsing that string against the device clock, while
        // state 1 uses the seconds count sent by the server.
        if (mainData.data.content.activeDetail.state == 0) {
            setTextView(tv_qugou_daojishi_title, "距离开抢时间还剩");
            tv_qugou_daojishi_title.setVisibility(View.VISIBLE);
            vg_qugou_daojishi.setVisibility(View.VISIBLE);
            quGouDaoJiShiTool.initDaoJiShi(vg_qugou_daojishi, mainData.data.content.activeDetail.startTime);

            UiTool.setTextView(tv_qugou_xiadan, "即将开始");
            setTextView(tv_qugou_xiadan_shuoming, "开抢时间:" + mainData.data.content.activeDetail.startTime);
            tv_qugou_xiadan.setEnabled(false);
        }

        if (mainData.data.content.activeDetail.state == 1) {
            setTextView(tv_qugou_daojishi_title, "距离开奖时间还剩");
            tv_qugou_daojishi_title.setVisibility(View.VISIBLE);
            vg_qugou_daojishi.setVisibility(View.VISIBLE);
            // When the issue's total entries (sum) is 0, the draw countdown is drawn once and
            // stays frozen.
            boolean daojishi = mainData.data.content.activeDetail.sum > 0;
            quGouDaoJiShiTool.initDaoJiShiSecond(vg_qugou_daojishi, mainData.data.content.activeDetail.countDownNowShow, daojishi);


            tv_qugou_xiadan.setEnabled(true);
            UiTool.setTextView(tv_qugou_xiadan, "立即下单");
        }

        // States 2 and 3 only show a status label; the countdown stays hidden and the button stays
        // disabled.
        if (mainData.data.content.activeDetail.state == 2) {
            UiTool.setTextView(tv_qugou_state, "揭晓中");
            tv_qugou_state.setVisibility(View.VISIBLE);
            UiTool.setTextColor(tv_qugou_state, R.color.tv_qugou_huang);
        }

        if (mainData.data.content.activeDetail.state == 3) {
            UiTool.setTextView(tv_qugou_state, "已揭晓");
            tv_qugou_state.setVisibility(View.VISIBLE);
            UiTool.setTextColor(tv_qugou_state, R.color.tv_h0);
        }


        setTextView(tv_qugou_qishu, "第" + mainData.data.content.activeDetail.issue + "期");

        if (mainData.data.content.systemParamActiveCons != null) {
            // Placeholders in the rules string are filled from the message. countDown seconds
            // become milliseconds for getCountDownStr. next, lucky and allotRate are fractions
            // shown as percentages, so 0.5 becomes "50.0".
            String replace = getString(R.string.qugou_guize)
                    .replace("@countDown@", getCountDownStr(mainData.data.content.activeDetail.countDown * 1000))
                    .replace("@countDownSub@", mainData.data.content.activeDetail.countDownSub)
                    .replace("@next@", mainData.data.content.systemParamActiveCons.next * 100.0 + "")
                    .replace("@lucky@", mainData.data.content.systemParamActiveCons.lucky * 100.0 + "")
                    .replace("@allotRate@", mainData.data.content.systemParamActiveCons.allotRate * 100.0 + "")
                    .replace("@min@", mainData.data.content.systemParamActiveCons.min + "");
            setTextView(tv_qugou_guize, replace);
        }

        initListView(jsonData.data.content.activeOrders);


    }

    /**
     * Builds text only from the nonzero day, hour and minute parts and drops seconds, so a value
     * with all three of those parts at zero gives an empty string.
     */
    public String getCountDownStr(int times) {
        StringBuffer sb = new StringBuffer();
        int[] ts = TimeTool.splitTimes(times);
        if (ts[0] > 0) sb.append(ts[0] + "天");
        if (ts[1] > 0) sb.append(ts[1] + "小时");
        if (ts[2] > 0) sb.append(ts[2] + "分钟");
        return sb.toString();
    }


    /**
     * baseInfo is stored for the order button even when the text is left alone. Any failure here,
     * such as mainData not yet set or a null count, is logged and swallowed.
     */
    public void initMemberInFo(Data_active_queryinfo.DataBean.QuGouBaseInfoBean baseInfo) {
        try {
            this.baseInfo = baseInfo;
            if (baseInfo != null && mainData.data.content.activeDetail.state != 0) {
                setTextView(tv_qugou_xiadan_shuoming, "本期已共投" + mainData.data.content.activeDetail.sum + "次,"
                        + "您已下单" + baseInfo.count + "次,"
                        + "1张购物券参与1次(购物券余" + baseInfo.remain + "张)");

                //高亮显示总投次数和已下单次数
                int start = 5;
                // The offsets follow the sentence above. "本期已共投" is 5 characters, so with sum 12
                // the first highlight spans 5 to 7. "次," plus "您已下单" adds 6 characters, so the
                // count highlight starts at 13.
                int end = start + ("" + mainData.data.content.activeDetail.sum).length();
                UiTool.setTextSpanColor(tv_qugou_xiadan_shuoming, R.color.tv_qugou_huang, start, end);

                start = end + 6;
                end = start + baseInfo.count.length();
                UiTool.setTextSpanColor(tv_qugou_xiadan_shuoming, R.color.tv_qugou_huang, start, end);
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    TextView tv_qugou_state, tv_qugou_xiadan_shuoming,
            tv_qugou_qishu,
            tv_qugou_guize;

    TextView tv_qugou_lingxian;
    TextView tv_qugou_daojishi_title;
    TextView tv_qugou_xiadan;
    ViewGroup vg_qugou_daojishi;

    @Override
    public int initContentViewId() {
        return R.layout.gouwuquan_qugou;
    }

    public void initListView(List<Data_active_detail.DataBean.OrdersBean.QuGouOrderBean> dataList) {
        recycler_view_qugou.setEmptyView(null);
        // The first flag is true only once the issue is revealed (state 3).
        QuGouLiShi_ShangYiQiWithTitleFragment.initListView(mainData.data.content.activeDetail.state == 3,
                false,
                recycler_view_qugou, null, dataList);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the socket client created in initData.
        webSocketClientTool.stop();
    }

    View tv_qugou_chakan_lishi;

    @Override
    public void initListener() {

        bindFragmentBtn(tv_qugou_chakan_lishi, new QuGouLiShi_LiShiFragment());
        tv_qugou_xiadan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // A missing baseInfo does not block ordering. Only a known balance below 1 shows
                // the dialog, and its confirm button finishes the whole activity.
                if (baseInfo != null && baseInfo.remain < 1) {
                    DialogUtils.showNormalDialog("购物券数量不足", "去购买", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    });
                } else {

                    showWaitingDialog("");
                    Data_active_buy.load(mainData.data.content.activeDetail.issue, 1, new HttpUiCallBack<Data_active_buy>() {
                        @Override
                        public void onSuccess(Data_active_buy data) {
                            hideWaitingDialog();
                            if (data.isDataOkAndToast()) {
                                CommonTool.showToast("下单成功");
                                // After a successful buy the socket is restarted to pull fresh
                                // state. The button stays disabled until a type-1 message enables
                                // it again.
                                webSocketClientTool.start();
                                tv_qugou_xiadan.setEnabled(false);
                            }
                        }
                    });
                }
            }
        });


    }
}
