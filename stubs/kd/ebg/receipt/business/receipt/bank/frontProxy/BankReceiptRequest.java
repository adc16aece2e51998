// Stand-in for the host's request of one receipt from the bank.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import java.time.LocalDate;
import java.util.Map;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class BankReceiptRequest {

    private String accNo;
    private LocalDate transDate;
    private Map<String, Object> paramsMap;
    private String requestStr;
}
