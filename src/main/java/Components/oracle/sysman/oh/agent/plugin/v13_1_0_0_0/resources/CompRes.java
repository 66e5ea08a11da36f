/*
 * Supplies fixed English display labels for installation types and their descriptions as a
 * list-based resource bundle.
 */
package Components.oracle.sysman.oh.agent.plugin.v13_1_0_0_0.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle to support installation types and component descriptions 
 * 
 */
public class CompRes extends ListResourceBundle {

    /**
     * Each row pairs a lookup key with its label; keys must stay unique.
     */
    static final Object[][] contents =
        new Object[][] { { "Typical_ALL", "Typical" }, { "Minimum_DESC_ALL", "Minimum" },
        { "Complete_DESC_ALL", "Complete" }, { "Custom_ALL", "Custom" },
        { "COMPONENT_DESC_ALL", "" }, { "Custom_DESC_ALL", "Custom" },
        { "Minimum_ALL", "Minimum" }, { "Complete_ALL", "Complete" },
        { "Typical_DESC_ALL", "Typical" } };

  
    /**
     * The bundle reads this on first lookup; it returns the shared static array itself.
     */
    public Object[][] getContents() {
        return contents;                               
    }
}
