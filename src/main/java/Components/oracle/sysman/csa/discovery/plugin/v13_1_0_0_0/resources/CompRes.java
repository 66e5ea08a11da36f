/*
 * Supplies fixed English display strings for install-type keys and their descriptions through
 * Java's standard ListResourceBundle lookup.
 */
package Components.oracle.sysman.csa.discovery.plugin.v13_1_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle {
    /**
     * Each row pairs a lookup key with its text, and a null key or value makes the bundle fail
     * when first loaded.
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
            {"Typical_DESC_ALL", "Typical"}
    };

    @Override
    public Object[][] getContents() {
        // Returns the shared array itself rather than a copy.
        return contents;
    }
}
