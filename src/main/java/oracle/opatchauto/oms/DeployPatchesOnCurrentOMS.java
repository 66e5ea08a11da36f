package oracle.opatchauto.oms;

/** Applies and deploys a System patch on this management server only: the apply session. */
public class DeployPatchesOnCurrentOMS extends OMSApplySession
{
  protected DeployPatchesOnCurrentOMS(String sessionName, boolean readOnly)
  {
    super(sessionName, readOnly);
  }
}
