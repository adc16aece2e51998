// Stand-in for the host's answer to one receipt request.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB.ResultEnum;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BankReceiptResponseEB {

    private int code;
    private Object data;

    public static BankReceiptResponseEB success(Object data) {
        return new BankReceiptResponseEB(ResultEnum.SUCCESS.getCode(), data);
    }
}
