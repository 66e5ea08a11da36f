/*
 * Builds one row linking a patch to a component name and version; FROM_VERSION and TO_VERSION are
 * declared as columns but this constructor gives them no values.
 */
package oracle.sysman.core.agent.ohinv.engine;

import java.util.Properties;

class PatchedCompMetric extends BaseMetric
{
    {
        columns = new String[]{"PATCH_ID", "PATCH_UPI", "PATCH_LANG", "COMPONENT_NAME", "VERSION", "FROM_VERSION", "TO_VERSION"};
    }

    public PatchedCompMetric(String patchId, String patchUPI, String patchLang, String compName, String compVersion)
    {
        values = new Properties();
        values.setProperty("PATCH_ID", patchId);
        values.setProperty("PATCH_UPI", patchUPI);
        values.setProperty("PATCH_LANG", patchLang);
        values.setProperty("COMPONENT_NAME", compName);
        values.setProperty("VERSION", compVersion);
    }

}
