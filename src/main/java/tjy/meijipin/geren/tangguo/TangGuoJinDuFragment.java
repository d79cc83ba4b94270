/*
 * Shows the paged history of candy issuance rounds. The refresh layout calls loadPageData with a
 * page number. Each accepted reply sets the issued total at the top and appends its rows to the
 * PageControl. The list is then rebound to all rows gathered so far, and each row shows its round
 * number, status, amount issued and unit price.
 */
package tjy.meijipin.geren.tangguo;

import android.view.View;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.StringTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class TangGuoJinDuFragment extends ParentFragment {
    /**
     * 糖果发行进度
     */
    KKSimpleRecycleView recycler_view;
    KKRefreshLayout refreshLayout;
    /**
     * Holds the rows of every loaded page and supplies the page size sent with each request.
     */
    PageControl<Data_candy_publish_record.DataBean.RecordsBean.ResultListBean> pageControl = new PageControl<>();

    @Override
    public void initData() {
        titleTool.setTitle("发行进度");

        Common.setStatusBarAlpha(getActivity());

        refreshLayout.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int pageNum) {
                Data_candy_publish_record.load(pageNum, pageControl.getPageSize(), new HttpUiCallBack<Data_candy_publish_record>() {
                    @Override
                    public void onSuccess(Data_candy_publish_record dataCandyPublishRecord) {
                        // Stops the refresh animation before the reply is checked, so a rejected
                        // reply does not leave it spinning.
                        refreshLayout.stopRefresh(pageControl);
                        if (dataCandyPublishRecord.isDataOkAndToast()) {
                            // publishTotal is first joined into a string, so a value of 1500.0
                            // reaches moneyFormat as the text 1500.0.
                            setTextView(parent, R.id.tv_tangguo_faxing, Common.moneyFormat(dataCandyPublishRecord.data.publishTotal + ""));
                            pageControl.setCurrPageNum(dataCandyPublishRecord.data.records.currPage, dataCandyPublishRecord.data.records.resultList);
                        }
                        // Called on every reply, accepted or not, so the list always shows the
                        // rows PageControl already holds.
                        initList(pageControl.getAllDatas());
                    }
                });
            }
        });
    }

    public void initList(final List<Data_candy_publish_record.DataBean.RecordsBean.ResultListBean> allDatas) {
        // A blank View is set as the empty state on every rebind, so an empty list shows only a
        // plain area.
        recycler_view.setEmptyView(new View(getContext()));
        recycler_view.setData(allDatas, R.layout.tangguo_jilu_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int allCount, View itemView) {
                super.initData(position, allCount, itemView);
                final Data_candy_publish_record.DataBean.RecordsBean.ResultListBean record = allDatas.get(position);
                // The round id forms the label, so id 7 shows as 第7期.
                setTextView(itemView, R.id.tv_tangguo_jindu_qishu, "第" + record.id + "期");
                // StringTool.isEmpty decides the status: no finish time means the round is still
                // issuing (发行中), and any finish time means it is completed (已完成).
                setTextView(itemView, R.id.tv_tangguo_jindu_state,
                        StringTool.isEmpty(record.finishTime) ? "发行中" : "已完成");
                setTextView(itemView, R.id.tv_tangguo_jindu_faxing, "发行  " + Common.moneyFormat(record.total));
                // The price is per candy, formatted by Common.getPrice2RMB and followed by the /颗
                // suffix.
                setTextView(itemView, R.id.tv_tangguo_jindu_jiage, "价值 " + Common.getPrice2RMB(record.price) + "/颗");

            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.tangguo_jilu;
    }
}
