/*
 * Shows one coin's balance and three tabs of history records, all served by the method
 * "coin/coindetail" with a type value of 0, 1 or 2 plus the coin code. initData reads the code and
 * starting tab from the arguments, builds the tabs and fetches the balance, and initListener wires
 * the deposit and withdrawal buttons. The live instance sits in a static field from initData until
 * onDestroy. goList, called after a finished withdrawal, uses it to switch the open screen's tab
 * instead of opening a new screen.
 */
package tjy.meijipin.shuzihuobi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.geren.qianbao.yue.Data_personal_cwalletlist;
import tjy.meijipin.geren.qianbao.yue.MingXiChongZhiFragment;
import tjy.meijipin.geren.qianbao.yue.MingXiFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;
import dortaro.ui.KTabLayout;

import utils.kkutils.AppTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.StatusBarTool;

/**
 * 数字余额
 */
public class ShuZiYueFragment extends ParentFragment {
    KTabLayout tab;
    ViewPager viewPager;
    TextView btn_go_chongzhi, btn_go_tixian, tv_yue_label;
    int index;
    String code = "";
    public static ShuZiYueFragment yueFragmentCurr = null;
    public static String method = "coin/coindetail";

    @Override
    public void initData() {
        yueFragmentCurr = this;
        index = (int) getArgument("index", 0);
        code = getArgument("code", "") + "";
        StatusBarTool.setStatusBarColor(getActivity(), 0, false, true);

        titleTool.setTitle(code);
        setTextView(tv_yue_label, code + "余额");
        setTextView(btn_go_chongzhi, "充币");
        setTextView(btn_go_tixian, "提币");
        btn_go_tixian.setVisibility(View.VISIBLE);
        List fragList = new ArrayList<>();
        List<String> fragName = new ArrayList<>();
        // Each second argument is the type followed by "&code=" and the code; for example, type 2
        // with code BTC gives "2&code=BTC". The tab order (0 all, 1 deposits, 2 withdrawals) must
        // match the names below and the index used by goList.
        fragList.add(MingXiFragment.byData(method, "0&code=" + code));
        fragList.add(MingXiChongZhiFragment.byData(method, "1&code=" + code));
        fragList.add(MingXiFragment.byData(method, "2&code=" + code));
        fragName.add("全部明细");
        fragName.add("充币记录");
        fragName.add("提币记录");
        tab.setTextsize(14);
        tab.initViewPager(getChildFragmentManager(), viewPager, fragList, fragName);
        tab.setCurrentTab(index);

        loadData();
    }

    public void loadData(){
        // The balance comes from the same detail method with type 0, and only data.remain is read
        // from the response.
        Data_personal_cwalletlist.load(method, "0&code=" + code, 1, 1, new HttpUiCallBack<Data_personal_cwalletlist>() {
            @Override
            public void onSuccess(Data_personal_cwalletlist data) {
                if (data.isDataOkAndToast()){
                    setTextView(parent, R.id.tv_yue, Common.getPriceHuoBi(data.data.remain));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        yueFragmentCurr = null;
    }

    @Override
    public void initListener() {
        bindFragmentBtn(btn_go_chongzhi, ChongBiFragment.byData(code));
        bindFragmentBtn(btn_go_tixian, TiBiFragment.byData(code));
    }

    public static void goList(String code, int index) {
        // The current activity is finished first. If a balance screen is still live, its tab is
        // moved and its list refreshed; otherwise a new one opens at that index.
        AppTool.currActivity.finish();
        if (yueFragmentCurr != null) {
            yueFragmentCurr.tab.setCurrentTab(index);
            MingXiFragment.refresh(ShuZiYueFragment.method, index + "&code=" + code);
        } else {
            byData(code, index).go();
        }
    }

    public static ParentFragment byData(String code, int index) {
        ParentFragment pf = new ShuZiYueFragment();
        Bundle bd = new Bundle();
        bd.putString("code", code);
        bd.putInt("index", index);
        pf.setArguments(bd);
        return pf;
    }

    @Override
    public int initContentViewId() {
        return R.layout.geren_qianbao_yue;
    }
}
