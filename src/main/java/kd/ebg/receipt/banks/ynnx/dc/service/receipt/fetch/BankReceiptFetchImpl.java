/*
 * Fetches receipt PDFs for one account and date while a task is in PROCESSING status. doBiz loads
 * the task's stored download records and indexes the already-uploaded ones by file name. It then
 * reads the day's transaction details and builds a file name for each one. It either reuses the
 * matching uploaded record or asks GetOneBankReceiptFileImpl for the PDF and writes it under the
 * backup path. Naming is deterministic for a given detail order, which lets earlier uploads be
 * matched again on later runs.
 */
package kd.ebg.receipt.banks.ynnx.dc.service.receipt.fetch;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.model.detail.DetailInfoOnReceipt;
import kd.ebg.egf.common.utils.FetchDataUtils;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.ynnx.dc.constants.YNNXConstants;
import kd.ebg.receipt.banks.ynnx.dc.service.receipt.api.GetOneBankReceiptFileImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptFetchImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchImpl.class);
    /**
     * Filled by init at the start of each doBiz call.
     */
    public DownloadListDetailService downloadListDetailService;

    public void init(BankReceiptHandleRequest request) {
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        // Only tasks whose status equals PROCESSING are accepted; a null request or a null status
        // gives false.
        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        long taskId = request.getTaskId();
        List<DownloadListDetail> downloadListDetails = this.downloadListDetailService.selectByRefId(taskId);
        // Only records with UPLOAD_SUCCESS are indexed; if two such records share a file name, the
        // later one replaces the earlier one.
        Map<String, DownloadListDetail> existMap = Maps.newHashMapWithExpectedSize(1);
        for (DownloadListDetail downloadListDetail : downloadListDetails) {
            if (downloadListDetail.getUploadFlag() == UploadStatusEnum.UPLOAD_SUCCESS.getId()) {
                existMap.put(downloadListDetail.getFileName(), downloadListDetail);
            }
        }
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);
        String bankCurrency = request.getHeader().getAcnt().getCurrency();
        List<DownloadListDetail> result = new ArrayList<>(1);
        // Backup directory for this bank version, account and date; each newly fetched PDF is
        // written there under its generated name.
        String bakPath = FileStorageUtil.getFileBakPathByAccNoAndDate(request.getBankVersionId(), accNo, transDateStr);
        List<DetailInfoOnReceipt> detailInfoList = FetchDataUtils.queryDetailFromReceipt(request.getBankVersionId(),
                request.getBankLoginId(), accNo, transDate, bankCurrency);
        // The count map lives for one doBiz call and is shared by every packFileName call within
        // it, so duplicate numbering restarts on each run.
        Map<String,Integer> countMap = Maps.newHashMapWithExpectedSize(detailInfoList.size());
        //回单
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder().accNo(accNo).transDate(transDate).build();
        //需要的回单入参
        Map<String,Object> paramMap = Maps.newHashMapWithExpectedSize(2);
        //获取单笔回单
        GetOneBankReceiptFileImpl getOneBankReceiptFileImpl = new GetOneBankReceiptFileImpl();
        for (DetailInfoOnReceipt detailInfoOnReceipt : detailInfoList) {
            try {
                // Each detail carries the bank's raw fields as JSON; these keys feed both the file
                // name and the request parameters.
                String jsonStr = detailInfoOnReceipt.getJsonMap();
                JSONObject jsonObject = JSONObject.parseObject(jsonStr);
                String JnlDate = jsonObject.getString("JnlDate");
                String JnlTime = jsonObject.getString("JnlTime");
                String DCFlag = jsonObject.getString("DCFlag");
                String Amount = jsonObject.getString("Amount");
                String Balance = jsonObject.getString("Balance");
                //交易流水号
                String TransJnlNo = jsonObject.getString("TransJnlNo");
                //交易机构
                String AcctOrgan = jsonObject.getString("AcctOrgan");
                // The name is built before the exists check, so the count map also advances for
                // reused records and suffixes stay aligned with earlier runs.
                String fileName = packFileName(accNo,JnlDate,JnlTime,DCFlag,Amount,Balance,countMap);
                paramMap.put("TransJnlNo",TransJnlNo);
                paramMap.put("AcctOrgan",AcctOrgan);
                bankReceiptRequest.setParamsMap(paramMap);
                bankReceiptRequest.setRequestStr(TransJnlNo);
                // A detail that was already uploaded is not requested again; its stored record
                // gets the current JSON and goes into the result.
                if (existMap.containsKey(fileName)) {
                    DownloadListDetail downloadListDetail = existMap.get(fileName);
                    downloadListDetail.setReceiptJson(jsonStr);
                    result.add(downloadListDetail);
                } else {
                    //发送请求，获取回单
                    BankReceiptResponseEB receiptResponseEB = getOneBankReceiptFileImpl.doBiz(bankReceiptRequest);
                    // Any code other than success drops the detail from the result without
                    // logging.
                    if (receiptResponseEB.getCode() == BankReceiptHandleResponseEB.ResultEnum.SUCCESS.getCode()) {
                        String base64Str = (String) receiptResponseEB.getData();
                        // The record is added only when base64ToFile reports success; the file
                        // link holds the transaction journal number.
                        if (FileCommonUtils.base64ToFile(base64Str, bakPath + File.separator + fileName)) {
                            DownloadListDetail downloadListDetail = new DownloadListDetail();
                            downloadListDetail.setFileName(fileName);
                            downloadListDetail.setReceiptJson(jsonStr);
                            downloadListDetail.setFileLink(TransJnlNo);
                            result.add(downloadListDetail);
                        }
                    }
                }
            } catch (Throwable e) {
                logger.error(ResManager.loadKDString("获取回单文件失败", "BankReceiptFetchImpl_0", "ebg-receipt-banks-ynnx-dc", new Object[0]), e);
            }
        }
        // Success is returned even if every detail failed; in that case the list is empty.
        return BankReceiptHandleResponseEB.success(result);
    }


    /**
     * 跟据格式批量唯一命名
     */
    public String packFileName(String accNo, String JnlDate, String JnlTime, String DCFlag, String Amount, String Balance,Map<String,Integer> countMap) {
        // Joins account, date, time without colons, debit/credit flag, amount and balance with
        // FILE_SPLIT; null parts other than the time appear as the text null. Example: A1, D,
        // 10:30:00, C, 5.00, 100.00 gives A1_D_103000_C_5.00_100.00.pdf the first time,
        // ..._0000.pdf the second time and ..._0001.pdf the third time.
        StringBuilder fileName = new StringBuilder();
        fileName.append(accNo).append(YNNXConstants.FILE_SPLIT);
        fileName.append(JnlDate).append(YNNXConstants.FILE_SPLIT);
        fileName.append(JnlTime.replace(":","")).append(YNNXConstants.FILE_SPLIT);
        fileName.append(DCFlag).append(YNNXConstants.FILE_SPLIT);
        fileName.append(Amount).append(YNNXConstants.FILE_SPLIT);
        fileName.append(Balance);
        //处理重复
        if (countMap.containsKey(fileName.toString())) {
            int repeatCount = countMap.get(fileName.toString());
            countMap.put(fileName.toString(),repeatCount+1);
            fileName.append(YNNXConstants.FILE_SPLIT)
                    .append(String.format("%04d",repeatCount));
        } else {
            countMap.put(fileName.toString(),0);
        }
        fileName.append(".pdf");
        return fileName.toString();
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
