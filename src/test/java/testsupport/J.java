package testsupport;

/** JSON for the server stand-in written with single quotes: q("{'code':1}") is {"code":1}. */
public class J {
    public static String q(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }
}
