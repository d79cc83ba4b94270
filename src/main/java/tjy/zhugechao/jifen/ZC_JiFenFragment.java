/*
 * Points screen. initData sets up the title bar, turns off pull-to-refresh, wires the buttons,
 * draws the list at once with no goods and loads a banner ad into vg_ad_jifen. It then requests
 * six recommended goods and redraws the list with them. initList builds a single outer row whose
 * inner horizontal list shows the goods. initNormalItem lays ten placeholder items out as a
 * four-column grid.
 */
package tjy.zhugechao.jifen;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import ixratra.ad.AdTool3Fang;
import ixratra.youxi.YouXiFragment;

import tjy.meijipin.shangpin.Data_goods_details;
import tjy.zhugechao.R;
import tjy.zhugechao.shouye.ShouYeTool;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.TestData;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.recycleview.JiuGongGeTool;

public class ZC_JiFenFragment extends ParentFragment {

    View btn_go_xuexi_jinjie;
    View btn_go_ixratra;
    View btn_go_jifen_meiri_jiangli;
    View imgv_tem_jifen;
    ViewGroup vg_ad_jifen;

    @Override
    public void initData() {
        titleTool.setTitle("积分");
        titleTool.hideBack();
        titleTool.hideLine();
        refreshLayout.setEnabled(false);
        Common.bindWeiKaiTong(btn_go_xuexi_jinjie);
        Common.bindWeiKaiTong(imgv_tem_jifen);
        bindFragmentBtn(btn_go_ixratra, new YouXiFragment());
        bindFragmentBtn(btn_go_jifen_meiri_jiangli, new ZC_JiFenMeiRiJiangLiFragment());
        // Draws the header row right away with a null goods list; it is drawn again with real
        // goods when the request below succeeds.
        initList(null);
        new AdTool3Fang().loadYouXiExpressBannerAd(vg_ad_jifen);
        Data_monopoly_api_goods_getrecommendgoods.load(6, new HttpUiCallBack<Data_monopoly_api_goods_getrecommendgoods>() {
            @Override
            public void onSuccess(Data_monopoly_api_goods_getrecommendgoods data_monopoly_api_goods_getrecommendgoods) {
                // When the response is not ok, the list keeps the version drawn with the null
                // goods list.
                if (data_monopoly_api_goods_getrecommendgoods.isDataOkAndToast()) {
                    initList(data_monopoly_api_goods_getrecommendgoods.data.goodses);
                }
            }
        });
    }

    public void initList(List<Data_goods_details.DataBean.GoodsBean> goodses) {
        // One placeholder entry gives the outer list exactly one row, position 0, which is the
        // only position this binder fills.
        recycleView.setData(TestData.getTestStrList(1), R.layout.zc_shouye_top_tuijian, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int size, View view, KKSimpleRecycleView.WzViewHolder wzViewHolder) {
                super.initData(position, size, view, wzViewHolder);
                // Resource 0 clears any background the shared title layout sets.
                view.findViewById(R.id.vg_zc_tuijian_title).setBackgroundResource(0);
                KKSimpleRecycleView recyclerView = view.findViewById(R.id.recycler_view_shouye_tuijian);
                if (position == 0) {
                    UiTool.setTextView(view, R.id.tv_tuijian_name, "更多积分");
                    Common.bindWeiKaiTong(view.findViewById(R.id.tv_tuijian_gengduo));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    // The inner list is horizontal, so the goods scroll sideways within the single
                    // outer row.
                    recyclerView.setData(goodses, R.layout.zc_jifen_shangpin_item, new KKSimpleRecycleView.KKRecycleAdapter() {
                        @Override
                        public void initData(int i, int size, View view, KKSimpleRecycleView.WzViewHolder wzViewHolder) {
                            super.initData(i, size, view, wzViewHolder);
                            // Reads from the captured goodses list by index, so the item count
                            // follows the list given to setData.
                            ShouYeTool.initShangPinItem(view, goodses.get(i));
                        }
                    });


                }
            }
        });
    }


    public void initNormalItem(KKSimpleRecycleView recyclerView) {
        // Screen width minus 24dp, which initJiuGongGeItemView divides across 4 columns with
        // spacing 20.
        int w = (CommonTool.getWindowSize().x - CommonTool.dip2px(24));
        JiuGongGeTool.initJiuGongGe(recyclerView, 4, 20);
        // Adds 9dp left and right and 13dp top and bottom to the existing padding, so calling this
        // twice on one view doubles the extra padding.
        recyclerView.setPadding(recyclerView.getPaddingLeft() + CommonTool.dip2px(9), recyclerView.getPaddingTop() + CommonTool.dip2px(13), recyclerView.getPaddingRight() + CommonTool.dip2px(9), recyclerView.getPaddingBottom() + CommonTool.dip2px(13));
        recyclerView.setData(TestData.getTestStrList(10), R.layout.zc_jifen_normal_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int i, int size, View view, KKSimpleRecycleView.WzViewHolder wzViewHolder) {
                super.initData(i, size, view, wzViewHolder);
                JiuGongGeTool.initJiuGongGeItemView(view, 4, 20, w);
            }
        });
    }


    @Override
    public int initContentViewId() {
        return R.layout.zc_jifen;
    }

}
