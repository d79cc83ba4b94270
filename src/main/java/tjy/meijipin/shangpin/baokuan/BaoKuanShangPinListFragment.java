/*
 * Shows a paged list of lucky goods under a title bar whose style follows the scroll position.
 * initData sets up the title bar and binds the refresh layout to pageControl, so load-more calls
 * loadDataImp; it then loads page 1 itself. Each response adds its page to pageControl, and the
 * whole list is rebuilt from all pages loaded so far, with a header row first. initBaoLuanItem
 * fills one goods row and opens that issue's detail screen on click.
 */
package tjy.meijipin.shangpin.baokuan;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.common.BangZhuFragment;
import tjy.meijipin.common.ZhongJiangToast;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shangpin.ShangPingInfo;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class BaoKuanShangPinListFragment extends ParentFragment {
    /**
     * Collects every page loaded so far; its page size goes into each request, and getAllDatas
     * supplies the full list to initList.
     */
    PageControl<Data_lucky_detail.LuckyGoodsBean> pageControl = new PageControl<>();

    @Override
    public int initContentViewId() {
        return R.layout.shangpin_xiangqing_baokuan_list;
    }

    ImageView iv_baokuan_list_back;
    TextView tv_baokuan_list_guize;
    ImageView iv_baokuan_list_title;
    View vg_baokuan_list_title;
    View v_baokuan_list_title_line;
    KKRefreshLayout KK_refresh;
    KKSimpleRecycleView recycleView;
    RecyclerView.ItemDecoration itemDecoration;

    @Override
    public void initData() {
        // The title listeners are attached before any data is requested.
        initTitle();
        // The refresh layout calls this back with the next page number to load more.
        KK_refresh.bindLoadDataAndRefreshNotRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {

            @Override
            public void loadPageData(int page) {
                loadDataImp(page);
            }
        });
        // The first page is requested directly rather than through the refresh layout.
        loadDataImp(1);
        ZhongJiangToast.init(parent);
    }

    public void loadDataImp(int page) {
        Data_lucky_list.load(page, pageControl.getPageSize(), new HttpUiCallBack<Data_lucky_list>() {

            @Override
            public void onSuccess(Data_lucky_list info) {
                // The refresh indicator stops before the data check, so it also stops when the
                // response is rejected.
                KK_refresh.stopRefresh(pageControl);
                if (info.isDataOkAndToast()) {
                    // The page is stored only when the data is valid. Otherwise initList below
                    // redraws the pages already held.
                    pageControl.setCurrPageNum(info.data.currPage, info.data.resultList);
                }
                initList(pageControl.getAllDatas());
            }
        });

    }

    public void initTitle() {
        iv_baokuan_list_back.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                getActivity().finish();
            }
        });

        tv_baokuan_list_guize.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                BangZhuFragment.byDataAppUrl("lucky/ruleapp.htm", "爆款规则").go();
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The threshold is 47dp in pixels, and all keeps a running total of vertical scroll.
            int top = CommonTool.dip2px(47);
            int all = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with a 47px threshold: scrolls of 30 then 20 make all 50, so the white
                // style is shown. Scrolling back 10 makes it 40, so the transparent style returns.
                all += dy;
                // The comparison is strict, so a total equal to the threshold keeps the
                // transparent style.
                if (all > top) {
                    vg_baokuan_list_title.setBackgroundColor(Color.WHITE);
                    iv_baokuan_list_back.setImageResource(R.drawable.icon_back_black);
                    iv_baokuan_list_title.setImageResource(R.drawable.index_title_popula);
                    UiTool.setTextColor(tv_baokuan_list_guize, R.color.tv_h1);
                    v_baokuan_list_title_line.setVisibility(View.VISIBLE);
                } else {
                    vg_baokuan_list_title.setBackgroundColor(Color.TRANSPARENT);
                    iv_baokuan_list_back.setImageResource(R.drawable.icon_back_white);
                    iv_baokuan_list_title.setImageResource(R.drawable.hot_title);
                    UiTool.setTextColor(tv_baokuan_list_guize, R.color.white);
                    v_baokuan_list_title_line.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    public void initList(List<Data_lucky_detail.LuckyGoodsBean> info) {
        // The decoration is created and added once. Adding it on every reload would stack the
        // spacing.
        if (itemDecoration == null) {
            int itemSpace = CommonTool.dip2px(10);

            itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int pp = parent.getChildAdapterPosition(view);
                    // Position 0 is the header and gets no spacing. Every goods row gets 10dp on
                    // the left, right and bottom.
                    if (pp == 0)
                        return;
                    outRect.set(itemSpace, 0, itemSpace, itemSpace);
                }
            };
            recycleView.addItemDecoration(itemDecoration);

        }

        // the first entry is a placeholder for the header layout
        List<Data_lucky_detail.LuckyGoodsBean> list = new ArrayList<>();
        list.add(new Data_lucky_detail.LuckyGoodsBean());
        // With null info, the list holds only the header placeholder.
        if (info != null)
            list.addAll(info);

        // Layout ids also serve as view types: types[0] is a goods row and types[1] is the header.
        final int[] types = {R.layout.shangpin_xiangqing_baokuan_list_item, R.layout.shangpin_xiangqing_baokuan_list_top};
        recycleView.setData(list, types, types, new KKSimpleRecycleView.KKRecycleAdapter() {

            @Override
            public void initData(int position, int viewType, View item) {
                super.initData(position, viewType, item);
                // Only goods rows are filled in. The header shows its layout as inflated.
                if (viewType == types[0]) {
                    initBaoLuanItem(item, list.get(position));
                }
            }

            @Override
            public int getItemViewType(int position) {
                if (position == 0) {
                    return types[1];
                }
                return types[0];
            }
        });

    }


    public static void initBaoLuanItem(View v, Data_lucky_detail.LuckyGoodsBean d) {
        ShangPingInfo.setShangPinBaseInfo(v, d);
        // States 0 to 3 each pick a tag image. Any other state gives 0, which is passed to
        // loadImage as is.
        int image = d.state == 0 ? R.drawable.index_tag_waiting : d.state == 1 ? R.drawable.index_tag_buying : d.state == 2 ? R.drawable.index_tag_ing : d.state == 3 ? R.drawable.index_tag_not : 0;
        loadImage(v, R.id.iv_baokuan_tag, image);
        UiTool.setTextView(v, R.id.tv_baokuan_max, "最高得" + Common.getPrice2RMB(d.amount0));
        UiTool.setTextView(v, R.id.tv_baokuan_share, "分享赚" + Common.getPrice2RMB(d.shareBonus));
        UiTool.setTextView(v, R.id.tv_baokuan_qishu, "第" + d.issue + "期");
        // Example: sellTotal 100 and sellCount 37 show "余63".
        UiTool.setTextView(v, R.id.tv_baokuan_shengyu, "余" + (d.sellTotal - d.sellCount));
        UiTool.setTextView(v, R.id.tv_baokuan_gong, "共" + d.sellTotal);

        ProgressBar progress_baokuan = v.findViewById(R.id.progress_baokuan);
        // The bar is filled only when the row's layout contains it. With the example above it
        // shows 37 of 100.
        if (progress_baokuan != null) {
            progress_baokuan.setMax(d.sellTotal);
            progress_baokuan.setProgress(d.sellCount);
        }
        View.OnClickListener clic = new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The issue number of this row's bean decides which detail screen opens.
                BaoKuanShangPinXiangQingFragment.byData(d.issue).go();
            }
        };
        v.setOnClickListener(clic);
    }

    public static BaoKuanShangPinListFragment byData(Data_goods_details info) {
        BaoKuanShangPinListFragment fragment = new BaoKuanShangPinListFragment();
        Bundle bundle = new Bundle();
        // The goods details travel as a Serializable argument under the key "data".
        bundle.putSerializable("data", info);
        fragment.setArguments(bundle);
        return fragment;

    }
}
