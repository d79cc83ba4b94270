/*
 * Base screen for a wallet balance with tabbed detail lists. initData reads the starting tab from
 * the "index" argument and has the subclass fill titles and fragmentList. It wires those lists
 * into the KTabLayout and ViewPager, then fetches the balance from the endpoint held in method. A
 * broadcast on action_yue_go_index carries a tab index, and receiving it auto-refreshes that tab's
 * MingXiFragment. Subclasses may change method in initTitlesAndFragmentImp, which runs before
 * loadData.
 */
package tjy.meijipin.geren.qianbao;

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
import utils.kkutils.common.LogTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.StatusBarTool;

public abstract class YueParentFragment extends ParentFragment {
    public int index;
    public List<String> titles;
    public List<Fragment> fragmentList;
    public ViewPager viewPager;

    @Override
    public void initListener() {

    }

    public String method = "member/api/personal/wallet/list";

    public void loadData() {
        // Only the remain field of the response is used, formatted through Common.getPrice2 into
        // tv_yue.
        Data_personal_cwalletlist.load(method, "0", 1, 1, new HttpUiCallBack<Data_personal_cwalletlist>() {
            @Override
            public void onSuccess(Data_personal_cwalletlist beans) {
                if (beans.isDataOkAndToast()) {
                    setTextView(parent, R.id.tv_yue, Common.getPrice2(beans.data.remain));
                }
            }
        });
    }

    public KTabLayout tab;
    public TextView tv_yue_label;
    public TextView btn_go_chongzhi;
    public TextView btn_go_tixian;

    @Override
    public void initData() {
        StatusBarTool.setStatusBarColor(getActivity(), 0, false, true);
        index = getArgument("index", 0);

        // Must run before initViewPager, because it builds the two lists the pager and tabs are
        // given.
        initTitlesAndFragment();
        tab.setTextsize(14);
        tab.initViewPager(getChildFragmentManager(), viewPager, fragmentList, titles);
        tab.setCurrentTab(index);

        loadData();

        BroadcastReceiverTool.bindAction(getActivity(), new BroadcastReceiverTool.BroadCastWork() {
            @Override
            public void run() {
                try {
                    // The payload must be an int; any other type throws here, and the exception is
                    // only logged.
                    int index = (int) getData();
                    refreshIndex(index);
                } catch (Exception e) {
                    LogTool.ex(e);
                }
            }
        }, action_yue_go_index);
    }


    /**
     * 子类用
     */
    public abstract void initTitlesAndFragmentImp();

    /**
     * Fresh lists are created before the subclass hook, so the hook only appends and a repeated
     * call starts from empty.
     */
    public void initTitlesAndFragment() {
        fragmentList = new ArrayList<>();
        titles = new ArrayList<>();
        initTitlesAndFragmentImp();
    }

    protected void refreshIndex(int index) {
        try {
            // Indexes past the end are ignored. A negative index, or a page that is not a
            // MingXiFragment, throws, and the exception is only logged.
            if (index >= fragmentList.size()) return;
            MingXiFragment _temp = (MingXiFragment) fragmentList.get(index);
            _temp.KK_refresh.autoRefresh();
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * This only sends a broadcast, so it works even on a new instance that was never shown, as the
     * exchange and transfer screens use it.
     */
    public void refresh(int index) {
        BroadcastReceiverTool.sendAction(action_yue_go_index, index);
    }

    public static String action_yue_go_index = "action_go_index";

    @Override
    public int initContentViewId() {
        return R.layout.geren_qianbao_yue;
    }

}
