/*
 * Reuses the coupon-record list screen for lading-coupon records. It sets its own title and binds
 * the refresh layout so that each page request goes through Data_coupon_ladingdetail. Each reply
 * is merged into pageControl before the list is redrawn.
 */
package tjy.meijipin.gouwuquan.tihuoquan;

import tjy.meijipin.gouwuquan.gouwuquan.GouWuQuanMingXiListFragment;
import tjy.zhugechao.R;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

public class TiHuoQuanMingXiListFragment extends GouWuQuanMingXiListFragment {
    @Override
    public int initContentViewId() {
        return R.layout.gouwuquan_jilu_list;
    }



    @Override
    public void initData() {
        titleTool.setTitle("提货券记录");

        KK_refresh.bindLoadDataAndRefresh(pageControl,new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(final int position) {
                // 下面是自己的数据加载逻辑
                Data_coupon_ladingdetail.load(position, pageControl.getPageSize(), new HttpUiCallBack<Data_coupon_ladingdetail>() {
                    @Override
                    public void onSuccess(Data_coupon_ladingdetail data_coupon_ladingdetail) {
                        // Refreshing stops before the status check, so the spinner also ends when
                        // the server reports an error.
                        KK_refresh.stopRefresh(pageControl);

                        if (data_coupon_ladingdetail.isDataOkAndToast()) {
                            // pageControl records the currPage from the reply, not the requested
                            // position, together with the new rows.
                            pageControl.setCurrPageNum(data_coupon_ladingdetail.data.currPage, data_coupon_ladingdetail.data.resultList);
                            initList(pageControl.getAllDatas());
                        }
                    }
                });
            }

        });
    }
}
