/*
 * Home screen built from a single RecyclerView whose first two rows are a header and a category
 * tab bar, followed by a paged two-column product list. A refresh fetches the member index data,
 * then the monopoly index data, selects the first category, builds the tabs and loads page one.
 * Later pages only reload the product list for the current category. The two response fields and
 * categoryBean are shared state: loadList does nothing until categoryBean is set, and the header
 * binding reads both responses.
 */
package tjy.zhugechao.shouye;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tjy.meijipin.fenlei.Data_category_categorys;
import tjy.meijipin.geren.GeRenFragment;
import tjy.meijipin.geren.liuyan.LiuYanFragment;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shangpin.ShangPinXiangQingParentFragment;
import tjy.meijipin.shangpin.list.Data_shangpin_list;
import tjy.meijipin.sousuo.SouShuoFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;
import utils.kkutils.ui.recycleview.RecycleViewPuBuTool;
import utils.kkutils.ui.recycleview.RecycleViewTool;

public class ShouYeZhuGeChaoFragment2 extends ParentFragment{
    @Override
    public int initContentViewId() {
        return R.layout.zc_shouye_tem2;
    }

    /**
     * Accumulates every loaded page, so the adapter is always rebuilt from the full list, not only
     * the latest page.
     */
    PageControl<Data_goods_details.DataBean.GoodsBean>
            pageControl=new PageControl<>();
    View vg_shouye_gouwuche;
    KKSimpleRecycleView recycleView_shouye_title_tab;
    View btn_shouye_kefu;
    View tv_shouye_title_search;
    @Override
    public void initData() {
        // Pulling to refresh (page 1) reloads the header data as well; any other page only appends
        // products.
        refreshLayout.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(final int currPageNum) {
                if(currPageNum==1){
                    //加载
                    loadData(true, currPageNum);
                }else {
                    loadData(false, currPageNum);
                }

            }
        });
        // Triggers the first load directly, without waiting for a pull gesture.
        loadData(true, 1);

        refreshLayout.setRefreshPrimaryColor(R.color.touming,R.color.white);

        bindFragmentBtn(btn_shouye_kefu,new LiuYanFragment());
        bindFragmentBtn(tv_shouye_title_search,new SouShuoFragment());

        ShangPinXiangQingParentFragment.initGouWuCheShuliang(getActivity(),vg_shouye_gouwuche);

        // Each resize callback makes the item container as wide as referenceWidth and the image a
        // referenceWidth × referenceWidth square.
        RecycleViewPuBuTool.initPuBuLiuSpan2(recycleView, 10, new RecycleViewTool.OnItemSizeChange() {
            @Override
            public void onItemSizeChange(RecyclerView recycleView, int position, View item, final int referenceWidth) {
                UiTool.setWH(item.findViewById(R.id.vg_zc_shouye_shangpin_parent),referenceWidth,-2);
                UiTool.setWH(item.findViewById(R.id.imgv_zc_shouye_shangpin_img),referenceWidth,referenceWidth);
            }
        });
    }

    Data_member_api_index_detail data_member_api_index_detail;
    Data_monopoly_api_index_detail data_monopoly_api_index_detail;
    Data_category_categorys.DataBean.CategoryBean categoryBean;

    public void loadData(final boolean resfreshTop, final int currPageNum){
        if(resfreshTop){
            Data_member_api_index_detail.load(new HttpUiCallBack<Data_member_api_index_detail>() {
                @Override
                public void onSuccess(Data_member_api_index_detail data) {
                    // Stops the refresh indicator as soon as the header data arrives; the later
                    // list response stops it again with pageControl.
                    refreshLayout.stopRefresh(null);
                    if(data.isDataOkAndToast()){
                        // The monopoly request runs only after this one succeeds, so both header
                        // responses exist before any list is loaded. If this request fails,
                        // nothing further loads.
                        data_member_api_index_detail=data;

                        Data_monopoly_api_index_detail.load(new HttpUiCallBack<Data_monopoly_api_index_detail>() {
                            @Override
                            public void onSuccess(Data_monopoly_api_index_detail data) {
                                if(data.isDataOkAndToast()){
                                    data_monopoly_api_index_detail=data;
                                    // Defaults to the first category, which relies on allCategory
                                    // having at least one entry; get(0) on an empty list throws.
                                    ShouYeZhuGeChaoFragment2.this.categoryBean = data_monopoly_api_index_detail.data.allCategory.get(0);
                                    ShouYeTool.
                                            initTab(true,data_monopoly_api_index_detail.data.allCategory, recycleView_shouye_title_tab, new ShouYeTool.OnTabChecked() {
                                                @Override
                                                public void onTabChecked(int tabIndex, CompoundButton tabBtn) {
                                                    // Each tab's tag holds its CategoryBean. Switching
                                                    // tabs restarts paging through pageControl.init()
                                                    // and reloads the list as a refresh.
                                                    ShouYeZhuGeChaoFragment2.this.categoryBean= (Data_category_categorys.DataBean.CategoryBean) tabBtn.getTag();
                                                    LogTool.s("分类： "+ ShouYeZhuGeChaoFragment2.this.categoryBean.serial+"  "+ShouYeZhuGeChaoFragment2.this.categoryBean.name);
                                                    loadList(true,pageControl.init());
                                                }
                                            });

                                    loadList(resfreshTop, currPageNum);
                                }
                            }
                        });
                    }
                }
            });
        }else {
            // Load-more keeps whichever category is currently selected.
            loadList(resfreshTop, currPageNum);
        }
    }

    public void loadList(final boolean resfreshTop, final int currPageNum){
        // Returns until the first refresh has chosen a category, so a load-more that arrives
        // earlier fetches nothing.
        if(categoryBean==null){
            return;
        }
        // Filters only by category serial; the empty strings and false leave the other criteria
        // unset, and page number and size come from pageControl.
        Data_shangpin_list.load("", false, "", categoryBean.serial, "", "", "", currPageNum, pageControl.getPageSize(), new HttpUiCallBack<Data_shangpin_list>() {
            @Override
            public void onSuccess(Data_shangpin_list data) {
                refreshLayout.stopRefresh(pageControl);
                if(data.isDataOkAndToast()){
                    // Records this page's results, then takes every accumulated item. For example,
                    // after page 2 the adapter receives pages 1 and 2 together.
                    pageControl.setCurrPageNum(currPageNum,data.data.resultList);
                    List<Data_goods_details.DataBean.GoodsBean> allDatas = pageControl.getAllDatas();
                    initList(resfreshTop, allDatas);
                }
            }
        });
    }

    public void initList(boolean resfreshTop,List<Data_goods_details.DataBean.GoodsBean> allDatas){
        // The combined list must match getItemViewType: index 0 the header, index 1 the tab bar,
        // every later index a product or a null filler.
        List<Object> finalResultList=
                RecycleViewTool.initRecycleViewTabBar(recycleView, recycleView_shouye_title_tab, R.id.recycleView_shouye_title_tab, 1, resfreshTop, allDatas, 4, 2);

        int[] itemTypes={
                R.layout.zc_shouye_top,
                R.layout.zc_shouye_title_tab,
                R.layout.zc_shouye_top_tuijian_item_main,
        };

        recycleView.setData(finalResultList,itemTypes,new KKSimpleRecycleView.KKRecycleAdapter(){
            @Override
            public void initData(int position, int layoutId, View view, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(position, layoutId, view, holder);
                // Every position from 2 on is cast to GoodsBean. Null entries are made INVISIBLE
                // rather than GONE, so they still occupy their grid cell.
                if(layoutId==R.layout.zc_shouye_top_tuijian_item_main){
                    Data_goods_details.DataBean.GoodsBean goodsBean= (Data_goods_details.DataBean.GoodsBean) finalResultList.get(position);
                    if(goodsBean==null){
                        view.setVisibility(View.INVISIBLE);
                    }else {
                        view.setVisibility(View.VISIBLE);
                        ShouYeTool.initShangPinItem(view, goodsBean);
                    }

                    RecycleViewPuBuTool.initPuBuLiuSpanItemPadding(view,10);

                }

                // Both header responses are non-null here, because a list is only built after
                // categoryBean is set, and that happens after both requests succeed.
                if(layoutId==R.layout.zc_shouye_top){
                    GeRenFragment.initXiaoxi(getActivity(),parent, data_member_api_index_detail.data.notReadTotal);
                    ShouYeTool.initFenLei(view, data_member_api_index_detail.data.menus);
                    ShouYeTool.initGongGao(view, data_member_api_index_detail.data.noticeTop5);
                    ShouYeTool.initAds(getActivity(),view, data_member_api_index_detail.data.ads.topAds);
                    ShouYeTool.initAdsSmall(85, (ViewGroup) view.findViewById(R.id.vg_zc_shouye_ad_60), data_member_api_index_detail.data.ads.midAds);
                    ShouYeTool.initAdsSmall(80, (ViewGroup) view.findViewById(R.id.vg_zc_shouye_ad_80), data_member_api_index_detail.data.ads.tailAds);
                    ShouYeTool.initTheme(view, data_monopoly_api_index_detail.data.themes);
                }

            }

            // Types depend only on position, matching the header and tab rows that
            // initRecycleViewTabBar places first.
            @Override
            public int getItemViewType(int position) {
                if(position==0){
                    return R.layout.zc_shouye_top;
                }
                if(position==1){
                    return R.layout.zc_shouye_title_tab;
                }

                return R.layout.zc_shouye_top_tuijian_item_main;
            }
        });
    }
}
