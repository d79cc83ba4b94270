package tjy.meijipin.geren.dingdan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 我的订单: one list tab per order state of orderTypeEnum, with badge counts on the waiting tabs.
 * Subclasses build their own tabs in initTitleBianLiDian.
 */
public class WoDeDingDanFragment extends ParentFragment {

    public SlidingTabLayout tab_dingdan;
    public ViewPager viewPager_dingdan;
    /**
     * Index of the tab opened first, 0 to 4.
     */
    public int type = 0;
    public OrderTypeEnum orderTypeEnum = OrderTypeEnum.normalOrder;

    @Override
    public int initContentViewId() {
        return R.layout.wode_dingdan_tab;
    }

    @Override
    public void initData() {
        type = getArgument("type", 0);
        orderTypeEnum = getArgument("orderTypeEnum", OrderTypeEnum.normalOrder);
        titleTool.setTitle("我的订单");
        initTitleBianLiDian();
    }

    /**
     * Five lists; list i asks for state i, and the titles keep that order.
     */
    public void initTitleBianLiDian() {
        final ParentFragment[] fragments = new ParentFragment[]{
                WoDeDingDanListFragment.byData(orderTypeEnum, 0),
                WoDeDingDanListFragment.byData(orderTypeEnum, 1),
                WoDeDingDanListFragment.byData(orderTypeEnum, 2),
                WoDeDingDanListFragment.byData(orderTypeEnum, 3),
                WoDeDingDanListFragment.byData(orderTypeEnum, 4),};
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
        // Store orders are picked up in the store, so their state 2 reads "未提货".
        String[] titles = OrderTypeEnum.BianLiDianOrder.equals(orderTypeEnum)
                ? new String[]{"全部", "待付款", "未提货", "待评价", "已完成"}
                : new String[]{"全部", "待付款", "待收货", "待评价", "已完成"};
        tab_dingdan.setViewPager(viewPager_dingdan, titles);
        tab_dingdan.setCurrentTab(type);
    }

    /**
     * Keeps the badge counts current: now, and whenever an order changes.
     */
    @Override
    public void initListener() {
        WoDeDingDanXiangQingFragment.bindRefreshOrder(this, new Runnable() {
            @Override
            public void run() {
                refreshNum();
            }
        });
        refreshNum();
    }

    public void refreshNum() {
        Data_personal_getordermesg.load(orderTypeEnum, new HttpUiCallBack<Data_personal_getordermesg>() {
            @Override
            public void onSuccess(Data_personal_getordermesg data_personal_getordermesg) {
                if (data_personal_getordermesg.isDataOkAndToast() && data_personal_getordermesg.data.orderInfo != null) {
                    setNum(1, data_personal_getordermesg.data.orderInfo.waitPay);
                    setNum(2, data_personal_getordermesg.data.orderInfo.waitReceived);
                    setNum(3, data_personal_getordermesg.data.orderInfo.waitEvaluate);
                }
            }
        });
    }

    /**
     * A count of 0 or less hides the badge.
     */
    public void setNum(int index, int num) {
        if (num > 0) {
            tab_dingdan.showMsg(index, num);
        } else {
            tab_dingdan.hideMsg(index);
        }
        tab_dingdan.setMsgMargin(index, 1, 9);
    }

    /**
     * type is the starting tab, 0 to 4.
     */
    public static ParentFragment byData(OrderTypeEnum orderTypeEnum, int type) {
        ParentFragment parentFragment = new WoDeDingDanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("orderTypeEnum", orderTypeEnum);
        parentFragment.setArguments(bundle);
        return parentFragment;
    }
}
