/*
 * Requests an SMS verification code in two steps. First an image captcha dialog is shown for the
 * phone. When the user submits it, the dialog is closed, a waiting dialog is opened and a GET is
 * sent with type, phone and the image answer. The reply is parsed into this class and passed to
 * the caller's callback, which must close the waiting dialog.
 */
package tjy.meijipin.denglu;

import android.app.Dialog;

import cma.yanzhengma.YanZhengMa;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentActivity;
import dortaro.parent.ParentServerData;

import utils.kkutils.http.HttpUiCallBack;

public class Data_api_getcaptcha extends ParentServerData {

    public DataBean data;

    public static class DataBean {
        /**
         * Returned with a successful code request; DengLuFragment.initDaoJiShi hands it to the
         * countdown's success callback.
         */
        public long time;
    }

    public static void load(final int type,
                            final String phone,
                            HttpUiCallBack<Data_api_getcaptcha> httpUiCallBack) {
        YanZhengMa.loadImageDialog(phone, new YanZhengMa.OnLoadImgCaptcha() {
            @Override
            public void onEdit(Dialog dialog, String imgCaptcha) {
                dialog.dismiss();
                ParentActivity.showWaitingDialogStac("");

                HttpToolAx.urlBase("member/api/getcaptcha")
                        .get()
                        .addQueryParams("type", type)
                        .addQueryParams("phone", phone)
                        .addQueryParams("imgCaptcha", imgCaptcha)
                        .send(Data_api_getcaptcha.class, httpUiCallBack);
            }
        });
    }
}
