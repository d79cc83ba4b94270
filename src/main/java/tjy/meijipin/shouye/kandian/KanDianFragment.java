/*
 * Shows the paged "focus" feed in a two-column grid, with an optional ad row at the top.
 * Refreshing or paging calls loadDataImp, which fetches a page through Data_focus.load, keeps the
 * ad in adsBean and hands the page to pageControl. initListView then rebuilds the whole adapter
 * from everything pageControl holds. FaXianFragment also uses the static initGuangGaoItem to draw
 * its ad row.
 */
package tjy.meijipin.shouye.kandian;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.shouye.Data_index;
import tjy.meijipin.shouye.Data_index.DataBean.AdsBean;
import tjy.meijipin.shouye.kandian.Data_focus.DataBean.FocusListBean.KanDianBean;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;
import dortaro.ui.RoundRelativeLayoutSimple;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.clicp.RoundLinearLayoutSimple;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;
import utils.kkutils.ui.recycleview.RecycleViewTool;

public class KanDianFragment extends ParentFragment {
    KKSimpleRecycleView recycler_view;
    KKRefreshLayout KK_refresh;
    @Override
    public void initListener() {
    }
    /**
     * Holds every entry loaded so far and supplies the page size sent with each request.
     */
    PageControl<Data_focus.DataBean.FocusListBean.KanDianBean> pageControl=new PageControl<>();
    @Override
    public void initData() {
        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int pageCurr) {
                loadDataImp(pageCurr);
            }
        });
    }
    public void loadDataImp(int pageCurr){
        Data_focus.load(pageCurr, pageControl.getPageSize(), new HttpUiCallBack<Data_focus>() {
            @Override
            public void onSuccess(Data_focus response) {
                // Refresh stops before the OK check, so the spinner also ends on responses that
                // are not OK.
                KK_refresh.stopRefresh(pageControl);
                if(response.isDataOkAndToast()){
                    // adsBean is only overwritten when a new ad arrives, so an ad from an earlier
                    // page stays shown when later pages carry none.
                    if((response.data!=null)&&(response.data.focus_ads!=null)){
                        adsBean=response.data.focus_ads;
                    }
                    pageControl.setCurrPageNum(response.data.focusList.currPage,response.data.focusList.resultList);
                }
                // Runs whether or not the response was OK, redrawing from whatever pageControl
                // already holds.
                initListView();
            }
        });
    }
    AdsBean adsBean;
    public void initListView(){
        // Works on a copy so that inserting the ad row leaves pageControl's own list unchanged.
        final List<KanDianBean> allDatas=new ArrayList<>(pageControl.getAllDatas());
        int type=0;
        // With an ad, a placeholder item (id 0) is put first for the ad view
        if(adsBean!=null){
            allDatas.add(0,new KanDianBean());
            type=1;
            // The third argument is 1 when an ad row is present and 0 otherwise; the two branches
            // differ only in that value.
            RecycleViewTool.initRecycleViewGrid(recycler_view,2,type,10,null,null);
        }else{
            type=0;
            RecycleViewTool.initRecycleViewGrid(recycler_view,2,type,10,null,null);
        }

        final int types[]=new int[]{R.layout.faxian_guanggao_item,R.layout.kandian_item};
        recycler_view.setData(allDatas,types,types, new KKSimpleRecycleView.KKRecycleAdapter(){
            @Override
            public void initData(int position, int viewType, final View parentView) {
                super.initData(position, viewType, parentView);
                if(viewType==R.layout.kandian_item){
                    // position indexes allDatas, which already includes the ad row, so with an ad
                    // present position 1 maps to the first feed entry.
                    final KanDianBean kanDianBean=allDatas.get(position);
                    initKanDianItem(parentView,kanDianBean);
                }
                if(viewType==R.layout.faxian_guanggao_item){
                    initGuangGaoItem(parentView,adsBean);
                }
            }

            @Override
            public int getItemViewType(int position) {
                KanDianBean kanDianBean=allDatas.get(position);
                // Any entry whose id is 0, not just the inserted one, gets the ad layout; e.g.
                // with an ad and three entries, position 0 returns faxian_guanggao_item and
                // positions 1 to 3 return kandian_item.
                if (kanDianBean.id==0){
                    return types[0];}
                return types[1];
            }
        });
    }

    public void initKanDianItem(View parentView, final KanDianBean kanDianBean){
        RoundLinearLayoutSimple round_kandian_item=(RoundLinearLayoutSimple)parentView.findViewById(R.id.round_kandian_item);
        round_kandian_item.roundViewTool.setRoundCornerDp(3);
        setTextView(parentView,R.id.tv_kandian_title,kanDianBean.name);
        setTextView(parentView,R.id.tv_kandian_des,kanDianBean.outline);
        loadImage(parentView,R.id.imgv_kandian,kanDianBean.coverImage);


        // Tapping an entry uses the same click routing as ads, driven by the entry's target and
        // links.
        parentView.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                Data_index.DataBean.AdsBean.click(kanDianBean.target,kanDianBean.links);
            }
        });
    }
    /**
     * Static so other screens can reuse it. A null ad makes it return before touching the row,
     * which leaves the row's views and click handling as they were.
     */
    public static void initGuangGaoItem(final View parentView, final AdsBean focus_ads){
        if(focus_ads==null){return;}
        RoundRelativeLayoutSimple kk_shouye_banner=(RoundRelativeLayoutSimple)parentView.findViewById(R.id.round_shouye_guanggao);
        kk_shouye_banner.roundViewTool.setRoundCornerDp(3);
        loadImage(parentView,R.id.imgv_kandian_guanggao,focus_ads.image);
        parentView.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                AdsBean.click(focus_ads.target,focus_ads.links);
            }
        });
    }
    @Override
    public int initContentViewId() {
        return R.layout.faxian;
    }
}
