/*
 * Lets the user pick what to publish. go is overridden: instead of opening this fragment's own
 * screen, it shows a bottom dialog with three buttons. One opens FaBuShiPingFragment, one opens
 * FaBuTuWenFragment, and one only closes the dialog. Because go never shows the fragment itself,
 * the empty init hooks and the content layout play no part in that path. goPingJia starts an order
 * review by handing one goods item to FaBuTuWenFragment.
 */
package tjy.meijipin.youwu.fabu;

import android.app.Dialog;
import android.view.View;

import tjy.meijipin.geren.dingdan.Data_order_detail;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.dialog.DialogTool;

public class FaBuFragment extends ParentFragment {



    @Override
    public void go() {
        View view = LayoutInflaterTool.getInflater(3, R.layout.dialog_fabu_xuanze).inflate();
        final Dialog bottomDialog = DialogTool.initBottomDialog(view);
        // Each choice opens its screen and then dismisses the dialog, so the chooser does not stay
        // behind.
        view.findViewById(R.id.btn_fabu_shiping).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new FaBuShiPingFragment().go();
                bottomDialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_fabu_tuwen).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new FaBuTuWenFragment().go();
                bottomDialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_fabu_quxiao).setOnClickListener(new KKViewOnclickListener() {

            @Override
            public void onClickKK(View v) {
                bottomDialog.dismiss();
            }
        });
        // Nothing appears until this call. Each call to go builds and shows a new dialog.
        bottomDialog.show();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int initContentViewId() {
        return R.layout.fabu_shipin;
    }


    //-----------------------------------------订单评价------------------------------------


    public static void goPingJia(final Data_order_detail.OrderBean.GoodsesBean goodsesBean) {


        // Order reviews skip the chooser and always open FaBuTuWenFragment, set up with the goods
        // item through byDataPingJia.
        new FaBuTuWenFragment().byDataPingJia(goodsesBean).go();
    }

//----------------------------------------------订单评价-END------------------------



}
