package oracle.opatchauto.oms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.opatch.opatchsdk.OPatchContext;
import oracle.opatch.opatchsdk.OPatchException;
import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatchauto.oms.patchsdk.OPatchOMSPatch;

/** The System patch ids recorded with the sub-patches of the Oracle homes. */
public class ESysPatchMetadataCommit
{
  /** The sub-patches that no home holds yet as part of one of these System patches. */
  public static List<OPatchPatch> getPatchObjectListNotYetApplied(List<String> eSysPatchIDs, String[] oracleHomes,
      OPatchPatch[] patches) throws OPatchException
  {
    List<OPatchPatch> notApplied = new ArrayList<OPatchPatch>();
    for (OPatchPatch p : patches)
    {
      boolean applied = false;
      for (String home : oracleHomes)
      {
        OPatchPatch installed = OPatchContext.getInstance(home, OPatchOMSEnv.getGlobalInvPtrLoc()).getInstalledActivePatch(p.getPatchId());
        applied |= installed != null && !Collections.disjoint(new OPatchOMSPatch(installed).getESysPatchIDs(), eSysPatchIDs);
      }
      if (!applied)
        notApplied.add(p);
    }
    return notApplied;
  }
}
