/*
 * Shows the detail page of an image-and-text media post: author header and follow button on top,
 * then a paged comment list whose first row is the post body. byData stores the post under the
 * "mediaBean" argument, and initData reads it back, binds the author views and hooks the refresh
 * layout to load comment pages by post id. Each successful page goes into pageControl, and
 * initList then rebuilds the whole recycler from all pages loaded so far. Row 0 always uses the
 * top layout, which initTop fills with the text, optional linked goods, time, comment count and an
 * image grid.
 */
package tjy.meijipin.youwu.shipin;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.geren.tangguo.Data_candy_details;
import tjy.meijipin.geren.zhuye.GeRenZhuYeFragment;
import tjy.meijipin.geren.zhuye.GuanZhuTool;
import tjy.meijipin.shangpin.ShangPinXiangQingParentFragment;
import tjy.meijipin.youwu.Data_content_list;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.BigImageFragment;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;
import utils.kkutils.ui.recycleview.RecycleViewTool;

public class ShiPinTuWenXiangQingFragment extends ParentFragment {

    @Override
    public int initContentViewId() {
        return R.layout.shipin_tuwen_xiangqing;
    }

    @Override
    public void initListener() {

    }

    /**
     * Holds every comment page loaded so far, and the page size passed to each request; initList
     * reads its combined list.
     */
    PageControl<Data_content_comment_list.DataBean.PagingListBean.ResultListBean> pageControl = new PageControl<>();
    CommentListTool commentListTool;

    @Override
    public void initData() {
        mediaBean = (Data_content_list.DataBean.ListBean.MediaBean) getArgument("mediaBean", new Data_candy_details.DataBean.DetailsBean.TangGuoMingXiData());
        commentListTool = new CommentListTool(parent, mediaBean);
        setTextView(parent, R.id.title_title_tv, mediaBean.nickName);
        loadImage(parent, R.id.imgv_shipin_xiangqing_touxiang, mediaBean.headImage);
        GeRenZhuYeFragment.bindUser(mediaBean.uuid, parent.findViewById(R.id.imgv_shipin_xiangqing_touxiang));
        GuanZhuTool.initGuanZhu(mediaBean.uuid, rb_shipin_xiangqing_guanzhu, mediaBean.doFocus, true, null);
        refreshLayout.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int currPageNum) {
                refreshLayout.stopRefresh(pageControl);
                Data_content_comment_list.load(currPageNum, pageControl.getPageSize(), mediaBean.id, new HttpUiCallBack<Data_content_comment_list>() {
                    @Override
                    public void onSuccess(Data_content_comment_list data_content_comment_list) {
                        if (data_content_comment_list.isDataOkAndToast()) {
                            // A missing result list becomes an empty one, so the placeholder
                            // insert and setCurrPageNum below always get a list.
                            if (data_content_comment_list.data.pagingList.resultList == null)
                                data_content_comment_list.data.pagingList.resultList = new ArrayList<>();
                            // The first page gets an empty placeholder item that is shown as the header
                            if (data_content_comment_list.data.pagingList.currPage == 1) {
                                // Only page 1 gets the placeholder, so it sits at position 0 of
                                // the combined list and later pages append after it; a first page
                                // with 10 comments yields 11 rows.
                                data_content_comment_list.data.pagingList.resultList.add(0, new Data_content_comment_list.DataBean.PagingListBean.ResultListBean());
                            }
                            pageControl.setCurrPageNum(data_content_comment_list.data.pagingList.currPage, data_content_comment_list.data.pagingList.resultList);
                        }
                        // Runs even when the response is rejected, so the list is redrawn from
                        // whatever pageControl already holds.
                        initList();
                    }
                });
            }
        });
    }

    public static ParentFragment byData(Data_content_list.DataBean.ListBean.MediaBean mediaBean) {
        ParentFragment parentFragment = new ShiPinTuWenXiangQingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mediaBean", mediaBean);
        parentFragment.setArguments(bundle);
        return parentFragment;
    }

    KKSimpleRecycleView recycler_view;
    KKRefreshLayout refreshLayout;
    public Data_content_list.DataBean.ListBean.MediaBean mediaBean;
    CompoundButton rb_shipin_xiangqing_guanzhu;

    /**
     * Rebuilds the adapter from the full combined list on every page load, not just from the new
     * page.
     */
    public void initList() {
        List<Data_content_comment_list.DataBean.PagingListBean.ResultListBean> data = pageControl.getAllDatas();
        // Index 0 is the comment row and index 1 the header; the layout ids themselves serve as
        // view types.
        int[] layoutIds = new int[]{R.layout.shipin_pinlun_item, R.layout.shipin_tuwen_xiangqing_top};
        recycler_view.setData(data, layoutIds, layoutIds, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int layoutId, View view) {
                super.initData(position, layoutId, view);
                if (layoutId == R.layout.shipin_tuwen_xiangqing_top) {
                    initTop(view);
                } else {
                    // The position indexes the combined list including the placeholder, so
                    // position 1 is the first real comment.
                    Data_content_comment_list.DataBean.PagingListBean.ResultListBean bean = data.get(position);
                    commentListTool.initComentItem(view, bean);
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Position 0 is treated as the header whatever it holds, which matches the
                // placeholder added on page 1.
                if (position == 0) return layoutIds[1];
                else return layoutIds[0];
            }
        });
    }

    /**
     * Fills the header row from mediaBean only; the placeholder comment bean passed for this row
     * is not read.
     */
    public void initTop(View view) {
        setTextView(view, R.id.tv_chuangzuo_text, mediaBean.text);
        // The goods block is shown only when hasRelationGoods is true; otherwise it keeps the
        // visibility set in the layout, and tapping it opens the goods detail for the linked
        // serial and uuid.
        if (mediaBean.hasRelationGoods()) {
            view.findViewById(R.id.vg_chuangzuo_shangpin).setVisibility(View.VISIBLE);
            loadImage(view, R.id.imgv_chuangzuo_shangpin, mediaBean.relationImage);
            setTextView(view, R.id.tv_chuangzuo_shangpin_name, mediaBean.relationName);
            setTextView(view, R.id.tv_chuangzuo_shangpin_price, Common.getPrice2(mediaBean.relationPrice));
            bindFragmentBtn(view.findViewById(R.id.vg_chuangzuo_shangpin), ShangPinXiangQingParentFragment.byData(mediaBean.getRelationSerialAndUUId()));
        }
        setTextView(view, R.id.tv_chuangzuo_time, "创建于 " + mediaBean.time);
        setTextView(view, R.id.tv_chuangzuo_pinglun_shuliang, mediaBean.commnetTotal + "条评论");
        // This local grid view shadows the outer recycler_view field and only lists the post's
        // images.
        KKSimpleRecycleView recycler_view = view.findViewById(R.id.recycler_view);
        RecycleViewTool.initRecycleViewGrid(recycler_view, 3, 0, 0, null, null);
        recycler_view.setData(mediaBean.medias, R.layout.shipin_tuwen_xiangqing_top_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int layoutId, View view) {
                super.initData(position, layoutId, view);
                loadImage(view, R.id.imgv_shipin_tupian_item, (String) mediaBean.medias.get(position));
                // Each cell is a square one third of the grid width after a 24dp allowance; a
                // 1080px grid at 3x density gives (1080 - 72) / 3 = 336px.
                int widthOne = (recycler_view.getMeasuredWidth() - CommonTool.dip2px(24)) / 3;
                UiTool.setWH(view.findViewById(R.id.imgv_shipin_tupian_item), widthOne, widthOne);
                view.findViewById(R.id.imgv_shipin_tupian_item).setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        // Opens the large-image viewer over all of the post's images, starting at
                        // the one tapped.
                        new BigImageFragment().go(position, mediaBean.medias);
                    }
                });
            }
        });
    }
}
