/*
 * Shows a mission's video page in a web view and keeps the evaluation button disabled behind a
 * countdown. loadData disables the button, fetches the video page, loads its URL and posts a
 * runnable on the button. That runnable repeats every second, decrements missionSeconds in place
 * and enables the button when the count runs out. The button opens CePingFragment only when
 * missionExecute is 1, and otherwise shows missionExecuteDesc. Back steps through web history
 * before closing, and the evaluation-success broadcast finishes the activity.
 */
package tjy.meijipin.shouye.renwu.shipinxuexi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tjy.zhugechao.R;

import dortaro.common.DialogUtils;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.webview.X5WebView;

/**
 * 视频学习
 */
public class ShiPingXueXiFragment extends ParentFragment  {
    TextView btn_qu_ceping;
    X5WebView webView;
    @Override
    public int initContentViewId() {
        setUseCacheView(false);
        return R.layout.shiping_xuexi_web;
    }

    String missionIssue="";
    @Override
    public void initData() {

        missionIssue=""+getArgument("missionIssue",missionIssue);

        titleTool.setTitle("任务详情");

        titleTool.title_back_img.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // Back walks the web view's history first and closes the activity only when there
                // is nothing left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivity().finish();
                }
            }
        });

        titleTool.setTitleRightTv("任务说明", new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                if(data_mission_videopage!=null){
                    DialogUtils.showTiShiGongGaoDialog("任务说明"
                            ,data_mission_videopage.data.videoMission.missionDesc
                            ,"知道了",null,"",null);
                }
            }
        });
        loadData();
        // 0 is a fully transparent color, so the layout behind shows through the web view.
        webView.setBackgroundColor(0);

        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                //当接收到测评成功时销毁
                getActivity().finish();
            }
        },CePingFragment.action_ceping_success);

    }

    Data_mission_videopage data_mission_videopage;
    public void loadData() {
        // Stays disabled until the countdown in the success callback reaches zero; if the load
        // fails, it stays disabled.
        btn_qu_ceping.setEnabled(false);
        Data_mission_videopage.load(missionIssue, new HttpUiCallBack<Data_mission_videopage>() {
            @Override
            public void onSuccess(Data_mission_videopage object) {
                if (object.isDataOkAndToast()) {
                    data_mission_videopage = object;
                    webView.loadUrl(data_mission_videopage.data.videoMission.missionVideoUrl);

                    // Removes any countdown still pending from an earlier load, so two timers
                    // never decrement the same value.
                    if(daojishi!=null)
                        btn_qu_ceping.removeCallbacks(daojishi);
                    // A mission whose quiz was already opened skips the wait, so the first run
                    // enables the button at once.
                    if(CePingFragment.isHasCePing(missionIssue))
                        data_mission_videopage.data.videoMission.missionSeconds=-1;

                    daojishi=new Runnable() {
                        @Override
                        public void run() {
                            // For example, with missionSeconds 3 the button shows "3S去测评", then 2
                            // and 1 at one-second steps, and then shows "去测评" and becomes enabled.
                            if(data_mission_videopage.data.videoMission.missionSeconds>0){
                                UiTool.setTextView(btn_qu_ceping,
                                        data_mission_videopage.data.videoMission.missionSeconds+"S去测评");
                                data_mission_videopage.data.videoMission.missionSeconds--;
                                btn_qu_ceping.postDelayed(this, 1000);
                            }else {
                                UiTool.setTextView(btn_qu_ceping,
                                        "去测评");
                                btn_qu_ceping.setEnabled(true);

                            }
                        }
                    };
                    btn_qu_ceping.post(daojishi);
                }
            }
        });
    }
    /**
     * Kept so a reload can cancel the pending countdown through removeCallbacks.
     */
    Runnable daojishi;
    @Override
    public void initListener() {
        btn_qu_ceping.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                if(data_mission_videopage==null)
                    return;
                // missionExecute 1 allows the quiz; any other value shows the server's reason
                // instead.
                if(data_mission_videopage.data.missionExecute==1)
                    CePingFragment
                            .byData(missionIssue)
                            .go();
                else
                    DialogUtils.showTiShiDialog("提示",
                            ""+data_mission_videopage.data.missionExecuteDesc
                            ,"确定",null,null,null);
            }
        });
    }

    /**
     * Packs missionIssue into the arguments, where initData reads it back.
     */
    public static ParentFragment byData(String missionIssue){
        ShiPingXueXiFragment fragment=new ShiPingXueXiFragment();
        Bundle bundle=new Bundle();
        bundle.putString("missionIssue",missionIssue);
        fragment.setArguments(bundle);
        return fragment;
    }
}
