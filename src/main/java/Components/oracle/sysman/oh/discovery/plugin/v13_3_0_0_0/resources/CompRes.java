/*
 * Maps setup-type keys to English display strings as a ListResourceBundle, whose lookup methods
 * read the key/value rows that getContents returns.
 */
package Components.oracle.sysman.oh.discovery.plugin.v13_3_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle
{
    /**
     * Each row is a key then its text; each _DESC_ key repeats its plain key's text, and
     * COMPONENT_DESC_ALL maps to an empty string.
     */
    static final Object[][] contents =
        {
            {
                "Typical_ALL", "Typical"
            },
            {
                "Minimum_DESC_ALL", "Minimum"
            },
            {
                "Complete_DESC_ALL", "Complete"
            },
            {
                "Custom_ALL", "Custom"
            },
            {
                "COMPONENT_DESC_ALL", ""
            },
            {
                "Custom_DESC_ALL", "Custom"
            },
            {
                "Minimum_ALL", "Minimum"
            },
            {
                "Complete_ALL", "Complete"
            },
            {
                "Typical_DESC_ALL", "Typical"
            },
        };

    public Object[][] getContents()
    {
        // Hands back the static array itself, so changes made by a caller affect this bundle.
        return contents;
    }

}
