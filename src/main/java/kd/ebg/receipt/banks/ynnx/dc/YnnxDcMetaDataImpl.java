/*
 * Registers this bank version's metadata with the receipt framework. It sets the connection
 * basics: HTTP exchange, a timeout of 3 and UTF-8 encoding. It also sets localized names and lists
 * the service classes that answer receipt calls. Property configuration is delegated to
 * BankBusinessConfig.
 */
package kd.ebg.receipt.banks.ynnx.dc;

import static kd.ebg.receipt.banks.ynnx.dc.constants.YNNXConstants.BANK_SHORT_NAME;
import static kd.ebg.receipt.banks.ynnx.dc.constants.YNNXConstants.BANK_VERSION_ID;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.banks.ynnx.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.ynnx.dc.service.receipt.fetch.BankReceiptFetchImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class YnnxDcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {


    @Override
    public void baseConfigInit() {
        this.setExchangeProtocol("HTTP");
        this.setTimeOut(3);
        this.setCharSet("UTF-8");
    }

    @Override
    public void metaDataInit() {
        this.setBankName(ResManager.loadKDString("云南农信社", "YnnxDcMetaDataImpl_0", "ebg-receipt-banks-ynnx-dc", new Object[0]));
        this.setBankVersionID(BANK_VERSION_ID);
        this.setBankShortName(BANK_SHORT_NAME);
        this.setBankVersionName(ResManager.loadKDString("云南农信社直联版", "YnnxDcMetaDataImpl_1", "ebg-receipt-banks-ynnx-dc", new Object[0]));
        // The description reuses the bank-name resource key, so it shows the same localized text
        // as the bank name.
        this.setDescription(ResManager.loadKDString("云南农信社", "YnnxDcMetaDataImpl_0", "ebg-receipt-banks-ynnx-dc", new Object[0]));
        // No key names are declared for this version.
        this.setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // BankReceiptFetchImpl accepts only tasks in PROCESSING status, and
        // BankReceiptDownloadImpl accepts only tasks in DOWNLOADING status; their match methods
        // enforce this.
        return Lists.newArrayList(
                FileReceiptImpl.class,
                BankReceiptFetchImpl.class,
                BankReceiptDownloadImpl.class);
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

    @Override
    public boolean showAchieveWay() {
        return false;
    }

}
