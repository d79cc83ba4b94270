package utils.kkutils.json;

import java.io.Serializable;

import utils.kkutils.JsonTool;
import utils.kkutils.common.CommonTool;

/**
 * Base of the server's answers {"code":1,"msg":"","data":{...}}. Each subclass declares its own data field.
 */
public class JsonDataParent implements Serializable {
    public int code;
    public String msg;

    public boolean isDataOk() {
        return code == 1;
    }

    /**
     * isDataOk(), and a toast of msg when it is not ok.
     */
    public boolean isDataOkAndToast() {
        boolean ok = isDataOk();
        if (!ok && msg != null && msg.length() > 0) {
            CommonTool.showToast(msg);
        }
        return ok;
    }

    /**
     * The JSON of this object.
     */
    @Override
    public String toString() {
        return JsonTool.toJsonStr(this);
    }
}
