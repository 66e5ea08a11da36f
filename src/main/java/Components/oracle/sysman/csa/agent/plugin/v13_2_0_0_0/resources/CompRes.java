/*
 * Provides a fixed resource bundle that maps the install-level keys Typical, Minimum, Complete and
 * Custom, along with their description keys, to display text.
 */
package Components.oracle.sysman.csa.agent.plugin.v13_2_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle {
    /**
     * Returns the shared static array itself, not a copy; ListResourceBundle reads it to answer
     * key lookups.
     */
    public Object[][] getContents(){
        return contents;
    }
    /**
     * Each row is a key followed by its text; a null key or value in any row makes
     * ListResourceBundle throw when it loads the table.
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
}
