// The host's part, and no more: registers the plug-in, then hands it a PROCESSING task twice and a DOWNLOADING task.
package example;

import bank.BankFrontServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.detail.DetailInfoOnReceipt;
import kd.ebg.egf.common.utils.FetchDataUtils;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.ynnx.dc.YnnxDcMetaDataImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class HostExample {

    /**
     * Expects three arguments: a file holding a JSON array of transaction details, the account
     * number, and the transaction date in yyyy-MM-dd form as LocalDate.parse reads it. With fewer
     * arguments it throws ArrayIndexOutOfBoundsException before anything starts.
     */
    public static void main(String[] args) throws Exception {
        // The same parsed objects feed both the detail store and the local bank. So every detail
        // the fetch step reads has a transaction, matched by TransJnlNo, that the bank can answer
        // for.
        List<JSONObject> details = JSON.parseArray(Files.readString(Path.of(args[0])), JSONObject.class);
        YnnxDcMetaDataImpl metaData = new YnnxDcMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        System.out.println("bank version " + metaData.getBankVersionID() + " " + metaData.getBankVersionName() + " ("
                + metaData.getBankShortName() + "), " + metaData.getExchangeProtocol() + ", charset " + metaData.getCharSet()
                + ", handlers " + metaData.getBizImplClasses());
        // The send step reads this charset to encode each request and decode the answer. Left
        // unset, Charset.forName would get null and fail.
        RequestContextUtils.setCharset(metaData.getCharSet());

        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setTaskId(1L);
        task.setAccNo(args[1]);
        task.setTransDate(LocalDate.parse(args[2]));
        task.setBankVersionId(metaData.getBankVersionID());
        task.setBankLoginId("example");
        // Currency is part of the key the details are stored under below, with version, login,
        // account and date. It must match the CNY passed there.
        task.getHeader().getAcnt().setCurrency("CNY");
        FetchDataUtils.saveDetailForReceipt(task.getBankVersionId(), task.getBankLoginId(), task.getAccNo(),
                task.getTransDate(), "CNY", details.stream().map(detail -> {
                    DetailInfoOnReceipt info = new DetailInfoOnReceipt();
                    info.setJsonMap(detail.toJSONString());
                    return info;
                }).toList());
        // Port 0 lets the system pick a free port, so the URL below is built from the port the
        // server actually got.
        HttpServer bank = BankFrontServer.start(details);
        // The send step reads this property on every request, so it must be set before the first
        // handler runs.
        System.setProperty("bank.front.url", "http://127.0.0.1:" + bank.getAddress().getPort() + "/");
        try (AnnotationConfigApplicationContext spring =
                new AnnotationConfigApplicationContext(SpringContextUtil.class, DownloadListDetailService.class)) {
            // PROCESSING is the status that the fetch handler matches.
            task.setTaskStatus(TaskStatus.PROCESSING.getId());
            for (DownloadListDetail row : run(metaData, task, "fetch")) {
                // The second fetch reuses these rows, and the download step returns them. That
                // depends on each row carrying this task's id and the upload-success flag.
                row.setRefId(task.getTaskId());
                row.setUploadFlag(UploadStatusEnum.UPLOAD_SUCCESS.getId());
                spring.getBean(DownloadListDetailService.class).insert(row);
            }
            run(metaData, task, "fetch again, stored rows reused");
            task.setTaskStatus(TaskStatus.DOWNLOADING.getId());
            run(metaData, task, "download");
        } finally {
            bank.stop(0);
        }
    }

    /**
     * Scans the registered classes in list order and skips any that is not a step handler. It
     * builds a fresh instance of each through its no-argument constructor and runs the first whose
     * match accepts the task. With no match it returns an empty list, and no handler instance
     * outlives one step.
     */
    private static List<DownloadListDetail> run(YnnxDcMetaDataImpl metaData, BankReceiptHandleRequest task, String step)
            throws Exception {
        String bakPath = FileStorageUtil.getFileBakPathByAccNoAndDate(task.getBankVersionId(), task.getAccNo(),
                LocalDateUtil.formatDate(task.getTransDate()));
        for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
            if (!IBankReceiptHandle.class.isAssignableFrom(type)) {
                continue;
            }
            IBankReceiptHandle handle = (IBankReceiptHandle) type.getDeclaredConstructor().newInstance();
            if (handle.match(task)) {
                List<DownloadListDetail> rows = handle.doBiz(task).getData();
                System.out.println(step + " (" + type.getSimpleName() + "): " + rows.size() + " rows");
                for (DownloadListDetail row : rows) {
                    // File.length gives 0 for a file that does not exist, so a missing receipt
                    // prints as 0 bytes instead of failing.
                    File file = new File(bakPath, row.getFileName());
                    System.out.println("  " + row.getFileName() + "  link " + row.getFileLink() + "  " + file + " "
                            + file.length() + " bytes");
                }
                return rows;
            }
        }
        return List.of();
    }
}
