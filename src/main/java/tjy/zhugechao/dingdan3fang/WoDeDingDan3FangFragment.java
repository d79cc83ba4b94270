/*
 * Shows a five-tab order screen and keeps badge counts on three of its tabs. initData reads the
 * starting tab index and order type from the arguments that byData writes, then initTitle connects
 * a ViewPager of five list fragments to the sliding tab strip. initTitle registers refreshNum
 * through WoDeDingDanXiangQingFragment.bindRefreshOrder and also calls it once, so counts load
 * when the screen opens and again whenever that callback fires. refreshNum fetches the counts for
 * the stored order type and passes them to setNum for tabs 1 to 3. Tabs 0 and 4 never get a badge
 * from this code.
 */
package tjy.zhugechao.dingdan3fang;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import tjy.meijipin.geren.dingdan.Data_personal_getordermesg;
import tjy.meijipin.geren.dingdan.OrderTypeEnum;
import tjy.meijipin.geren.dingdan.WoDeDingDanXiangQingFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;

/**
 * 我的订单
 */
public class WoDeDingDan3FangFragment extends ParentFragment {


    public SlidingTabLayout tab_dingdan;
    public ViewPager viewPager_dingdan;
    /**
     * Tab selected on open, from 0 ("所有订单") to 4 ("已完成"). It must stay inside that range because
     * it is passed straight to setCurrentTab.
     */
    public int type = 0;
    OrderTypeEnum orderTypeEnum;

    @Override
    public void initData() {
        // These defaults apply when the fragment was made without byData: the first tab and
        // normalOrder.
        type = getArgument("type", 0);
        orderTypeEnum = getArgument("orderTypeEnum", OrderTypeEnum.normalOrder);
        titleTool.setTitle("淘宝订单");
        initTitle();
    }

    public void initTitle() {
        ParentFragment[] fragments = new ParentFragment[]{new WoDeDingDan3FangListFragment(),new WoDeDingDan3FangListFragment(), new WoDeDingDan3FangListFragment(), new WoDeDingDan3FangListFragment(), new WoDeDingDan3FangListFragment(),};

        // There are five pages, so a limit of 5 keeps every created page attached and switching
        // tabs does not rebuild the lists.
        viewPager_dingdan.setOffscreenPageLimit(5);
        viewPager_dingdan.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built instances, so each position always maps to the same
                // fragment. The order here must match the titles array below.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        String[] titles = new String[]{"所有订单", "即将到账", "待收货", "待评价", "已完成"};
        tab_dingdan.setViewPager(viewPager_dingdan, titles);
        // Runs after setViewPager so that the strip already has tabs to select.
        tab_dingdan.setCurrentTab(type);
        WoDeDingDanXiangQingFragment.bindRefreshOrder(this, new Runnable() {
            @Override
            public void run() {
                refreshNum();
            }
        });
        refreshNum();
    }


    public void refreshNum(){
        Data_personal_getordermesg.load(orderTypeEnum, new HttpUiCallBack<Data_personal_getordermesg>() {
            @Override
            public void onSuccess(Data_personal_getordermesg data_personal_getordermesg) {
                // The counts are skipped when the response is not ok or orderInfo is null, and the
                // badges then keep their previous state. waitPay goes to tab 1, waitReceived to
                // tab 2 and waitEvaluate to tab 3.
                if (data_personal_getordermesg.isDataOkAndToast()&&data_personal_getordermesg.data.orderInfo!=null){
                    setNum(1,data_personal_getordermesg.data.orderInfo.waitPay);
                    setNum(2,data_personal_getordermesg.data.orderInfo.waitReceived);
                    setNum(3,data_personal_getordermesg.data.orderInfo.waitEvaluate);
                }
            }
        });
    }

    public void setNum(int index,int num) {
        // A count of zero or less hides the badge. For example, waitReceived 3 shows 3 on tab 2,
        // and 0 hides it.
        if(num>0) {
            tab_dingdan.showMsg(index, num);
        }else{
            tab_dingdan.hideMsg(index);
        }
        tab_dingdan.setMsgMargin(index, 1, 9);
    }

    /**
     * Writes type and orderTypeEnum under the same keys that initData reads, so the keys must stay
     * identical in both places.
     */
    public static ParentFragment byData(OrderTypeEnum orderTypeEnum, int type) {
        ParentFragment parentFragment = new WoDeDingDan3FangFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("orderTypeEnum", orderTypeEnum);

        parentFragment.setArguments(bundle);
        return parentFragment;
    }


    @Override
    public int initContentViewId() {
        return R.layout.wode_dingdan;
    }

}
