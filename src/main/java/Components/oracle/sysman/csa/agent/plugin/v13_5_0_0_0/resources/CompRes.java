/*
 * Maps each install-type key, in plain and _DESC form, to its display label for lookup through
 * ListResourceBundle.
 */
package Components.oracle.sysman.csa.agent.plugin.v13_5_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle
{
    static final Object[][] contents =
        new Object[][] {
              { "Typical_ALL", "Typical" }
            , { "Minimum_DESC_ALL", "Minimum" }
            , { "Complete_DESC_ALL", "Complete" }
            , { "Custom_ALL", "Custom" }
            , { "COMPONENT_DESC_ALL", "" }
            , { "Custom_DESC_ALL", "Custom" }
            , { "Minimum_ALL", "Minimum" }
            , { "Complete_ALL", "Complete" }
            , { "Typical_DESC_ALL", "Typical"}
    };


    /**
     * Hands back the static array itself; ListResourceBundle reads each pair once to build its
     * lookup, where keys must be Strings and values non-null.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
