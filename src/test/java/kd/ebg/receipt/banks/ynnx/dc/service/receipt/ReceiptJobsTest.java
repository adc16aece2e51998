/*
 * Runs the fetch, download and single-receipt handlers against a local HTTP bank that holds five
 * transactions, J1 to J5, and checks the rows, file names and PDF bytes they give. The @BeforeAll
 * setup fixes the charset, the receipt backup root and the bank URL as process-wide state shared
 * by all tests. The fetch and download tests use their own task ids and accounts so stored details
 * and rows do not mix.
 */
package kd.ebg.receipt.banks.ynnx.dc.service.receipt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bank.BankFrontServer;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.model.detail.DetailInfoOnReceipt;
import kd.ebg.egf.common.utils.FetchDataUtils;
import kd.ebg.receipt.banks.ynnx.dc.YnnxDcMetaDataImpl;
import kd.ebg.receipt.banks.ynnx.dc.service.receipt.api.GetOneBankReceiptFileImpl;
import kd.ebg.receipt.banks.ynnx.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.ynnx.dc.service.receipt.fetch.BankReceiptFetchImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.apache.pdfbox.Loader;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class ReceiptJobsTest {

    private static final LocalDate DATE = LocalDate.of(2026, 12, 1);

    @TempDir
    static Path bakRoot;
    static HttpServer bank;
    static AnnotationConfigApplicationContext spring;

    @BeforeAll
    static void startHost() throws Exception {
        YnnxDcMetaDataImpl metaData = new YnnxDcMetaDataImpl();
        metaData.baseConfigInit();
        RequestContextUtils.setCharset(metaData.getCharSet());
        System.setProperty("receipt.bak.path", bakRoot.toString());
        // The bank knows only J1 to J5. Any other TransJnlNo, such as NOPE or GONE below, gets
        // code EB0002.
        bank = BankFrontServer.start(List.of(detail("J1", "10:20:30"), detail("J2", "10:20:30"), detail("J3", "10:20:30"),
                detail("J4", "11:00:00"), detail("J5", "12:00:00")));
        System.setProperty("bank.front.url", "http://127.0.0.1:" + bank.getAddress().getPort() + "/");
        spring = new AnnotationConfigApplicationContext(SpringContextUtil.class, DownloadListDetailService.class);
    }

    @AfterAll
    static void stopHost() {
        bank.stop(0);
        spring.close();
    }

    /**
     * Map.of is immutable and refuses null values. So the fixed fields are copied into a HashMap,
     * and JnlTime, which is null for J5 below, is added afterwards through fluentPut.
     */
    private static JSONObject detail(String jnlNo, String jnlTime) {
        return new JSONObject(new HashMap<>(Map.of("TransJnlNo", jnlNo, "AcctOrgan", "0101", "JnlDate", "20261201", "DCFlag", "C",
                "Amount", "200.00", "Balance", "98700.00"))).fluentPut("JnlTime", jnlTime);
    }

    private static BankReceiptHandleRequest task(long taskId, String accNo, TaskStatus status) {
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setTaskId(taskId);
        task.setTaskStatus(status == null ? null : status.getId());
        task.setAccNo(accNo);
        task.setTransDate(DATE);
        task.setBankVersionId("YNNX_DC");
        task.setBankLoginId("login");
        task.getHeader().getAcnt().setCurrency("CNY");
        return task;
    }

    /**
     * Stores the details under the version, login, account, date and currency the task carries,
     * replacing any earlier list for that account. Then it runs the fetch handler on a PROCESSING
     * task.
     */
    private static List<DownloadListDetail> fetch(long taskId, String accNo, JSONObject... details) {
        FetchDataUtils.saveDetailForReceipt("YNNX_DC", "login", accNo, DATE, "CNY", Arrays.stream(details).map(json -> {
            DetailInfoOnReceipt info = new DetailInfoOnReceipt();
            info.setJsonMap(json.toJSONString());
            return info;
        }).toList());
        return new BankReceiptFetchImpl().doBiz(task(taskId, accNo, TaskStatus.PROCESSING)).getData();
    }

    /**
     * Inserts a row the way the host would after an upload. Flag 0 serves below as a flag other
     * than UPLOAD_SUCCESS.
     */
    private static DownloadListDetail stored(long taskId, String fileName, int uploadFlag) {
        DownloadListDetail row = new DownloadListDetail();
        row.setRefId(taskId);
        row.setFileName(fileName);
        row.setUploadFlag(uploadFlag);
        spring.getBean(DownloadListDetailService.class).insert(row);
        return row;
    }

    private static BankReceiptRequest receiptRequest(String jnlNo) {
        BankReceiptRequest request = BankReceiptRequest.builder().accNo("62001").transDate(DATE).build();
        request.setParamsMap(Map.of("TransJnlNo", jnlNo, "AcctOrgan", "0101"));
        return request;
    }

    @Test
    void singleReceiptGivesThePdfOfAKnownJnlNo() throws Exception {
        String pdf = (String) new GetOneBankReceiptFileImpl().doBiz(receiptRequest("J4")).getData();
        assertEquals(1, Loader.loadPDF(Base64.getDecoder().decode(pdf)).getNumberOfPages());
    }

    @Test
    void singleReceiptThrowsTheBanksCodeAndMessage() {
        String message = assertThrows(RuntimeException.class,
                () -> new GetOneBankReceiptFileImpl().doBiz(receiptRequest("NOPE"))).getMessage();
        assertTrue(message.contains("EB0002") && message.contains("no transaction with JnlNo NOPE"), message);
    }

    @Test
    void fetchNamesAndWritesEachReceiptAndSkipsBadRows() throws Exception {
        List<DownloadListDetail> rows = fetch(1, "62001", detail("J1", "10:20:30"), detail("NOPE", "09:00:00"),
                detail("J2", "10:20:30"), detail("J5", null), detail("J3", "10:20:30"), detail("J4", "11:00:00"));
        String name = "62001_20261201_102030_C_200.00_98700.00";
        assertEquals(List.of(name + ".pdf", name + "_0000.pdf", name + "_0001.pdf", "62001_20261201_110000_C_200.00_98700.00.pdf"),
                rows.stream().map(DownloadListDetail::getFileName).toList());
        assertEquals(List.of("J1", "J2", "J3", "J4"), rows.stream().map(DownloadListDetail::getFileLink).toList());
        for (DownloadListDetail row : rows) {
            // Arrays.copyOf pads with zero bytes, so a file shorter than four bytes fails the
            // comparison rather than throwing.
            byte[] head = Arrays.copyOf(Files.readAllBytes(bakRoot.resolve("YNNX_DC/62001/20261201/" + row.getFileName())), 4);
            assertArrayEquals("%PDF".getBytes(), head);
        }
    }

    @Test
    void fetchReusesOnlyRowsUploadedWithSuccess() {
        DownloadListDetail uploaded = stored(2, "62002_20261201_090000_C_200.00_98700.00.pdf",
                UploadStatusEnum.UPLOAD_SUCCESS.getId());
        DownloadListDetail failed = stored(2, "62002_20261201_110000_C_200.00_98700.00.pdf", 0);
        JSONObject unknownToBank = detail("GONE", "09:00:00");
        List<DownloadListDetail> rows = fetch(2, "62002", unknownToBank, detail("J4", "11:00:00"));
        assertEquals(2, rows.size());
        assertSame(uploaded, rows.get(0));
        assertEquals(unknownToBank.toJSONString(), uploaded.getReceiptJson());
        assertNotSame(failed, rows.get(1));
        assertEquals("J4", rows.get(1).getFileLink());
        assertTrue(Files.exists(bakRoot.resolve("YNNX_DC/62002/20261201/" + failed.getFileName())));
    }

    @Test
    void downloadReturnsTheTasksStoredRowsOnly() {
        DownloadListDetail mine = stored(3, "a.pdf", UploadStatusEnum.UPLOAD_SUCCESS.getId());
        stored(4, "b.pdf", UploadStatusEnum.UPLOAD_SUCCESS.getId());
        assertEquals(List.of(mine),
                new BankReceiptDownloadImpl().doBiz(task(3, "62003", TaskStatus.DOWNLOADING)).getData());
    }

    @Test
    void eachHandlerMatchesOnlyItsOwnTaskStatus() {
        BankReceiptDownloadImpl download = new BankReceiptDownloadImpl();
        BankReceiptFetchImpl fetch = new BankReceiptFetchImpl();
        assertFalse(download.match(null) || fetch.match(null));
        assertFalse(download.match(task(5, "62005", null)) || fetch.match(task(5, "62005", null)));
        assertTrue(download.match(task(5, "62005", TaskStatus.DOWNLOADING)));
        assertFalse(download.match(task(5, "62005", TaskStatus.PROCESSING)));
        assertTrue(fetch.match(task(5, "62005", TaskStatus.PROCESSING)));
        assertFalse(fetch.match(task(5, "62005", TaskStatus.DOWNLOADING)));
    }
}
