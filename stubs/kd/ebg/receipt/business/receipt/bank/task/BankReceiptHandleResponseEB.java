// Stand-in for the host's answer of a step handler: the rows of the task.
package kd.ebg.receipt.business.receipt.bank.task;

import java.util.List;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BankReceiptHandleResponseEB {

    private int code;
    private List<DownloadListDetail> data;

    public static BankReceiptHandleResponseEB success(List<DownloadListDetail> data) {
        return new BankReceiptHandleResponseEB(ResultEnum.SUCCESS.getCode(), data);
    }

    public enum ResultEnum {
        SUCCESS(0);

        private final int code;

        ResultEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
