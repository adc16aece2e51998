/*
 * Supplies this bank version's property configuration. It declares no configurable property items
 * and returns an empty list. The version ID comes from the shared constants.
 */
package kd.ebg.receipt.banks.ynnx.dc;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.receipt.banks.ynnx.dc.constants.YNNXConstants;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {


    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return new ArrayList<>(1);
    }

    @Override
    public String getBankVersionID() {
        return YNNXConstants.BANK_VERSION_ID;
    }

}
