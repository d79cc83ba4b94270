/*
 * Shows the order-management screen filtered to group-buy orders. initData reads the "type"
 * argument, default 0, as the starting tab and sets orderTypeEnum to PinTuanOrder. It then builds
 * five list pages under a tab strip, one for each status index 0 to 4. byData creates the fragment
 * with that starting tab.
 */
package tjy.zhugechao.pingtuan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import tjy.meijipin.geren.dingdan.OrderTypeEnum;
import tjy.meijipin.geren.dingdan.WoDeDingDanFragment;
import tjy.meijipin.geren.dingdan.WoDeDingDanListFragment;

import dortaro.parent.ParentFragment;

public class WoDeDingDanPinTuanFragment extends WoDeDingDanFragment
{

    @Override
    public void initData()
    {
        type = getArgument("type", 0);
        titleTool.setTitle("订单管理");
        // This must come before initTitleBianLiDian, because every page is created with
        // orderTypeEnum.
        orderTypeEnum = OrderTypeEnum.PinTuanOrder;

        initTitleBianLiDian();
    }


    @Override
    public void initTitleBianLiDian()
    {
        final ParentFragment[] fragments = new ParentFragment[]
                {
                        WoDeDingDanListFragment.byData(orderTypeEnum, 0),
                        WoDeDingDanListFragment.byData(orderTypeEnum, 1),
                        WoDeDingDanListFragment.byData(orderTypeEnum, 2),
                        WoDeDingDanListFragment.byData(orderTypeEnum, 3),
                        WoDeDingDanListFragment.byData(orderTypeEnum, 4)
                };
        // A limit of 5 keeps all five pages alive once they are created.
        viewPager_dingdan.setOffscreenPageLimit(5);
        viewPager_dingdan.setAdapter(new FragmentPagerAdapter(getChildFragmentManager())
        {
            @Override
            public Fragment getItem(int i)
            {
                return fragments[i];
            }

            @Override
            public int getCount()
            {
                return fragments.length;
            }
        });

        String s1 = "全部";
        String s2 = "拼团中";
        String s3 = "待收货";
        String s4 = "待评价";
        String s5 = "已完成";
        String[] showTags = new String[]{s1, s2, s3, s4, s5};
        tab_dingdan.setViewPager(viewPager_dingdan, showTags);
        // type is used as a tab index, so it must be between 0 and 4 to match showTags.
        tab_dingdan.setCurrentTab(type);
    }


    /**
     * The empty body means no listeners are set up at this level.
     */
    @Override
    public void initListener()
    {

    }

    public static ParentFragment byData(int type)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        ParentFragment fragment = new WoDeDingDanPinTuanFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


}
