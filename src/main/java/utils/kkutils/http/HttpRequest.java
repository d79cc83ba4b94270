/*
 * Builds and sends the app's HTTP requests: setUrlStr and addQueryParams fill queryMap, get and
 * post pick the method, and send takes a snapshot of this state before handing it to the executor.
 * On the worker thread execute picks multipart, form POST or GET, checks the HTTP status and reads
 * the body; parse turns the body, or the failure, into the given JsonDataParent class; the result
 * is posted to AppTool.uiHandler. Subclasses switch on the disk cache by overriding getCacheList,
 * whose entries are matched against the url, and can filter what is kept with canSaveCacheToLocal.
 * The timeouts and the executor are static and shared by every request.
 */
package utils.kkutils.http;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import utils.kkutils.AppTool;
import utils.kkutils.JsonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.encypt.Md5Tool;
import utils.kkutils.json.JsonDataParent;

/**
 * A request to the app's server: a url and its parameters (a live map), sent as a POST form (the default),
 * a GET query ({@link #get()}), or multipart/form-data when a value is a {@link File}. {@link #send} runs it on
 * {@link #executor} and hands the answer, read into the given class, to the callback on the UI thread. A
 * request that fails (no connection, HTTP error, unreadable answer) still calls back, with an instance whose
 * code is {@link #CODE_ERROR} and whose msg says why.
 * Answers of urls that contain an entry of {@link #getCacheList()} are kept on disk when
 * {@link #canSaveCacheToLocal(String)} agrees; when such a request fails, the kept answer is handed on instead.
 */
public class HttpRequest {
    /**
     * code of the answer handed to the callback when the request failed.
     */
    public static final int CODE_ERROR = -1;
    /**
     * Static, and read when a connection opens, so a change affects every request not yet
     * connected.
     */
    public static int connectTimeoutMs = 15000;
    public static int readTimeoutMs = 30000;
    /**
     * Where requests run.
     */
    public static Executor executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        // Counter for thread names; newThread is synchronized so each name gets a unique number.
        // Daemon threads do not keep the process alive.
        int n;

        @Override
        public synchronized Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpRequest-" + (++n));
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * The proxy to connect through; null = the system's default.
     */
    protected Proxy proxy;
    /**
     * After setUrlStr this holds the url without its query, which has moved into queryMap.
     */
    protected String urlStr = "";
    /**
     * Insertion order is kept, and it is the order of the parameters in the query or form body.
     */
    protected Map<String, Object> queryMap = new LinkedHashMap<String, Object>();
    /**
     * POST unless get() is called.
     */
    protected boolean isPost = true;
    /**
     * Filled by setExcludeCacheParams, which only adds, so names are never taken out again.
     */
    protected Set<String> excludeCacheParams = new HashSet<String>();

    public HttpRequest() {
    }

    /**
     * Sets the url; a query in it ("?a=1&b=2") goes into the parameters.
     */
    public HttpRequest setUrlStr(String url) {
        // A null url becomes "", so urlStr is never null.
        url = url == null ? "" : url;
        int q = url.indexOf('?');
        if (q >= 0) {
            parseQuery(url.substring(q + 1), queryMap);
            url = url.substring(0, q);
        }
        urlStr = url;
        return this;
    }

    /**
     * A pair without "=" maps to ""; a later duplicate key replaces the earlier value; when
     * decoding fails (a stray "%"), the raw key and value are stored.
     */
    static void parseQuery(String query, Map<String, Object> into) {
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (Exception e) {
                into.put(key, value);
            }
        }
    }

    /**
     * Adds (or replaces) a parameter; a null value is not added. A File value makes the request multipart.
     * A text value that carries "&k=v" pairs ("&serial=s77", "pifa&queryType=2") adds them as parameters of
     * their own, as the query "key=value" would: the text before the first "&" is the key's value.
     */
    public HttpRequest addQueryParams(String key, Object value) {
        // Matches text with an "&" followed somewhere by "=". Example: key "type", value
        // "pifa&queryType=2" is parsed as "type=pifa&queryType=2", giving type="pifa" and
        // queryType="2"; value "&serial=s77" gives the key "" and serial="s77". These parts are
        // URL-decoded; other values are stored as given.
        if (key != null && value instanceof String && ((String) value).matches("(?s)[^&]*&.*=.*")) {
            parseQuery(key + "=" + value, queryMap);
        } else if (key != null && value != null) {
            queryMap.put(key, value);
        }
        return this;
    }

    public HttpRequest addQueryParamsAll(Map map) {
        if (map != null) {
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                // Keys are turned into text; a null key is dropped by addQueryParams.
                addQueryParams(entry.getKey() == null ? null : "" + entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public HttpRequest removeParams(String key) {
        queryMap.remove(key);
        return this;
    }

    /**
     * The parameters, live: changes to the map change the request.
     */
    public Map<String, Object> getQueryMap() {
        return queryMap;
    }

    /**
     * A File parameter still gives a multipart POST, since execute checks for files before it
     * looks at the method.
     */
    public HttpRequest get() {
        isPost = false;
        return this;
    }

    public HttpRequest post() {
        isPost = true;
        return this;
    }

    /**
     * Parameters left out of the key of the response cache (e.g. timestamps and signatures).
     */
    public void setExcludeCacheParams(String... keys) {
        // A null array is ignored.
        if (keys != null) {
            excludeCacheParams.addAll(Arrays.asList(keys));
        }
    }

    /**
     * Url parts whose answers may be cached; none by default.
     */
    public String[] getCacheList() {
        // null makes isCacheUrl false, so nothing is cached unless a subclass returns url parts
        // here.
        return null;
    }

    /**
     * Whether this answer may be kept in the cache.
     */
    public boolean canSaveCacheToLocal(String result) {
        // Called on the worker thread, only for cached urls and only after a successful request.
        return true;
    }

    /**
     * The url with every parameter as an encoded query (as a GET sends it).
     */
    public String getUrlRequestGet() {
        String query = encodeParams(queryMap);
        if (query.length() == 0) {
            return urlStr;
        }
        // "&" is used when urlStr already holds a query; otherwise "?" starts it.
        return urlStr + (urlStr.contains("?") ? "&" : "?") + query;
    }

    /**
     * Entries with a null key or value are left out; every value is written through
     * String.valueOf.
     */
    static String encodeParams(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    boolean isCacheUrl() {
        String[] list = getCacheList();
        if (list == null) {
            return false;
        }
        for (String s : list) {
            if (s != null && s.length() > 0 && urlStr.contains(s)) {
                return true;
            }
        }
        return false;
    }

    String cacheKey(Map<String, Object> params) {
        Map<String, Object> sorted = new TreeMap<String, Object>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null && !excludeCacheParams.contains(entry.getKey())) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        return urlStr + "?" + sorted;
    }

    /**
     * The file is named by the MD5 of the key, so any key gives a short fixed-length name; it is
     * null when there is no Application. The folder is created on each call if missing.
     */
    static File cacheFile(String key) {
        Application app = AppTool.getApplication();
        if (app == null) {
            return null;
        }
        File dir = new File(app.getCacheDir(), "kk_http_cache");
        dir.mkdirs();
        return new File(dir, Md5Tool.md5(key));
    }

    /**
     * Sends the request off the UI thread; callBack (may be null) gets the answer on the UI thread.
     */
    public <T extends JsonDataParent> HttpRequest send(final Class<T> clazz, final HttpUiCallBack<T> callBack) {
        // Everything the worker needs is copied here on the calling thread, so changing the
        // parameters, method or proxy afterwards does not affect a request already sent.
        final String url = urlStr;
        final Map<String, Object> params = new LinkedHashMap<String, Object>(queryMap);
        final boolean post = isPost;
        final String getUrl = getUrlRequestGet();
        final boolean cache = isCacheUrl();
        final String key = cache ? cacheKey(params) : null;
        final Proxy proxyUsed = proxy;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    // POST sends the bare url with the parameters in the body; GET sends them in
                    // the url built above.
                    body = execute(post ? url : getUrl, params, post, proxyUsed);
                    if (cache && canSaveCacheToLocal(body)) {
                        saveCache(key, body);
                    }
                } catch (Exception e) {
                    LogTool.s("HttpRequest failed: " + url + "  " + e);
                    // Every failure, including a non-2xx status (execute throws for it), gets this
                    // message. When a kept answer exists it is parsed instead, and since the
                    // message is only used when nothing could be parsed, the callback gets the
                    // cached data with no sign of the failure.
                    error = "网络连接失败，请稍后重试";
                    if (cache) {
                        body = readCache(key);
                    }
                }
                // Parsed on the worker thread, so only the callback itself runs on the UI thread.
                final T data = parse(body, clazz, error);
                AppTool.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The request still runs, and the cache is still written, without a
                        // callback.
                        if (callBack == null) {
                            return;
                        }
                        // An exception from the callback is logged rather than thrown on the UI
                        // thread.
                        try {
                            callBack.onSuccess(data);
                        } catch (Exception e) {
                            LogTool.ex(e);
                        }
                    }
                });
            }
        });
        return this;
    }

    /**
     * Outcomes: a readable body gives the parsed object; an unreadable one gives an error instance
     * with "数据解析失败"; no body gives an error instance with the network message. The no-argument
     * constructor is used through reflection (setAccessible lets a private one work); if that
     * fails, null is returned and the callback receives null.
     */
    static <T extends JsonDataParent> T parse(String body, Class<T> clazz, String error) {
        T data = null;
        if (body != null) {
            try {
                data = JsonTool.toJava(body, clazz);
            } catch (Exception e) {
                LogTool.s("HttpRequest: unreadable answer: " + e + "  " + body);
            }
            // Whether toJava throws or returns null, data stays null and this message is used
            // unless a network error is already set.
            if (data == null && error == null) {
                error = "数据解析失败";
            }
        }
        if (data == null) {
            try {
                Constructor<T> ctor = clazz.getDeclaredConstructor();
                ctor.setAccessible(true);
                data = ctor.newInstance();
                data.code = CODE_ERROR;
                data.msg = error == null ? "数据解析失败" : error;
            } catch (Exception e) {
                LogTool.ex(e);
            }
        }
        return data;
    }

    static String execute(String url, Map<String, Object> params, boolean post, Proxy proxy) throws IOException {
        // A single File value is enough to send the whole request as multipart.
        boolean multipart = false;
        for (Object v : params.values()) {
            if (v instanceof File) {
                multipart = true;
                break;
            }
        }
        URL u = new URL(url);
        HttpURLConnection c = (HttpURLConnection) (proxy != null ? u.openConnection(proxy) : u.openConnection());
        try {
            c.setConnectTimeout(connectTimeoutMs);
            c.setReadTimeout(readTimeoutMs);
            // The connection's own HTTP cache is bypassed; the only caching is this class's disk
            // cache.
            c.setUseCaches(false);
            if (multipart) {
                // The boundary is taken from System.nanoTime for each request.
                String boundary = "----KKBoundary" + System.nanoTime();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                OutputStream out = c.getOutputStream();
                writeMultipart(out, params, boundary);
                out.close();
            } else if (post) {
                byte[] form = encodeParams(params).getBytes(StandardCharsets.UTF_8);
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The body length is known in advance, so it is streamed with a Content-Length
                // instead of being buffered.
                c.setFixedLengthStreamingMode(form.length);
                OutputStream out = c.getOutputStream();
                out.write(form);
                out.close();
            } else {
                c.setRequestMethod("GET");
            }
            int status = c.getResponseCode();
            // A non-2xx status becomes an IOException, so send handles it like a lost connection
            // and falls back to the cache.
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            InputStream in = c.getInputStream();
            try {
                return new String(readAll(in), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } finally {
            // Runs after success or failure, so a failed request does not leave its connection
            // open.
            c.disconnect();
        }
    }

    /**
     * Each part is "--boundary", its headers, an empty line, the content and CRLF; after the last
     * part comes "--boundary--". Files are streamed in 8 KB chunks as application/octet-stream,
     * other values are written as UTF-8 text, and entries with a null key or value are skipped.
     */
    static void writeMultipart(OutputStream out, Map<String, Object> params, String boundary) throws IOException {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object v = entry.getValue();
            if (entry.getKey() == null || v == null) {
                continue;
            }
            StringBuilder head = new StringBuilder();
            head.append("--").append(boundary).append("\r\n");
            if (v instanceof File) {
                File f = (File) v;
                head.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
                        .append("\"; filename=\"").append(f.getName()).append("\"\r\n");
                head.append("Content-Type: application/octet-stream\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                InputStream in = new FileInputStream(f);
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
            } else {
                head.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n\r\n");
                head.append(String.valueOf(v));
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads until read returns -1; with a non-empty buffer read never returns 0, so the loop does
     * not end early.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    /**
     * Overwrites any earlier answer for the same key; write errors are logged and otherwise
     * ignored.
     */
    static void saveCache(String key, String body) {
        try {
            File f = cacheFile(key);
            if (f == null || body == null) {
                return;
            }
            OutputStream out = new java.io.FileOutputStream(f);
            try {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * null when there is no Application, no file for the key, or it can't be read, so send then
     * passes null on to parse.
     */
    static String readCache(String key) {
        try {
            File f = cacheFile(key);
            if (f == null || !f.exists()) {
                return null;
            }
            InputStream in = new FileInputStream(f);
            try {
                return new String(readAll(in), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
        return null;
    }
}
