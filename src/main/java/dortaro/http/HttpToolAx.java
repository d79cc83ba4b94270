/*
 * Builds, signs and sends this app's HTTP requests on top of HttpRequest. url() creates a POST
 * request carrying the shared query parameters, and callers add their own through the chaining
 * overrides. send then refreshes the timestamp, signs the whole parameter map and logs the URL
 * before the parent sends it. Responses from cacheArray paths are saved locally only when they
 * report success, and sendPwd first asks for a payment password.
 */
package dortaro.http;

import android.app.Dialog;

import java.net.Proxy;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import tjy.meijipin.denglu.Data_login;
import tjy.meijipin.mima.XiuGaiMimaFragment;

import dortaro.parent.ParentServerData;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.encypt.Md5Tool;
import utils.kkutils.http.HttpRequest;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.json.JsonDataParent;
import utils.kkutils.parent.KKParentActivity;
import utils.kkutils.parent.KKParentFragment;
import utils.kkutils.zhifu.KKZhiFuUiTool;

public class HttpToolAx extends HttpRequest {
    /**
     * Joins baseUrl and requestUrl with a slash and returns the string from getUrlRequestGet; no
     * sign is added, because signing only happens in send.
     */
    public static String getHtmlUrl(String requestUrl) {
        String html = HttpToolAx.url(HttpConfigAx.baseUrl + "/" + requestUrl).getUrlRequestGet();
        return html;
    }

    /**
     * Unlike getHtmlUrl, no slash is inserted, since urlBase appends requestUrl directly to
     * getBaseUrl().
     */
    public static String getHtmlUrlWithApi(String requestUrl) {
        String html = HttpToolAx.urlBase(requestUrl).getUrlRequestGet();
        return html;
    }

    /**
     * Every instance starts with Proxy.NO_PROXY in the inherited proxy field, which requests a
     * direct connection.
     */
    public HttpToolAx() {
        proxy = Proxy.NO_PROXY;
    }

    public static HttpToolAx url(String str) {
        HttpToolAx http = new HttpToolAx();
        http.setUrlStr(str);
        http.addQueryParams("timestamp", System.currentTimeMillis());
        // nanoTime gives each request a distinct r value even within the same millisecond.
        http.addQueryParams("r", System.nanoTime());
        http.addQueryParams("deviceType", "android");
        http.addQueryParams("device", CommonTool.getDeviceId());
        http.addQueryParams("token", Data_login.getLoginInfo().data.token);
        http.addQueryParams("appVersion", CommonTool.getVersion());
        http.post();
        return http;
    }

    /**
     * Paths returned by getCacheList as the requests whose responses may be cached.
     */
    static String[] cacheArray = new String[]{
            "lucky/list",
            "coupon/index",
            "store/index",
            "store/categorygoods",
            "index/detail",
            "personal/index",
            "message/index",
            "category/categorys",
            "personal/getbanks",
            "search/recommendandhot",
            "monopoly/api/group/index/info",
            "monopoly/api/group/index/goodslist",
            "monopoly/api/category/categorypage",
            "monopoly/api/category/search",
            "monopoly/api/category/coupon",
            "monopoly/api/category/themepage",
            "monopoly/api/goods/list",
            "monopoly/api/search/goods"
    };

    @Override
    public String[] getCacheList() {
        return cacheArray;
    }

    @Override
    public boolean canSaveCacheToLocal(String result) {
        // Prefixing an empty string turns a null result into the text null, so nothing throws and
        // nothing is cached.
        boolean ok = ("" + result).contains("\"code\":1");
        return ok;
    }

    public static HttpToolAx urlBase(String moduleAndFunction) {
        HttpToolAx http = url(HttpConfigAx.getBaseUrl() + moduleAndFunction);
        return http;
    }

    /**
     * Signs only the parameters present at call time, so it must run after all others are added,
     * which is why send calls it last.
     */
    public HttpToolAx sign() {
        Map<String, Object> map = getQueryMap();
        String sign = sign(map);
        addQueryParams("sign", sign);
        return this;
    }

    /**
     * Sorts entries by key, joins them as key=value with &, appends *SHOP* and hashes with MD5;
     * for example {b=2, a=1} gives "&a=1&b=2", and substring(1) leaves "a=1&b=2*SHOP*". A null or
     * empty map yields an empty string.
     */
    public static String sign(Map<String, Object> jsMap) {
        String result = "";
        try {
            if (jsMap != null && jsMap.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                Map<String, Object> sortedParams = new TreeMap<String, Object>();
                sortedParams.putAll(jsMap);
                Set<Map.Entry<String, Object>> entrys = sortedParams.entrySet();
                for (Map.Entry<String, Object> entry : entrys) {
                    buffer.append("&").append(entry.getKey() + "=" + entry.getValue());
                }
                result = buffer.substring(1, buffer.length()) + "*SHOP*";
                result = Md5Tool.md5(result);
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
        return result;
    }

    @Override
    public <T extends JsonDataParent> HttpRequest send(Class<T> clazz, HttpUiCallBack<T> callBack) {
        // This replaces the timestamp that url() set when it built the request, and it must come
        // before sign() so that the signature covers it.
        addQueryParams("timestamp", System.currentTimeMillis());
        sign();
        // These three change on every call, so they are excluded from the cache parameters.
        setExcludeCacheParams("timestamp", "sign", "r");
        // token and password are masked so they never reach the log
        LogTool.s("ready send：" + ("" + getUrlRequestGet()).replaceAll("(token|password)=[^&]*", "$1=***"));
        return super.send(clazz, callBack);
    }

    /**
     * The anonymous KKZhiFuUiTool shows the payment-password dialog, and the request is sent only
     * after the user confirms, with a fragment from XiuGaiMimaFragment.byDataZhaoHuiZhiFuMiMa()
     * and no second fragment.
     */
    public <T extends ParentServerData> void sendPwd(boolean isCacheSend, Class<T> clazz, HttpUiCallBack<T> callBack) {
        new KKZhiFuUiTool() {
            @Override
            public <T extends JsonDataParent> void sendPwd(final HttpRequest httpRequest, boolean flag,
                    KKParentFragment fragment, KKParentFragment otherFragment, final Class<T> clzz, final HttpUiCallBack<T> resultCallBack) {
                KKParentActivity.hideWaitingDialogStac();
                // ask for the payment password, then resend the request with it
                showZhiFuMiMa(flag, new KKZhiFuUiTool.ZhiFuInterface() {
                    @Override
                    public void zhifu(final Dialog dialogZhiFuMiMa, String password, String captcha) {
                        httpRequest.addQueryParams("password", password);
                        httpRequest.addQueryParams("captcha", captcha);
                        // The old sign is dropped so that send computes a new one over the
                        // password and captcha, without the old sign in the map.
                        httpRequest.removeParams("sign");
                        KKParentActivity.showWaitingDialogStac("");
                        httpRequest.send(clzz, new HttpUiCallBack<T>() {
                            @Override
                            public void onSuccess(T data) {
                                KKParentActivity.hideWaitingDialogStac();
                                // The password dialog is dismissed only here, and callback
                                // exceptions are logged rather than thrown.
                                dialogZhiFuMiMa.dismiss();
                                try {
                                    if (resultCallBack != null) {
                                        resultCallBack.onSuccess(data);
                                    }
                                } catch (Exception e) {
                                    LogTool.ex(e);
                                }
                            }
                        });
                    }
                }, fragment, otherFragment);
            }
        }.sendPwd(this, isCacheSend, XiuGaiMimaFragment.byDataZhaoHuiZhiFuMiMa(), null, clazz, callBack);
    }

    public HttpToolAx setPageSize(int size) {
        return addQueryParams("pageSize", size);
    }

    public HttpToolAx setPageNum(int size) {
        return addQueryParams("page", size);
    }

    /**
     * Narrowing the return type lets chained calls such as setPageSize keep HttpToolAx methods.
     */
    @Override
    public HttpToolAx addQueryParams(String key, Object value) {
        super.addQueryParams(key, value);
        return this;
    }

    @Override
    public HttpToolAx removeParams(String key) {
        super.removeParams(key);
        return this;
    }

    @Override
    public HttpToolAx get() {
        super.get();
        return this;
    }

    @Override
    public HttpToolAx post() {
        super.post();
        return this;
    }
}
