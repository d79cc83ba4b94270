/*
 * Detail screen for one ledger row passed in through the fragment arguments. It writes the row's
 * type name and signed amount into the header views, then builds four label/value rows (type,
 * time, id and remain) and hands them to MingXiItem.addItems for display. Callers build the screen
 * with byData, which stores the row under the key that initData reads back.
 */
package tjy.meijipin.geren.tangguo;

import android.os.Bundle;

import java.util.ArrayList;

import tjy.meijipin.gouwuquan.MingXiItem;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

public class TangGuoMingXiangQingFragment extends ParentFragment {


    KKRefreshLayout KK_refresh;
    KKSimpleRecycleView recycler_view;
    Data_candy_details.DataBean.DetailsBean.TangGuoMingXiData mingXiData;

    @Override
    public void initData() {
        titleTool.setTitle("糖果明细");
        // If nothing is stored under mingXiData, a new empty row object is used instead, so the
        // bindings below have an object to read, with its fields at their default values.
        mingXiData = (Data_candy_details.DataBean.DetailsBean.TangGuoMingXiData) getArgument("mingXiData", new Data_candy_details.DataBean.DetailsBean.TangGuoMingXiData());

        setTextView(parent, R.id.tv_tangguo_xiangqing_typename, mingXiData.typeName);
        // Uses the same sign rule as the list row, where zero and positive amounts get a plus, but
        // the number is formatted with getPrice2.
        setTextView(parent, R.id.tv_tangguo_xiangqing_amount,
                (mingXiData.amount >= 0 ? "+" : "") + Common.getPrice2(mingXiData.amount));

        ArrayList<MingXiItem> list = new ArrayList<>();

        MingXiItem.addItem(list, "类型", mingXiData.typeName, 0);
        MingXiItem.addItem(list, "时间", mingXiData.time, 0);
        MingXiItem.addItem(list, "交易号", mingXiData.id, 0);
        MingXiItem.addItem(list, "糖果余额", Common.getPrice2(mingXiData.remain), 0);

        MingXiItem.addItems(parent, list);


    }

    public static ParentFragment byData(Data_candy_details.DataBean.DetailsBean.TangGuoMingXiData mingXiData) {
        ParentFragment fragment = new TangGuoMingXiangQingFragment();

        Bundle bundle = new Bundle();
        // The key must match the one read in initData, and the row travels as a Serializable.
        bundle.putSerializable("mingXiData", mingXiData);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int initContentViewId() {
        return R.layout.tangguo_mingxi_xiangqing;
    }

}
