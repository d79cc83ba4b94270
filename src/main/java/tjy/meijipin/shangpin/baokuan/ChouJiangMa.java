/*
 * Static helpers that show a user's draw codes in bottom dialogs and bind a flat list of draw
 * records. Both show methods inflate a layout, wrap it with DialogTool.initBottomDialog and set an
 * empty-state layout on its recycle view. They then pass the list to a ChouJiangGuanLiFragment
 * helper and show the dialog. initChouJiangListWithNoTitle binds each ZhongJiangBean row,
 * colouring the result by state and showing either the prize amount or a link to the order.
 */
package tjy.meijipin.shangpin.baokuan;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tjy.meijipin.geren.choujiang.ChouJiangGuanLiFragment;
import tjy.meijipin.geren.dingdan.WoDeDingDanXiangQingFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;

import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.dialog.DialogTool;

public class ChouJiangMa {
    /**
     * Takes rows grouped into lists; the grouping is laid out by
     * ChouJiangGuanLiFragment.initListView, which also receives the dialog.
     */
    public static void showChouJiangMaWithTitleDialog(List<List<Data_lucky_luckydata.DataBean.ZhongJiangBean>> list) {
        View view = LayoutInflaterTool.getInflater(3, R.layout.shangpin_xiangqing_baokuan_choujiangma_dialog_with_title).inflate();
        final Dialog dialog = DialogTool.initBottomDialog(view);
        final KKSimpleRecycleView recycleView = view.findViewById(R.id.recycleView);
        recycleView.setEmptyResId(R.layout.shangpin_xiangqing_baokuan_choujiangma_dialog_empty);
        ChouJiangGuanLiFragment.initListView(recycleView, list, dialog);
        dialog.show();
    }

    /**
     * Flat-list variant using the layout without a title; the rows are bound by
     * initChouJiangItemList.
     */
    public static void showChouJiangMaWithNoTitleDialog(List<Data_lucky_luckydata.DataBean.ZhongJiangBean> resultList, boolean isFromDetail) {
        View view = LayoutInflaterTool.getInflater(3, R.layout.shangpin_xiangqing_baokuan_choujiangma_dialog).inflate();
        final Dialog dialog = DialogTool.initBottomDialog(view);
        final KKSimpleRecycleView recycleView = view.findViewById(R.id.recycleView);
        recycleView.setEmptyResId(R.layout.shangpin_xiangqing_baokuan_choujiangma_dialog_empty);
        ChouJiangGuanLiFragment.initChouJiangItemList(recycleView, resultList);
        dialog.show();
    }

    /**
     * showChanKan picks what the right-hand column does: false shows the prize amount for drawn
     * rows, true makes it a link to the order detail for that row's orderSerial. dialog may be
     * null and is used only by the empty view's button.
     */
    public static void initChouJiangListWithNoTitle(final KKSimpleRecycleView recyclerView, final List<Data_lucky_luckydata.DataBean.ZhongJiangBean> resultList, boolean showChanKan, final Dialog dialog) {
        recyclerView.setData(resultList, R.layout.shangpin_xiangqing_baokuan_choujiangma_dialog_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            // The three colours are parsed once per adapter, not once per row.
            int colorHuang = Color.parseColor("#F29435");
            int colorHong = Color.parseColor("#E2231A");
            int colorHei = Color.parseColor("#333333");

            @Override
            public void initData(int position, int rowType, View convertView) {
                super.initData(position, rowType, convertView);
                final Data_lucky_luckydata.DataBean.ZhongJiangBean bean = resultList.get(position);
                UiTool.setTextView(convertView, R.id.tv_choujiang_qishu, "第" + bean.issue + "期");
                UiTool.setTextView(convertView, R.id.tv_shoujiang_hao, "" + bean.serial);
                final TextView tv_choujiang_jieguo = convertView.findViewById(R.id.tv_choujiang_jieguo);
                TextView tv_choujiang_chakan = convertView.findViewById(R.id.tv_choujiang_chakan);

                // State 0 means the draw has not happened yet, so the result shows a waiting label
                // in the first colour; any other state shows the grade string in the second
                // colour.
                if (bean.state == 0) {
                    tv_choujiang_jieguo.setTextColor(colorHuang);
                    UiTool.setTextView(tv_choujiang_jieguo, "等待抽奖");
                } else {
                    tv_choujiang_jieguo.setTextColor(colorHong);
                    UiTool.setTextView(tv_choujiang_jieguo, bean.getBounGradeStr());
                }

                if (!showChanKan) {
                    if (bean.state == 0) {
                        UiTool.setTextView(tv_choujiang_chakan, "");
                    } else {
                        UiTool.setTextView(tv_choujiang_chakan, Common.getPrice2RMB(bean.bonusAmount));
                        // Grade 0 gets the same colour as the result label and every other grade
                        // gets the third colour; for example, state 1 with grade 2 shows the
                        // amount in colorHei.
                        if (bean.bonusGrade==0){
                            tv_choujiang_chakan.setTextColor(colorHong);
                        } else {
                            tv_choujiang_chakan.setTextColor(colorHei);
                        }
                    }
                } else {
                    tv_choujiang_chakan.setOnClickListener(new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            WoDeDingDanXiangQingFragment.byData(bean.orderSerial).go();
                        }
                    });
                }
            }

            @Override
            public void initEmptyData(int position, int rowType, View convertView) {
                super.initEmptyData(position, rowType, convertView);
                // The button in the empty view only closes the dialog, and does so only when one
                // was passed in.
                convertView.findViewById(R.id.btn_go_goumai_choujiang).setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
    }
}
