/*
 * Runs two third-party sign-in flows and hands each result to a caller-supplied
 * OnShouQuanChengGong as a Login3FangData. For Alipay, getCode first asks the server
 * (Data_member_api_auth with flag 0) for a parameter string. That string goes to AuthTask.authV2
 * on a new thread, and the auth_code parsed from the returned "result" string is wrapped with type
 * 0. For WeChat, the listener is parked in the static onShouQuanChengGongWx and an auth request is
 * sent. WXEntryActivity reads that static field when WeChat's reply arrives.
 */
package tjy.zhugechao.wxapi;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import tjy.meijipin.denglu.Data_member_api_auth;
import tjy.meijipin.denglu.Login3FangData;

import dortaro.parent.ParentActivity;

import utils.kkutils.AppTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UriTool;
import utils.kkutils.http.HttpUiCallBack;

public class ShouQuanTool {

    /**
     * Shared with WXEntryActivity. Each call to shouQuanWeiXin overwrites it, so only the latest
     * WeChat request's listener receives the reply.
     */
    public static OnShouQuanChengGong onShouQuanChengGongWx;

    //拿到code后去让后台拿到用户登录信息
    public interface OnShouQuanChengGong {
        public void onShouQuanChengGong(Login3FangData loginData);
    }

    public interface OnGetShouQuanCode {
        //拿到code的传值
        public void onGetShouQuanCode(String auth_code);
    }


    //获取鉴权code
    public void getCode(int flag, OnGetShouQuanCode onGetShouQuanCode){
        // The dialog is hidden in onSuccess. The listener runs only when isDataOkAndToast passes
        // and the listener is non-null; otherwise nothing further happens.
        ParentActivity.showWaitingDialogStac("");
        Data_member_api_auth.load(flag, new HttpUiCallBack<Data_member_api_auth>() {
            @Override
            public void onSuccess(Data_member_api_auth data_member_api_auth) {
                ParentActivity.hideWaitingDialogStac();
                if (data_member_api_auth.isDataOkAndToast()) {
                    if (onGetShouQuanCode!=null){
                        onGetShouQuanCode.onGetShouQuanCode(data_member_api_auth.data.param);
                    }
                }
            }
        });
    }


    //-----支付宝-----
    public void shouQuanZhiFuBao(OnShouQuanChengGong onShouQuanChengGong){
        getCode(0, new OnGetShouQuanCode() {
            @Override
            public void onGetShouQuanCode(String auth_code) {
                    // authV2 is a blocking call, so it runs on a fresh thread. As a result,
                    // onShouQuanChengGong is also invoked on that worker thread, not the UI
                    // thread.
                    Runnable authRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask(AppTool.currActivity);
                            // 调用授权接口，获取授权结果
                            Map<String, String> result = authTask.authV2(auth_code, true);
                            LogTool.s(result);
                            if (result != null && StringTool.notEmpty(result.get("result"))){
                                // The result string is read as URL parameters. For example,
                                // "success=true&auth_code=abc&result_code=200" yields "abc"; a
                                // missing or empty auth_code means no callback.
                                String code=(String) UriTool.getUrlParams(result.get("result")).get("auth_code");
                                if (StringTool.notEmpty(code)){
                                    // Type 0 matches the flag passed to getCode here;
                                    // WXEntryActivity builds its Login3FangData with type 1.
                                    Login3FangData login3FangData=new Login3FangData(0,code);
                                    if (onShouQuanChengGong!=null){
                                        onShouQuanChengGong.onShouQuanChengGong(login3FangData);
                                    }
                                }
                            }
                        }
                    };
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
            }
        });

    }


    //-----微信-----
    public void shouQuanWeiXin(OnShouQuanChengGong onShouQuanChengGong){
        // Stored before sendReq because WeChat delivers the reply to WXEntryActivity, not to this
        // object.
        onShouQuanChengGongWx=onShouQuanChengGong;
        IWXAPI api= WXAPIFactory.createWXAPI(AppTool.currActivity,"YOUR_WX_APP_ID",false);
        api.registerApp("YOUR_WX_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks WeChat for a code that the server can exchange for user
        // profile data. The state value is echoed back in the response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }


}
