/*
 * Receives what the WeChat SDK delivers to the app, both when the activity is launched and when an
 * intent arrives at an existing instance, and dispatches it through IWXAPIEventHandler. A message
 * opened from WeChat sends its ext text to MainActivity.goShouYe. A successful SendAuth response
 * becomes a Login3FangData of type 1 and goes to the listener that ShouQuanTool stored statically.
 * The activity finishes after every response.
 */
package tjy.zhugechao.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import tjy.meijipin.MainActivity;
import tjy.meijipin.denglu.Login3FangData;

import dortaro.parent.ParentActivity;

import utils.kkutils.AppTool;
import utils.kkutils.common.LogTool;

public class WXEntryActivity extends ParentActivity implements IWXAPIEventHandler {

    public WXEntryActivity() {
        needFragment=false;
    }

    public static final String wx_id="YOUR_WX_APP_ID";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so onNewIntent can reuse the same instance for later intents.
        api = WXAPIFactory.createWXAPI(this, wx_id, false);
        // Failures while handling the launch intent are only printed, so the activity still
        // starts.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the launch
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        //这里接收微信跳转本App的message参数
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req wxReq = (ShowMessageFromWX.Req) req;
            WXMediaMessage wxMsg = wxReq.message;
            String msg = wxMsg.messageExt;
            LogTool.s("微信跳转进入："+msg);
            // The messageExt text from WeChat is passed to goShouYe as it is.
            MainActivity.goShouYe(msg);
        }
    }



    @Override
    public void onResp(final BaseResp resp) {
        try {
            // Posted to the UI thread so the listener can touch views. Any response that is not a
            // SendAuth.Resp, or that is cancelled or denied (errCode not ERR_OK), produces no
            // callback.
            AppTool.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        Login3FangData login3FangData=new Login3FangData(1,((SendAuth.Resp) resp).code);
                        if (ShouQuanTool.onShouQuanChengGongWx!=null){
                            ShouQuanTool.onShouQuanChengGongWx.onShouQuanChengGong(login3FangData);
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogTool.ex(e);
        }
        // Called right after posting, so the activity finishes before the posted Runnable executes
        // on the handler.
        finish();
    }





}
