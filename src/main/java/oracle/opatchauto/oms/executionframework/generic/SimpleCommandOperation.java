/*
 * Runs a vertex's list of shell commands in the core Oracle home, one after another, with a log
 * file for the run, and moves the matching OMS activity from in progress to completed with success
 * or failure. In report mode no command runs and no activity is updated.
 */
package oracle.opatchauto.oms.executionframework.generic;

import java.util.List;

import oracle.opatchauto.core.graphlibrary.GraphVertex;
import oracle.opatchauto.oms.OPatchOMSEnv;
import oracle.opatchauto.oms.SystemCall;
import oracle.opatchauto.oms.executionframework.NodeExecuteVisitor;
import oracle.opatchauto.oms.executionframework.OperationErrorHandler;
import oracle.opatchauto.oms.nodeframework.NodeUtils;
import oracle.opatchauto.oms.omsactivities.OMSActivity;
import oracle.opatchauto.oms.omsactivities.OMSPatchingActivityManager;
import oracle.opatchauto.oms.opatchomslogger.OLogger;
import oracle.opatchauto.oms.sdk.ActivityStatus;

public class SimpleCommandOperation extends OperationErrorHandler
    implements NodeExecuteVisitor
  {
    public SimpleCommandOperation()
    {
      super("Simple command operation");
    }
    
    @Override
    public void visit(Object o1, Object o2) {
      // Anything other than a GraphVertex is ignored without error.
      if (!(o1 instanceof GraphVertex)) {
        return;
      }
      GraphVertex gv = (GraphVertex)o1;
      Thread t = null;
      if ((o2 != null) && ((o2 instanceof Thread))) {
        t = (Thread)o2;
      }
      String coreHome = (String)gv.getAttributes().getAttribute("coreOracleHomePath");
      String msgOnScreen = (String)gv.getAttributes().getAttribute("msgOnScreen");
      String feederPwd = (String)gv.getAttributes().getAttribute("feederPwd");
      String logIDRef = (String)gv.getAttributes().getAttribute("logUniqueID");
      String patchTop = (String)gv.getAttributes().getAttribute("patchLoc");
      List<String> commandArr = (List)gv.getAttributes().getAttribute("command");
      OMSActivity oa = (OMSActivity)gv.getAttributes().getAttribute("omsActivityID");
      
      String logFileLocation = "";
      try
      {
        if (!OPatchOMSEnv.isReport())
        {
          boolean isSuccess = true;
          // The core home and cooked patch directory are set before the log directory is derived
          // and the log file opened; the resulting path is printed and attached to every activity
          // update.
          NodeUtils.setCoreOracleHome(coreHome);
          NodeUtils.setCookedPatchDir("");
          NodeUtils.getCookedTopLogDirectoryName(coreHome, patchTop);
          logFileLocation = NodeUtils.initLogFile(logIDRef, OLogger.getFormatTimeStamp(), t, false, true);
          
          System.out.println(msgOnScreen);
          System.out.println(OLogger.getString("OUI-68067", new Object[] { logFileLocation }));

          OMSPatchingActivityManager.updateAndCommitActivity(oa, ActivityStatus.IN_PROGRESS, new String[] { logFileLocation }, "");
          
          // Commands run in list order; the first one that is not OK throws with its normal and
          // error output joined, so later commands are skipped.
          for (String command : commandArr)
          {
            SystemCall.ExecReturn ret = null;
            // The feeder password is passed through only when non-empty; otherwise an empty string
            // is passed.
            if ((feederPwd != null) && (!feederPwd.equals("")))
              ret = SystemCall.runtimeExec(new String[] { command }, null, coreHome, feederPwd, false, t);
            else {
              ret = SystemCall.runtimeExec(new String[] { command }, null, coreHome, "", false, t);
            }
            if (!ret.isOK())
            {
            	isSuccess = false;
              StringBuffer msg = new StringBuffer(ret.getNormalMessage());
              msg.append(" " + ret.getErrorMessage());
              throw new RuntimeException(msg.toString());
            }
          }
            
            if (!isSuccess)
            {
              OMSPatchingActivityManager.updateAndCommitActivity(oa, ActivityStatus.COMPLETED_WITH_FAILURE, new String[] { logFileLocation }, "");
              
            }
            else
            {
              OMSPatchingActivityManager.updateAndCommitActivity(oa, ActivityStatus.COMPLETED_WITH_SUCCESS, new String[] { logFileLocation }, "");
            }
        }
      }
      catch (Throwable tx)
      {
        // Any failure, including a failed command, marks the activity failed with the log path,
        // which stays empty if the log could not be opened; the exception is printed and not
        // rethrown.
        tx.printStackTrace();
        OMSPatchingActivityManager.updateAndCommitActivity(oa, ActivityStatus.COMPLETED_WITH_FAILURE, new String[] { logFileLocation }, "");
      } finally {
        // The thread's log is closed on every path, report mode included.
        NodeUtils.closeLogFile(t);
      }
    }
}
