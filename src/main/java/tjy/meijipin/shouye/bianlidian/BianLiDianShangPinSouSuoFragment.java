/*
 * Shows the goods of one store that match a search keyword, using the store serial and keyword
 * passed in through byData. The result comes back in a single request, so load-more is off and a
 * pull to refresh repeats the whole search. Drawing the result is left to
 * BianLiDianFragment.initShangPin.
 */
package tjy.meijipin.shouye.bianlidian;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

public class BianLiDianShangPinSouSuoFragment extends ParentFragment {
    KKRefreshLayout refreshLayout;
    KKSimpleRecycleView recycler_view;
    String keyword = "";
    String storeSerial = "";

    @Override
    public int initContentViewId() {
        return R.layout.list_normal_bai;
    }

    @Override
    public void initData() {
        // Missing arguments fall back to an empty string; the keyword also becomes the page title.
        keyword = "" + getArgument("keyword", "");
        storeSerial = "" + getArgument("storeSerial", "");

        titleTool.setTitle(keyword);

        // The search endpoint takes no page number, so only pull-to-refresh is active and
        // onLoadMore does nothing.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        loadData();
    }

    public void loadData() {
        Data_store_search.load(storeSerial, keyword, new HttpUiCallBack<Data_store_search>() {
            @Override
            public void onSuccess(Data_store_search data_store_search) {
                // Stops the refresh before checking the response, so a failed search still ends
                // the spinner. A failed search keeps whatever list was drawn before.
                refreshLayout.stopRefresh(null);
                if (data_store_search.isDataOkAndToast()) {
                    BianLiDianFragment.initShangPin(null, storeSerial, recycler_view, data_store_search.data);
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Builds the fragment with the two arguments that initData reads back under the same keys.
     */
    public static KKParentFragment byData(String storeSerial, String keyword) {
        return new BianLiDianShangPinSouSuoFragment()
                .addArgument("storeSerial", storeSerial)
                .addArgument("keyword", keyword)
                ;
    }
}
