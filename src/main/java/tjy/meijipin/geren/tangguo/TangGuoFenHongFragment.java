/*
 * Shows the paged list of candy dividends. The refresh layout drives loadPageData with a page
 * number. Each accepted reply updates the total at the top and appends its rows to the shared
 * PageControl. The list is then rebound to everything the PageControl has gathered so far.
 */
package tjy.meijipin.geren.tangguo;

import android.view.View;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class TangGuoFenHongFragment extends ParentFragment {
    /**
     * 糖果分红
     */
    KKSimpleRecycleView recycler_view;
    KKRefreshLayout refreshLayout;
    /**
     * Shared between the refresh binding and the callbacks. It supplies the page size for each
     * request and keeps the rows of every loaded page.
     */
    public PageControl<Data_candy_dividend_record.DataBean.RecordsBean.ResultListBean> pageControl = new PageControl<>();

    @Override
    public void initData() {
        titleTool.setTitle("糖果分红");

        //绑定刷新控件
        refreshLayout.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int page) {
                Data_candy_dividend_record.load(page, pageControl.getPageSize(), new HttpUiCallBack<Data_candy_dividend_record>() {
                    @Override
                    public void onSuccess(Data_candy_dividend_record dataCandyDividendRecord) {
                        // Stopped before the data check, so the refresh indicator ends even when
                        // isDataOkAndToast() rejects the reply.
                        refreshLayout.stopRefresh(pageControl);
                        if (dataCandyDividendRecord.isDataOkAndToast()) {
                            setTextView(parent, R.id.tv_fenhong_total, Common.getPrice2(dataCandyDividendRecord.data.dividendAmount));
                            // Records the server's current page together with its rows. Only
                            // accepted replies reach the PageControl.
                            pageControl.setCurrPageNum(dataCandyDividendRecord.data.records.currPage, dataCandyDividendRecord.data.records.resultList);
                        }
                        // Runs for rejected replies too, rebinding the rows already held so the
                        // list always matches the PageControl.
                        initList(pageControl.getAllDatas());
                    }
                });
            }
        });
    }

    public void initList(final List<Data_candy_dividend_record.DataBean.RecordsBean.ResultListBean> allDatas) {
        recycler_view.setData(allDatas, R.layout.tangguo_fenhong_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int allCount, View itemView) {
                super.initData(position, allCount, itemView);
                final Data_candy_dividend_record.DataBean.RecordsBean.ResultListBean record = allDatas.get(position);
                setTextView(itemView, R.id.tv_fenhong_typename, record.typeName);
                setTextView(itemView, R.id.tv_fenhong_time, record.time);
                // amount is a double joined as is, so 12.5 shows as +12.5 and a whole 3 shows as
                // +3.0. Every row gets the plus sign.
                setTextView(itemView, R.id.tv_fenhong_jine, "+" + record.amount);
            }
        });

    }

    @Override
    public int initContentViewId() {
        return R.layout.tangguo_fenhong;
    }
}
