/*
 * Loads the reviews of the goods whose serial is passed in, page by page, through
 * Data_goods_commentList. The refresh layout calls loadData with each page to fetch, and
 * pageControl gathers the pages. Every reply rewrites the four filter tab counts and rebinds the
 * whole gathered list. Checking a filter radio button sets searchState and calls autoRefresh, so
 * the list is loaded again under the new filter. initPingLunListItem is static, so the goods tab
 * reuses it for its review preview.
 */
package tjy.meijipin.shangpin;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import tjy.zhugechao.R;

import dortaro.parent.BigImageFragment;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

/**
 * Paged reviews of one goods item, filtered by all, good, medium or bad. It is the reviews tab of
 * the detail pager, or a screen of its own with a title.
 */
public class ShangPinXiangPingLunFragment extends ParentFragment {

    KKRefreshLayout KK_refresh;
    KKSimpleRecycleView recycler_view;
    RadioGroup rg_pinglun;

    /**
     * The goods whose reviews are requested. It is sent with every page request.
     */
    String serial = "";
    /**
     * searchState sent to the server: 0 all, 1 good, 2 medium, 3 bad.
     */
    int searchState = 0;

    /**
     * Holds the page size and all rows loaded so far under the current filter.
     */
    PageControl<Data_goods_commentList.DataBean.CommentsBean.Comments> pageControl = new PageControl<>();

    @Override
    public int initContentViewId() {
        return R.layout.shangpin_xiangqing_pinglun;
    }

    @Override
    public void initData() {
        serial = "" + getArgument("serial", "");
        boolean isAlone = getArgument("isAlone", false);
        // As a pager tab the fragment sits under the detail screen, so it hides its own title bar.
        if (isAlone) {
            titleTool.setTitle("商品评价");
        } else {
            titleTool.hideTitle(false);
        }

        // The layout calls loadPageData with the page number it wants, for a refresh and for
        // loading more.
        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int page) {
                loadData(page);
            }
        });
    }

    public void loadData(int page) {
        Data_goods_commentList.load(searchState, serial, page, pageControl.getPageSize(), new HttpUiCallBack<Data_goods_commentList>() {
            @Override
            public void onSuccess(Data_goods_commentList data) {
                // The spinner stops before the result is checked, so a failed reply does not leave
                // it spinning.
                KK_refresh.stopRefresh(pageControl);
                if (data.isDataOkAndToast()) {
                    // The tab counts come with every page reply, so they follow the server even
                    // while the user only loads more.
                    initTab(data.data.statMap);
                    // The new page is merged into pageControl, and the list is rebound with all
                    // pages so far. With a page size of 10, after pages 1 and 2 it binds 20 rows.
                    pageControl.setCurrPageNum(data.data.comments.currPage, data.data.comments.resultList);
                    initList(pageControl.getAllDatas());
                }
            }
        });
    }

    public void initTab(Data_goods_commentList.DataBean.StatMapBean statMap) {
        // A reply without counts keeps the labels from the previous reply.
        if (statMap == null) return;
        setTextView(parent, R.id.rb_pinglun_quanbu, "全部(" + statMap.total + ")");
        setTextView(parent, R.id.rb_pinglun_haoping, "好评(" + statMap.praise + ")");
        setTextView(parent, R.id.rb_pinglun_zhongping, "中评(" + statMap.medium + ")");
        setTextView(parent, R.id.rb_pinglun_chaping, "差评(" + statMap.negative + ")");
    }

    /**
     * Each row binds from the list captured here, so the adapter and the data stay the same
     * object.
     */
    public void initList(final List<Data_goods_commentList.DataBean.CommentsBean.Comments> allDatas) {
        recycler_view.setData(allDatas, R.layout.shangpin_pinglun_list_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View itemView) {
                super.initData(position, viewType, itemView);
                initPingLunListItem(itemView, allDatas.get(position));
            }
        });
    }

    @Override
    public void initListener() {
        rg_pinglun.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the server's filter code. Any other id, including the
                // "all" button, means 0.
                if (checkedId == R.id.rb_pinglun_haoping) {
                    searchState = 1;
                } else if (checkedId == R.id.rb_pinglun_zhongping) {
                    searchState = 2;
                } else if (checkedId == R.id.rb_pinglun_chaping) {
                    searchState = 3;
                } else {
                    searchState = 0;
                }
                // Reloads under the new filter, so rows of the old filter do not mix with the new
                // ones.
                KK_refresh.autoRefresh();
            }
        });
    }

    /**
     * Binds one review row: avatar, nickname, time, text and its pictures, each picture opening
     * the big image viewer.
     */
    public static void initPingLunListItem(View itemView, Data_goods_commentList.DataBean.CommentsBean.Comments comments) {
        loadImage(itemView, R.id.imgv_pinglun_touxiang, comments.headImg);
        UiTool.setTextView(itemView, R.id.tv_pinglun_nickname, comments.baseNickname);
        UiTool.setTextView(itemView, R.id.tv_pinglun_time, comments.time);
        // The review text prefers contentText and falls back to content when contentText is empty.
        UiTool.setTextView(itemView, R.id.tv_pinglun_content, StringTool.isEmpty(comments.contentText) ? comments.content : comments.contentText);

        KKSimpleRecycleView recycler_view_pinglun_tupian = itemView.findViewById(R.id.recycler_view_pinglun_tupian);
        // A row layout without a picture grid shows only the text, so the method stops here.
        if (recycler_view_pinglun_tupian == null) return;
        // A null media list is treated as empty, which hides the grid instead of failing.
        final List<String> medias = comments.contentMedia == null ? new ArrayList<String>() : comments.contentMedia;
        recycler_view_pinglun_tupian.setVisibility(CollectionsTool.isEmptyList(medias) ? View.GONE : View.VISIBLE);
        // Pictures are laid out three to a row.
        recycler_view_pinglun_tupian.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        recycler_view_pinglun_tupian.setData(medias, R.layout.shangpin_pinglun_list_item_img, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(final int position, int viewType, View view) {
                super.initData(position, viewType, view);
                loadImage(view, R.id.imgv_pinglun_tupian, medias.get(position));
                view.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        // The viewer gets the tapped position together with the whole list, so it
                        // opens on that picture and can page to the others.
                        new BigImageFragment().go(position, medias);
                    }
                });
            }
        });
    }

    /**
     * isAlone true opens it as a screen with its own title; false makes it a pager tab.
     */
    public static ParentFragment byData(String serial, boolean isAlone) {
        ParentFragment fragment = new ShangPinXiangPingLunFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serial", serial);
        // Both keys are read back in initData. The isAlone flag decides between a titled screen
        // and a tab.
        bundle.putBoolean("isAlone", isAlone);
        fragment.setArguments(bundle);
        return fragment;
    }
}
