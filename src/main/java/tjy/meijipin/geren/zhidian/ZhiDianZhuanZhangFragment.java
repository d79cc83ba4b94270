/*
 * Reuses the general transfer screen for this wallet. loadData reads the balance from the wallet's
 * record-list endpoint into the transfer balance label. zhuanzhang sends the transfer through
 * swallettrans and closes the activity on success.
 */
package tjy.meijipin.geren.zhidian;

import tjy.meijipin.geren.qianbao.yue.Data_personal_cwalletlist;
import tjy.meijipin.geren.qianbao.yue.zhuanzhang.ZhuanZhangFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;

import utils.kkutils.common.CommonTool;
import utils.kkutils.http.HttpUiCallBack;

public class ZhiDianZhuanZhangFragment extends ZhuanZhangFragment {
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void loadData() {
        // Uses the same request and arguments as ZhiDianFragment.loadData, writing remain into
        // this layout's transfer balance label instead.
        Data_personal_cwalletlist.load(ZhiDianFragment.method, "0", 1, 1, new HttpUiCallBack<Data_personal_cwalletlist>() {
            @Override
            public void onSuccess(Data_personal_cwalletlist data) {
                if (data.isDataOkAndToast()) {
                    setTextView(parent, R.id.tv_zhuanzhang_yue,
                            Common.getPrice2(data.data.remain));
                }
            }
        });
    }

    @Override
    public void zhuanzhang(String shoukuanzh, String amount, String pwd, String beizhu) {
        showWaitingDialog("");
        Data_personal_swallettrans.load(shoukuanzh, amount, pwd, new HttpUiCallBack<Data_personal_swallettrans>() {
            @Override
            public void onSuccess(Data_personal_swallettrans data) {
                hideWaitingDialog();
                if (data.isDataOkAndToast()) {
                    CommonTool.showToast("转账成功");
                    getActivity().finish();
                }
            }
        });
    }
}
