/*
 * Supplies a fixed table of display labels as a Java resource bundle, which ListResourceBundle
 * reads through getContents to resolve keys such as Typical_ALL.
 */
package Components.oracle.sysman.csa.agent.plugin.v13_1_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle  {
    public CompRes() { }

    /**
     * Each row pairs a lookup key with its label; each _DESC_ key for an install type carries the
     * same label as its plain counterpart.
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
    
    public Object[][] getContents() {
        return contents;
    }
}
