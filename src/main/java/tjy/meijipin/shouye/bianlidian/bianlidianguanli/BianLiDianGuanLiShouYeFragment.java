/*
 * Dashboard of the store-management section. One request fills in today's order amount and count,
 * plus the offline, online and completed order totals, and a button opens the full order list.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli;

import android.view.View;

import tjy.meijipin.shouye.bianlidian.bianlidianguanli.dingdan.BianLiDianGuanLiDingDanFragment;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class BianLiDianGuanLiShouYeFragment extends ParentFragment
{
    View btn_quanbu_dingdan;
    @Override
    public void initData() {
        titleTool.setTitle("线下店管理");
        Data_storeinfo_index.load(new HttpUiCallBack<Data_storeinfo_index>(){
            @Override
            public void onSuccess(Data_storeinfo_index data) {
                if (data.isDataOkAndToast()) {
                    // Nothing is filled in when the response is refused. Amounts go through
                    // Common.getPrice2, while counts are turned into text by concatenating them
                    // with an empty string.
                    setTextView(parent, R.id.tv_dianpu_jine, Common.getPrice2(data.data.todayOrderInfo.orderAmount));
                    setTextView(parent, R.id.tv_dianpu_dingdan_shuliang, ""+data.data.todayOrderInfo.orderSum);
                    setTextView(parent, R.id.tv_dianpu_xianxia, ""+data.data.orderStatInfo.offlines);
                    setTextView(parent, R.id.tv_dianpu_xianshang, ""+data.data.orderStatInfo.onlines);
                    setTextView(parent, R.id.tv_dianpu_yiwancheng, ""+data.data.orderStatInfo.orderSum);
                }
            }
        });



        btn_quanbu_dingdan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                new BianLiDianGuanLiDingDanFragment().go();
            }
        });



    }

    @Override
    public int initContentViewId() {
        return R.layout.bianlidian_guanli_shouye;
    }

    @Override
    public void initListener() {

    }
}
