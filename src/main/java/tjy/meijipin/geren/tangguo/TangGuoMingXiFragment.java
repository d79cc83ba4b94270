/*
 * Shows a paged, pull-to-refresh list of rows from Data_candy_details, each with a type name, a
 * signed amount and a time, and opens a detail screen when a row is tapped. The refresh layout
 * calls loadPageData with a page number. Each reply is fed into pageControl, which keeps rows from
 * every page loaded so far, and initList then rebinds the recycler to that full list. Tapping a
 * row passes that row's object to TangGuoMingXiangQingFragment.byData.
 */
package tjy.meijipin.geren.tangguo;

import android.view.View;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class TangGuoMingXiFragment extends ParentFragment {
    KKRefreshLayout refreshLayout;
    KKSimpleRecycleView recycler_view;
    /**
     * Holds the rows from every loaded page; its page size is sent with each request, and its
     * getAllDatas result is what the list shows.
     */
    PageControl<Data_candy_details.DataBean.DetailsBean.TangGuoMingXiData> pageControl = new PageControl<>();

    @Override
    public void initData() {
        titleTool.setTitle("糖果明细");
        refreshLayout.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int pageNum) {
                Data_candy_details.load(pageNum, pageControl.getPageSize(), new HttpUiCallBack<Data_candy_details>() {
                    @Override
                    public void onSuccess(Data_candy_details data_candy_details) {
                        // The refresh state is stopped before the data check, so the indicator
                        // ends even when the reply is not OK.
                        refreshLayout.stopRefresh(pageControl);
                        if (data_candy_details.isDataOkAndToast()) {
                            pageControl.setCurrPageNum(data_candy_details.data.details.currPage, data_candy_details.data.details.resultList);
                        }
                        // Runs after every reply, OK or not, so the list is redrawn from whatever
                        // pageControl already holds.
                        initList(pageControl.getAllDatas());
                    }
                });
            }
        });
    }

    public void initList(final List<Data_candy_details.DataBean.DetailsBean.TangGuoMingXiData> allDatas) {
        recycler_view.setData(allDatas, R.layout.tangguo_mingxi_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int itemViewType, View itemView) {
                super.initData(position, itemViewType, itemView);
                // Declared final so that the click listener below captures the row for this
                // position.
                final Data_candy_details.DataBean.DetailsBean.TangGuoMingXiData resultListBean = allDatas.get(position);
                setTextView(itemView, R.id.tv_tangguo_tytpe_name, resultListBean.typeName);
                // Zero and positive amounts get a leading plus sign, and negatives get no prefix
                // added here; for example, 5 shows as a plus sign followed by the formatted 5, and
                // 0 also gets the plus.
                setTextView(itemView, R.id.tv_tangguo_amount,
                        (resultListBean.amount >= 0 ? "+" : "") + Common.getPriceTangGuo(resultListBean.amount));
                setTextView(itemView, R.id.tv_tangguo_time, resultListBean.time);


                itemView.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        TangGuoMingXiangQingFragment
                                .byData(resultListBean)
                                .go();
                    }
                });
            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.list_normal_bai;
    }

}
