package dortaro.parent;

import android.view.View;

import java.util.List;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

/**
 * A paged list screen. T is the server response of one page, B one row of it. initData binds
 * refreshLayout to loadData(page) (pull down reloads page 1, pull up loads the next page) and loads
 * the first page; each response, passed to getCallBack(), goes into pageControl, then onDataLoad
 * and initList show it: every loaded row in recycleView, with getListItemLayout() and initItem.
 */
public abstract class ParentListFragment<T extends ParentServerData, B> extends ParentFragment {
    public PageControl<B> pageControl = new PageControl<>();

    /**
     * Requests page page; the request's callback is getCallBack().
     */
    public abstract void loadData(int page);

    /**
     * The page number that data holds.
     */
    public abstract int getPageCurrPage(T data);

    /**
     * The rows of the page that data holds.
     */
    public abstract List<B> getPageListData(T data);

    /**
     * Runs for every good response, after pageControl holds its rows and before the list is shown.
     */
    public abstract void onDataLoad(T data);

    public abstract void initItem(int position, View itemView, B item);

    public abstract int getListItemLayout();

    @Override
    public void initData() {
        if (refreshLayout != null) {
            refreshLayout.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
                @Override
                public void loadPageData(int page) {
                    loadData(page);
                }
            });
        } else {
            loadData(pageControl.init());
        }
    }

    /**
     * The callback for the page requests of loadData: stops the refresh, then, when the response is
     * good, adds its page to pageControl, calls onDataLoad and shows the list.
     */
    public HttpUiCallBack<T> getCallBack() {
        return new HttpUiCallBack<T>() {
            @Override
            public void onSuccess(T data) {
                if (refreshLayout != null) {
                    refreshLayout.stopRefresh(pageControl);
                }
                if (!data.isDataOkAndToast()) {
                    return;
                }
                pageControl.setCurrPageNum(getPageCurrPage(data), getPageListData(data));
                onDataLoad(data);
                initList();
            }
        };
    }

    /**
     * Shows every row loaded so far in recycleView.
     */
    public void initList() {
        if (recycleView == null) {
            return;
        }
        final List<B> list = pageControl.getAllDatas();
        recycleView.setData(list, getListItemLayout(), new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View itemView) {
                super.initData(position, viewType, itemView);
                initItem(position, itemView, list.get(position));
            }
        });
    }
}
