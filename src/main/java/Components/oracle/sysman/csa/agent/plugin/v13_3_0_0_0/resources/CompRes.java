/*
 * Supplies a fixed table of key-to-label strings that ListResourceBundle serves through its
 * standard key lookups.
 */
package Components.oracle.sysman.csa.agent.plugin.v13_3_0_0_0.resources;

import java.util.ListResourceBundle;

public class CompRes extends ListResourceBundle {
    /**
     * Each row pairs a key with its label, and no key or value may be null.
     */
    static final Object[][] contents = {

        {"Typical_ALL","Typical",},
        {"Minimum_DESC_ALL","Minimum",},
        {"Complete_DESC_ALL","Complete",},
        {"Custom_ALL","Custom",},
        {"COMPONENT_DESC_ALL","",},
        {"Custom_DESC_ALL","Custom",},
        {"Minimum_ALL","Minimum",},
        {"Complete_ALL","Complete",},
        {"Typical_DESC_ALL","Typical",}
        };

    /**
     * ListResourceBundle reads these rows to build its lookup map.
     */
    public Object[][] getContents(){
       return contents;
    }
}
