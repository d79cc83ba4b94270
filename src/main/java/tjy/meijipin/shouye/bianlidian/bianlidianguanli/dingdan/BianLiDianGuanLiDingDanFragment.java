/*
 * Shows the store owner's order list as five tabs over a ViewPager, reusing the layout and fields
 * of WoDeDingDanFragment. initData reads the requested tab index, sets the title and builds the
 * pages. Each page is a WoDeDingDanListFragment for the store-owner order type, with status index
 * 0 to 4 matching the tab titles in order. byData builds the fragment with the starting tab stored
 * in its arguments.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli.dingdan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import tjy.meijipin.geren.dingdan.OrderTypeEnum;
import tjy.meijipin.geren.dingdan.WoDeDingDanFragment;
import tjy.meijipin.geren.dingdan.WoDeDingDanListFragment;

import dortaro.parent.ParentFragment;

public class BianLiDianGuanLiDingDanFragment extends WoDeDingDanFragment {
    @Override
    public void initData() {
        // Defaults to 0, the first tab, when no type argument was given.
        type = (int) getArgument("type",0);
        titleTool.setTitle("订单管理");
        initTitleBianLiDian();
    }

    @Override
    public void initTitleBianLiDian() {


        // The index passed to each list, 0 to 4, lines up with the title at the same position in
        // titles, so both arrays must change together.
        final ParentFragment[] fragments = new ParentFragment[]{
                WoDeDingDanListFragment.byData(OrderTypeEnum.bianLiDianShangHu,0),
                WoDeDingDanListFragment.byData(OrderTypeEnum.bianLiDianShangHu,1),
                WoDeDingDanListFragment.byData(OrderTypeEnum.bianLiDianShangHu,2),
                WoDeDingDanListFragment.byData(OrderTypeEnum.bianLiDianShangHu,3),
                WoDeDingDanListFragment.byData(OrderTypeEnum.bianLiDianShangHu,4),};
        // With a limit of 5 and only five pages, every page stays alive once created, so switching
        // tabs does not rebuild the lists.
        viewPager_dingdan.setOffscreenPageLimit(5);

        viewPager_dingdan.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        String[] titles = new String[]{"全部","待付款","未提货","待评价","已完成",};

        tab_dingdan.setViewPager(viewPager_dingdan,titles);
        // Runs after setViewPager so the tab strip already has its pages when the starting tab is
        // selected.
        tab_dingdan.setCurrentTab(type);
    }


    /**
     * type should be from 0 to 4, the index of a tab in titles.
     */
    public static ParentFragment byData(int type){
        ParentFragment fragment = new BianLiDianGuanLiDingDanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Overrides the parent without calling super, so the parent's listener setup is not run for
     * this screen.
     */
    @Override
    public void initListener() {

    }
}
