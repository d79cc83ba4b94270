/*
 * Builds the home page as one scrolling grid whose first row is a large header and whose other
 * rows are products. loadData fetches the index reply when the page starts and on each
 * pull-to-refresh, stores it in data_index and rebuilds the list. Binding the header row stores it
 * in topView and runs initTop, which fills the carousel, the category pages, two product
 * carousels, the notice strip, the hot-item row, the brand grid and the group-buy grid from that
 * same data_index. The section binders read both fields, so they only work once a reply has
 * arrived and the header has been bound.
 */
package tjy.meijipin.shouye;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.fenlei.Data_category_categorys;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shangpin.ShangPinXiangQingParentFragment;
import tjy.meijipin.shangpin.ShangPingInfo;
import tjy.meijipin.shangpin.baokuan.BaoKuanShangPinListFragment;
import tjy.meijipin.shangpin.list.ShangPinFenLei_1_Fragment;
import tjy.meijipin.xiaoxi.Data_message_read;
import tjy.meijipin.xiaoxi.XiaoXiZhongXinFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.common.DialogUtils;
import dortaro.parent.ParentFragment;

import utils.kkutils.AppTool;
import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.clicp.RoundImageView;
import utils.kkutils.ui.clicp.RoundLinearLayoutSimple;
import utils.kkutils.ui.lunbo.LunBoTool;
import utils.kkutils.ui.lunbo.LunBoToolNormalView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.recycleview.RecycleViewTool;

public class ShouYeChildFragment extends ParentFragment {


    public ShouYeChildFragment() {

    }

    KKSimpleRecycleView recycler_view;


    /**
     * Holds the latest accepted index reply. It is replaced on each refresh and read by every
     * section binder.
     */
    Data_index data_index;

    KKRefreshLayout refreshLayout;


    View tv_search;

    View btn_shouye_scan;

    View vg_search;

    View v_shouye_search_bg;


    @Override
    public int initContentViewId() {
        return R.layout.shouye_child;
    }

    /**
     * Loading more is turned off. Pull-to-refresh reruns loadData, and the first load starts right
     * away.
     */
    @Override
    public void initData() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        loadData();
        recycler_view.setNestedScrollingEnabled(true);


    }

    @Override
    public void initListener() {

    }


    /**
     * Each call fetches a fresh reply. On a successful reply the refresh spinner is stopped on
     * both the rejected path and the accepted path.
     */
    public void loadData() {

        Data_index.load(new HttpUiCallBack<Data_index>() {
            @Override
            public void onSuccess(Data_index data_index) {
                // The list is only rebuilt when the reply is ok and carries the product list.
                if (!data_index.isDataOkAndToast() || data_index.data == null || data_index.data.hots == null) {
                    refreshLayout.stopRefresh(null);
                    return;
                }
                ShouYeChildFragment.this.data_index = data_index;
                // Appends one blank product to make room for the header row. With 4 products the
                // list holds 5: position 0 is the header, and positions 1 to 4 show hots[0] to
                // hots[3] through position - 1, so the blank entry itself is never bound.
                ShouYeChildFragment.this.data_index.data.hots.add(new Data_goods_details.DataBean.GoodsBean());
                initMainList();
                refreshLayout.stopRefresh(null);
            }
        });
    }


    /**
     * Binds the notice strip inside view. The "more" link opens the message centre, and the
     * flipper gets a 4000 ms interval and slide animations. The top-five notices are then fetched
     * and one text row is inflated for each. displayTan decides whether a member notice in the
     * reply pops up as a dialog. The method can run again on the same view, so it replaces its own
     * earlier listener and rows.
     */
    public static void loadGongGao(View view, boolean displayTan) {

        view.findViewById(R.id.tv_gonggao_gengduo).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new XiaoXiZhongXinFragment().go();
            }
        });

        ViewFlipper vf_jianbao = view.findViewById(R.id.vf_jianbao);


        vf_jianbao.setFlipInterval(4000);
        vf_jianbao.setInAnimation(view.getContext(), R.anim.jianbao_in);
        vf_jianbao.setOutAnimation(view.getContext(), R.anim.jianbao_out);
        // Stops flipping once the strip leaves the window, so it does not keep animating
        // off-screen, and starts it again when the strip comes back.
        Object oldAttachListener = vf_jianbao.getTag(R.id.vf_jianbao);
        // The previous attach listener is kept in the flipper's tag under the flipper's own id. A
        // repeated bind removes it before adding the new one, so listeners do not pile up.
        if (oldAttachListener instanceof View.OnAttachStateChangeListener) {
            vf_jianbao.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldAttachListener);
        }
        View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A single row, such as the placeholder, is not flipped.
                if (vf_jianbao.getChildCount() > 1) {
                    vf_jianbao.startFlipping();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                vf_jianbao.stopFlipping();
            }
        };
        vf_jianbao.addOnAttachStateChangeListener(attachListener);
        vf_jianbao.setTag(R.id.vf_jianbao, attachListener);

        Data_message_notice_top5.load(new HttpUiCallBack<Data_message_notice_top5>() {
            @Override
            public void onSuccess(Data_message_notice_top5 data_message_notice_top5) {
                // hasGongGao is computed before the placeholder is added. For an empty reply it
                // stays false, so the strip further down stops flipping on the lone placeholder
                // row.
                boolean hasGongGao = data_message_notice_top5.data.notices.size() != 0;
                if (!hasGongGao) {//没公告占个位置 骗人
                    Data_message_notice_top5.DataBean.NoticesBean tmp = new Data_message_notice_top5.DataBean.NoticesBean();
                    tmp.title = "暂无公告";
                    data_message_notice_top5.data.notices.add(tmp);
                }
                // Only callers that pass displayTan as true get the dialog. Confirming it sends
                // the notice id to Data_message_read with no callback.
                if (displayTan && data_message_notice_top5.data.memberNotice != null) {
                    final Data_message_notice_top5.DataBean.NoticesBean memberNotice = data_message_notice_top5.data.memberNotice;
                    if (memberNotice != null) {
                        DialogUtils.showTiShiGongGaoDialog(memberNotice.title, memberNotice.text, "知道了", new KKViewOnclickListener() {
                            @Override
                            public void onClickKK(View v) {
                                Data_message_read.load(memberNotice.id, null);
                            }
                        }, "", null);
                    }
                }

                // Clears notices from an earlier reply, because this runs again each time the
                // header is bound or refreshed.
                vf_jianbao.removeAllViews();
                for (int i = 0; i < data_message_notice_top5.data.notices.size(); i++) {
                    View view = LayoutInflaterTool.getInflater(10, R.layout.shouye_top_gonggao_tv).inflate();
                    TextView tvShouYegonggao = view.findViewById(R.id.tv_gonggao);
                    UiTool.setTextView(tvShouYegonggao, data_message_notice_top5.data.notices.get(i).title);
                    tvShouYegonggao.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                        }
                    });
                    vf_jianbao.addView(view);
                }

                if (hasGongGao) {
                    vf_jianbao.startFlipping();
                } else {
                    vf_jianbao.stopFlipping();
                }
            }
        });

    }


    /**
     * Recreates the adapter over data_index.data.hots with two row types. The layout ids
     * themselves serve as view types: position 0 uses the header layout and every other position
     * uses the product layout.
     */
    public void initMainList() {
        if (data_index == null) {
            return;
        }
        int[] layouts = new int[]{R.layout.shouye_top, R.layout.shouye_shangpin_item};
        initShangPinRecycle(recycler_view, 1);
        recycler_view.setData(data_index.data.hots, layouts, layouts, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int type, View view) {
                super.initData(position, type, view);
                // Clears any click listener left on a recycled view before binding. Product rows
                // then set a fresh one, and the header sets none on its root.
                view.setOnClickListener(null);
                if (type == R.layout.shouye_top) {
                    // Stores the bound header so initTop and the section binders can reach its
                    // child views.
                    topView = view;
                    initTop();
                } else {
                    initShangPinItem(position - 1, view, data_index.data.hots.get(position - 1));
                }
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? layouts[0] : layouts[1];
            }
        });
    }


    /**
     * Sets up a two-column grid with itemSpace spacing. Whenever the grid reports a new item size,
     * the product image becomes a square of that size.
     */
    public static void initShangPinRecycle(RecyclerView recyclerView, int itemSpace) {

        RecycleViewTool.initRecycleViewGrid(recyclerView, 2, itemSpace, 10, new RecycleViewTool.OnItemSizeChange() {
            @Override
            public void onItemSizeChange(RecyclerView parent, int itemIndex, View view, int size) {

                UiTool.setWH(view.findViewById(R.id.imgv_shangpin), size, size);

            }
        }, null);
    }

    /**
     * itemIndex is not used; the binding depends only on the product.
     */
    public static void initShangPinItem(int itemIndex, View itemView, Data_goods_details.DataBean.GoodsBean shangPinInfo) {
        initShangPinItemImp(itemView, shangPinInfo);

    }

    /**
     * Fills the shared product fields through ShangPingInfo and writes the formatted sell price.
     * It then removes any compound drawables from the price text and makes a tap open the product
     * detail by serial.
     */
    private static void initShangPinItemImp(View itemView, final Data_goods_details.DataBean.GoodsBean shangPinInfo) {

        ShangPingInfo.setShangPinBaseInfo(itemView, shangPinInfo);
        TextView tvShangpinJiage = itemView.findViewById(R.id.tv_shangpin_jiage);

        UiTool.setTextView(tvShangpinJiage, Common.getPrice(shangPinInfo.sellPrice));

        UiTool.setCompoundDrawables(AppTool.currActivity, tvShangpinJiage, 0, 0, 0, 0);

        itemView.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                ShangPinXiangQingParentFragment.byData(shangPinInfo.getSerial()).go();
            }

        });
    }


    View topView;

    /**
     * Runs every header section in a fixed order against topView and data_index. The last three
     * product sections each receive null data, so each of them goes through initXinPin's
     * empty-list check.
     */
    public void initTop() {
        ((RoundLinearLayoutSimple) topView.findViewById(R.id.round_shouye_banner)).roundViewTool.setRoundCornerDp(3);
        initLunBo(topView);
        initFenLei(data_index.data.allCategory);
        initCenter(topView);
        loadGongGao(topView, true);
        initBaoKuan();
        initPinPai(data_index.data.brands);
        initPinTuan();
        initXinPin(null, topView.findViewById(R.id.vg_shouye_top_xinpin), R.drawable.index_text_new);
        initXinPin(null, topView.findViewById(R.id.vg_shouye_top_jijie), R.drawable.index_text_season);
        initXinPin(null, topView.findViewById(R.id.vg_shouye_top_meizhuang), R.drawable.index_text_beauty);

    }


    /**
     * An empty list hides the section's parent container and returns before the title image, the
     * banner rounding and the grid are set. Otherwise items from data are shown in a four-column
     * grid with square product images and no item padding.
     */
    public void initXinPin(final List<Data_goods_details.DataBean.GoodsBean> data, View topView, int imgRes) {
        final KKSimpleRecycleView r = topView.findViewById(R.id.recycler_view_xinpin);
        if (CollectionsTool.isEmptyList(data)) {
            UiTool.getParentView(r).setVisibility(View.GONE);
            return;
        }
        loadImage(topView, R.id.imgv_shouye_xinpin_title, imgRes);


        ((RoundImageView) topView.findViewById(R.id.imgv_shouye_xinpin_banner)).roundViewTool.setRoundCornerDp(3, 3, 0, 0);
        UiTool.getParentView(r).setVisibility(View.VISIBLE);

        r.setData(data, R.layout.shouye_center_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int index, int type, View view) {
                super.initData(index, type, view);
                initShangPinItemImp(view, data.get(index));
                view.setPadding(0, 0, 0, 0);
            }
        });
        RecycleViewTool.initRecycleViewGrid(r, 4, 0, 5, new RecycleViewTool.OnItemSizeChange() {
            @Override
            public void onItemSizeChange(RecyclerView parent, int itemindex, View view, int size) {
                UiTool.setWH(view.findViewById(R.id.imgv_shangpin), size, size);

            }
        }, null);
    }

    /**
     * Returns while the header is not yet bound. With no group-buy items the whole vg_pintuan
     * block is hidden. Otherwise the items appear in a three-column grid with their type name
     * under each product.
     */
    public void initPinTuan() {
        if(topView==null){
            return;
        }
        final KKSimpleRecycleView r = topView.findViewById(R.id.recycler_view_pintuan);

        if (data_index == null || data_index.data == null || CollectionsTool.isEmptyList(data_index.data.groups)) {
            topView.findViewById(R.id.vg_pintuan).setVisibility(View.GONE);
            return;
        }
        topView.findViewById(R.id.vg_pintuan).setVisibility(View.VISIBLE);
        r.setData(data_index.data.groups, R.layout.shouye_center_item_pintuan, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int index, int type, View view) {

                super.initData(index, type, view);
                Data_goods_details.DataBean.GoodsBean goodsBean = data_index.data.groups.get(index);
                initShangPinItemImp(view, goodsBean);
                setTextView(view, R.id.tv_shangpin_typename, goodsBean.typeName);
            }
        });

        RecycleViewTool.initRecycleViewGrid(r, 3, 0, 10, new RecycleViewTool.OnItemSizeChange() {
            @Override
            public void onItemSizeChange(RecyclerView parent, int itemindex, View view, int size) {
                UiTool.setWH(view.findViewById(R.id.imgv_shangpin), size, size);


            }
        }, null);


    }

    /**
     * Unlike the other sections, this one still sets up the grid and adapter when brands is empty
     * and only hides the parent. Brands appear four per row with light grey lines between them,
     * and a tap calls the brand's own go.
     */
    public void initPinPai(final List<Data_category_categorys.DataBean.CategoryBean.RecommendBrandsBean> brands) {
        final KKSimpleRecycleView r = topView.findViewById(R.id.recycler_view_pinpai);
        if (CollectionsTool.isEmptyList(brands)) {
            UiTool.getParentView(r).setVisibility(View.GONE);
        } else {

            UiTool.getParentView(r).setVisibility(View.VISIBLE);
        }
        RecycleViewTool.initRecycleViewGrid(r, 4, 0, 14, null, RecycleViewTool.initGridLineSimple(14, 4, 1, Color.parseColor("#dddddd")));


        r.setData(brands, R.layout.shouye_top_pinpai_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int i, int i1, View view) {
                super.initData(i, i1, view);
                final Data_category_categorys.DataBean.CategoryBean.RecommendBrandsBean recommendBrandsBean = brands.get(i);

                ParentFragment.loadImage(view, R.id.imgv_shouye_pinpai_item, recommendBrandsBean.trademark);
                setTextView(view, R.id.tv_shouye_pinpai_item, recommendBrandsBean.name);
                view.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        recommendBrandsBean.go();

                    }
                });
            }
        });


    }


    /**
     * The link to the full hot-item list is wired before the empty check, so it is set even when
     * the row is hidden. Items are drawn by BaoKuanShangPinListFragment.initBaoLuanItem, the same
     * binder that list uses.
     */
    public void initBaoKuan() {

        topView.findViewById(R.id.btn_go_baokuan_list).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new BaoKuanShangPinListFragment().go();
            }
        });

        final KKSimpleRecycleView r = topView.findViewById(R.id.recycler_view_baokuan);
        if (CollectionsTool.isEmptyList(data_index.data.luckyBonuses)) {
            UiTool.getParentView(r).setVisibility(View.GONE);
            return;
        }

        UiTool.getParentView(r).setVisibility(View.VISIBLE);
        r.setLayoutCacheCount(10);

        r.setData(data_index.data.luckyBonuses, R.layout.shangpin_xiangqing_baokuan_list_item, new KKSimpleRecycleView.KKRecycleAdapter() {

            @Override
            public void initData(int index, int type, View view) {
                super.initData(index, type, view);
                BaoKuanShangPinListFragment.initBaoLuanItem(view, data_index.data.luckyBonuses.get(index));
            }
        });


    }

    /**
     * Turns each ad into a carousel entry holding its image and the ad's own click listener. The
     * entries are then passed to LunBoTool together with the header's container, dot and layout
     * ids.
     */
    public void initLunBo(View topView) {

        List<LunBoTool.LunBoData> listBeans = new ArrayList<>();
        for (Data_index.DataBean.AdsBean adsBean : data_index.data.advertis.ads) {
            listBeans.add(new LunBoTool.LunBoData(adsBean.image, adsBean.getOnClickListener()));
        }
        LunBoTool.initAds(topView, R.id.adsContainer, R.id.vg_viewpager_btn, R.layout.lunbo, R.id.cb_dot, 5000, listBeans);
    }


    /**
     * Splits dataList into pages of pageSize items, one per ViewPager page, and shows each page as
     * a grid with pageSize columns. The page count rounds up: 12 items with pageSize 5 give 12 / 5
     * = 2, plus one page for the remainder, so 3 pages. A layoutId below 1 selects the default
     * lunbo_normal layout.
     */
    public void initLunBoNormal(View view, final List dataList, int pageSize, final int layout_recycleview_item, int layoutId, final KKSimpleRecycleView.KKRecycleAdapter adapter) {
        final ViewPager viewPager = view.findViewById(R.id.adsContainer);
        LinearLayout vg_dots = view.findViewById(R.id.vg_viewpager_btn);

        final int dataSize = dataList.size();
        int pages = dataSize / pageSize;
        if (dataSize % pageSize > 0) {
            pages++;
        }
        if (layoutId < 1) {
            layoutId = R.layout.lunbo_normal;
        }
        LunBoToolNormalView.initAds(viewPager, vg_dots, layoutId, R.id.cb_dot, pages, new LunBoToolNormalView.LunBoGetView() {
            @Override
            public View getView(int position) {
                View view = LayoutInflaterTool.getInflater(3, R.layout.shouye_top_lunbo_view).inflate();
                KKSimpleRecycleView kkSimpleRecycleView = view.findViewById(R.id.recycler_view);
                kkSimpleRecycleView.setLayoutManager(new GridLayoutManager(getContext(), pageSize));

                // In that example, page 2 runs from fromIndex 10 to toIndex 15, which is clipped
                // to 12, so it shows the last two items.
                int fromIndex = position * pageSize;
                int toIndex = fromIndex + pageSize;
                if (toIndex >= dataSize) {
                    toIndex = dataSize;
                }

                List list = dataList.subList(fromIndex, toIndex);
                kkSimpleRecycleView.setLayoutCacheCount(10);
                kkSimpleRecycleView.setData(list, layout_recycleview_item, new KKSimpleRecycleView.KKRecycleAdapter() {
                    @Override
                    public void initData(int index, int type, View view) {
                        super.initData(index, type, view);

                        Object o = list.get(index);
                        // The caller's adapter indexes the full list, so the item's page position
                        // is mapped back to a full-list index with indexOf. indexOf returns the
                        // first equal element, so equal entries share one index.
                        int realIndex = dataList.indexOf(o);

                        adapter.initData(realIndex, type, view);
                    }
                });
                return view;
            }
        });


    }

    /**
     * Shows categories five per page. A category with an empty name gets no image and no text,
     * only a click listener that does nothing, which replaces any earlier listener on that view.
     */
    public void initFenLei(final List<Data_category_categorys.DataBean.CategoryBean> allCategory) {
        if(topView==null){
            return;
        }
        initLunBoNormal(topView.findViewById(R.id.lunbo_fenlei), allCategory, 5, R.layout.shouye_fenlei, 0, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int index, int type, View view) {
                super.initData(index, type, view);
                final Data_category_categorys.DataBean.CategoryBean categoryBean = allCategory.get(index);
                if (StringTool.notEmpty(categoryBean.name)) {
                    loadImage(view, R.id.imgv_fenlei, categoryBean.image);
                    setTextView(view, R.id.tv_fenlei, categoryBean.name);
                    view.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            ShangPinFenLei_1_Fragment.byData(categoryBean).go();
                        }
                    });
                } else {
                    view.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the topView field rather than the parameter and returns until the header is bound. The
     * item width fits three columns after six 10dp gaps. For example, if the window is 1080 px
     * wide and dip2px(10) gives 30, the width is (1080 - 180) / 3 = 300 and the row height is 300
     * + dip2px(100) = 600.
     */
    public void initCenter(View topView) {
        if (this.topView == null) {
            return;
        }
        int itemwidth = (CommonTool.getWindowSize().x - CommonTool.dip2px(10) * 6) / 3;
        View lunbo_view_tuijian = this.topView.findViewById(R.id.lunbo_tuijian);
        int itemHeight = itemwidth + CommonTool.dip2px(100);
        UiTool.setWH(lunbo_view_tuijian, -100, itemHeight);
        // Recommended products show three per page. Each item's image container is sized to an
        // itemwidth square before the product is bound.
        initLunBoNormal(lunbo_view_tuijian, data_index.data.recommends, 3, R.layout.shouye_center_item, 0, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int index, int type, View view) {
                super.initData(index, type, view);
                Data_goods_details.DataBean.GoodsBean recommend = data_index.data.recommends.get(index);
                View imgv_shangpin = view.findViewById(R.id.imgv_shangpin);

                UiTool.setWH(UiTool.getParentView(imgv_shangpin), itemwidth, itemwidth);

                initShangPinItemImp(view, recommend);
            }

        });
        View lunbo_view_xinpin = this.topView.findViewById(R.id.lunbo_xinpin);
        UiTool.setWH(lunbo_view_xinpin, -100, itemHeight);
        // New products use the same page size and item sizing as the recommended ones, with the
        // carousel height set just above.
        initLunBoNormal(lunbo_view_xinpin, data_index.data.news, 3, R.layout.shouye_center_item, 0, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int index, int type, View view) {
                super.initData(index, type, view);
                Data_goods_details.DataBean.GoodsBean recommend = data_index.data.news.get(index);
                View imgv_shangpin = view.findViewById(R.id.imgv_shangpin);
                UiTool.setWH(UiTool.getParentView(imgv_shangpin), itemwidth, itemwidth);
                initShangPinItemImp(view, recommend);

            }
        });
    }


}
