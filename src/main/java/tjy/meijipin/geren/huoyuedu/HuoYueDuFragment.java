/*
 * Shows today's activity value above a single tab that lists activity details under the
 * personal/activity/details key. initData sets the title and status bar, then initListTitle builds
 * the tab, does the first load and registers the list-refresh broadcast. That broadcast triggers a
 * summary reload each time it fires.
 */
package tjy.meijipin.geren.huoyuedu;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.geren.qianbao.yue.Data_personal_cwalletlist;
import tjy.meijipin.geren.qianbao.yue.MingXiFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;
import dortaro.ui.KTabLayout;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.StatusBarTool;

public class HuoYueDuFragment extends ParentFragment {

    ViewPager viewPager;
    KTabLayout tab;
    int index;
    public static String method = "personal/activity/details";

    /**
     * Refreshes the activity detail list through MingXiFragment using this screen's key and "0".
     */
    public static void refresh() {
        MingXiFragment.refresh(method, "0");
    }

    @Override
    public void initData() {
        /**
         * 设置title
         */
        titleTool.setTitle("今日活跃度");
        StatusBarTool.setStatusBarColor(getActivity(), 0, false, true);


        initListTitle();
    }

    /**
     * Builds a tab bar with one entry, fetches the summary once and then subscribes to list
     * refreshes. The summary therefore stays current both on first display and after every
     * refresh.
     */
    public void initListTitle() {
        List<Fragment> list = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        list.add(MingXiFragment.byData(method, 0));
        list2.add("活跃度明细");

        tab.setTextsize(14);
        tab.initViewPager(getChildFragmentManager(), viewPager, list, list2);
        tab.setCurrentTab(index);
        loadData();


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
                    // Only todayActive from the response is shown. It is passed through
                    // Double.valueOf and formatted by Common.getPrice2.
                    setTextView(parent, R.id.tv_yue, Common.getPrice2(Double.valueOf(data_personal_cwalletlist.data.todayActive)));
                }
            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.huoyuedu;
    }

    @Override
    public void initListener() {
    }
}
