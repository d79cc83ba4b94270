/*
 * Store cashier: it builds a cart for the store from scanned product codes, either from a scanner
 * gun typing into a text field or from the camera scan result. The cart is reloaded from the
 * server on every resume and is turned into an order, whose collection page then opens. cartList
 * holds the last loaded cart, and the checkout button checks it for emptiness. A clear button
 * empties the server-side cart after confirmation and then reloads it.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import tjy.meijipin.shouye.bianlidian.BianLiDianFragment;
import tjy.meijipin.shouye.bianlidian.Data_store_cart_cartdata;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.common.DialogUtils;
import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

public class BianLiDianGuanLiShouYinTaiFragment extends ParentFragment
{
    EditText et_shouyin_code;
    KKRefreshLayout KK_refresh;
    KKSimpleRecycleView recycler_view_gouwulan;
    List<Data_store_cart_cartdata.DataBean.CartListBean> cartList;
    String storeSerial;
    View tv_shouying_jiesuan;
    View btn_shouyingtai_scan,btn_shouyingtai_qingkong;

    /**
     * Treats the text field as the input buffer for a scanner gun.
     */
    public void initShouYinCode() {
        et_shouyin_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = s + "";
                // 扫码枪输入以 "m" 结尾时视为一次完整的扫码
                if (s1.endsWith("m")) {
                    // replace removes every "m" in the text, not only the last one. For example,
                    // "123m" gives "123", and a code that contains an "m" loses it.
                    String code = s1.replace("m", "");
                    SaoMaUtils.parseScanImp(BianLiDianGuanLiShouYinTaiFragment.this, code);

                    // Clearing the field fires onTextChanged again with empty text; that text does
                    // not end in "m", so nothing happens. Focus is requested again so the next
                    // scan lands in this field.
                    et_shouyin_code.setText("");
                    et_shouyin_code.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        initShouYinCode();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
        et_shouyin_code.requestFocus();
    }

    public void loadData() {
        // 获取更新后的购物车列表
        Data_store_cart_cartdata.load(true, storeSerial, new HttpUiCallBack<Data_store_cart_cartdata>() {
            @Override
            public void onSuccess(Data_store_cart_cartdata data) {
                // Stops the pull-to-refresh indicator whether or not the response is usable.
                KK_refresh.stopRefresh(null);
                if (data.isDataOkAndToast()) {
                    // Kept so the checkout button can refuse an empty cart.
                    cartList = data.data.cartList;
                    BianLiDianFragment.initGouWuLanList(true, recycler_view_gouwulan, data.data.cartList);
                    setTextView(parent, R.id.tv_bianlidian_gouwuche_heji, "合计：" + Common.getPrice2RMB(data.data.totalPrice));
                }
            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.bianlidian_guanli_shouyintai;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera scan results arrive here and are passed to SaoMaUtils.parseScan along with the
        // request and result codes.
        SaoMaUtils.parseScan(this, requestCode, resultCode, data);
    }

    @Override
    public void initListener() {

        tv_shouying_jiesuan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                // Checks the last loaded cart, not a fresh server state.
                if (CollectionsTool.isEmptyList(cartList)) {
                    CommonTool.showToast("请添加商品");
                    return;
                }

                // Shown through the static ParentActivity helper and hidden in the response
                // callback.
                ParentActivity.showWaitingDialogStac("");

                Data_storeorder_resultcart.load(storeSerial, new HttpUiCallBack<Data_storeorder_resultcart>() {
                    @Override
                    public void onSuccess(Data_storeorder_resultcart data) {

                        hideWaitingDialog();

                        if (data.isDataOkAndToast()) {
                            // Opens the collection page with the order the server built from the
                            // cart.
                            BianLiDianGuanLiShouQianFragment.byData(data.data.order).go();



                        }
                    }
                });
            }

        });
        btn_shouyingtai_scan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                SaoMaUtils.scan(BianLiDianGuanLiShouYinTaiFragment.this);
            }
        });

        btn_shouyingtai_qingkong.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                DialogUtils.showTiShiDialog(
                        "提示",
                        "是否清空购物车",
                        "清空", new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View view) {
                        showWaitingDialog("");
                        Data_manager_store_cart_clear.load(storeSerial, new HttpUiCallBack<Data_manager_store_cart_clear>() {
                            @Override
                            public void onSuccess(Data_manager_store_cart_clear data) {
                                hideWaitingDialog();
                                if (data.isDataOkAndToast()) {
                                    // Reloads so the list and the total show the now-empty cart.
                                    loadData();



                                }
                            }
                        });
                    }
                }, "取消", null
                );
            }
        });

    }


}
