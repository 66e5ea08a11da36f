/*
 * Adds a system patch ID to the inventory records of patches that are already applied, by running
 * an automation graph against an Oracle home. First an OPatch context and target are opened for
 * the home and stored in OPatchOMSEnv. Next the graph is built and the patch IDs are read from
 * OPatchOMSEnv. The graph runs only when at least one such ID exists. Every failure except
 * ExitOPatchautoException reaches the caller as a RuntimeException. displayHelp prints a help text
 * bundled with the class.
 */
package oracle.opatchauto.oms;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Queue;
import java.util.Stack;

import oracle.opatch.opatchsdk.OPatchContext;
import oracle.opatch.opatchsdk.OPatchTarget;
import oracle.opatchauto.core.graphlibrary.AdjacencyListGraph;
import oracle.opatchauto.oms.executionframework.GraphExecution;
import oracle.opatchauto.oms.executionframework.NodeExecuteVisitor;
import oracle.opatchauto.oms.nodeframework.BuildExecutionGraph;
import oracle.opatchauto.oms.nodeframework.GenericNode;
import oracle.opatchauto.oms.opatchomslogger.OLogger;

public class OMSUpdateIdenticalPatchesSession extends OMSPatchingSession implements
    Help
{

  protected OMSUpdateIdenticalPatchesSession(String sessionName, boolean readOnly)
  {
    super(sessionName, readOnly);
  }

  protected void process(String patchLocation, String[] patchIDs, String oracleHomePath)
      throws RuntimeException, Error
  {
    try {
      OPatchContext oc = null;
      OPatchTarget target = null;
      try
      {
        oc = OPatchContext.getInstance(oracleHomePath, OPatchOMSEnv.getInvPtrLoc());
        target = new OPatchTarget(oc);
        // These are stored in the shared OPatchOMSEnv before the graph is built below.
        OPatchOMSEnv.setOPatchContext(oc);
        OPatchOMSEnv.setOPatchTarget(target);
      }
      catch (Throwable t)
      {
        OLogger.printStackTrace(t);
        // Every failure here, Errors included, gets this same message; the real cause is only in
        // the logged stack trace.
        throw new RuntimeException("OMSPatcher was not able to read patches from input patch location.");
      }

      Object obj[] = null;
      AdjacencyListGraph alg = null;
      GenericNode root = null;
      Queue<NodeExecuteVisitor> q = null;
      Stack<GenericNode> s = new Stack<>();

      obj = BuildExecutionGraph
          .buildIdenticalPatchesUpdateAutomationGraph(oracleHomePath);

      OLogger.println("");

      alg = (AdjacencyListGraph) obj[0];
      root = (GenericNode) obj[1];
      s.push(root);

      // Stays false when the ID array is empty. In that case the graph is built but never
      // executed, and the method returns normally without printing OUI-68070.
      boolean flag = false;
      String eSysPatchID = OPatchOMSEnv.getESysPatchID();
      String skipPatchIDs[] = OPatchOMSEnv.getSkipPatchIDs();
      StringBuffer patchesToBeUpdated = new StringBuffer("");
      for (String patchID : skipPatchIDs)
      {
        patchesToBeUpdated.append(patchID);
        patchesToBeUpdated.append(",");
        flag = true;
      }

      String patchesToBeUpdatedStr = "";
      if (flag)
      {
        // Drops the trailing comma: the IDs "101" and "102" build "101,102," and become "101,102".
        patchesToBeUpdatedStr = patchesToBeUpdated.toString().substring(0,
            patchesToBeUpdated.toString().length() - 1);
        OLogger.println(OLogger.getString("OUI-68070", new Object[] { eSysPatchID,
            patchesToBeUpdatedStr }));

        q = GraphExecution.executeGraphByOrderingLinks(alg, s, true, "");

        // Any node left in the queue means a failed operation
        if ((q != null) && (q.size() != 0))
        {
          throw new RuntimeException(
              "OPatchauto failed to execute some of the OMS operations. Please refer log file(s) for details.");
        }
      }

    }
    catch (ExitOPatchautoException e)
    {
      // Rethrown unchanged so the caller still sees this exception type instead of a wrapped
      // RuntimeException.
      throw e;
    }
    catch (Exception e)
    {
      // The new exception keeps the message and stack trace but has no cause set. The
      // RuntimeException thrown above for leftover queue nodes passes through here too.
      RuntimeException re = new RuntimeException(e.getMessage());
      re.setStackTrace(e.getStackTrace());
      throw re;
    }
    catch (Throwable t)
    {
      RuntimeException re = new RuntimeException(t.getMessage());
      re.setStackTrace(t.getStackTrace());
      throw re;
    }
  }

  public boolean helpPresent()
  {
    return true;
  }

  public void displayHelp()
  {
    StringBuffer helpM = new StringBuffer("\n");
    String helpFile = "";
    helpFile = "oms_identical_patches_help.txt";
    try
    {
      // A relative name resolves against this class's package directory. If the file is absent,
      // the null stream makes the reader constructor throw, and the catch prints OUI-67108
      // instead.
      InputStream is = getClass().getResourceAsStream(helpFile);
      BufferedReader br = new BufferedReader(new InputStreamReader(is));
      String thisLine;
      while ((thisLine = br.readLine()) != null)
      {
        helpM.append(thisLine);
        helpM.append("\n");
      }
      OLogger.log(OLogger.INFO, helpM.toString());
      br.close();
      is.close();
    }
    catch (Exception e)
    {
      String msg = OLogger.getString("OUI-67108", new Object[] { helpFile });
      OLogger.println(msg);
    }
  }
}
