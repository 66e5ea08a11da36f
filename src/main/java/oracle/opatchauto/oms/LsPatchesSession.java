package oracle.opatchauto.oms;

import java.util.List;

import oracle.opatch.opatchsdk.OPatchContext;
import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatchauto.oms.opatchomslogger.OLogger;
import oracle.opatchauto.oms.patchsdk.OPatchOMSPatch;

/** Lists the sub-patches installed in the Oracle home with the System patches they came with. */
public class LsPatchesSession extends OMSPatchingSession implements Help
{
  protected LsPatchesSession(String sessionName, boolean readOnly)
  {
    super(sessionName, readOnly);
  }

  protected void process(String oracleHomePath)
  {
    List<OPatchPatch> patches;
    try
    {
      patches = OPatchContext.getInstance(oracleHomePath, OPatchOMSEnv.getGlobalInvPtrLoc()).getInstalledPatches();
    } catch (Exception e)
    {
      throw new RuntimeException(e.getMessage());
    }
    OLogger.println("Oracle home: " + oracleHomePath);
    OLogger.println(String.format("%-20s %s", "Sub-patch", "System patch(es)"));
    for (OPatchPatch p : patches)
      OLogger.println(String.format("%-20s %s", p.getPatchId(), String.join(", ", new OPatchOMSPatch(p).getESysPatchIDs())));
    if (patches.isEmpty())
      OLogger.println("(none)");
  }
}
