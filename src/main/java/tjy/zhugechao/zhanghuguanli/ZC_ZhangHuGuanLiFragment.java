/*
 * Account management screen for Alipay, WeChat and bank-card bindings. Each resume reloads the
 * bind info so changes made on other screens show on return. initShow then sets each row's
 * visibility and label from the server flags. It wires the Alipay row to its binding screen and
 * the WeChat row to an authorization whose result goes to the bind endpoint, followed by another
 * reload.
 */
package tjy.zhugechao.zhanghuguanli;

import android.view.View;
import android.widget.TextView;

import tjy.meijipin.denglu.Login3FangData;
import tjy.meijipin.geren.yinghanka.YinHangKaGuanLiFragment;
import tjy.zhugechao.R;
import tjy.zhugechao.wxapi.ShouQuanTool;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;

public class ZC_ZhangHuGuanLiFragment extends ParentFragment {


    TextView tv_go_bind_zhifubao;
    TextView tv_go_bind_weixin;
    TextView tv_go_bind_yinghangka;

    @Override
    public int initContentViewId() {
        return R.layout.zc_geren_zhanghu_guanli;
    }

    @Override
    public void initData() {
        titleTool.setTitle("账户管理");

        // The bank-card row is wired once here; initShow only relabels it and never replaces this
        // handler.
        bindFragmentBtn(tv_go_bind_yinghangka, new YinHangKaGuanLiFragment());
    }

    public void loadData() {
        Data_member_api_personal_bind_third_bank_info.load(new HttpUiCallBack<Data_member_api_personal_bind_third_bank_info>() {
            @Override
            public void onSuccess(Data_member_api_personal_bind_third_bank_info data_member_api_personal_bind_third_bank_info) {
                if (data_member_api_personal_bind_third_bank_info.isDataOkAndToast()) {
                    initShow(data_member_api_personal_bind_third_bank_info);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in initData also refreshes the rows after returning from the
        // Alipay or bank-card screens.
        loadData();
    }

    public void initShow(Data_member_api_personal_bind_third_bank_info data_member_api_personal_bind_third_bank_info) {
        // Types 2, 1 and 4 pair with the Alipay, WeChat and bank flags. A type missing from the
        // list falls back to an unbound bean and shows the bind-now label.
        initItem(tv_go_bind_zhifubao, data_member_api_personal_bind_third_bank_info.data.thirdBindState.THIRD_BANK_ICON_ALIPAY, data_member_api_personal_bind_third_bank_info.data.getBankInfoByType(2));
        initItem(tv_go_bind_weixin, data_member_api_personal_bind_third_bank_info.data.thirdBindState.THIRD_BANK_ICON_WECHAT, data_member_api_personal_bind_third_bank_info.data.getBankInfoByType(1));
        initItem(tv_go_bind_yinghangka, data_member_api_personal_bind_third_bank_info.data.thirdBindState.THIRD_BANK_ICON_BANK, data_member_api_personal_bind_third_bank_info.data.getBankInfoByType(4));

        // Used by the WeChat click: after authorization it binds on the server, toasts the
        // message, and on success reloads, which rebuilds these listeners.
        ShouQuanTool.OnShouQuanChengGong onShouQuanChengGong = new ShouQuanTool.OnShouQuanChengGong() {
            @Override
            public void onShouQuanChengGong(Login3FangData login3FangData) {
                showWaitingDialog("");
                Data_member_api_personal_bind_third_bank.load(login3FangData, new HttpUiCallBack<Data_member_api_personal_bind_third_bank>() {
                    @Override
                    public void onSuccess(Data_member_api_personal_bind_third_bank data_member_api_personal_bind_third_bank) {
                        hideWaitingDialog();
                        CommonTool.showToast(data_member_api_personal_bind_third_bank.getMsg());
                        if (data_member_api_personal_bind_third_bank.isDataOk()) {
                            loadData();
                        }
                    }
                });
            }
        };

        // Listeners are reassigned on every load; each replaces the previous one rather than
        // stacking.
        tv_go_bind_zhifubao.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new ZC_BangDing_ZhiFuBaoFragment().go();
            }
        });

        tv_go_bind_weixin.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                new ShouQuanTool().shouQuanWeiXin(onShouQuanChengGong);
            }
        });
    }

    /**
     * Only a flag of exactly 1 shows the row, which is the label's grandparent view, so each label
     * must sit two levels inside its row. isBind 0 shows the bind-now text, and any other value
     * shows the rebind text.
     */
    public void initItem(TextView v, int iconImgState, Data_member_api_personal_bind_third_bank_info.DataBean.BankInfosBean bankInfo) {
        if (iconImgState == 1) {
            UiTool.getParentView(UiTool.getParentView(v)).setVisibility(View.VISIBLE);
            if (bankInfo.isBind == 0) {
                UiTool.setTextView(v, "立即绑定");
            } else {
                UiTool.setTextView(v, "重新绑定");
            }

        } else {
            UiTool.getParentView(UiTool.getParentView(v)).setVisibility(View.GONE);
        }
    }
}
