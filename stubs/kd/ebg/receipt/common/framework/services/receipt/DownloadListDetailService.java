// Stand-in for the host's store of download rows, kept in memory; a Spring bean.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {

    private final List<DownloadListDetail> rows = new CopyOnWriteArrayList<>();

    public void insert(DownloadListDetail row) {
        rows.add(row);
    }

    public List<DownloadListDetail> selectByRefId(long refId) {
        return rows.stream().filter(row -> row.getRefId() == refId).toList();
    }
}
