/*
 * Base class for parsed server responses, deciding success from the response code. isDataOk sends
 * code 1001 to WeiHuFragment and returns false. Any other code goes through checkLogin, which logs
 * out and opens DengLuFragment on 401. After that, only code 1 counts as success.
 */
package dortaro.parent;

import java.util.HashMap;
import java.util.Map;

import tjy.meijipin.MainActivity;
import tjy.meijipin.common.WeiHuFragment;
import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.denglu.DengLuFragment;

import utils.kkutils.AppTool;
import utils.kkutils.ImgTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.json.JsonDataParent;

public class ParentServerData extends JsonDataParent {

    public String getMsg() {
        return msg;
    }

    public String imgSrc = "";

    @Override
    public boolean isDataOk() {
        if (code == 1001) {
            new WeiHuFragment().go();
            return false;
        }
        checkLogin();
        return isDataOkWithOutCheckLogin();
    }

    @Override
    public boolean isDataOkAndToast() {
        boolean isDataOk = isDataOk();

        // Code 401 gets no toast because checkLogin has already logged out and opened the login
        // screen.
        if (!isDataOk && msg != null && msg.length() > 0 && code != 401) {
            CommonTool.showToast(msg);
        }
        return isDataOk;
    }

    public boolean isDataOkWithOutCheckLogin() {
        if (!StringTool.isEmpty(imgSrc)) {
            // A non-empty imgSrc overwrites the static ImgTool.defaultPreStr, so the latest
            // response that carries one sets it for every caller.
            ImgTool.defaultPreStr = imgSrc;
        }
        boolean isOk = code == 1;
        return isOk;
    }

    static Map<String, String> dialogMap = new HashMap<String, String>();
    public static boolean showLogin = false;

    public void checkLogin() {
        try {
            if (code == 401) {
                Data_login.loginOut();
                // The flag is true only while go() runs, so a nested 401 check cannot open the
                // login screen a second time.
                if (!showLogin) {
                    showLogin = true;
                    if (AppTool.currActivity != null) {
                        // The current activity is closed unless it is MainActivity or already has
                        // the title string given below.
                        if (!(AppTool.currActivity instanceof MainActivity)
                                && !"登录".equals(AppTool.currActivity.getTitle())) {
                            AppTool.currActivity.finish();
                        }
                    }
                    new DengLuFragment().go();
                    showLogin = false;
                }
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Forcing code to 1 makes isDataOkWithOutCheckLogin report success.
     */
    public void setDataOk() {
        code = 1;
    }
}
