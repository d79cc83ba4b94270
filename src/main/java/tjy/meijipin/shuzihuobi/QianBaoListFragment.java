/*
 * Lists the coins returned by coin/coininfo in a pull-to-refresh list. A refresh calls loadData
 * with the page number, which fetches the whole coin list in one request. The result is stored in
 * pageControl, and the rows are rebuilt from pageControl's accumulated data. Each row shows the
 * coin's icon, code, remaining amount and CNY price, and a tap opens that coin's balance screen on
 * tab 0.
 */
package tjy.meijipin.shuzihuobi;

import android.view.View;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class QianBaoListFragment extends ParentFragment {

    PageControl<Data_coin_coininfo.Coin> pageControl = new PageControl<>();

    @Override
    public void initData() {
        titleTool.setTitle("数字钱包");
        // Load-more is off; the request sends no page number, so one page carries the full list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int page) {
                loadData(page);
            }
        });
    }

    public void loadData(final int page) {
        Data_coin_coininfo.load(new HttpUiCallBack<Data_coin_coininfo>() {
            @Override
            public void onSuccess(Data_coin_coininfo data) {
                refreshLayout.stopRefresh(pageControl);
                if (data.isDataOkAndToast()){
                    pageControl.setCurrPageNum(page,data.data);
                }
                // The list is rebuilt even when the response is rejected, so it keeps showing
                // whatever pageControl already held.
                initList(pageControl.getAllDatas());
            }
        });
    }

    public void initList(final List<Data_coin_coininfo.Coin> allDatas){
        recycler_view.setData(allDatas, R.layout.qianbao_list_item, new KKSimpleRecycleView.KKRecycleAdapter() {

            @Override
            public void initData(int position, int type, View view) {
                super.initData(position, type, view);

                Data_coin_coininfo.Coin item = allDatas.get(position);

                loadImage(view, R.id.imgv_coin, item.coinIcon);
                setTextView(view, R.id.tv_coin, item.code);
                setTextView(view, R.id.tv_coin_remain, Common.getPriceHuoBi(item.remain));
                setTextView(view, R.id.tv_coin_rmb, Common.getPriceHuoBiRmb(item.coinPriceCNY));
                bindFragmentBtn(view, ShuZiYueFragment.byData(item.code, 0));
            }
        });
    }
    @Override
    public void initListener() {

    }

    @Override
    public int initContentViewId() {
        return R.layout.list_normal_hui;
    }
}
