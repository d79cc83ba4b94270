package utils.kkutils.encypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Tool {
    /**
     * 32 lowercase hex digits of the MD5 of the UTF-8 bytes of str (null is taken as "").
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(("" + (str == null ? "" : str)).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
