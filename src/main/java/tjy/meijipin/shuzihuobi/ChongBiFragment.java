/*
 * Shows the deposit screen for one coin. The coin code arrives as the "code" argument, and
 * initData fills the title, coin label and warning text before calling loadData. loadData fetches
 * the recharge info for that code. On success it draws the wallet address as a QR code, prints the
 * address and binds the copy button to it.
 */
package tjy.meijipin.shuzihuobi;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.QrCodeTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKParentFragment;

public class ChongBiFragment extends ParentFragment {
    ImageView imgv_chongbi;
    View btn_chongzhi_fuzhi;
    String code;

    @Override
    public void initData() {
        titleTool.setTitle("数字钱包");
        code = getArgument("code", "") + "";

        //币种
        setTextView(parent, R.id.tv_chongbi_bizhong, code + "");

        // The format string has three %s slots, all filled with the same code, so for code "USDT"
        // all three slots read USDT.
        Object codes[] = new Object[]{code, code, code};
        setTextView(parent, R.id.tv_chongbi_shuoming, String.format("%s钱包地址禁止充值除%s之外的其他资产，任何非%s资产充值不可找回。", codes));

        loadData();
    }

    public void loadData(){
        Data_coin_rechargeinfo.load(code, new HttpUiCallBack<Data_coin_rechargeinfo>() {
            @Override
            public void onSuccess(Data_coin_rechargeinfo data) {
                if (data.isDataOkAndToast()){
                    Bitmap logoBitmap = QrCodeTool.initQrCode(data.data.coinWallet.address);
                    imgv_chongbi.setImageBitmap(logoBitmap);
                    setTextView(parent, R.id.tv_chongbi_dizhi, "充币地址：" + data.data.coinWallet.address);
                    UiTool.bindFuZhi(btn_chongzhi_fuzhi, data.data.coinWallet.address);
                }
            }
        });
    }

    /**
     * Callers pass the coin code here, and initData reads it back under the same "code" key.
     */
    public static KKParentFragment byData(String code){
        return new ChongBiFragment().addArgument("code", code);
    }

    @Override
    public int initContentViewId() {
        return R.layout.chongbi;
    }
}
