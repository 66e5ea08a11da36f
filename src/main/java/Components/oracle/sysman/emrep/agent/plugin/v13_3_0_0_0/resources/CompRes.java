/*
 * Supplies fixed labels for Typical, Minimum, Complete and Custom keys and their description keys
 * through the ListResourceBundle lookup.
 */
package Components.oracle.sysman.emrep.agent.plugin.v13_3_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle{

    /**
     * Each row is a key and its label, and ListResourceBundle requires both to be non-null.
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

    /**
     * Default constructor
     */
    public CompRes() {
        //empty - default constructor
    }

    /**
     * Returns list of resource keys and corresponding values
     *
     * @return        Object[][]
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy.
        return contents;
    }

}
