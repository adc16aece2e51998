/*
 * Checks what the bank version reports once both init methods have run: its ids, charset and
 * protocol, and its handler classes. It also checks for a property config with no items that
 * carries the same version id.
 */
package kd.ebg.receipt.banks.ynnx.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import kd.ebg.receipt.banks.ynnx.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.ynnx.dc.service.receipt.fetch.BankReceiptFetchImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

import org.junit.jupiter.api.Test;

class YnnxDcMetaDataImplTest {

    @Test
    void registrationGivesTheBankVersionAndItsHandlers() {
        YnnxDcMetaDataImpl metaData = new YnnxDcMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        assertEquals("YNNX_DC", metaData.getBankVersionID());
        assertEquals("YNNX", metaData.getBankShortName());
        assertEquals("UTF-8", metaData.getCharSet());
        assertEquals("HTTP", metaData.getExchangeProtocol());
        // Order matters here: the host example runs the first handler in this list whose match
        // accepts the task. It skips FileReceiptImpl because that class is not a step handler.
        assertEquals(List.of(FileReceiptImpl.class, BankReceiptFetchImpl.class, BankReceiptDownloadImpl.class),
                metaData.getBizImplClasses());
        BankPropertyConfig config = metaData.getPropertyConfig();
        assertEquals(List.of(), config.getAllPropertyConfigItems());
        assertEquals("YNNX_DC", config.getBankVersionID());
    }
}
