/*
 * Turns the general transfer form into a coupon transfer screen. It relabels the amount and
 * balance fields for coupon counts, shows the balance passed in through byData, and sends
 * transfers through Data_personal_cwallettrans with a first argument of 2. A successful transfer
 * closes the current activity and opens the coupon records on the transfers tab.
 */
package tjy.meijipin.gouwuquan.gouwuquan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tjy.meijipin.geren.qianbao.yue.zhuanzhang.Data_personal_cwallettrans;
import tjy.meijipin.geren.qianbao.yue.zhuanzhang.ZhuanZhangFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.http.HttpUiCallBack;

public class ZhuanZhang_GouWuQuanFragment extends ZhuanZhangFragment {
    public int yue;

    @Override
    public void initData() {
        // The labels below are set after super.initData, so on any view the parent also writes
        // they are the values that remain.
        yue = (Integer) getArgument("geren_qianbao_yue", 0);
        super.initData();
        setTextView(parent,R.id.tv_zhuanzhang_label,"转账数量(张)");
        et_zhuanzhang_jine.setHint("请输入购物券转账张数");
        setTextView(parent,R.id.tv_zhuanzhang_yue_label,"购物券余量");
        setTextView(parent,R.id.tv_zhuanzhang_yue,yue+"");
        setTextView(parent,R.id.tv_zhuanzhang_yue_danwei,"张");
        tv_zhuanzhang_fuhao.setVisibility(View.GONE);

        titleTool.setTitle("购物券转账");
    }

    /**
     * Overridden as empty, so no data is fetched here; the balance shown comes only from the
     * byData argument.
     */
    @Override
    public void loadData() {

    }

    TextView et_zhuanzhang_jine;    View tv_zhuanzhang_fuhao;

    @Override
    public void zhuanzhang(String password, String countText, String phone, String remark) {
        showWaitingDialog("");
        Data_personal_cwallettrans.load(
                2,
                password, countText, phone, remark,
                new HttpUiCallBack<Data_personal_cwallettrans> (){
            @Override
            public void onSuccess(Data_personal_cwallettrans data) {
                hideWaitingDialog();
                if(data.isDataOkAndToast()){
                    CommonTool.showToast("转账成功");
                    // The transfer screen's activity is finished first, then the record screen is
                    // opened at index 1, the transfers tab.
                    getActivity().finish();
                    GouWuQuanJiLuFragment.byData(1).go();
                }
            }
        });
    }

    public static ParentFragment byData(int yue) {
        ParentFragment mine = new ZhuanZhang_GouWuQuanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("geren_qianbao_yue",yue);
        mine.setArguments(bundle);
        return mine;
    }
}
