/*
 * Shared constants: the version ID, the short name, and the separator that joins the parts of
 * generated receipt file names.
 */
package kd.ebg.receipt.banks.ynnx.dc.constants;

public interface YNNXConstants {

    /**
     * 银行版本号
     */
    String BANK_VERSION_ID = "YNNX_DC";

    /**
     * 银行简称
     */
    String BANK_SHORT_NAME = "YNNX";

    /**
     * 文件批量命名分隔符
     */
    String FILE_SPLIT = "_";


}
