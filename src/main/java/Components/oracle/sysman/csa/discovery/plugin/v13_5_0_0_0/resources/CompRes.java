/*
 * Supplies fixed display strings for install-type keys through Java's ListResourceBundle, which
 * builds its key lookup from the pairs that getContents returns.
 */
package Components.oracle.sysman.csa.discovery.plugin.v13_5_0_0_0.resources;

import java.util.ListResourceBundle;

/**
 * Resource for Component Module related Strings
 *
 */
public class CompRes extends ListResourceBundle{
    /**
     * Each row is a key followed by its value; keys must be unique.
     */
    static final Object[][] contents = {
        {"Typical_ALL", "Typical"},
        {"Minimum_DESC_ALL", "Minimum"},
        {"Complete_DESC_ALL", "Complete"},
        {"Custom_ALL", "Custom"},
        {"COMPONENT_DESC_ALL", ""},
        {"Custom_DESC_ALL", "Custom"},
        {"Minimum_ALL", "Minimum"},
        {"Complete_ALL", "Complete"},
        {"Typical_DESC_ALL", "Typical"},
        };
	
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy.
		return contents;
	}

}
