// Stand-in for the host's download row of a task.
package kd.ebg.receipt.common.model.receipt;

import lombok.Data;

@Data
public class DownloadListDetail {

    private long refId;
    private String fileName;
    private String receiptJson;
    private String fileLink;
    private int uploadFlag;
}
