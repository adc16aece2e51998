// Stand-in for the host's request context: the charset of the bank version in use, set by the host.
package kd.ebg.egf.common.context;

public class RequestContextUtils {

    private static volatile String charset;

    public static String getCharset() {
        return charset;
    }

    public static void setCharset(String charset) {
        RequestContextUtils.charset = charset;
    }
}
