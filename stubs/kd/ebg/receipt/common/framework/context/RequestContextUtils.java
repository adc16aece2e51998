// Stand-in for the receipt module's request context: the same charset as the host's context.
package kd.ebg.receipt.common.framework.context;

public class RequestContextUtils {

    public static String getCharset() {
        return kd.ebg.egf.common.context.RequestContextUtils.getCharset();
    }
}
