/*
 * Shows a paged, pull-to-refresh product list with a five-button sort bar and a button that jumps
 * back to the top. Each page load copies the current sort into the shared search bean, fetches
 * that page, stores it in the page control and rebuilds the recycler from every page loaded so
 * far. The sort buttons form one checked-state group: a tap sets currSort and restarts loading,
 * and the loader reads currSort only when a page is requested. initData binds the loader before
 * initPaiXu's simulated click starts the first load. Callers such as the search screen write
 * keyword and source type into dataSearchBean and then trigger a refresh.
 */
package tjy.meijipin.shangpin.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shangpin.ShangPinXiangQingParentFragment;
import tjy.meijipin.shangpin.ShangPingInfo;
import tjy.zhugechao.R;
import tjy.zhugechao.shouye.ShouYeTool;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.CommonButtonTool;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class ShangPinListFragment extends ParentFragment
{
    KKRefreshLayout     KK_refresh;
    KKSimpleRecycleView recycler_view;

    View vg_shangpin_list_sortbar;
    //置顶
    View btn_shangpin_list_top;

    public interface OnChooseGoodsItem
    {
        void onChooseGoods(Data_goods_details.DataBean.GoodsBean bean);
    }

    /**
     * When set, list items call this on tap instead of keeping the click handling from item setup,
     * which lets a caller pick a product.
     */
    public OnChooseGoodsItem onChooseGoodsItem;

    //综合 销量 价格 评分 上架时间
    View vg_shangcheng_paixu_zonghe, vg_shangcheng_paixu_xiaoliang, vg_shangcheng_paixu_jiage, vg_shangcheng_paixu_pingfen, vg_shangcheng_paixu_xinpin;

    /**
     * Request filters shared with other screens. The loader overwrites sortField and sort on every
     * page load, while keyword and sourceType are set from outside.
     */
    DataSearchBean                              dataSearchBean = new DataSearchBean();
    /**
     * Collects the pages loaded since the last refresh; initList always rebuilds the adapter from
     * all of them.
     */
    PageControl<Data_goods_details.DataBean.GoodsBean> pageControl    = new PageControl<>();

    /**
     * Starts as the descending composite sort, and the initial simulated click on the composite
     * button sets the same value.
     */
    ShangPinSort   currSort = ShangPinSort.zonghe_des;
    CommonButtonTool commonButtonTool;

    @Override
    public void initData()
    {
        //刷新
        KK_refresh.bindLoadDataAndRefreshNotRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface()
        {
            @Override
            public void loadPageData(int page)
            {
                // The enum value holds two characters: the first is the sort field and the second
                // is the direction. For example, price_des "21" sends sortField "2" and sort "1".
                dataSearchBean.sortField = "" + currSort.value.charAt(0);
                dataSearchBean.sort = "" + currSort.value.charAt(1);
                //加载网络
                Data_shangpin_list.load(dataSearchBean, page, pageControl
                                        .getPageSize(),
                                        new HttpUiCallBack<Data_shangpin_list>()
                                        {
                                            @Override
                                            public void onSuccess(Data_shangpin_list data)
                                            {
                                                // Stops the refresh on every success, including
                                                // replies that fail the data check, so the spinner
                                                // never stays on.
                                                KK_refresh.stopRefresh(pageControl);
                                                // A first page means a new query, so the list
                                                // scrolls back to the top to show the new results
                                                // from their start.
                                                if (page == 1)
                                                    recycler_view.scrollToPosition(0);
                                                // Bad replies are shown as a toast and are not
                                                // stored, so the page control keeps its earlier
                                                // pages.
                                                if (data.isDataOkAndToast())
                                                    pageControl.setCurrPageNum(data.data
                                                                                       .currPage, data
                                                                                       .data.resultList);
                                                // Rebuilt even after a bad reply, which simply
                                                // redraws the data already held.
                                                initList(recycler_view);
                                            }
                                        });
            }
        });
        //顶部按钮
        initTopBtn();

        //排序
        initPaiXu();
    }

    public void refresh()
    {
        KK_refresh.autoRefresh();
    }

    public void initList(KKSimpleRecycleView recyclerView)
    {
        final List<Data_goods_details.DataBean.GoodsBean> allDatas = pageControl
                .getAllDatas();
        // Passes the adapter the same list instance it reads in initData, so item i always matches
        // allDatas.get(i).
        recyclerView.setData(allDatas, R.layout.zc_shouye_top_tuijian_item_chang, new KKSimpleRecycleView.KKRecycleAdapter()
        {
            @Override
            public void initData(int i, int viewType, View view)
            {
                super.initData(i, viewType, view);

                Data_goods_details.DataBean.GoodsBean data = allDatas.get(i);

                ShouYeTool.initShangPinItem(view, data);
                // The click listener is set only in choose mode; otherwise the item keeps the
                // behaviour given by initShangPinItem.
                if (onChooseGoodsItem != null)
                {
                    view.setOnClickListener(new KKViewOnclickListener()
                    {
                        @Override
                        public void onClickKK(View v)
                        {
                            onChooseGoodsItem.onChooseGoods(data);
                        }
                    });
                }
            }
        });

    }

    /**
     * Static helper that fills a product view and makes a tap open the product detail page for
     * that item's serial.
     */
    public static void initListItem(View view, final Data_goods_details.DataBean.GoodsBean data)
    {
        //设置商品基本信息
        ShangPingInfo.setShangPinBaseInfo(view, data);
        //点击去详情
        view.setOnClickListener(new KKViewOnclickListener()
        {
            @Override
            public void onClickKK(View v)
            {
                //详情
                ShangPinXiangQingParentFragment
                        .byData(data.getSerial())
                        .go();
            }

        });
    }

    //初始化顶部按钮
    public void initTopBtn()
    {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            // This is a running sum of dy since the listener was added. It is reset whenever the
            // list is at the top, because a jump by scrollToPosition does not report its dy.
            int all = 0;
            // The threshold is 500 dp converted to pixels, so it covers the same physical distance
            // on any screen density.
            int max = CommonTool.dip2px(500.0);

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                all += dy;
                if (!recyclerView.canScrollVertically(-1))
                    all = 0;

                // Show the button only after scrolling more than the threshold. The visibility
                // checks avoid calling setVisibility on every scroll event.
                if (all > max)
                {
                    if (btn_shangpin_list_top.getVisibility() != View.VISIBLE)
                        btn_shangpin_list_top.setVisibility(View.VISIBLE);
                } else
                {
                    if (btn_shangpin_list_top.getVisibility() != View.GONE)
                        btn_shangpin_list_top.setVisibility(View.GONE);
                }
            }
        });

        btn_shangpin_list_top.setOnClickListener(new KKViewOnclickListener()
        {
            @Override
            public void onClickKK(View v)
            {
                // Smooth scrolling triggers onScrolled, which resets the sum at the top and hides
                // the button again.
                recycler_view.smoothScrollToPosition(0);
            }

        });
    }

    //处理排序栏
    protected void setSortBarYuanJiao()
    {
        vg_shangpin_list_sortbar.setBackgroundResource(R.drawable.drawable_fenlei_sort_yuanjiao_bai);
    }

    //初始化排序
    public void initPaiXu()
    {
        //排序按钮
        initPaiXuBtn(vg_shangcheng_paixu_zonghe, R.string.zonghe, null);
        initPaiXuBtn(vg_shangcheng_paixu_xiaoliang, R.string.xiaoliang, null);
        initPaiXuBtn(vg_shangcheng_paixu_jiage, R.string.jiage, null);
        initPaiXuBtn(vg_shangcheng_paixu_pingfen, R.string.pingfen, null);
        initPaiXuBtn(vg_shangcheng_paixu_xinpin, R.string.xinpin, null);
        // Simulates a tap on the composite button. Its tag is still null, so this selects
        // zonghe_des, marks the button "1", checks it and starts the first refresh.
        vg_shangcheng_paixu_zonghe.performClick();
    }

    /**
     * Puts the button's inner CheckBox into the shared group and sets its label. Taps go to the
     * container, so a container with no such CheckBox ends up in the catch, where the error is
     * logged and that button stays unwired.
     */
    public void initPaiXuBtn(View btn, int id, final KKViewOnclickListener onclickListener)
    {
        try
        {
            if (commonButtonTool == null)
                commonButtonTool = new CommonButtonTool();
            CheckBox tv = (CheckBox) btn.findViewById(R.id.tv_shangcheng_sousuo_paixu);
            commonButtonTool.add(tv);
            tv.setText(id);

            // The CheckBox does not take taps or focus, so touches reach the container's listener
            // and the checked state changes only through commonButtonTool.
            tv.setClickable(false);
            tv.setFocusable(false);

            btn.setOnClickListener(new KKViewOnclickListener(true)
            {
                @Override
                public void onClickKK(View v)
                {
                    CheckBox tv = (CheckBox) v.findViewById(R.id.tv_shangcheng_sousuo_paixu);
                    for (CompoundButton b : commonButtonTool.getAllButtons())
                    {
                        // Clearing the tags of the other buttons makes any button you switch to
                        // start again in descending order.
                        if (tv != b)
                            b.setTag(null);
                        // Before the new state is drawn, every icon is reset: the price button
                        // shows the neutral double triangle and the others show none.
                        if (vg_shangcheng_paixu_jiage.equals(UiTool.getParentView(b)))
                        {
                            UiTool.setCompoundDrawables(getActivity(), b, 0, 0, R.drawable
                                    .triangle_double_black, 0);

                        } else
                        {
                            UiTool.setCompoundDrawables(getActivity(), b, 0, 0, 0, 0);
                        }
                    }
                    //升序降序
                    if (tv.getTag() == null)
                    {
                        if (v.equals(vg_shangcheng_paixu_zonghe))
                        {
                            currSort = ShangPinSort.zonghe_des;
                        } else if (v.equals(vg_shangcheng_paixu_xiaoliang))
                        {
                            currSort = ShangPinSort.count_des;
                        } else if (v.equals(vg_shangcheng_paixu_jiage))
                        {
                            currSort = ShangPinSort.price_des;
                        } else if (v.equals(vg_shangcheng_paixu_pingfen))
                        {
                            currSort = ShangPinSort.grade_des;
                        } else if (v.equals(vg_shangcheng_paixu_xinpin))
                        {
                            currSort = ShangPinSort.time_des;
                        }
                        tv.setTag("1");
                        if (v.equals(vg_shangcheng_paixu_jiage))
                        {
                            UiTool.setCompoundDrawables(getActivity(), tv, 0, 0, R.drawable.triangle_double_down_red, 0);
                        }
                    } else
                    {
                        if (v.equals(vg_shangcheng_paixu_zonghe))
                        {
                            currSort = ShangPinSort.zonghe_aes;
                        } else if (v.equals(vg_shangcheng_paixu_xiaoliang))
                        {
                            currSort = ShangPinSort.count_aes;
                        } else if (v.equals(vg_shangcheng_paixu_jiage))
                        {
                            currSort = ShangPinSort.price_aes;
                            UiTool.setCompoundDrawables(getActivity(), tv, 0, 0, R.drawable.triangle_double_down_black, 0);
                        } else if (v.equals(vg_shangcheng_paixu_pingfen))
                        {
                            currSort = ShangPinSort.grade_aes;
                        } else if (v.equals(vg_shangcheng_paixu_xinpin))
                        {
                            currSort = ShangPinSort.time_aes;
                        }
                        tv.setTag(null);
                    }
                    // Checks only this button in the group; then refresh reloads from page 1 with
                    // the new currSort.
                    commonButtonTool.setChecked(tv);
                    refresh();
                    // An optional extra action runs after the refresh starts. Every caller in this
                    // class passes null.
                    if (onclickListener != null)
                        onclickListener.onClickKK(v);
                }
            });
        } catch (Exception e)
        {
            LogTool.ex(e);
        }
    }

    @Override
    public int initContentViewId()
    {
        return R.layout.shangpin_list;
    }

    //排序规则
    public enum ShangPinSort
    {
        //首位为排序字段，次位为排序方向
        //0                     综合
        //1                     销量
        //2                     价格
        //3                     评分
        //4                     时间
        zonghe_aes("01"), zonghe_des("01"),
        count_aes("11"), count_des("11"),
        price_aes("20"), price_des("21"),
        grade_aes("31"), grade_des("31"),
        time_aes("41"), time_des("41");

        private String value;

        ShangPinSort(String s)
        {
            value = s;
        }
    }

}
