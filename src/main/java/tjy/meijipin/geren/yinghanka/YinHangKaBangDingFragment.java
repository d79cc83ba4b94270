/*
 * Drives the bank-card binding form. initData fills the name, ID number and phone from the stored
 * login info and links the code button to a countdown. Tapping the region row opens the address
 * picker, and onActivityResult writes its answer back. Tapping the bank row loads the bank list
 * and stores the chosen bank's index in bankType. The bind button checks bankType, reads the
 * fields and sends the bindingbank request. On success it broadcasts action_yinghangka_change so
 * the management screen reloads, then closes the activity.
 */
package tjy.meijipin.geren.yinghanka;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.denglu.DengLuFragment;
import tjy.meijipin.geren.dizhi.XuanZheShouHuoDiZhiFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.fragment.dizhi.KK_XuanZheShouHuoDiZhiFragment;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.dialog.ListDialogTool;

public class YinHangKaBangDingFragment extends ParentFragment {


    /**
     * These are filled from the address picker's result and stay empty strings until a region is
     * chosen. The bind request sends the region text shown on screen, not these fields.
     */
    String province = "", city = "", area = "";
    View vg_choose_yinhangka;
    View btn_bind_yinghangka;
    /**
     * This broadcast action name is shared with YinHangKaGuanLiFragment, which listens for it and
     * reloads its card summary. Changing it on only one side breaks that refresh.
     */
    public static final String action_yinghangka_change = "action_yinghangka_change";

    @Override
    public int initContentViewId() {
        return R.layout.yinghangka_bangding;
    }

    @Override
    public void initData() {
        titleTool.setTitle("绑定银行卡");

        setTextView(tv_bind_yinghangka_name, Data_login.getLoginBaseInfo().name);
        setTextView(tv_bind_yinghangka_idcard, Data_login.getLoginBaseInfo().idcard);
        setTextView(tv_bind_yinghangka_phone, Data_login.getLoginBaseInfo().phone);

        // Links the code button to the phone field through DengLuFragment's countdown helper; the
        // first argument, 7, is passed to it as-is.
        DengLuFragment.initDaoJiShi(7, tv_bind_yinghangka_phone, btn_yinghangka_huoqu_yanzhengma);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so every result delivered to this fragment is parsed here.
        // If reading the address throws, the exception is logged and the earlier province, city
        // and area stay as they were.
        try {
            KK_XuanZheShouHuoDiZhiFragment.DiZhiChoose diZhiByIntent = XuanZheShouHuoDiZhiFragment
                    .getDiZhiByIntent(data);
            province = diZhiByIntent.address_province;
            city = diZhiByIntent.address_city;
            area = diZhiByIntent.address_area;
            // The region is shown as province, city and area joined by single spaces; for example,
            // parts A, B and C become "A B C". This text is what the bind request later sends as
            // addrs.
            setTextView(tv_bind_yinghangka_diqu, diZhiByIntent.address_province
                    + " " + diZhiByIntent.address_city + " "
                    + diZhiByIntent.address_area);
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    @Override
    public void initListener() {
        tv_bind_yinghangka_diqu.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Request code 1 is how the picker's answer reaches onActivityResult above.
                new XuanZheShouHuoDiZhiFragment()
                        .goForResult(YinHangKaBangDingFragment.this, 1);
            }
        });
        vg_choose_yinhangka.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The bank list is requested again on each tap rather than kept, so the dialog
                // shows whatever the server returns at that moment.
                Data_personal_getbanks.load(new HttpUiCallBack<Data_personal_getbanks>() {
                    @Override
                    public void onSuccess(Data_personal_getbanks data) {
                        if (data.isDataOkAndToast()) {
                            String[] strings = data.getBanks();
                            ListDialogTool.showListDialog("请选择银行", strings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setTextView(tv_shezhi_yinghangka_name, strings[which]);
                                    // Maps the picked row back to the server's bank index. Because
                                    // getBanks keeps list order, row "which" is
                                    // data.data.get(which). Picking the third row stores that
                                    // entry's index field, which need not be 2.
                                    bankType = data.data.get(which).index;
                                }
                            });
                        }
                    }
                });
            }
        });
        btn_bind_yinghangka.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                String name = UiTool.checkNullAndToast(tv_bind_yinghangka_name);
                String idcard = UiTool.checkNullAndToast(tv_bind_yinghangka_idcard);

                // bankType starts at -1 and only the bank dialog sets it. A negative value
                // therefore means no bank was chosen yet, and nothing is sent.
                if (bankType < 0) {
                    CommonTool.showToast("请选择银行");
                    return;
                }

                String diqu = UiTool.checkNullAndToast(tv_bind_yinghangka_diqu);

                String zhihang = UiTool.checkNullAndToast(tv_bind_yinghangka_zhihang);
                String kouhao = UiTool.checkNullAndToast(tv_bind_yinghangka_kahao);
                String phone = UiTool.checkNullAndToast(tv_bind_yinghangka_phone);
                String yanzhengma = UiTool.checkNullAndToast(tv_bind_yinghangka_yanzhengma);


                // hideWaitingDialog in the callback below closes this dialog once a response
                // arrives.
                showWaitingDialog("");
                // bankType is sent as decimal text; for example, index 3 becomes "3". The
                // arguments follow load's order: bank, card number, name, ID number, region,
                // branch, phone and code.
                Data_personal_bindingbank.load(bankType + "", kouhao, name, idcard, diqu, zhihang,
                        phone, yanzhengma, new HttpUiCallBack<Data_personal_bindingbank>() {
                            @Override
                            public void onSuccess(Data_personal_bindingbank data) {
                                hideWaitingDialog();

                                if (data.isDataOkAndToast()) {

                                    // The broadcast is sent before the activity finishes so a
                                    // registered management screen reloads the card it shows.
                                    BroadcastReceiverTool.sendAction(action_yinghangka_change);

                                    getActivity().finish();
                                }
                            }
                        });
            }
        });
    }

    TextView btn_yinghangka_huoqu_yanzhengma;
    TextView tv_bind_yinghangka_yanzhengma, tv_bind_yinghangka_phone,
            tv_bind_yinghangka_kahao, tv_bind_yinghangka_zhihang,
            tv_bind_yinghangka_diqu, tv_bind_yinghangka_idcard,
            tv_bind_yinghangka_name, tv_shezhi_yinghangka_name;

    /**
     * Holds the selected bank's server index. -1 means no bank has been chosen, and the bind
     * button refuses to send in that case.
     */
    int bankType = -1;
}
