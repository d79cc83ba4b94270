package utils.kkutils.zhifu;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.json.JSONObject;

import java.util.Map;

import utils.kkutils.AppTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.http.HttpRequest;

public class PayTool {
    public interface OnPayResultListener {
        /**
         * The payment went through; tradeNo is Alipay's trade number ("" if the answer has none).
         */
        void onSuccessUi(String tradeNo);

        /**
         * The payment did not go through; the argument is Alipay's answer (or the error).
         */
        void onFailureUi(String result);
    }

    /**
     * Pays orderInfo (the signed order string from the server) with Alipay off the UI thread; the listener
     * is called on the UI thread: onSuccessUi when resultStatus is 9000, else onFailureUi.
     */
    public static void pay_zhifubao(final Activity activity, final String orderInfo, final OnPayResultListener listener) {
        HttpRequest.executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                String info;
                try {
                    Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    ok = result != null && "9000".equals(result.get("resultStatus"));
                    info = ok ? tradeNo(result.get("result")) : String.valueOf(result);
                } catch (Throwable e) {
                    LogTool.s("PayTool: " + e);
                    info = "" + e;
                }
                final boolean success = ok;
                final String text = info;
                AppTool.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        try {
                            if (success) {
                                listener.onSuccessUi(text);
                            } else {
                                listener.onFailureUi(text);
                            }
                        } catch (Exception e) {
                            LogTool.ex(e);
                        }
                    }
                });
            }
        });
    }

    static String tradeNo(String result) {
        try {
            JSONObject response = new JSONObject(result).optJSONObject("alipay_trade_app_pay_response");
            return response == null ? "" : response.optString("trade_no", "");
        } catch (Exception e) {
            return "";
        }
    }
}
