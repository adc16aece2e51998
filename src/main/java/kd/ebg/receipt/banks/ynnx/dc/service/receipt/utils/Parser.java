/*
 * Turns a raw response string into a JDOM root using the request context's charset, and checks a
 * response head's return code, throwing a service exception built from the code and message when
 * it is not success.
 */
package kd.ebg.receipt.banks.ynnx.dc.service.receipt.utils;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.business.receipt.utils.ShowTipUtil;

import org.jdom2.Element;

public class Parser {

    public static boolean parseRspHead(Element head) {
        String rspCode = JDomUtils.getChildTextTrim(head, "ReturnCode");
        // A missing ReturnCode also fails this check, since equalsIgnoreCase(null) is false.
        if (!("000000".equalsIgnoreCase(rspCode))) {
            String rspMsg = JDomUtils.getChildTextTrim(head, "ReturnMsg");
            throw EBExceiptionUtil.serviceException(ShowTipUtil.getResponseErrorTips(rspCode, rspMsg));
        }
        return true;
    }
    public static Element parseString2Root(String response) {
        return JDomUtils.string2Root(response, RequestContextUtils.getCharset());
    }

}
