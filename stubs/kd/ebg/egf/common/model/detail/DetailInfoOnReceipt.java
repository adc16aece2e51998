// Stand-in for the host's transaction detail: one detail as JSON.
package kd.ebg.egf.common.model.detail;

import lombok.Data;

@Data
public class DetailInfoOnReceipt {

    private String jsonMap;
}
