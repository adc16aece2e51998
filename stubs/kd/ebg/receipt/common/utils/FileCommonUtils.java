// Stand-in for the host's file helper: writes Base64 data to a file, false where it can't.
package kd.ebg.receipt.common.utils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

public class FileCommonUtils {

    public static boolean base64ToFile(String base64, String path) {
        try {
            Files.write(Path.of(path), Base64.getDecoder().decode(base64));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
