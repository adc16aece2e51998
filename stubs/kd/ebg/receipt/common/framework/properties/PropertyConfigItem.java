// Stand-in for the host's configurable property: empty.
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}
