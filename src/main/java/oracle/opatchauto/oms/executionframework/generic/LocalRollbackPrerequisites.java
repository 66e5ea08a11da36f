/*
 * Runs OPatch rollback prerequisite checks for each Oracle home named in a graph vertex's
 * attribute map, where each home maps to a list of patch IDs. For each home it resolves the
 * installed active patches, builds a display list, sorts the patches and asks the target for a
 * rollback analysis report. It then records each patch as passed or failed in the patching summary
 * and stores the session log location. Failures are collected in one message and thrown after all
 * homes are checked, and the outer handler marks the operation failed. On Windows a recommendation
 * is logged when the active-files check returned status 1.
 */
package oracle.opatchauto.oms.executionframework.generic;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.logging.Level;

import oracle.opatch.opatchsdk.IAnalysisReport;
import oracle.opatch.opatchsdk.OPatchContext;
import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatch.opatchsdk.OPatchPatchPrereq;
import oracle.opatch.opatchsdk.OPatchTarget;
import oracle.opatchauto.core.graphlibrary.GraphVertex;
import oracle.opatchauto.oms.OMSSessionHelper;
import oracle.opatchauto.oms.OPatchAutoStateManagerFactory;
import oracle.opatchauto.oms.OPatchOMSEnv;
import oracle.opatchauto.oms.PatchingSummaryUtil;
import oracle.opatchauto.oms.StringConstants;
import oracle.opatchauto.oms.executionframework.NodeExecuteVisitor;
import oracle.opatchauto.oms.executionframework.OperationErrorHandler;
import oracle.opatchauto.oms.nodeframework.BuildExecutionGraphUtil;
import oracle.opatchauto.oms.nodeframework.OPatchAutoLogger;
import oracle.opatchauto.oms.nodeframework.ProductDriverWrapper;
import oracle.opatchauto.oms.opatchomslogger.OLogger;

public class LocalRollbackPrerequisites extends OperationErrorHandler
        implements NodeExecuteVisitor {
    public LocalRollbackPrerequisites() {
        super("Local Rollback Prerequisites");
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
    public void visit(Object v1, Object v2) {
        if (!(v1 instanceof GraphVertex)) {
            throw new RuntimeException(
                    "Parameter <v1> for <LocalApplyPrerequisites> is not a GraphVertex.");
        }
        GraphVertex gv = (GraphVertex) v1;
        // Keys are Oracle home paths and values are lists of patch IDs; a missing map makes keySet
        // throw inside the outer try, so the operation is marked failed.
        final HashMap<String, LinkedList> map = (HashMap) gv.getAttributes().getAttribute("ROLLBACK_PATCH_OH_MAP");
        final String coreOH = (String) gv.getAttributes().getAttribute("SET_CORE_HOME");
        // parseBoolean returns false for a missing attribute, so analyze mode is off unless the
        // attribute is the string true in any case.
        final boolean isAnalyze = Boolean.parseBoolean((String) gv.getAttributes().getAttribute("omsAnalyze"));
        final String sessionType = OPatchOMSEnv.getSessionType();
        ArrayList<String> activeFilesPatchList = new ArrayList<String>();
        try {
            // Shared by all homes: a home's failure is appended here instead of stopping the loop,
            // and a non-empty buffer becomes one exception after the last home.
            StringBuffer errMsg = new StringBuffer("");
            StringBuffer sbuff = new StringBuffer();
            Set homes = (Set) map.keySet();
            Iterator<String> itr = homes.iterator();
            int patchCount;
            while (itr != null && itr.hasNext()) {
                sbuff = new StringBuffer("");
                String oh = itr.next();
                String ohName = ProductDriverWrapper.getHomeName(coreOH, oh);

                OPatchContext oc = OPatchOMSEnv.getOPatchContext();
                OPatchTarget ot = OPatchOMSEnv.getOPatchTarget();
                LinkedList<String> patch = map.get(oh);
                ListIterator<String> li = patch.listIterator(0);
                OPatchPatch[] patchObj = new OPatchPatch[patch.size()];
                patchCount = 0;
                while (li != null && li.hasNext()) {
                    String patchID = li.next();
                    // Each entry is filled in the list's order; an ID with no installed active
                    // patch is skipped, so patchObj has one element per installed listed ID.
                    patchObj[patchCount] = oc.getInstalledActivePatch(patchID);
                    if (patchObj[patchCount] != null)
                        patchCount++;
                }
                // Trims the unused tail. Example: IDs A, B, C where B is not installed: A's patch
                // goes to index 0, B writes null at index 1 without advancing, C overwrites index
                // 1, the count is 2, so the array becomes [A, C].
                patchObj = Arrays.copyOf(patchObj, patchCount);
                // Patches whose IDs are returned here are left out of the displayed list only;
                // they stay in patchObj and are still analyzed and recorded.
                List<String> filterOutList = OMSSessionHelper.getCompositeSubPatchIds(patchObj);
                for (OPatchPatch p : patchObj) {
                    if (!filterOutList.contains(p.getPatchId())) {
                        sbuff.append(p.getPatchLanguageId() + ",");
                    }
                }
                // Example: "A1,C1," becomes "A1,C1"; if no patch was listed the string is empty.
                String patches = sbuff.toString().trim();
                if (patches.endsWith(",")) {
                    // drop the trailing ','
                    patches = patches.substring(0, patches.lastIndexOf(","));
                }
                // Sorting happens after the display string is built, so the report and the summary
                // entries use the sorted order while the message keeps list order.
                patchObj = OMSSessionHelper.sortOnRelationships(patchObj, false);
                // Captures System.out before the report call so the finally block can put it back
                // if the call replaced it.
                PrintStream printStream = null;
                try {
                    String s = OLogger.getString("OUI-67937", new Object[]{patches, oh});
                    OLogger.printlnOnConsole(s);
                    OPatchAutoLogger.println(s);
                    if (v2 != null && v2 instanceof Thread) {
                        Thread t = (Thread) v2;
                        OLogger.writeLog(t, Level.INFO.intValue(), s);
                    }
                    printStream = System.out;
                    IAnalysisReport rollbackReport = ot.NRollbackReport(patchObj);

                    HashMap<OPatchPatchPrereq, OPatchTarget.StatusCheck> m =
                            rollbackReport.getPrereqResults();

                    if (m != null) {
                        Set<OPatchPatchPrereq> patchPrereqs = m.keySet();
                        // Ends as 1 if any counted check returned 1, else 2 if any returned 2,
                        // else 0; the break on 1 cannot change the result because no later status
                        // replaces 1. Example: statuses {X: 2, Y: 0} give 2, and {X: 2, Y: 1} give
                        // 1.
                        int statusCode = 0;
                        for (OPatchPatchPrereq patchPrereq : patchPrereqs) {

                            // In analyze mode, unless the session type is omsrollbackprereq, the
                            // active-files and Windows active-services checks do not affect the
                            // outcome.
                            if ((patchPrereq == OPatchPatchPrereq.CHECK_ACTIVE_FILES_AND_EXECUTABLES ||
                                    patchPrereq == OPatchPatchPrereq.CHECK_WINDOWS_ACTIVE_SERVICES_FROM_ORACLE_HOME)
                                    &&
                                    isAnalyze &&
                                    !sessionType.equals("omsrollbackprereq")
                                    ) {
                                OPatchAutoLogger.println("Ignoring checkActiveFiles Prerequisite check results from the list - in 'analyze' mode");
                            } else {
                                OPatchTarget.StatusCheck status = m.get(patchPrereq);

                                // On Windows a status of 2 from the Windows active-services check
                                // is not counted, but a status of 1 from it still is.
                                if (status.getStatusCode() == 1) {
                                    statusCode = 1;
                                    break;
                                } else if (status.getStatusCode() == 2 &&
                                        (!OPatchOMSEnv.isWindows() || patchPrereq != OPatchPatchPrereq.CHECK_WINDOWS_ACTIVE_SERVICES_FROM_ORACLE_HOME)) {
                                    statusCode = 2;
                                }

                            }

                        }

                        // Runs over every check, skipped ones included, so on Windows a status of
                        // 1 from the active-files check lists all of this home's patches for the
                        // recommendation even in analyze mode.
                        for (OPatchPatchPrereq patchPrereq : patchPrereqs) {
                            OPatchTarget.StatusCheck status = m.get(patchPrereq);
                            if (status.getStatusCode() == 1) {
                                if (OPatchOMSEnv.isWindows()) {
                                    if (patchPrereq == OPatchPatchPrereq.CHECK_ACTIVE_FILES_AND_EXECUTABLES) {
                                        for (int q = 0; q < patchObj.length; q++) {
                                            activeFilesPatchList.add(patchObj[q].getPatchId());
                                        }
                                    }
                                }
                            }
                        }


                        // Both 1 and 2 fail every patch of this home in the summary, and the full
                        // check-to-status map is appended to the error text.
                        if (statusCode != 0) {
                            String msg = "\nPrerequisite checks" + " FAILED for" + " sub-patch(es)" + " \"" + patches + "\"\n";
                            System.out.println(msg);
                            OPatchAutoLogger.println(msg);
                            errMsg.append(msg);
                            errMsg.append(m.toString());
                            for (OPatchPatch failPatch : patchObj) {
                                PatchingSummaryUtil.putFailurePrereqPatch("rollbackprereq", ohName, failPatch.getPatchId());
                            }

                        } else {
                            for (OPatchPatch sucPatch : patchObj) {
                                PatchingSummaryUtil.putSuccessfullyPrereqPatch("rollbackprereq", ohName, sucPatch.getPatchId());
                            }
                            System.out.println("Sub-patch(es) " +
                                    "\"" + patches + "\"" + " are successfully analyzed for Oracle Home " + "\"" + oh + "\"");
                            OPatchAutoLogger.println("Sub-patch(es) " +
                                    "\"" + patches + "\"" + " are successfully analyzed for Oracle Home " + "\"" + oh + "\"" + "\n");
                        }
                    } else {
                        // With no result map only the error text is extended; no summary entry is
                        // written for these patches.
                        errMsg.append("\nOPatchauto was not able to get status on prerequisites for " +
                                "\"" + patches + "\"" + " and Oracle Home " + "\"" + oh + "\"");
                    }

                } catch (Throwable t) {
                    // Catching the possible exceptions
                    // in performing prerequisites check
                    RuntimeException re = new RuntimeException(t.getMessage());
                    re.setStackTrace(t.getStackTrace());
                    // A failure during the report step is logged and recorded for every patch of
                    // this home, then the loop moves on; failures before this inner try, such as
                    // while resolving patches, reach the outer catch and stop the remaining homes.
                    OLogger.printStackTrace(re);
                    System.out.println("\nPrerequisite checks" + " FAILED for" +
                            " sub-patch(es)" + " \"" + patches + "\"");
                    OPatchAutoLogger.println("\nPrerequisites check" +
                            " FAILED for" + " sub-patch(es)" + " \"" + patches + "\"");
                    errMsg.append("\nPrerequisite checks" + " FAILED for" + " sub-patch(es)" + " \"" + patches + "\"");
                    for (OPatchPatch failPatch : patchObj) {
                        PatchingSummaryUtil.putFailurePrereqPatch("rollbackprereq", ohName, failPatch.getPatchId());
                    }
                } finally {
                    if (printStream != null) {
                        System.setOut(printStream);
                    }
                    // Runs for every home whatever the outcome, pairing the home with the target's
                    // last session log.
                    String logFileLocation = ot.getLastSessionLogFile();
                    OPatchOMSEnv.getOMSOHLogMap().add(oh, logFileLocation, patches);
                    PatchingSummaryUtil.putPrereqLogMap(ohName, logFileLocation, "", "rollbackprereq");
                }

            }
            if (!errMsg.toString().equals("")) {
                throw new Exception(errMsg.toString());
            }
        } catch (Throwable t) {
            // This exception should be caught and dumped into our logs.
            OLogger.printStackTrace(t);
            OPatchAutoLogger.println("Exception Occurred while executing rollback prerequisites: " +
                    t.getMessage());
            // Records the vertex, the failure flag and a RuntimeException carrying the original
            // message and stack trace on the handler, then rethrows it to the caller.
            setVertex((GraphVertex) v1);
            setSuccess(false);
            RuntimeException re = new RuntimeException(t.getMessage());
            re.setStackTrace(t.getStackTrace());
            setExceptionTrace(re);
            throw re;
        } finally {
            // The failure code comes from the shared state manager only when the handler is not
            // marked successful.
            if (!isSuccess()) {
                setErrorCode(OPatchAutoStateManagerFactory.getInstance().getErrorCode());
            }
            setDone(true);
            // Runs even while the exception propagates: on Windows, outside an omsrollbackprereq
            // session, if any home's active-files check returned 1, the suggested commands are
            // logged, and shown as a warning only in analyze mode.
            if (activeFilesPatchList.size() != 0 && OPatchOMSEnv.isWindows() &&
                    (!sessionType.equals("omsrollbackprereq"))) {

                String checkApplicableCmd = BuildExecutionGraphUtil.getPrereqExecutionStepCommandString(coreOH, false);
                String stopOMSCmd = StringConstants.getStopOMSAllCommand(coreOH);
                String startAdminCmd = StringConstants.getStartAdminOnlyCommand(coreOH);

                String recommendMsg =
                        OLogger.getString("OUI-68047", new Object[]{activeFilesPatchList.toString(), checkApplicableCmd, stopOMSCmd, startAdminCmd});
                OPatchAutoLogger.println(recommendMsg);
                if (isAnalyze) {
                    OLogger.println("");
                    OLogger.warn("OUI-68047", new Object[]{activeFilesPatchList.toString(), checkApplicableCmd, stopOMSCmd, startAdminCmd});
                }

            }

        }


    }
}
