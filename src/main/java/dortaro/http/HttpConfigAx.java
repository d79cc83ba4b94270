package dortaro.http;

/**
 * Where the app's server is. baseUrl is the server root without a trailing slash: web pages and the
 * captcha image are read from baseUrl + "/" + path, API calls from getBaseUrl() + path.
 * <p>
 * It is a setting, not a constant: the login screen switches it (phone 8080 with an http... password),
 * a run may set it with -Dapp.baseUrl=..., and tests assign it directly. The default is a server on
 * this machine at port 8080, so nothing outside is called unless someone points it there.
 */
public class HttpConfigAx {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";

    public static String baseUrl = System.getProperty("app.baseUrl", DEFAULT_BASE_URL);

    /**
     * The root that API paths such as "member/api/queryversion" are appended to.
     */
    public static String getBaseUrl() {
        String base = "" + baseUrl;
        return base.endsWith("/") ? base : base + "/";
    }
}
