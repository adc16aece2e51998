// Stand-in for the host's backup folders: receipt.bak.path/bankVersionId/accNo/date, created on demand.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class FileStorageUtil {

    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String date) {
        Path path = Path.of(System.getProperty("receipt.bak.path", System.getProperty("java.io.tmpdir")), bankVersionId, accNo, date);
        try {
            return Files.createDirectories(path).toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
