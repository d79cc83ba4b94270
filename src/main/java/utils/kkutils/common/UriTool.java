package utils.kkutils.common;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class UriTool {

    /**
     * The parameters of a URL or of a bare query such as "themeType=2&themeId=8", values
     * URL-decoded. Null or empty text gives an empty map; a key without "=" maps to "".
     */
    public static Map<String, String> getUrlParams(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.length() == 0) {
            return map;
        }
        String query = s;
        int q = query.indexOf('?');
        if (q >= 0) {
            query = query.substring(q + 1);
        }
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) continue;
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            map.put(decode(key), decode(value));
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
