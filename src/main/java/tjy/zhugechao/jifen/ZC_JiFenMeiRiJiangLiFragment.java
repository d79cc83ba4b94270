/*
 * Daily reward screen. initData connects the refresh layout to loadData and fills the two task
 * lists with one placeholder row each. loadData reloads the banner ad and fetches the missions; on
 * success init7Day draws a seven-column sign-in grid and initVideo sets up the watch-video button.
 * Both the sign-in and the video action show a rewarded ad, send a request and then call loadData,
 * so the grid, the countdown and the button always come from the latest server response. onResume
 * hides any waiting dialog that is still open.
 */
package tjy.zhugechao.jifen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import ixratra.ad.AdTool3Fang;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.MathTool;
import utils.kkutils.common.TestData;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.daojishi.DaoJiShiTool;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.recycleview.RecycleViewTool;

public class ZC_JiFenMeiRiJiangLiFragment extends ParentFragment {

    KKSimpleRecycleView recycleView_qiandao;
    KKSimpleRecycleView recycleView_xinshou_renwu;
    KKSimpleRecycleView recycleView_richang_renwu;
    ViewGroup vg_ad_renwu;
    TextView tv_renwu_kanshipin;
    ViewGroup vg_jiangli_7day;

    @Override
    public void initData() {
        titleTool.setTitle("每日奖励");
        titleTool.hideLine();
        refreshLayout.bindLoadDataAndRefresh(null, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int top) {
               // top is ignored; every load fetches the whole mission set again.
               loadData();
            }
        });
        initList();
    }


    public void loadData() {
        new AdTool3Fang().loadYouXiExpressBannerAd(vg_ad_renwu);
        Data_member_api_mission_missions.load(new HttpUiCallBack<Data_member_api_mission_missions>() {
            @Override
            public void onSuccess(Data_member_api_mission_missions data_member_api_mission_missions) {
                // Refreshing stops before the data check, so the spinner also ends when the
                // response is not ok.
                refreshLayout.stopRefresh(null);
                if (data_member_api_mission_missions.isDataOkAndToast()) {

                    // The whole response is passed in so the day click handlers can read canSignin
                    // from it.
                    init7Day(data_member_api_mission_missions,data_member_api_mission_missions.data.signinList);
                    initVideo(data_member_api_mission_missions.data.memberMissionVideo);
                }
            }
        });
    }

    public void initVideo(Data_member_api_mission_missions.DataBean.MemberMissionVideoBean memberMissionVideo) {
        // Shared end state for both paths: the button is enabled and shows the bonus through
        // getNoDotNumStr.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                tv_renwu_kanshipin.setEnabled(true);
                UiTool.setTextView(tv_renwu_kanshipin,MathTool.getNoDotNumStr(memberMissionVideo.bonus));
            }
        };


        // A positive seconds value keeps the button disabled while it counts down; zero or less
        // goes straight to the end state.
        if (memberMissionVideo.seconds>0){
            tv_renwu_kanshipin.setEnabled(false);
            DaoJiShiTool.startDaoJiShi(tv_renwu_kanshipin,memberMissionVideo.seconds, new DaoJiShiTool.OnSetTime() {
                @Override
                public void onSet(TextView tv, long second) {
                    // Formats the remaining time as mm:ss in UTC so the local offset does not
                    // shift it. For example, 125 becomes 125000 ms and shows "02:05". Hours are
                    // not shown, so 3700 seconds shows "01:40".
                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    UiTool.setTextView(tv_renwu_kanshipin,format.format(second*1000));
                    // At 0, the runnable replaces "00:00" with the bonus and enables the button
                    // again.
                    if (second==0){
                        runnable.run();
                    }
                }
            });
        }else{
           runnable.run();

        }
        // A new listener replaces the old one on every load. Taps do nothing while the countdown
        // keeps the view disabled.
        tv_renwu_kanshipin.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The watch request goes out only after the rewarded ad runnable runs. loadData
                // then fetches the new seconds value and restarts the countdown.
                new AdTool3Fang().loadRewardVideoAd(new Runnable() {
                    @Override
                    public void run() {
                        showWaitingDialog("");
                        Data_member_api_mission_watch.load(memberMissionVideo.missionId, new HttpUiCallBack<Data_member_api_mission_watch>() {
                            @Override
                            public void onSuccess(Data_member_api_mission_watch data_member_api_mission_watch) {
                                // Reloads without checking whether the response was ok, and shows
                                // no toast.
                                hideWaitingDialog();
                               loadData();
                            }
                        });
                    }
                });
            }
        });

    }

    private void init7Day(Data_member_api_mission_missions data_member_api_mission_missions, List<Data_member_api_mission_missions.DataBean.SigninListBean> signinList) {

        // Seven columns give one cell per entry in signinList; any entries past seven wrap to a
        // new row.
        recycleView_qiandao.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recycleView_qiandao.setData(signinList, R.layout.zc_jifen_meiri_jiangli_7day, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int i, int size, View view) {
                super.initData(i, size, view);
                Data_member_api_mission_missions.DataBean.SigninListBean signinListBean = signinList.get(i);
                CheckedTextView ct_7day_num = view.findViewById(R.id.ct_7day_num);
                CheckedTextView ct_7day_tv = view.findViewById(R.id.ct_7day_tv);
                setTextView(ct_7day_num, "+" + MathTool.getNoDotNumStr(signinListBean.bonus));
                setTextView(ct_7day_tv, signinListBean.missionDesc);
                // signinState 1 puts both texts in their checked style; any other value leaves
                // them unchecked.
                ct_7day_num.setChecked(signinListBean.signinState == 1);
                ct_7day_tv.setChecked(signinListBean.signinState == 1);
                view.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        // Only days with signinState 0 respond, so taps on days already signed do
                        // nothing.
                        if (signinListBean.signinState == 0) {
                            // The canSignin check on the shared response stops a second sign-in
                            // before the ad plays or a request is sent.
                            if (data_member_api_mission_missions.data.canSignin==0){
                                CommonTool.showToast("今日已签到");
                                return;
                            }
                            // The dialog is shown before the ad starts, because
                            // Data_member_api_mission_signin.load plays the rewarded ad before it
                            // sends the request.
                            showWaitingDialog("");
                            Data_member_api_mission_signin.load(signinListBean.missionId, new HttpUiCallBack<Data_member_api_mission_signin>() {
                                @Override
                                public void onSuccess(Data_member_api_mission_signin data_member_api_mission_signin) {
                                    hideWaitingDialog();
                                    loadData();

                                    // Shows the server message whether or not the sign-in
                                    // succeeded.
                                    CommonTool.showToast(data_member_api_mission_signin.getMsg());
                                    if (data_member_api_mission_signin.isDataOk()){
                                        loadData();
                                    }

                                }
                            });
                        }

                    }
                });
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Closes any waiting dialog left open when the fragment returns to the foreground, such as
        // the one shown before the sign-in ad.
        hideWaitingDialog();
    }

    public void initList() {


        // Both task lists get one placeholder row each and share initItem.
        recycleView_xinshou_renwu.setData(TestData.getTestStrList(1), R.layout.zc_jifen_meiri_jiangli_renwu_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int i, int size, View view) {
                super.initData(i, size, view);
                initItem(view, i);
            }
        });


        recycleView_richang_renwu.setData(TestData.getTestStrList(1), R.layout.zc_jifen_meiri_jiangli_renwu_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int i, int size, View view) {
                super.initData(i, size, view);
                initItem(view, i);
            }
        });

    }

    public void initItem(View view, int i) {
        View btn_go = view.findViewById(R.id.btn_quwancheng);
        // Hides the go button and the task name in each row.
        btn_go.setVisibility(View.GONE);
        view.findViewById(R.id.tv_renwu_name).setVisibility(View.GONE);
        RecycleViewTool.initLastLine(recycleView_xinshou_renwu, view, i, R.id.line);
    }

    @Override
    public int initContentViewId() {
        return R.layout.zc_jifen_meiri_jiangli;
    }

}
