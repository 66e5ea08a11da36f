/*
 * Supplies install-type names and their descriptions as fixed string pairs through the standard
 * ListResourceBundle lookup, with the table built once when the class loads.
 */
package Components.oracle.sysman.oh.discovery.plugin.v13_4_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle {
    /**
     * Resource entries for the install types and component description.
     */
    static final Object[][] contents;

    public Object[][] getContents()
    {
		// Hands back the shared array itself rather than a copy.
		return contents;
    }
    static
    {
        // Each row pairs a lookup key with its label.
        contents =
                new Object[][]
                {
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
}
