package oracle.opatchauto.oms.patchsdk;

import java.util.List;

import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatchauto.oms.StringConstants;

/**
 * A patch as the management server's patching sees it: the inventory tags oms_rolling_installable
 * (false: the servers must all be down while it is applied), autoDone (its automation has run) and
 * esyspatch_id (the System patches it belongs to).
 */
public class OPatchOMSPatch
{
  private final OPatchPatch patch;

  public OPatchOMSPatch(OPatchPatch patch)
  {
    this.patch = patch;
  }

  public boolean isOMSRolling()
  {
    return !patch.getInventoryValues(StringConstants.XML_TAG_OMS_ROLLING_INSTALLABLE).contains(StringConstants.XML_TAG_FALSE);
  }

  public boolean isAutoDone()
  {
    return patch.getInventoryValues(StringConstants.XML_TAG_AUTO_DONE).contains(StringConstants.XML_TAG_TRUE);
  }

  public List<String> getESysPatchIDs()
  {
    return patch.getInventoryValues(StringConstants.XML_TAG_ESYSPATCH_ID);
  }
}
