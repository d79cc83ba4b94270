/*
 * Runs a home screen whose one grid shows a banner row, a menu row, one row per theme, a tab title
 * row and then paged goods. Pull-to-refresh, load-more and tab changes all go through loadDataImp.
 * Its reply first passes to initListHead, which inserts placeholder items for the header rows into
 * page 1. The reply is then stored in pageControl, and initList either builds a new adapter or
 * swaps the data in place. Shared state (type, headCount, dataFirstPage, pageControl,
 * btnCurrChecked) links these steps. Banner and menu rows read ads and menus from dataFirstPage,
 * so they can only bind after page 1 has arrived. A scroll listener restyles the title bar, and
 * the scan button hands its result back through onActivityResult.
 */
package tjy.meijipin.shouye_shejiao;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cma.tiyanquan.TiYanQuanFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import common.AdsBean;
import common.ThemesBean;

import java.util.ArrayList;
import java.util.List;

import ixratra.youxi.YouXiFragment;

import tjy.meijipin.geren.GeRenFragment;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shangpin.list.ShangPinFenLei_1_Fragment;
import tjy.meijipin.shouye.ShouYeChildFragment;
import tjy.meijipin.shouye.bianlidian.bianlidianguanli.SaoMaUtils;
import tjy.meijipin.sousuo.SouShuoFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;
import dortaro.ui.RoundRelativeLayoutSimple;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.CommonButtonTool;
import utils.kkutils.ui.KKAutoLayout;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.StatusBarTool;
import utils.kkutils.ui.clicp.RoundImageView;
import utils.kkutils.ui.lunbo.LunBoTool;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;
import utils.kkutils.ui.recycleview.RecycleViewTool;

public class ShouYeSheJiaoFragment extends ParentFragment {


    /**
     * Holds the buttons that addBtns creates.
     */
    KKAutoLayout vg_auto;

    /*******************************去除标题栏工具****************************/
    View vg_shouye_title; //标题容器
    View imgv_shouye_title_icon; //标题左侧icon
    TextView tv_shouye_title_search; //搜索框
    TextView tv_shouye_sao;
    TextView tv_shouye_xiaoxi;
    TextView tv_xiaoxi_count;

    /*******************************列表工具****************************/
    KKSimpleRecycleView recycler_view;
    KKRefreshLayout refreshLayout;


    /**
     * List type sent with every request. It starts at 0 and is later set from the tags (0, 1, 2)
     * of the three title tabs.
     */
    int type = 0;
    /**
     * Number of rows above the goods: banner, menu, the title row and one row per theme, so 3 plus
     * the theme count (2 themes give 5). It is passed to the grid setup, and load-more refreshes
     * rows from this index onward.
     */
    int headCount =0;
    /**
     * The page-1 reply. Its resultList already has the header placeholders inserted, and the
     * banner and menu rows read ads and menus from it.
     */
    Data_api_index_detail dataFirstPage;
    /**
     * Holds the goods of every loaded page. getAllDatas supplies the list the grid shows.
     */
    PageControl<Data_goods_details.DataBean.GoodsBean> pageControl =new PageControl<>();

    /**
     * Adds a plain Button to vg_auto that opens the given fragment through bindFragmentBtn.
     */
    public void addBtns(String txt,KKParentFragment fragment){
        Button btn = new Button(getActivity());
        btn.setText(txt);
        vg_auto.addView(btn);
        bindFragmentBtn(btn,fragment);
    }


    @Override
    public void initData() {

        addBtns("游戏",new YouXiFragment());
        //初始化刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more asks for the next page with isFirstPage false, so the existing adapter is
            // kept and its data replaced.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadDataImp(pageControl.getNextPageNum(),false);
            }
            // Refresh resets pageControl and passes true, so initList builds a new adapter and
            // header rows are added again.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDataImp(pageControl.init(),true);
            }
        });
        // The first load uses the same reset call as a pull-to-refresh.
        loadDataImp(pageControl.init(),true);



        initScroll();

        //搜索监听
        bindFragmentBtn(tv_shouye_title_search,new SouShuoFragment());

        GeRenFragment.initXiaoxi(getActivity(), parent,0);
    }

    //滑动监听, 每滑动变化颜色和结构
    public void initScroll(){
        // isChanged reports, against the threshold argument 30, which title style to use. true
        // hides the search box, shows the icon and turns the bar blue with white scan and message
        // icons. false restores the white bar with grey icons.
        RecycleViewTool.initScrlloBarChange(recycler_view, 30, new RecycleViewTool.RecycleViewBarOnChangeListener() {
            @Override
            public void onChange(boolean isChanged) {
                LogTool.s("显示改变了"+isChanged);
                //修改头部颜色
                if (isChanged) {//需要修改
                    tv_shouye_title_search.setVisibility(View.GONE);
                    imgv_shouye_title_icon.setVisibility(View.VISIBLE);
                    vg_shouye_title.setBackgroundColor(Color.parseColor("#4D6ED1"));
                    UiTool.setCompoundDrawables(getActivity(),tv_shouye_sao,0,R.drawable.index_icon_scan_bai,0,0);
                    UiTool.setTextColor(tv_shouye_sao,R.color.white);
                    UiTool.setCompoundDrawables(getActivity(),tv_shouye_xiaoxi,0,R.drawable.index_icon_news_bai,0,0);
                    UiTool.setTextColor(tv_shouye_xiaoxi,R.color.white);
                    tv_xiaoxi_count.setBackgroundResource(R.drawable.drawable_yuan_bai);
                    UiTool.setTextColor(tv_xiaoxi_count,R.color.index_hongse);
                    StatusBarTool.setStatusBarColor(getActivity(), 0,false,true);

                } else {//需要改为初始化的样子
                    tv_shouye_title_search.setVisibility(View.VISIBLE);
                    imgv_shouye_title_icon.setVisibility(View.GONE);
                    vg_shouye_title.setBackgroundColor(Color.WHITE);
                    UiTool.setCompoundDrawables(getActivity(),tv_shouye_sao,0,R.drawable.index_icon_scan_hui,0,0);
                    UiTool.setTextColor(tv_shouye_sao,R.color.tv_h1);
                    UiTool.setCompoundDrawables(getActivity(),tv_shouye_xiaoxi,0,R.drawable.index_icon_news_hui,0,0);
                    UiTool.setTextColor(tv_shouye_xiaoxi,R.color.tv_h1);
                    tv_xiaoxi_count.setBackgroundResource(R.drawable.drawable_yuan_hong);
                    UiTool.setTextColor(tv_xiaoxi_count,R.color.white);
                    StatusBarTool.setStatusBarColor(getActivity(), 0,true,true);

                }
            }
        });
    }

    //加载数据
    public void loadDataImp(int pageNum,boolean isFirstPage){
        // The reply arrives later in onSuccess, so the code below runs before any data is in.
        Data_api_index_detail.load(type,pageNum,pageControl.getPageSize(),new HttpUiCallBack<Data_api_index_detail>(){
            @Override
            public void onSuccess(Data_api_index_detail data_api_index_detail) {
                // The refresh indicator is stopped before the data check, so it also ends when the
                // reply is rejected.
                refreshLayout.stopRefresh(pageControl);
                // Only an accepted reply changes the header rows and pageControl. initList runs in
                // both cases and redraws from whatever pageControl already holds.
                if (data_api_index_detail.isDataOkAndToast()){
                    initListHead(data_api_index_detail);
                    // The page is stored under the number the server reports, with the header
                    // placeholders already in page 1's list.
                    pageControl.setCurrPageNum(data_api_index_detail.data.pagingList.currPage,data_api_index_detail.data.pagingList.resultList);
                }
                initList(isFirstPage);
            }
        });
        //加载第一页时, 显示体验券领取弹窗
        if (pageNum==1){
            TiYanQuanFragment.showLingQuDialog();
        }
    }

    /*
            相当于对首页的一次总整理,
            如果是第一个数据,把其他的首页图片都加入到list中
            如果是后面的数据, 什么也不做
     */
    public void initListHead(Data_api_index_detail data){
        if (data.data.pagingList.currPage==1){
            dataFirstPage=data;
            // The 3 covers the banner, menu and title rows.
            headCount=3+dataFirstPage.data.themes.size();

            //加入首页标题
            {
                // A placeholder carries only type, a layout id. getItemViewType returns it because
                // the placeholder has no serial.
                Data_goods_details.DataBean.GoodsBean item = new Data_goods_details.DataBean.GoodsBean();
                item.type = R.layout.shouye_shejiao_item_main_title;
                dataFirstPage.data.pagingList.resultList.add(0, item);
            }
            //加入主题专场
            if(CollectionsTool.NotEmptyList(dataFirstPage.data.themes))
            {
                for (int i = dataFirstPage.data.themes.size() - 1; i >= 0; i--) {
                    ThemesBean t = dataFirstPage.data.themes.get(i);
                    Data_goods_details.DataBean.GoodsBean item = new Data_goods_details.DataBean.GoodsBean();
                    item.type = R.layout.shouye_shejiao_item_zhuanchang_tab;
                    item.shouyeThemesData = t;
                    dataFirstPage.data.pagingList.resultList.add(0, item);
                }
            }
            //加入首页 导航
            {
                Data_goods_details.DataBean.GoodsBean item = new Data_goods_details.DataBean.GoodsBean();
                item.type = R.layout.shouye_shejiao_item_fenlei;
                dataFirstPage.data.pagingList.resultList.add(0, item);
            }
            //加入首页 轮播
            {
                Data_goods_details.DataBean.GoodsBean item = new Data_goods_details.DataBean.GoodsBean();
                item.type = R.layout.shouye_shejiao_item_banner;
                dataFirstPage.data.pagingList.resultList.add(0, item);
            }

        }
    }

    /**
     * Called after every reply, whether or not it was accepted, so the grid setup below runs again
     * with the current headCount.
     */
    public void initList(boolean isFirstPage){
        //适配商品类型
        int[] shangpinIds = new int[]{
                R.layout.shouye_shangpin_item,
                R.layout.shouye_shejiao_item_banner,
                R.layout.shouye_shejiao_item_fenlei,
                R.layout.shouye_shejiao_item_zhuanchang_tab,
                R.layout.shouye_shejiao_item_main_title
        };
        //设置单元格大小
        RecycleViewTool.initRecycleViewGrid(recycler_view,2,headCount,0,10, new RecycleViewTool.OnItemSizeChange() {
            @Override
            public void onItemSizeChange(RecyclerView recyclerView,int viewType, View itemView, int size) {
                // Makes each product image a square whose side is the cell size the grid reports.
                UiTool.setWH(itemView.findViewById(R.id.imgv_shangpin),size,size);
            }
        },null);
        //初始化列表数据
        List<Data_goods_details.DataBean.GoodsBean> list = pageControl.getAllDatas();
        // The adapter's own datas list is replaced with all stored items. Rows from headCount on
        // are marked changed with the fixed count 99999, so header rows are not bound again. Tab
        // changes also pass false and so take this path.
        if (!isFirstPage){
            recycler_view.datas.clear();
            recycler_view.datas.addAll(list);
            recycler_view.adapter.notifyItemRangeChanged(headCount,99999);
        }else {

            // A new adapter over the stored list. shangpinIds names the five layouts the grid can
            // inflate.
            recycler_view.setData(list, shangpinIds,shangpinIds, new KKSimpleRecycleView.KKRecycleAdapter(){
                @Override
                public void initData(int position, int layoutId, View itemView) {
                    super.initData(position, layoutId, itemView);
                    // A recycled row may carry a click listener from its last use. Clearing it
                    // first means only the branches below that set one leave one.
                    itemView.setOnClickListener(null);
                    Data_goods_details.DataBean.GoodsBean item = (Data_goods_details.DataBean.GoodsBean) list.get(position);
                    if (layoutId == R.layout.shouye_shejiao_item_banner) { //  轮播
                        initLunBo(itemView);
                        bindFragmentBtn(itemView.findViewById(R.id.tv_shouye_title_search),new SouShuoFragment());
                    } else if (layoutId == R.layout.shouye_shejiao_item_fenlei) { //  分类
                        menu(itemView);
                    } else if (layoutId == R.layout.shouye_shejiao_item_zhuanchang_tab) { // 专场分类标签
                        // A theme with sub-themes gets tabs and a banner. Without them it becomes
                        // a single horizontal list.
                        if (CollectionsTool.NotEmptyList(item.shouyeThemesData.subThemes)){
                            initZhuanChangTab(itemView,item.shouyeThemesData);
                        }else {
                            initZhuanChangNoTab(itemView,item.shouyeThemesData);
                        }
                        // The whole theme row opens a category fragment built from that theme.
                        bindFragmentBtn(itemView,ShangPinFenLei_1_Fragment.byData(item.shouyeThemesData));
                    } else if (layoutId == R.layout.shouye_shejiao_item_main_title) { // 主题标题
                        initListTitle(itemView);
                    }else { // 普通商品
                        ShouYeChildFragment.initShangPinItem(position,itemView,item);
                    }
                }
                @Override
                public int getItemViewType(int position) {
                    // An item with an empty serial returns its stored layout id, as header
                    // placeholders do. Any item with a serial is shown with the product layout.
                    Data_goods_details.DataBean.GoodsBean item = (Data_goods_details.DataBean.GoodsBean) list.get(position);
                    if (StringTool.isEmpty(item.getSerial())){
                        return item.type;
                    }
                    return shangpinIds[0];
                }

            });
        }
    }

    /**
     * Keeps the chosen title tab across rebinds of the title row. It starts at rb_tuijian, which
     * matches type 0.
     */
    int btnCurrChecked =R.id.rb_tuijian;
    public void initListTitle(View view){
        RadioGroup radioGroup = view.findViewById(R.id.rg_shouye_shejiao_list_title);
        //给每个按钮设置类型
        RadioButton rb_tuijian = view.findViewById(R.id.rb_tuijian);
        RadioButton rb_xinpin = view.findViewById(R.id.rb_xinpin);
        RadioButton rb_remai = view.findViewById(R.id.rb_remai);
        // These tags are the type values the request sends.
        rb_tuijian.setTag(0);
        rb_xinpin.setTag(1);
        rb_remai.setTag(2);

        CommonButtonTool commonButtonTool = new CommonButtonTool();
        commonButtonTool.add(rb_tuijian);
        commonButtonTool.add(rb_xinpin);
        commonButtonTool.add(rb_remai);
        commonButtonTool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Picking a different tab reloads from the first page. isFirstPage is false so the existing
                // adapter is kept.
                if (isChecked){
                    buttonView.setTextColor(getResources().getColor(R.color.index_hongse));
                    UiTool.setCompoundDrawables(getActivity(),buttonView,0,0,0,R.drawable.index_line_red);
                    btnCurrChecked=buttonView.getId();
                    // A reload happens only when the type actually changes, so checking the tab
                    // already chosen sends no request.
                    if (type != (int) buttonView.getTag()) {
                        type = (int) buttonView.getTag();
                        loadDataImp(pageControl.init(),false);
                    }
                }else {
                    buttonView.setTextColor(getResources().getColor(R.color.tv_h2));
                    UiTool.setCompoundDrawables(getActivity(),buttonView,0,0,0,0);
                }
            }
        });
        // Restores the stored tab each time the title row is bound, including after it is
        // recycled.
        radioGroup.check(btnCurrChecked);
    }



    /*
        初始化专场分类, 如果有分类的话在上部分显示
     */
    public void initZhuanChangTab(final View viewParent, ThemesBean data){
        setTextView(viewParent, R.id.tv_theme_title, data.name);
        setTextView(viewParent, R.id.tv_theme_des, data.desc);
        RadioGroup radioGroup = viewParent.findViewById(R.id.rg_zhuanchang);
        // The row may be recycled, so buttons left from a previous theme are removed before new
        // ones are added, and the tabs and banner that initZhuanChangNoTab hides are shown again.
        radioGroup.removeAllViews();
        radioGroup.setVisibility(View.VISIBLE);
        viewParent.findViewById(R.id.imgv_zhuanchang_banner).setVisibility(View.VISIBLE);

        // Each bind gets its own listener, and beforeBtn keeps that bind's previous tab so its
        // text colour and underline can be reset.
        RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {

            RadioButton beforeBtn;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (beforeBtn != null) {
                    beforeBtn.setTextColor(getResources().getColor(R.color.tv_h2));
                    UiTool.setCompoundDrawables(getActivity(),beforeBtn,0,0,0,0);
                }
                RadioButton currBtn = radioGroup.findViewById(checkId);
                currBtn.setTextColor(getResources().getColor(R.color.tv_h1));
                UiTool.setCompoundDrawables(getActivity(),currBtn,0,0,0,R.drawable.index_line_black);

                // The tag is the sub-theme that the loop below attached to the button.
                ThemesBean themesBean = (ThemesBean) currBtn.getTag();

                // The banner and the nested grid both switch to the chosen sub-theme's image and
                // goods.
                loadImage(viewParent,R.id.imgv_zhuanchang_banner, themesBean.image);
                KKSimpleRecycleView recycleView = viewParent.findViewById(R.id.recycler_view_zhuanchang);
                // The nested grid is set up again here on each tab change. This restores a grid
                // after initZhuanChangNoTab switched the same view to a horizontal list.
                RecycleViewTool.initRecycleViewGrid(recycleView,3,0,5, new RecycleViewTool.OnItemSizeChange() {
                    @Override
                    public void onItemSizeChange(RecyclerView recyclerView,int viewType, View itemView, int size) {
                        UiTool.setWH(itemView.findViewById(R.id.imgv_shangpin),size,size);
                    }
                },null); //设置 子列表样式
                recycleView.setData(themesBean.goods, R.layout.shouye_center_item, new KKSimpleRecycleView.KKRecycleAdapter(){
                    @Override
                    public void initData(int position, int layoutId, View itemView) {
                        super.initData(position, layoutId, itemView);
                        ShouYeChildFragment.initShangPinItem(position,itemView,themesBean.goods.get(position));
                    }
                });
                beforeBtn = currBtn;
            }
        };

        // The listener is attached before the buttons are added and before the check at the end,
        // so that check runs it for the first sub-theme.
        radioGroup.setOnCheckedChangeListener(listener);

        for (int i = 0; i < data.subThemes.size(); i++) {
            ThemesBean item = data.subThemes.get(i);
            RadioButton radioButton = (RadioButton) LayoutInflaterTool
                    .getInflater(10, R.layout.shouye_shejiao_item_zhuanchang_tab_radiobtn)
                    .inflate(radioGroup);
            radioButton.setText(item.name);
            radioButton.setTag(item);
            radioGroup.addView(radioButton);
        }
        // The caller only calls this with a non-empty subThemes list, so child 0 exists. Its id is
        // what the listener above receives.
        radioGroup.check(radioGroup.getChildAt(0).getId());
    }


    //无子分类的专场, 以单行横向列表显示
    public void initZhuanChangNoTab(final View view, ThemesBean data) {
        setTextView(view,R.id.tv_theme_title, data.name);
        setTextView(view,R.id.tv_theme_des, data.desc);
        RoundImageView bannerView = view.findViewById(R.id.imgv_zhuanchang_banner);
        // The banner and tabs are hidden here. initZhuanChangTab shows them again if the row is
        // reused for a theme with sub-themes.
        bannerView.setVisibility(View.GONE);
        view.findViewById(R.id.rg_zhuanchang).setVisibility(View.GONE); // 去掉单选框
        KKSimpleRecycleView recyclerView = view.findViewById(R.id.recycler_view_zhuanchang); //    设置成单行的列表

        //设置列表的样式
        RecycleViewTool.removeAllDecoration(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        recyclerView.setData(data.goods, R.layout.shouye_center_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int layoutId, View itemView) {
                super.initData(position, layoutId, itemView);
                // Every cell gets a fixed size of 110 by 175 dp, converted to pixels by dip2px.
                UiTool.setWH(itemView,CommonTool.dip2px(110),CommonTool.dip2px(175));
                ShouYeChildFragment.initShangPinItem(position,itemView,data.goods.get(position));
            }
        });
    }


    //对轮播进行初始化
    public void initLunBo(View view){
        ((RoundRelativeLayoutSimple)view.findViewById(R.id.round_shouye_banner)).roundViewTool.setRoundCornerDp(10);
        // Each ad becomes one carousel entry that carries its image and its own click listener.
        // The list and its timing argument 5000 go to initAds.
        List<LunBoTool.LunBoData> constxLunboImgs = new ArrayList<>();
        for (AdsBean img : dataFirstPage.data.ads) {
            constxLunboImgs.add(new LunBoTool.LunBoData(img.image,img.getOnClickListener()));
        }
        LunBoTool.initAds(view,R.id.adsContainer,R.id.vg_viewpager_btn,R.layout.lunbo_yuanjiao,R.id.cb_dot,5000,constxLunboImgs);
    }




    //-----------------------菜单分类------------------------
    public void menu(final View view){
        // A null row view is ignored.
        if (view == null) return;
        KKSimpleRecycleView zhuanchangRecycleViewFenlei = view.findViewById(R.id.recycler_view_shouye_fenlei);
        // The menu entries come from the page-1 reply. Each cell shows the entry's image and name
        // and uses the entry's own click listener.
        final List<AdsBean> menus = dataFirstPage.data.menus;
        RecycleViewTool.initRecycleViewGrid(zhuanchangRecycleViewFenlei,5,0,15,null,null);
        zhuanchangRecycleViewFenlei.setData(menus, R.layout.shouye_fenlei, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int layoutId, View itemView, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(position, layoutId, itemView, holder);
                AdsBean menu = menus.get(position);
                loadImage(itemView,R.id.imgv_fenlei,menu.image);
                setTextView(itemView,R.id.tv_fenlei,menu.name);
                itemView.setOnClickListener(menu.getOnClickListener());
            }
        });
    }

    //-----------------------扫码------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result of the scan started from tv_shouye_sao comes back here and is handed to
        // SaoMaUtils.parseScan.
        SaoMaUtils.parseScan(this,requestCode,resultCode,data);
    }





    //-----------------------增加监听------------------------
    @Override
    public void initListener() {
        imgv_shouye_title_icon.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
            }
        });
        tv_shouye_sao.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The scan starts from this fragment, so its result reaches onActivityResult
                // above.
                SaoMaUtils.scan(ShouYeSheJiaoFragment.this);
            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.shouye_shejiao;
    }

}
