package oracle.opatchauto.oms;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatchauto.oms.opatchomslogger.OLogger;

/**
 * The state manager of the running session: the states it has gone through, the one it is in, and
 * the error code (see OMSErrorCodeErrorMsgRes) of a failure. A session starts its own manager and
 * falls back to the one before it when it ends.
 */
public class OPatchAutoStateManagerFactory
{
  private static StateManager instance = new StateManager("", null);
  private static StateManager previous;

  public static class StateManager
  {
    private final String session;
    private final String patchLocation;
    private final List<String> states = new ArrayList<String>();
    private int errorCode;

    StateManager(String session, String patchLocation)
    {
      this.session = session;
      this.patchLocation = patchLocation;
    }

    public void setCurrentState(String state)
    {
      states.add(state);
      OLogger.debug("Session " + session + " is in state: " + state);
    }

    /** Leaves the state that changes the system; the states gone through stay. */
    public void returnToNonChangeState()
    {
    }

    public void setErrorCode(int code)
    {
      errorCode = code;
    }

    public int getErrorCode()
    {
      return errorCode;
    }

    /** The text of the error code, or "" when there is none. */
    public String getErrorMessage()
    {
      return errorCode == 0 ? "" : ResourceBundle.getBundle(OMSErrorCodeErrorMsgRes.class.getName()).getString(String.valueOf(errorCode));
    }

    public void printMandatoryStates(String oracleHomePath, OPatchPatch[] patches, boolean console)
    {
      OLogger.debug("Session " + session + " for Oracle home " + oracleHomePath
          + (patchLocation == null ? "" : ", patch location " + patchLocation) + ", states so far: " + states);
    }

    /** Tells what the session does next, before the user is asked to go on. */
    public void printFollowingStates(String oracleHomePath, OPatchPatch[] patches, boolean console)
    {
      List<String> ids = new ArrayList<String>();
      if (patches != null)
      {
        for (OPatchPatch p : patches)
          ids.add(p.getPatchId());
      } else
      {
        for (String id : OPatchOMSEnv.getUserSuppliedPatchIDs())
          ids.add(id);
      }
      OLogger.println("The session will now " + (session.contains("rollback") ? "roll back" : "apply") + " sub-patch(es) "
          + String.join(", ", ids) + " in Oracle home \"" + oracleHomePath + "\".");
    }
  }

  public static StateManager getInstance()
  {
    return instance;
  }

  public static void initializeSpecifiedSessionStateMangaer(String session, String patchLocation)
  {
    previous = instance;
    instance = new StateManager(session, patchLocation);
  }

  public static void fallBackToPreviousStateManager()
  {
    if (previous != null)
      instance = previous;
    previous = null;
  }
}
