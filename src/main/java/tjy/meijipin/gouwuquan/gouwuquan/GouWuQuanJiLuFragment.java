/*
 * Hosts the three coupon record lists, orders, transfers and details, as tabs over a ViewPager and
 * opens on the tab given by the index argument. byData stores that index in the arguments, and
 * initData reads it back before initTitle builds the pages and selects one.
 */
package tjy.meijipin.gouwuquan.gouwuquan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;
import dortaro.ui.KTabLayout;

/**
 * 购物券记录
 */
public class GouWuQuanJiLuFragment extends ParentFragment {
    KTabLayout tab;     ViewPager viewPager;

    int index=0;

    @Override
    public void initData() {
        // Falls back to the field's initial 0 when no index argument was supplied; the coupon
        // transfer screen passes 1.
        index = (Integer) getArgument("index", index);

        // 标题
        titleTool.setTitle("购物券记录");
        // 初始化viewpager
        initTitle();
    }

    public void initTitle() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        fragments.add(new GouWuQuanDingDanListFragment());   //订单
        fragments.add(new GouWuQuanZhuanZhangListFragment());          //转账
        fragments.add(new GouWuQuanMingXiListFragment());          //明细
        titles.add("订单");         titles.add("转账");         titles.add("明细");

        tab.initViewPager(getFragmentManager(), viewPager, fragments, titles);

        // Selected after the tabs are bound; fragments and titles are added in matching order, so
        // index 0, 1 and 2 map to orders, transfers and details.
        viewPager.setCurrentItem(index);
    }

    public static ParentFragment byData(int index) {
        ParentFragment mine = new GouWuQuanJiLuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",index);
        mine.setArguments(bundle);
        return mine;
    }

    @Override
    public int initContentViewId() {
        return R.layout.gouwuquan_jilu;
    }

    @Override
    public void initListener() {

    }
}
