/*
 * Builds and reads the bank request for a single receipt PDF. pack takes the account and
 * transaction date from the request, plus the AcctOrgan and TransJnlNo entries of its parameter
 * map, and hands them to Packer together with the business code. parse turns the XML reply into a
 * root element and has Parser check the Head. It then returns the trimmed pdfstr text of the Body
 * as a success.
 */
package kd.ebg.receipt.banks.ynnx.dc.service.receipt.api;

import java.time.LocalDate;
import java.util.Map;

import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.ynnx.dc.service.receipt.utils.Packer;
import kd.ebg.receipt.banks.ynnx.dc.service.receipt.utils.Parser;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

import org.jdom2.Element;

public class GetOneBankReceiptFileImpl extends AbstractBankReceiptImpl implements IBankReceipt {

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "GenPdfElectricRecptBillForSk";
    }

    @Override
    public String getBizDesc() {
        return "";
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        String accNo = bankReceiptRequest.getAccNo();
        //获取回单必要信息
        Map<String, Object> paramMap = bankReceiptRequest.getParamsMap();
        //交易机构
        String AcctOrgan = (String) paramMap.get("AcctOrgan");
        //交易流水号
        String TransJnlNo = (String) paramMap.get("TransJnlNo");
        //查询日期
        LocalDate transDate = bankReceiptRequest.getTransDate();
        // The business code is also sent as the transaction code of the request.
        String transCode = getBizCode();
        //组包
        return Packer.packReceipt(accNo,TransJnlNo,transDate,AcctOrgan,transCode);
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        //拆包
        Element root = Parser.parseString2Root(responseStr);
        //报文头
        Element head = JDomUtils.getChildElement(root, "Head");
        // The head is checked before the body is read; the return value of this check is ignored.
        Parser.parseRspHead(head);
        //报文体
        Element body = JDomUtils.getChildElement(root, "Body");
        String pdfStr = JDomUtils.getChildTextTrim(body, "pdfstr");
        // BankReceiptFetchImpl treats this text as Base64 content and decodes it into a PDF file.
        return BankReceiptResponseEB.success(pdfStr);
    }

}
