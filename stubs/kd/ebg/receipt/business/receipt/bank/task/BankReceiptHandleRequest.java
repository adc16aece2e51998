// Stand-in for the host's task handed to a step handler.
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

import lombok.Data;

@Data
public class BankReceiptHandleRequest {

    private long taskId;
    private Integer taskStatus;
    private String accNo;
    private LocalDate transDate;
    private String bankVersionId;
    private String bankLoginId;
    private Header header = new Header();

    @Data
    public static class Header {
        private Acnt acnt = new Acnt();
    }

    @Data
    public static class Acnt {
        private String currency;
    }
}
