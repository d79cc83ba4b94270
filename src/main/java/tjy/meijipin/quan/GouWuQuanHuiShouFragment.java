/*
 * Shows the convertible contribution balance and the conversion ratio taken from the wallet reply
 * that byData stores as the "data" argument. initData reads that argument back before the button
 * listener can use it. A tap hands the balance and ratio to ZhiFuCommon.showGongXianDuZhuanPuTong.
 * The Runnable passed with them is run by that flow, not here. When it runs, the contribution
 * screen is told to reload and this screen's activity closes.
 */
package tjy.meijipin.quan;

import android.os.Bundle;
import android.view.View;

import tjy.meijipin.geren.huoyuedu.GongXianDuFragment;
import tjy.meijipin.geren.qianbao.yue.Data_personal_cwalletlist;
import tjy.meijipin.zhifu.ZhiFuCommon;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.parent.KKViewOnclickListener;

/**
 * Turns convertible contribution into ordinary coupons, at the ratio of the contribution reply
 * it was opened with.
 */
public class GouWuQuanHuiShouFragment extends ParentFragment {

    View btn_huishou;
    Data_personal_cwalletlist data;

    @Override
    public int initContentViewId() {
        return R.layout.quan_huishou;
    }

    @Override
    public void initData() {
        titleTool.setTitle("回收");
        data = (Data_personal_cwalletlist) getArgument("data", new Data_personal_cwalletlist());
        // The balance is shown through Common.getPrice2, the same value that is later sent to the
        // conversion flow.
        setTextView(parent, R.id.tv_huishou_kezhuanhuan, Common.getPrice2(data.data.changeRemain));
        // The ratio is shown as contribution to one coupon, so a transRatio of 10 reads "10:1".
        setTextView(parent, R.id.tv_huishou_bili, data.data.transRatio + ":1");
    }

    @Override
    public void initListener() {
        btn_huishou.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                ZhiFuCommon.showGongXianDuZhuanPuTong(data.data.changeRemain, data.data.transRatio, new Runnable() {
                    @Override
                    public void run() {
                        // The contribution screen reloads its balance and records.
                        GongXianDuFragment.refresh();
                        getActivity().finish();
                    }
                });
            }
        });
    }

    public static ParentFragment byData(Data_personal_cwalletlist data) {
        ParentFragment fragment = new GouWuQuanHuiShouFragment();
        Bundle bundle = new Bundle();
        // The key must match the "data" key read in initData.
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }
}
