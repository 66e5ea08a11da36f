/*
 * Builds one patch row whose ID is the primary bug id when one is given, otherwise the patch id,
 * with fixed defaults for the other columns it sets.
 */
package oracle.sysman.core.agent.ohinv.engine;

import java.util.Properties;

import oracle.sysman.core.agent.PatchInformation;
import oracle.sysman.core.agent.exceptions.PatchDataException;

class PatchMetric extends BaseMetric
{
    /**
     * Sets the columns of each patch row.
     */
    {
        columns = new String[]{"ID", "UPI", "LANG", "TIMESTAMP",
                               "IS_ROLLBACKABLE", "IS_PSU", "PROFILE", "PATCH_TYPE",
                               "DESCRIPTION", "XML_INV_LOCATION", "INSTALLER_VERSION", "IS_ONLINE_PATCH"};
    }
    public PatchMetric(PatchInformation patchInfo, String primaryBugId)
    {
        try
        {
            values = new Properties();
            if (primaryBugId == null)
            {
                values.setProperty("ID", patchInfo.getPatchId());
            }
            else
            {
                values.setProperty("ID", primaryBugId);
            }
            // UPI, language and the rollback, PSU and online flags are constants; TIMESTAMP,
            // PROFILE and the other remaining columns are not set here.
            values.setProperty("UPI", "N/A");
            values.setProperty("LANG", "en");
            values.setProperty("IS_ROLLBACKABLE", "F");
            values.setProperty("IS_PSU", "N");
            values.setProperty("IS_ONLINE_PATCH", "N");
        }
        catch (PatchDataException p1e)
        {
            // A failure to read the patch id is rethrown unchecked, so callers see an
            // IllegalStateException instead of a PatchDataException.
            throw new IllegalStateException("Unable to read patch id for patch metric", p1e);
        }
    }
    
    public PatchMetric(PatchInformation patchInfo)
    {
        this(patchInfo, null);
    }

}
