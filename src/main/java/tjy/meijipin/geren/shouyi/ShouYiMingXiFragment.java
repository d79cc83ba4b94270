/*
 * Shows one day's statistics as labelled rows. byData packs a record into the fragment arguments.
 * initData reads it back, formats six amounts plus the date into MingXiItem entries in a fixed
 * order, and adds them all to the layout at once.
 */
package tjy.meijipin.geren.shouyi;

import android.os.Bundle;

import java.util.ArrayList;

import tjy.meijipin.gouwuquan.MingXiItem;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

public class ShouYiMingXiFragment extends ParentFragment {
    Data_personal_everydaystat.DataBean.TodayStatBean todayStatBean;

    @Override
    public void initData() {
        titleTool.setTitle("热度明细");

        // The key must match the one byData writes. The fallback passed here is a freshly built
        // bean whose String fields are all null.
        todayStatBean = (Data_personal_everydaystat.DataBean.TodayStatBean) getArgument("todayStatBean", new Data_personal_everydaystat.DataBean.TodayStatBean());

        ArrayList<MingXiItem> mingXiItemList = new ArrayList<>();
        MingXiItem.addItem(mingXiItemList, "拼团折扣", Common.getPrice2C(todayStatBean.tradeProfit), 0);
        MingXiItem.addItem(mingXiItemList, "拼友福利", Common.getPrice2C(todayStatBean.share), 0);
        MingXiItem.addItem(mingXiItemList, "拼团福利", Common.getPrice2C(todayStatBean.tutor), 0);
        MingXiItem.addItem(mingXiItemList, "PLUS福利", Common.getPrice2C(todayStatBean.plus), 0);
        MingXiItem.addItem(mingXiItemList, "PLUS同级福利", Common.getPrice2C(todayStatBean.same), 0);
        MingXiItem.addItem(mingXiItemList, "新人福利", Common.getPrice2C(todayStatBean.welfare), 0);
        // The date is shown as received, without price formatting, unlike the six amounts above.
        MingXiItem.addItem(mingXiItemList, "日期", todayStatBean.date, 0);

        MingXiItem.addItems(parent, mingXiItemList);
    }

    /**
     * 传入数据
     */
    public static ParentFragment byData(Data_personal_everydaystat.DataBean.TodayStatBean todayStatBean) {
        ParentFragment frag = new ShouYiMingXiFragment();
        Bundle bundle = new Bundle();
        // The bean is stored as Serializable, which is why TodayStatBean implements that
        // interface.
        bundle.putSerializable("todayStatBean", todayStatBean);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int initContentViewId() {
        return R.layout.shouyimingxi;
    }

    @Override
    public void initListener() {

    }
}
