// Stand-in for the host's store of transaction details, kept in memory.
package kd.ebg.egf.common.utils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.egf.common.model.detail.DetailInfoOnReceipt;

public class FetchDataUtils {

    private static final Map<List<Object>, List<DetailInfoOnReceipt>> DETAILS = new ConcurrentHashMap<>();

    public static void saveDetailForReceipt(String bankVersionId, String bankLoginId, String accNo, LocalDate date,
            String currency, List<DetailInfoOnReceipt> details) {
        DETAILS.put(List.of(bankVersionId, bankLoginId, accNo, date, currency), new ArrayList<>(details));
    }

    public static List<DetailInfoOnReceipt> queryDetailFromReceipt(String bankVersionId, String bankLoginId,
            String accNo, LocalDate date, String currency) {
        return new ArrayList<>(DETAILS.getOrDefault(List.of(bankVersionId, bankLoginId, accNo, date, currency), List.of()));
    }
}
