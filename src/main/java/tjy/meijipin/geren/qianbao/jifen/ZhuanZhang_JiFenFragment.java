/*
 * Score transfer screen built on ZhuanZhangFragment. Its loadData override shows the score balance
 * through JiFenFragment.setYue instead of the parent's source. initData hides the currency sign
 * and retitles the page, and zhuanzhang posts the transfer with type 1.
 */
package tjy.meijipin.geren.qianbao.jifen;

import android.view.View;

import tjy.meijipin.geren.qianbao.yue.zhuanzhang.Data_personal_cwallettrans;
import tjy.meijipin.geren.qianbao.yue.zhuanzhang.ZhuanZhangFragment;
import tjy.zhugechao.R;

import utils.kkutils.common.CommonTool;
import utils.kkutils.http.HttpUiCallBack;

public class ZhuanZhang_JiFenFragment extends ZhuanZhangFragment {
    View tv_zhuanzhang_fuhao;

    @Override
    public void loadData() {
        JiFenFragment.setYue(parent, R.id.tv_zhuanzhang_yue);
    }


    @Override
    public void initData() {
        // The parent setup runs first; the hide and the title change below are applied after it.
        super.initData();
        tv_zhuanzhang_fuhao.setVisibility(View.GONE);
        titleTool.setTitle("积分转账");
    }

    @Override
    public void zhuanzhang(String to, String amount, String pwd, String remark) {
        showWaitingDialog("");
        Integer type=1;
        Data_personal_cwallettrans.load(type,to, amount, pwd, remark, new HttpUiCallBack<Data_personal_cwallettrans>() {
            @Override
            public void onSuccess(Data_personal_cwallettrans beans) {
                hideWaitingDialog();
                if (beans.isDataOkAndToast()) {
                    CommonTool.showToast("转账成功");
                    getActivity().finish();

                    //刷新上一层。
                    new JiFenFragment().refresh( 0);
                }
            }
        });
    }

}
