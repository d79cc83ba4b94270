package utils.kkutils.http;

import utils.kkutils.json.JsonDataParent;

/**
 * Answer of {@link HttpRequest#send}: onSuccess runs on the UI thread, also when the request failed
 * (then the data's code is {@link HttpRequest#CODE_ERROR} and msg says why).
 */
public abstract class HttpUiCallBack<T extends JsonDataParent> {
    public abstract void onSuccess(T data);
}
