// Stand-in for the host's id generator: a new unique id at each call.
package kd.ebg.egf.common.utils;

import java.util.UUID;

public class Sequence {

    public static String genSequence() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
