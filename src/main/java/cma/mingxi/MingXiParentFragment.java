/*
 * A balance-and-detail screen. initData reads the title and request method from the fragment
 * arguments, labels the page, then builds a single detail tab from that same method. initTab
 * connects the tab bar to the pager, selects the first tab and fetches the balance. It also
 * subscribes to the detail list's refresh broadcast, so the balance reloads each time the list
 * announces a change.
 */
package cma.mingxi;

import android.widget.TextView;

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
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.ui.StatusBarTool;

public class MingXiParentFragment extends ParentFragment {
    /**
     * initData overwrites both fields from the arguments, so these initial values only last until
     * initData runs.
     */
    public String method = "personal/activity/details";
    public String title = "CMA贡献值";

    @Override
    public void initData() {
        method = getArgument("method", "") + "";
        title = getArgument("title", "") + "";
        StatusBarTool.setStatusBarColor(getActivity(), 0, false, true);
        titleTool.setTitle(title);
        setTextView(tv_yue_label, title + "余额");

        // The tab is built only after both fields are set, because initListTitle passes method to
        // the detail fragment and title to the tab label.
        initListTitle();
    }

    public void initListTitle() {
        // Only one page is added, and the titles list is added to in step, so the page and its
        // label sit at the same index.
        fragmentList.add(MingXiFragment.byData(method, 0));
        titles.add(title + "明细");
        initTab();
    }

    public void loadData() {
        // Only data.data.remain is read from this response; when isDataOkAndToast returns false
        // the balance text is left as it was.
        Data_personal_cwalletlist.load(method, "0", 1, 1, new HttpUiCallBack<Data_personal_cwalletlist>() {
            @Override
            public void onSuccess(Data_personal_cwalletlist data) {
                if (data.isDataOkAndToast()) {
                    setTextView(parent, R.id.tv_yue, Common.getPrice2(data.data.remain));
                }
            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.huoyuedu;
    }

    public TextView tv_yue_label;

    public KTabLayout tab;

    public ViewPager viewPager;

    public List<Fragment> fragmentList = new ArrayList<Fragment>();
    public List<String> titles = new ArrayList<>();

    public void initTab() {
        tab.setTextsize(14);
        tab.initViewPager(getChildFragmentManager(), viewPager, fragmentList, titles);
        tab.setCurrentTab(0);
        loadData();

        // Reload the balance whenever the detail list broadcasts a refresh
        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                loadData();
            }
        }, MingXiFragment.action_refresh_mingxi);
    }


    /**
     * gongyong is stored as the title argument and reMethod as the method argument, which initData
     * reads back.
     */
    public static KKParentFragment byData(String gongyong, String reMethod) {
        return new MingXiParentFragment().addArgument("title", gongyong).addArgument("method", reMethod);
    }
}
