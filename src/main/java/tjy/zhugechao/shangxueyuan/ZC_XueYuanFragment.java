/*
 * Builds a learning-centre home screen. initData sets the title and requests index data. On
 * success it shows the small ad carousel and cuts the recommended list to at most five entries,
 * then initList builds the page. The page is one outer list of four placeholder rows, and position
 * 0 to 3 each turns its row into a section with its own nested list: a horizontal course strip, a
 * vertical class list, a two-column grid and a vertical news list. Two static helpers are shared
 * by the sections: getTuiJianRecycleView sets up a section header and its nested list, and
 * initLastLine hides the divider under a nested list's last item.
 */
package tjy.zhugechao.shangxueyuan;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shouye_shejiao.Data_api_index_detail;
import tjy.zhugechao.R;
import tjy.zhugechao.shouye.ShouYeTool;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.TestData;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.recycleview.RecycleViewTool;

public class ZC_XueYuanFragment extends ParentFragment {

    @Override
    public void initData() {
        titleTool.setTitle(getString(R.string.pin_shishang));
        titleTool.hideBack();
        titleTool.hideLine();
        Data_api_index_detail.load(0, 1, 20, new HttpUiCallBack<Data_api_index_detail>() {
            @Override
            public void onSuccess(Data_api_index_detail data_api_index_detail) {
                // Refresh stops before the data check, so the refresh indicator ends even when the
                // response is not OK.
                refreshLayout.stopRefresh(null);
                // When this returns false, nothing below runs and the ads and sections are not
                // built.
                if (data_api_index_detail.isDataOkAndToast()) {
                    //轮播广告
                    ShouYeTool.initAdsSmall(80, (ViewGroup) parent, data_api_index_detail.data.ads);
                    //推荐
                    if (data_api_index_detail.data.pagingList.resultList.size() > 5) {
                        data_api_index_detail.data.pagingList.resultList = data_api_index_detail.data.pagingList.resultList.subList(0, 5);
                    }
                    initList(data_api_index_detail.data.pagingList.resultList);
                }
            }

        });

    }


    /**
     * Finds the section header and nested list inside itemView and sets the header title. Any
     * background of 0 or more is applied, and setBackgroundResource(0) clears the background. A
     * non-null gengduo makes a header tap call its go(). showGengduo selects a horizontal layout
     * when true and a vertical one when false.
     */
    public static KKSimpleRecycleView getTuiJianRecycleView(View itemView, String title, int background, boolean showGengduo, ParentFragment gengduo) {
        View vg_tuijian_title = itemView.findViewById(R.id.vg_zc_tuijian_title);
        if (background > -1) {
            vg_tuijian_title.setBackgroundResource(background);
        }
        if (gengduo != null) {
            vg_tuijian_title.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View view) {
                    gengduo.go();
                }
            });
        }
        KKSimpleRecycleView recycleView_tuijian = (KKSimpleRecycleView) itemView.findViewById(R.id.recycler_view_shouye_tuijian);
        UiTool.setTextView(itemView, R.id.tv_tuijian_name, title);
        recycleView_tuijian.setLayoutManager(new LinearLayoutManager(itemView.getContext(), showGengduo ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        return recycleView_tuijian;
    }

    /**
     * Hides the divider only on the last item of the nested list and shows it on the others, so
     * with 3 items position 2 hides it and positions 0 and 1 show it. Both branches set visibility
     * because row views are reused. Item views that have no R.id.line view are skipped.
     */
    public static void initLastLine(KKSimpleRecycleView recycleView_tuijian, View view, int pos) {
        View line = view.findViewById(R.id.line);
        if (line == null) return;
        if (pos == recycleView_tuijian.getAdapter().getItemCount() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }


    public void initList(List<Data_goods_details.DataBean.GoodsBean> data) {
        // Four placeholder entries give outer positions 0 to 3, one for each section branch below.
        // Any other position would leave its row unconfigured.
        recycleView.setData(TestData.getTestStrList(4), R.layout.zc_shouye_top_tuijian, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View view, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(position, viewType, view, holder);
                if (position == 0) {//推荐课程
                    // Only the first section recolours its title and "more" text. It is also the
                    // only section with a background resource and a horizontal layout.
                    UiTool.setTextColor(view, R.id.tv_tuijian_gengduo, Color.parseColor("#91734F"));
                    UiTool.setTextColor(view, R.id.tv_tuijian_name, Color.parseColor("#91734F"));
                    ZC_XueYuanFragment.getTuiJianRecycleView(view, "推荐课程", R.drawable.drawable_tuijian_kecheng_title, true, new ZC_XueYuanGengDuoFragment())
                            .setData(TestData.getTestStrList(10), R.layout.zc_xueyuan_item_kecheng, new KKSimpleRecycleView.KKRecycleAdapter() {
                                @Override
                                public void initData(int position, int viewType, View view, KKSimpleRecycleView.WzViewHolder holder) {
                                    super.initData(position, viewType, view, holder);
                                }
                            });
                } else if (position == 1) {//新手课堂
                    // Declared final so the inner adapter can pass it to initLastLine.
                    final KKSimpleRecycleView recycleView_tuijian = ZC_XueYuanFragment.getTuiJianRecycleView(view, "新手课堂", 0, false, new ZC_XueYuanGengDuoFragment());
                    recycleView_tuijian.setData(TestData.getTestStrList(3), R.layout.zc_xueyuan_item_ketang, new KKSimpleRecycleView.KKRecycleAdapter() {
                        @Override
                        public void initData(int position, int viewType, View view, KKSimpleRecycleView.WzViewHolder holder) {
                            super.initData(position, viewType, view, holder);
                            initLastLine(recycleView_tuijian, view, position);
                        }
                    });
                } else if (position == 2) {//高手进阶
                    KKSimpleRecycleView kkSimpleRecycleView = ZC_XueYuanFragment.getTuiJianRecycleView(view, "高手进阶", 0, false, new ZC_XueYuanGengDuoFragment());
                    // Clears the nested list's padding before the grid is set up.
                    kkSimpleRecycleView.setPadding(0, 0, 0, 0);
                    // The grid has two columns. On each item size change the callback below
                    // overrides the item sizes.
                    RecycleViewTool.initRecycleViewGrid(kkSimpleRecycleView, 2, 0, 12, new RecycleViewTool.OnItemSizeChange() {
                        @Override
                        public void onItemSizeChange(RecyclerView recycleView, int pos, View view, int itemWidth) {
                            // With a 1080 px wide window and dip2px(60) = 180 px at 3x density,
                            // each column is (1080 - 180) / 2 = 450 px. A height of -2 is
                            // ViewGroup.LayoutParams.WRAP_CONTENT, and the image is fixed at 95 dp
                            // high.
                            int width = (CommonTool.getWindowSize().x - CommonTool.dip2px(60)) / 2;
                            UiTool.setWH(view.findViewById(R.id.vg_kecheng_jinjie), width, -2);
                            UiTool.setWH(view.findViewById(R.id.imgv_kecheng), width, CommonTool.dip2px(95));
                        }
                    }, null);
                    kkSimpleRecycleView.setData(TestData.getTestStrList(4), R.layout.zc_xueyuan_item_kecheng_jinjie, new KKSimpleRecycleView.KKRecycleAdapter() {
                        @Override
                        public void initData(int position, int viewType, View view, KKSimpleRecycleView.WzViewHolder holder) {
                            super.initData(position, viewType, view, holder);
                        }
                    });
                } else if (position == 3) {//平台资讯
                    final KKSimpleRecycleView recycleView_tuijian = ZC_XueYuanFragment.getTuiJianRecycleView(view, "平台资讯", 0, false, new ZC_XueYuanGengDuoFragment());
                    recycleView_tuijian.setData(TestData.getTestStrList(3), R.layout.zc_xueyuan_item_zixun, new KKSimpleRecycleView.KKRecycleAdapter() {
                        @Override
                        public void initData(int position, int viewType, View view, KKSimpleRecycleView.WzViewHolder holder) {
                            super.initData(position, viewType, view, holder);
                            initLastLine(recycleView_tuijian, view, position);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.zc_xueyuan;
    }
}
