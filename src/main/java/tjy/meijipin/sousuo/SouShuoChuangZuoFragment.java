/*
 * Shows a pull-to-refresh, paged list of content entries matching a keyword passed as a fragment
 * argument. initData reads the keyword, shows it as the title and binds the refresh layout to
 * pageControl, so each refresh or load-more calls loadDataImp with a page number. Each reply
 * updates pageControl, and the shared YouWuFragment.initList draws the gathered entries into the
 * recycler.
 */
package tjy.meijipin.sousuo;

import tjy.meijipin.youwu.Data_content_list;
import tjy.meijipin.youwu.YouWuFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class SouShuoChuangZuoFragment extends ParentFragment {
    KKRefreshLayout refreshLayout;
    KKSimpleRecycleView recycler_view;
    String videoType = "";

    @Override
    public int initContentViewId() {
        return R.layout.list_normal_hui;
    }

    @Override
    public void initData() {
        String keywords = ""+getArgument("keywords", "");
        titleTool.setTitle(""+keywords);
        // The keyword is joined onto the string passed as the type argument of
        // Data_content_list.load, so every page request carries it.
        videoType = "1&keywords="+keywords;

        refreshLayout.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int newPage) {
                loadDataImp(newPage);
            }
        });

    }
    public PageControl<Data_content_list.DataBean.ListBean.MediaBean> pageControl=new PageControl<>();
    public void loadDataImp(final int newPage) {
        Data_content_list.load(newPage, pageControl.pageSize, ""+videoType, new HttpUiCallBack<Data_content_list>() {
            @Override
            public void onSuccess(Data_content_list data_content_list) {
                // Refreshing stops before the data check, so the spinner also ends on a failed
                // reply, and the list is redrawn either way.
                refreshLayout.stopRefresh(pageControl);
                if(data_content_list.isDataOkAndToast()){
                    pageControl.setCurrPageNum(data_content_list.data.list.currPage,data_content_list.data.list.resultList);
                }

                YouWuFragment.initList(recycler_view,pageControl,videoType);
            }
        });
    }

    @Override
    public void initListener() {

    }
    /**
     * The search screen's "more" link for content uses this factory; the keyword travels as an
     * argument that initData reads back.
     */
    public static KKParentFragment byData(String keywords) {
       return new SouShuoChuangZuoFragment().addArgument("keywords",keywords);
    }

}
