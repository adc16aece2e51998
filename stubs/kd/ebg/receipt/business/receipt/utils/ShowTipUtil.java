// Stand-in for the host's tip helper: a message naming the bank's code and text.
package kd.ebg.receipt.business.receipt.utils;

public class ShowTipUtil {

    public static String getResponseErrorTips(String code, String msg) {
        return "bank answered code " + code + ": " + msg;
    }
}
