package oracle.opatchauto.oms;

/** The checks of a rollback without the rollback: the rollback session in analyze mode. */
public class OMSRollbackPrerequisiteSession extends OMSRollbackSession
{
  protected OMSRollbackPrerequisiteSession(String sessionName, boolean readOnly)
  {
    super(sessionName, readOnly);
  }

  protected void process(String[] patchIDs, String oracleHomePath)
  {
    OPatchOMSEnv.setReport(true);
    process("", patchIDs, oracleHomePath);
  }
}
