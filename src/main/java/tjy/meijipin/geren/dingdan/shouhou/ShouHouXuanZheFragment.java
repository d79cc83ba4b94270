/*
 * Shows one ordered item and three buttons that open the after-sale form as type 0, 1 or 2 with
 * the same goods. initShangPing is static, so the form fragment reuses it to draw the same product
 * summary.
 */
package tjy.meijipin.geren.dingdan.shouhou;

import android.view.View;

import tjy.meijipin.geren.dingdan.Data_order_detail;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.parent.KKParentFragment;

public class ShouHouXuanZheFragment extends ParentFragment {

    View btn_go_tuihuo, btn_go_huanhuo, btn_go_buhuo;

    Data_order_detail.OrderBean.GoodsesBean goodsesBean;
    @Override
    public int initContentViewId() {
        return R.layout.shouhou_xuanzhe;
    }

    @Override
    public void initData() {
        // Falls back to an empty bean when no goods argument was given.
        goodsesBean = getArgument("goodsesBean"
                , new Data_order_detail.OrderBean.GoodsesBean());

        titleTool.setTitle("选择售后类型");
        initShangPing(parent, goodsesBean);

    }
    /**
     * The given view must contain the name, image, unit price and quantity ids. Quantity is turned
     * into text by concatenating it with an empty string.
     */
    public static void initShangPing(View view, Data_order_detail.OrderBean.GoodsesBean goodsesBean) {
        UiTool.setTextView(view, R.id.tv_shangpin_name, goodsesBean.goodsName);
        loadImage(view, R.id.imgv_shangpin, goodsesBean.goodsCoverImage);
        UiTool.setTextView(view, R.id.tv_shouhou_danjia
                , Common.getPrice2RMB(goodsesBean.goodsSellprice)
        );
        UiTool.setTextView(view, R.id.tv_shouhou_shuliang, goodsesBean.goodsQuantity + "");

    }

    @Override
    public void initListener() {
        // Each button gets its own form fragment built from whatever goodsesBean holds when this
        // method runs.
        bindFragmentBtn(btn_go_tuihuo
                , ShouHouTuiHuanHuoFragment.byData(0, goodsesBean)
        );
        bindFragmentBtn(btn_go_huanhuo
                , ShouHouTuiHuanHuoFragment.byData(1, goodsesBean)
        );
        bindFragmentBtn(btn_go_buhuo
                , ShouHouTuiHuanHuoFragment.byData(2, goodsesBean)
        );
    }

    public static KKParentFragment byData(Data_order_detail.OrderBean.GoodsesBean goodsesBean) {
        return new ShouHouXuanZheFragment()
                .addArgument("goodsesBean", goodsesBean)
                ;
    }
}
