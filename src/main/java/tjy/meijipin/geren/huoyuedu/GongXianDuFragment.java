/*
 * Shows today's and historical contribution values above a single tab that lists contribution
 * details under the personal/contribute/details key. initData builds the tab, loads the summary
 * and registers for the list-refresh broadcast. Whenever that broadcast fires, the summary is
 * fetched again. Each successful fetch also rebinds the top-up button to a fragment built from the
 * newest response.
 */
package tjy.meijipin.geren.huoyuedu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.geren.qianbao.yue.Data_personal_cwalletlist;
import tjy.meijipin.geren.qianbao.yue.MingXiFragment;
import tjy.meijipin.quan.GouWuQuanHuiShouFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.common.DialogUtils;
import dortaro.parent.ParentFragment;
import dortaro.ui.KTabLayout;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.StatusBarTool;

public class GongXianDuFragment extends ParentFragment {

    ViewPager viewPager;
    KTabLayout tab;
    int index;
    public static String method = "personal/contribute/details";
    TextView btn_go_tixian;
    TextView btn_go_chongzhi;

    /**
     * Other screens can call this to refresh the list under this key. Because the broadcast
     * registered in initData also calls loadData, the summary may reload as well.
     */
    public static void refresh() {
        MingXiFragment.refresh(method, "0");
    }

    @Override
    public void initData() {
        /**
         * 设置title
         */
        titleTool.setTitle("贡献度");
        // The right-hand title action opens a rules dialog. The text is fixed here, so changing
        // the scoring rules means editing this string.
        titleTool.setTitleRightTv("玩法攻略", new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                DialogUtils.showTiShiGongGaoDialog("玩法攻略", "1、创作的内容点赞+1，转发+5，跳转到商品+10\n" +
                        "2、每天凌晨根据今日贡献值进行奖励，并归0，\n" +
                        "3、奖励计算公式：贡献值/100/糖果当前价格=奖励糖果数量", "知道了", null, "", null);
            }
        });
        StatusBarTool.setStatusBarColor(getActivity(), 0, false, true);
        List<Fragment> list = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        // Only one fragment and one title are added, so the tab bar has one entry, and
        // tab.setCurrentTab(index) works with that single position.
        list.add(MingXiFragment.byData(method, 0));
        list2.add("贡献度明细");

        tab.setTextsize(14);
        tab.initViewPager(getChildFragmentManager(), viewPager, list, list2);
        tab.setCurrentTab(index);
        loadData();

        // Listens for MingXiFragment.action_refresh_mingxi, so any list refresh also reloads the
        // summary figures shown at the top.
        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                loadData();
            }
        },MingXiFragment.action_refresh_mingxi);
    }


    public void loadData() {
        Data_personal_cwalletlist.load(method, "0", 1, 1, new HttpUiCallBack<Data_personal_cwalletlist>() {
            @Override
            public void onSuccess(Data_personal_cwalletlist data_personal_cwalletlist) {
                if (data_personal_cwalletlist.isDataOkAndToast()) {

                    // The button is rebound on each successful load, so GouWuQuanHuiShouFragment
                    // always receives the latest response rather than the one from the first load.
                    bindFragmentBtn(btn_go_chongzhi, GouWuQuanHuiShouFragment.byData(data_personal_cwalletlist));
                    setTextView(parent, R.id.tv_yue, Common.getPrice2(Double.valueOf(data_personal_cwalletlist.data.toDayContribute)));
                    setTextView(parent, R.id.tv_lishi_gongxian, Common.getPrice2(Double.valueOf(data_personal_cwalletlist.data.historyContribute)));

                }
            }
        });
    }

    /**
     * Stores index under "index" in the fragment arguments.
     */
    public static ParentFragment byData(int index) {
        ParentFragment fragment = new GongXianDuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentViewId() {
        return R.layout.gongxiandu;
    }

    @Override
    public void initListener() {
    }
}
