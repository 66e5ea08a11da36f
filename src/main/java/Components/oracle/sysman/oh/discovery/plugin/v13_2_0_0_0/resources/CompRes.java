/*
 * Supplies display labels for install-type keys through ListResourceBundle, whose getString
 * lookups read the key-value pairs that getContents returns.
 */
package Components.oracle.sysman.oh.discovery.plugin.v13_2_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle
{

    public CompRes()
    {
    }

    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each of the four install types has a _DESC_ALL key with the same label as its _ALL key.
     */
    static final Object contents[][] = {{"Typical_ALL", "Typical"}, {"Minimum_DESC_ALL", "Minimum"}, {"Complete_DESC_ALL", "Complete"}, {"Custom_ALL", "Custom"}, {"COMPONENT_DESC_ALL", ""}, {"Custom_DESC_ALL", "Custom"}, {"Minimum_ALL", "Minimum"}, {"Complete_ALL", "Complete"}, {"Typical_DESC_ALL", "Typical"}};
}
