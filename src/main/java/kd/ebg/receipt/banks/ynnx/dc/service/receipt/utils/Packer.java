/*
 * Builds the XML request for a receipt query as a Message root holding a Head and a Body with a
 * Map of query fields, then serializes it with no indentation or line separators in the request
 * context's charset. packReceipt calls the helpers in order: root, head, body, map.
 */
package kd.ebg.receipt.banks.ynnx.dc.service.receipt.utils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

import org.jdom2.Element;

public class Packer {

    public static String packReceipt(String accNo, String transJnlNo, LocalDate transDate, String acctOrgan, String transCode){
        Element root = packRoot();
        packHead(root, transCode);
        Element  body = packBody(root);
        Element map = packMap(body);
        // LocalDate.toString gives the ISO year-month-day form with dashes, unlike the head's
        // compact timestamp.
        JDomUtils.addChild(map, "JnlDate", transDate.toString());
        JDomUtils.addChild(map, "JnlNo", transJnlNo);
        JDomUtils.addChild(map, "AcctOrgan", "");
        JDomUtils.addChild(map, "AcNo", accNo);
        JDomUtils.addChild(map, "AcctOrgan", acctOrgan);
        return JDomUtils.root2StringNoIndentLineNoSeparator(root, RequestContextUtils.getCharset());
    }

    public static Element packHead(Element root, String transCode){
        Element head = JDomUtils.addChild(root, "Head");
        JDomUtils.addChild(head, "TransCode", transCode);
        // Fourteen digits (year through second) taken from the local clock at packing time, so
        // each call stamps its own time.
        JDomUtils.addChild(head, "ERPTrsTimestamp", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        JDomUtils.addChild(head, "ERPJnlNo", Sequence.genSequence());
        JDomUtils.addChild(head, "TrsFlag", "0");
        return head;
    }

    public static Element packMap(Element body){
        return JDomUtils.addChild(body, "Map");
    }
    
    public static Element packBody(Element root){
        return JDomUtils.addChild(root, "Body");
    }

    public static Element packRoot(){
        return JDomUtils.createRoot("Message");
    }
}
