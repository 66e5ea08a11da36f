/*
 * Rolls back installed sub-patches of OMS System patch bundles from one home in a fixed sequence
 * of phases. It checks for leftover sessions and opens the OPatch SDK context, runs an interview
 * graph, and maps each requested ID to the homes and bundles that contain it. Outside BIT mode it
 * also reads the target configuration and runs several prerequisite graphs. The OPatch rollback
 * report then fixes the final ID list, and OPlan builds an execution plan when the patch is
 * auto-applied. The session then prints steps for multi-OMS or standby setups, or runs the deploy
 * graph. A finally block always copies logs and prints the summary, and may also write HTML and
 * text plans and run a Perl script. Each phase shares state through static helpers such as
 * OPatchOMSEnv, BuildExecutionGraphUtil and GraphExecution, and through one stack of graph roots.
 */
package oracle.opatchauto.oms;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.Set;
import java.util.Stack;

import model.SystemInstance;
import model.patchmodel.PatchPackage;

import oracle.opatch.opatchsdk.IAnalysisReport;
import oracle.opatch.opatchsdk.OPatchContext;
import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatch.opatchsdk.OPatchTarget;
import oracle.opatch.system.automation.jaxb.Automation;
import oracle.opatch.system.automation.jaxb.DeploymentSubType;
import oracle.opatch.system.automation.jaxb.DeploymentType;
import oracle.opatch.system.automation.jaxb.Operation;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.opatchauto.core.graphlibrary.AdjacencyListGraph;
import oracle.opatchauto.oms.executionframework.GraphExecution;
import oracle.opatchauto.oms.executionframework.NodeExecuteVisitor;
import oracle.opatchauto.oms.nodeframework.BuildExecutionGraph;
import oracle.opatchauto.oms.nodeframework.BuildExecutionGraphUtil;
import oracle.opatchauto.oms.nodeframework.GenericNode;
import oracle.opatchauto.oms.nodeframework.NodeUtils;
import oracle.opatchauto.oms.nodeframework.OPatchAutoLogger;
import oracle.opatchauto.oms.nodeframework.OracleHomePatchMapUtil;
import oracle.opatchauto.oms.nodeframework.ProductDriverWrapper;
import oracle.opatchauto.oms.nodeframework.oms.OMSConfigurationPrinter;
import oracle.opatchauto.oms.opatchomslogger.OLogger;
import oracle.opatchauto.oms.opatchutil.OPatchOMSSessionHelper;
import oracle.opatchauto.oms.patchsdk.OPatchOMSPatch;
import oracle.oplan.oms.intg.OMSOPlanIntgFactory;
import oracle.oplan.oms.oplan.OMSOPlanEnv;
import oracle.oplan.sdk.ExecutionMode;
import oracle.oplan.sdk.OPlanAccess;
import oracle.oplan.sdk.OPlanFacade;
import oracle.oplan.sdk.exec.api.ExecutionPlan;
import oracle.oplan.sdk.intg.OPlanIntgFactory;
import oracle.oplan.sdk.oplan.OPlan;
import oracle.oplan.sdk.patch.PatchPackageFactory;
import oracle.oplan.sdk.patch.PatchPackagesBag;
import oracle.oplan.sdk.readme.ReadmeFactory;

/**
 *
 * @class OMSRollbackSession
 * Created to process rollback process.
 *
 */
public class OMSRollbackSession extends OMSPatchingSession implements Help
{
    /** Constructor
     *
     * @param String sessionName rollback operation name
     * @param boolean readOnly readonly or restricted
     */
    protected OMSRollbackSession(String sessionName, boolean readOnly)
    {
        // Hands the session name and read-only flag to OMSPatchingSession unchanged; the class
        // adds no fields of its own.
        super(sessionName, readOnly);
    }

    /**
     * Drives the whole rollback for the IDs in patchIDs against oracleHomePath. A user refusal
     * ends it with ExitOPatchautoException. Any other failure surfaces as a RuntimeException that
     * carries the original message and stack trace. The finally block runs its log, plan and
     * summary work even after a failure.
     */
    protected void process(String patchLocation, String[] patchIDs, String oracleHomePath)
            throws RuntimeException, Error
    {
        OLogger.debug("OMSRollbackSession::process()");
        try{
            if(!OPatchOMSEnv.isWindows()){
                // The remnants check runs only on non-Windows platforms. Whatever it throws is
                // rewrapped as an unchecked RuntimeException with the same stack trace, so the
                // caller gets the cause's message instead of a checked exception.
                OMSSessionHelper.checkPreviousSessionRemnants(oracleHomePath);
            }
        }catch(Exception e){
            RuntimeException re = new RuntimeException(e.getMessage());
            re.setStackTrace(e.getStackTrace());
            throw re;
        }

        OPatchOMSEnv.setDelayCleanUp(true);
        PatchingSummaryUtil.setSessionType("rollback");
        // The raw ID array, empty strings and IDs that are not installed included, is registered
        // first. If any requested ID turns out not to be installed, the array is filtered and
        // registered again after the patch data is collected.
        BuildExecutionGraphUtil.setPatchIdsToBeRolledBack(patchIDs);

        boolean silent = OPatchOMSEnv.isSilent();
        // Starts true unless non-rolling mode was requested. Each installed patch found below is
        // ANDed in through isOMSRolling, so one non-rolling patch makes the whole session
        // non-rolling. Example: flags true, true, false give false, which picks
        // NON_ROLLING_UPGRADE for the OPlan deployment subtype.
        boolean rollingModeCompatible = !OPatchOMSEnv.isNonRolling();
        boolean isMultiOMS = false;
        // Computed before the main try so the finally block can pass it to the Perl script as
        // OMSPatcher.OMS_SCRIPTS_DIR.
        String scriptStageDir = OMSSessionHelper.getMultiOMSScriptStageDir(oracleHomePath);
        // These locals are declared outside the try because the finally block reads them.
        // tobePatchedSystemInstance stays null in BIT mode. executionPlan stays null unless the
        // auto branch builds a plan. textSteps stays null unless a steps listing is produced.
        SystemInstance tobePatchedSystemInstance = null;
        ExecutionPlan executionPlan = null;
        Properties props = new Properties();
        String patchTopForOplan = "";
        String textSteps = null;
        OPlanAccess oplanAccess = null;
        OPlanFacade oplanFacade = null;
        // Keeps the path returned by initOPatchAutoLogger. For a single-OMS session it later
        // becomes the master log file in the execution tracker and the script environment.
        String opatchAutoLogFile ="";

        try
        {
            // The logger is set up before any phase, so every OPatchAutoLogger.println below
            // writes to this session log.
            opatchAutoLogFile = OPatchAutoLogger.initOPatchAutoLogger(oracleHomePath,
                    "SystemPatch", null, true);
            OLogger.println("OMSPatcher log file: "+opatchAutoLogFile+"\n");
            // BIT mode only warns here. Later checks on isBitOnly skip the interview,
            // configuration, standby and deployment prerequisite phases, and force auto to false.
            if (OPatchOMSEnv.isBitOnly())
            {
                OLogger.warn("OUI-68056"); //warning about running in BIT mode
            }

            // Step-1: Initialization
            OPatchContext oc = null;
            OPatchTarget target = null;
            try
            {
                // Console output is muted while the SDK context opens, and the finally block turns
                // it back on even when opening fails.
                OLogger.disableConsoleOutput();
                // The context and target are also stored in OPatchOMSEnv. Later lookups of
                // installed patches go through OPatchOMSEnv.getOPatchContext(), while the local
                // target is used for the rollback report.
                oc = OPatchContext.getInstance(oracleHomePath,
                        OPatchOMSEnv.getGlobalInvPtrLoc());
                target = new OPatchTarget(oc);

                //set the context also into the system
                OPatchOMSEnv.setOPatchContext(oc);
                OPatchOMSEnv.setOPatchTarget(target);

            }
            catch(Throwable t)
            {
                OLogger.printStackTrace(t);
                // Any Throwable from context setup, Errors included, is logged and replaced with a
                // fixed user-facing message.
                throw new RuntimeException("OMSPatcher was not able to read patches from input patch location.");
            }
            finally
            {
                OLogger.enableConsoleOutput();
            }

            // Lists the mandatory states only when debug logging is on.
            if(OLogger.isDebug())
            {
                OPatchAutoStateManagerFactory.getInstance().printMandatoryStates(
                        oracleHomePath, null, false);
            }

            //Step-2: Initialize graph params, run interview graph
            Object[] obj = null;
            // Each builder below returns an Object[] with the graph at index 0 and its root node
            // at index 1. These locals are reassigned for every phase.
            AdjacencyListGraph alg = null;
            GenericNode root = null;
            Queue<NodeExecuteVisitor>  q = null;

            // One stack serves every graph run in the session, and each phase pushes its root onto
            // it just before it executes that graph.
            Stack<GenericNode> s = new Stack<GenericNode>();

            String patchTop = null;

            // BIT mode shouldn't go for interview questions.
            if (!OPatchOMSEnv.isBitOnly())
            {

                Automation automation = null;
                // Runs only outside BIT mode, so the Automation model is loaded only for sessions
                // that run the interview graph.
                automation = OMSSessionHelper.loadAutomation(patchTop, false);

                // silent mode requires a property file
                if (silent && !OPatchOMSEnv.isPropertyFileSpecified()) {
                    throw new RuntimeException(OLogger.getString("OUI-68048",
                            null));
                }

                // The interview graph collects the inputs that later phases read.
                obj = BuildExecutionGraph.buildInterviewGraph(oracleHomePath,
                        automation, false);

                alg = (AdjacencyListGraph) obj[0];
                root = (GenericNode) obj[1];
                s.push(root);

                // Like every executeGraphByOrderingLinks call below, a non-null, non-empty
                // returned queue is treated as failure. Here the third argument is true, as for
                // the deploy graph, while the prerequisite graphs pass false.
                q = GraphExecution.executeGraphByOrderingLinks(alg,
                        s, true, "");

                if (q != null && q.size() != 0) {
                    // Error code 231 is recorded in the state manager before the exception, so it
                    // is reported along with the failure.
                    OPatchAutoStateManagerFactory.getInstance().setErrorCode(231);
                    OLogger.println("");
                    OPatchAutoLogger
                            .println("OMSPatcher failed to process the interview inputs. Please refer 'OMSPatcher' log file for details.");
                    throw new RuntimeException("OMSPatcher failed to process the interview inputs. Please refer 'OMSPatcher' log file for details.");
                }

                // Loads the libraries and sets up ProductDriverWrapper only outside BIT mode. The
                // other ProductDriverWrapper calls, in target collection and the OPlan step, also
                // run only outside BIT mode, because auto is forced false in BIT mode.
                OPatchOMSSessionHelper.loadFMWRelatedLibFile();
                ProductDriverWrapper.init(oracleHomePath);
                OMSOPlanEnv.setPS3OMSHome(ProductDriverWrapper.isPS3OMSHome(oracleHomePath));

            }

            // Step-3: Collect patch data
            OPatchAutoLogger.println("\nCollect Patch Data: In Progress...");
            // buff gathers the bundle messages shown before the confirmation prompt. patchIDList
            // is a working queue that the loop below drains. notInstalledPatchIDList keeps IDs
            // that belong to no System patch bundle.
            StringBuffer buff = new StringBuffer("");
            String specifiedOracleHomePath = oracleHomePath;
            StringBuffer patchIDBuff = new StringBuffer("");
            ArrayList<String> patchIDList = new ArrayList<String>();
            ArrayList<String> notInstalledPatchIDList = new ArrayList<String>();
            // Empty IDs are dropped before the mapping loop and are not counted for the
            // "none installed" check below.
            for (int i = 0; i < patchIDs.length; i++) {
                if (!patchIDs[i].equals("")) {
                    patchIDList.add(patchIDs[i]);
                }
            }
            // This count of non-empty requested IDs is compared with the not-installed list.
            // Example: for {"", "123"} with 123 not installed, both are 1 and the session fails.
            // For {"123", "456"} with only 456 missing, it goes on with 123.
            int specifiedPatchIDCount = patchIDList.size();
            boolean bundleFound = false;
            boolean bundle = false;
            String patchID = "";
            // Each pass takes the head ID and removes every requested ID that shares a bundle with
            // it. Bundle-mates are therefore handled in one pass, and the loop ends once the
            // working list is empty.
            while (!patchIDList.isEmpty())
            {
                // Becomes false when any ID in any home's bundle list was not requested. Example:
                // home A holds [1, 2] and only 1 was requested, so 2 is not in the working list,
                // the flag becomes false, and a message is built for 1.
                boolean allBundleSpecified = true;
                String ID = patchIDList.get(0);
                // Maps each home to the IDs of the bundle found there for ID. An empty map means
                // ID is in no System patch bundle, so it is recorded as not installed, removed and
                // skipped with a message.
                HashMap<String, LinkedList<String>> m = OracleHomePatchMapUtil.getRollbackPatchOHMap(oracleHomePath, ID);
                if (m.size() == 0) {
                    notInstalledPatchIDList.add(ID);
                    patchIDList.remove(ID);
                    //if bundle is not applicable for the oracle home just skip this patchId but print a message
                    OLogger.println("Patch \"" + ID
                            + "\" is skipped as it is not found in any of the System patch bundles.");
                    continue;
                }
                Set<String> oracleHomeSet = m.keySet();
                // A bundle that spans more than one home marks the session as a bundle rollback,
                // and that changes the cooked log directory name and the prompt below.
                if (oracleHomeSet.size() > 1) {
                    bundleFound = true;
                    bundle = true;
                }
                StringBuffer patchIDString = new StringBuffer(" ");
                boolean isSystemPatchID = true;
                for (String oracleHome : oracleHomeSet) {
                    LinkedList<String> idList = m.get(oracleHome);
                    // The last home whose list contains ID sets specifiedOracleHomePath and
                    // patchID, following HashMap key order. Across the whole loop these keep the
                    // values from the last matched ID, and the patch-top and inventory paths are
                    // built from them.
                    if (idList.contains(ID)) {
                        patchID = ID;
                        specifiedOracleHomePath = oracleHome;
                        OPatchContext context = null;
                        try{
                            context = OPatchOMSEnv.getOPatchContext();
                            // A failed lookup is printed and ignored, so rollingModeCompatible
                            // keeps its value. A null patch also leaves the flag unchanged.
                            OPatchPatch patch = context.getInstalledActivePatch(patchID);
                            OPatchOMSPatch oPatch = new OPatchOMSPatch(patch);
                            if(null != patch)
                                rollingModeCompatible = rollingModeCompatible && oPatch.isOMSRolling();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        // isSystemPatchID stays true only when the map is non-empty but no home's
                        // list holds ID. The check at 274 uses it to reject rolling back the
                        // System patch ID itself.
                        isSystemPatchID = false;
                    }
                    // check if all bundle patches are specified.
                    if (idList.size() > 1) {
                        bundleFound = true;
                        bundle = true;
                    }

                    // Requested bundle members are moved into patchIDString and out of the working
                    // list. remove(id) takes a String here, so it removes by value, not by index.
                    for (String id : idList) {
                        if (patchIDList.contains(id)) {
                            patchIDString.append(id);
                            patchIDString.append(" ");
                            patchIDList.remove(id);
                        } else {
                            allBundleSpecified = false;
                        }
                    }


                }
                // Checked on every pass: more than one registered System patch ID aborts the
                // session.
                if(OPatchOMSEnv.getESysPatchIDList().size() > 1){
                    OLogger.println(OLogger.getString("OUI-68043"));
                    OPatchAutoLogger.println(OLogger.getString("OUI-68043"));
                    throw new RuntimeException(OLogger.getString("OUI-68043"));
                }
                if(OPatchOMSEnv.getESysPatchIDList().contains(ID) && isSystemPatchID) {
                    OLogger.println(OLogger.getString("OUI-68031", new Object[]{ID, "roll back"}));
                    OPatchAutoLogger.println(OLogger.getString("OUI-68031", new Object[]{ID, "roll back"}));
                    throw new RuntimeException(OLogger.getString("OUI-68031", new Object[]{ID, "roll back"}));
                }
                // The sub-patch notice is queued only for a partial selection from a bundle, and
                // never when ID is the System patch ID. Each home's full list is shown, for
                // example "Oracle Home: H, Sub-patch(es): [1, 2]".
                if (bundle && !allBundleSpecified && !(OPatchOMSEnv.getESysPatchIDList().contains(ID)))
                {
                    buff.append("\nSub-patch(es) \"" + patchIDString.toString()
                            + "\" are part of the OMS System patch.\n");
                    for (String oracleHome : oracleHomeSet) {
                        LinkedList<String> list = m.get(oracleHome);
                        buff.append("Oracle Home: " + oracleHome
                                + ", Sub-patch(es): " + list.toString() + "\n");
                    }
                    buff.append("\n");
                }
            }
            //validate there's at least one specified patch which is installed.
            if (notInstalledPatchIDList.size() == specifiedPatchIDCount) {
                String errorStr = OLogger.getString("OUI_68050",null);
                OLogger.println(errorStr);
                OPatchAutoLogger.println(errorStr);
                throw new RuntimeException(errorStr);
            }
            // Rebuilds patchIDs from the original array in its original order, dropping only the
            // not-installed IDs. Empty strings were never added to that list, so they stay.
            // Example: {"1", "2", ""} with 2 missing becomes {"1", ""}.
            if (notInstalledPatchIDList.size() != 0)
            {
                List<String> filterPatches = new ArrayList<String>();
                for (int i=0; i<patchIDs.length; i++)
                {
                    if (!notInstalledPatchIDList.contains(patchIDs[i]))
                    {
                        filterPatches.add(patchIDs[i]);
                    }
                }
                patchIDs = filterPatches.toArray(new String[0]);
                BuildExecutionGraphUtil.setPatchIdsToBeRolledBack(patchIDs);//re-set it.
            }
            // Joins the remaining IDs with single spaces for the sub-patch prompt, for example "1
            // 2".
            for (int i = 0; i < patchIDs.length; i++) {
                patchIDBuff.append(patchIDs[i]);
                if (i != (patchIDs.length - 1)) {
                    patchIDBuff.append(" ");
                }
            }
            ArrayList<OPatchPatch> patchList = new ArrayList<OPatchPatch>();
            // Publishes the rolling flag after every requested ID has been checked, so graph
            // builders see the combined result.
            BuildExecutionGraphUtil.setRollingModeCompatible(rollingModeCompatible);
            OPatchAutoLogger.println("Collect Patch Data: Completed.\n");
            OPatchOMSEnv.setSilent(silent);
            // make patch top
            String cookedPatchID = OMSSessionHelper.getCookedPatchID(specifiedOracleHomePath, patchID);
            StringBuffer patchTopLoc = new StringBuffer(specifiedOracleHomePath);
            patchTopLoc.append(File.separator);
            patchTopLoc.append(OPatchOMSEnv.getPatchStorageName());
            patchTopLoc.append(File.separator);
            patchTopLoc.append(cookedPatchID);
            patchTopLoc.append(File.separator);
            patchTopLoc.append(OPatchOMSEnv.getPatchBackupName());
            patchTop = patchTopLoc.toString();
            OPatchOMSEnv.setPatchTopLocation(patchTop);
            String logFileLocation = OPatchOMSEnv.getLogFileLocation(oracleHomePath);
            // Builds <home>/inventory/oneoffs/<patchID>. This path picks the cooked log directory
            // and decides whether the patch counts as auto.
            StringBuffer inventoryPatchLoc = new StringBuffer(specifiedOracleHomePath);
            inventoryPatchLoc.append(File.separator);
            inventoryPatchLoc.append("inventory");
            inventoryPatchLoc.append(File.separator);
            inventoryPatchLoc.append("oneoffs");
            inventoryPatchLoc.append(File.separator);
            inventoryPatchLoc.append(patchID);
            String inventoryPatch = inventoryPatchLoc.toString();
            String cookedPatchDir = NodeUtils.getCookedTopLogDirectoryName(oracleHomePath, inventoryPatch, false, bundle);
            NodeUtils.setCoreOracleHome(oracleHomePath);
            NodeUtils.setLogFileLocation(logFileLocation);
            // In BIT mode auto is always false, which skips the OPlan plan and the deployment
            // prerequisite graph. When auto holds but isAutoDone does not, the session stops and
            // tells the user to roll back with the opatch command.
            boolean auto = ESysPatchSDKHandler.isAutoPatch(inventoryPatch, false);
            auto &= !OPatchOMSEnv.isBitOnly();     // if BIT, do not go for auto
            if (auto && !OPatchOMSEnv.isAutoDone()) {
                throw new RuntimeException("OMSPatcher finds that this patch was applied with 'opatch apply' command. Please rollback with 'opatch rollback' command.");
            }
            // The prompt appears only when a bundle was seen and some partial-selection notice was
            // built. It defaults to yes, and a refusal raises ExitOPatchautoException, which the
            // outer catch passes on without wrapping.
            if(bundleFound && !buff.toString().equals("")){
                OLogger.println(buff.toString());
                if (!OPatchOMSEnv.proceedWithOperationDefaultYes("Do you want to rollback sub-patch(es) \"" + patchIDBuff.toString() + "\" only? [y|n]")) {
                    OPatchAutoLogger.println("OMSPatcher stopped on user request.");
                    throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                }
            }
            OPatchOMSEnv.setRollbackAll(false);
            //
            //Step-4: Configuration graph, provides the configuration of the
            //        tobe patched SystemInstance for later phases/graphs
            //
            if(!OPatchOMSEnv.isBitOnly())
            {
                // The current state name is kept in the state manager, so a failure in this phase
                // is reported against it.
                OPatchAutoStateManagerFactory.getInstance().setCurrentState("Generate configuration context of OMS instance domain");
                try{
                    OPatchAutoLogger.println("\nCollect Target Data: In Progress...");
                    // In BIT mode this block is skipped, so the instance stays null and isMultiOMS
                    // stays false. Later multi-OMS checks call BuildExecutionGraphUtil.isMultiOMS
                    // on the instance again rather than reading this local.
                    tobePatchedSystemInstance = ProductDriverWrapper.getSystemInstance();
                    //check is multi OMS or not
                    isMultiOMS = BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance);
                    OPatchAutoLogger.println("Collect Target Data: Completed.");

                    //print GC Domain Configurations
                    OMSConfigurationPrinter.printGCDomainConfigurationGraph(oracleHomePath, cookedPatchDir, tobePatchedSystemInstance, true);
                }catch(Exception e){
                    // A failure reading the target is logged and recorded as error code 232, then
                    // rethrown with a fixed message but the original stack trace.
                    OLogger.printStackTrace(e);
                    OPatchAutoStateManagerFactory.getInstance().setErrorCode(232);
                    String msg = OLogger.getString("OUI-67967");
                    OPatchAutoLogger.println(msg);
                    RuntimeException re = new RuntimeException(msg);
                    re.setStackTrace(e.getStackTrace());
                    throw re;
                }
            }


            //
            // Step-5: Validate standby configuration and the operated instance
            //
            if(!OPatchOMSEnv.isBitOnly() && OPatchOMSEnv.isStandBy() &&
                    !BuildExecutionGraphUtil.isStandByOMSConfigured(tobePatchedSystemInstance))
            {
                // A standby run fails unless the instance shows a standby OMS configuration.
                OLogger.println(OLogger.getString("OUI-68032"));
                OPatchAutoLogger.println(OLogger.getString("OUI-68032"));
                throw new RuntimeException(OLogger.getString("OUI-68032"));
            }

            if (!OPatchOMSEnv.isBitOnly() && !BuildExecutionGraphUtil.isOperatedOnCorrectInstance(tobePatchedSystemInstance))
            {
                // The same message is printed, logged and thrown: OUI-68033 when the instance is a
                // standby and OUI-68034 otherwise.
                OLogger.println(OLogger.getString(BuildExecutionGraphUtil.isOperatedOnStandBy(tobePatchedSystemInstance)?"OUI-68033":"OUI-68034"));
                OPatchAutoLogger.println(OLogger.getString(BuildExecutionGraphUtil.isOperatedOnStandBy(tobePatchedSystemInstance)?"OUI-68033":"OUI-68034"));
                throw new RuntimeException(OLogger.getString(BuildExecutionGraphUtil.isOperatedOnStandBy(tobePatchedSystemInstance)?"OUI-68033":"OUI-68034"));
            }

            //
            //Step-6: Deployment prerequisite checks
            //
            if(!OPatchOMSEnv.isBitOnly())
            {
                OPatchAutoLogger.println("\n\nValidate Configuration: In Progress...");
                OPatchAutoStateManagerFactory.getInstance().setCurrentState(
                "Run sub-patch(es) deployment prerequisite checks");
                // Converts patchList to an array for the graph builder. executionPlan is still
                // null here, because the plan is generated only later in the auto branch.
                OPatchPatch[] patches = new OPatchPatch[patchList.size()];
                patchList.toArray(patches);

                obj = BuildExecutionGraph.buildPreDeploymentPrereqGraph(patches, patchIDs, oracleHomePath, executionPlan,
                                                                        tobePatchedSystemInstance, auto, true, false, false);
                alg = (AdjacencyListGraph) obj[0];
                root = (GenericNode) obj[1];
                s.push(root);

                OLogger.debug("<-------Deployment Prerequisite Graph------->");
                OLogger.debug(alg.toString());

                q =
                    GraphExecution.executeGraphByOrderingLinks(alg, s, false, "");
                // On failure the failing nodes' messages go to the log through
                // printErrorNodesMessage before the generic exception is thrown.
                if (q != null && q.size() != 0)
                {
                    OLogger.printlnOnLog("\n\nOMSPatcher failed with following deployment prerequisites check:");
                    GraphExecution.printErrorNodesMessage(q);
                    OLogger.printlnOnLog("Please check issues and run again.");
                    OPatchAutoLogger.println("OMSPatcher failed to validate configuration & deployment prerequisite checks. Please refer log file(s) for more details.");
                    throw new RuntimeException("OMSPatcher failed to validate configuration & deployment prerequisite checks. Please refer log file(s) for more details.");
                }
                OPatchAutoLogger.println("Validate Configuration: Completed.");
                OLogger.println("\nConfiguration Validation: Success\n");
            }
            // The silent flag read at the start is applied again before each prompt phase, so
            // every prompt below runs with the session's original setting.
            OPatchOMSEnv.setSilent(silent);
            // Only Windows runs outside report mode check the admin server lock. A failed lock
            // check leads to a prompt, a graph that stops the admin server, and a second prompt.
            // Either refusal ends the session.
            if(!OPatchOMSEnv.isReport()){
                if(OPatchOMSEnv.isWindows()){
                    //
                    //check Admin Server not running
                    //
                    obj = BuildExecutionGraph.buildAdminServerLockPrereqGraphForWindows(null, patchIDs, oracleHomePath, false);
                    alg = (AdjacencyListGraph) obj[0];
                    root = (GenericNode) obj[1];
                    s.push(root);
                    q = GraphExecution.executeGraphByOrderingLinks(alg, s, false, "");

                    OPatchOMSEnv.setSilent(silent);

                    if (q != null && q.size() != 0){
                        if(!OPatchOMSEnv.proceedWithOperationDefaultYes(new StringBuffer(OLogger.getString("OUI-68042")))){
                            OPatchAutoLogger.println("OMSPatcher stopped on user request.");
                            throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                        }

                        OPatchAutoLogger.println("\n\nStopping Admin Server: In Progress...");

                        //stop admin server
                        GraphExecution.clearFailureQueue();
                        obj = BuildExecutionGraph.buildAdminServerOperationGraphForWindows(oracleHomePath);
                        alg = (AdjacencyListGraph) obj[0];
                        root = (GenericNode) obj[1];
                        s.push(root);
                        q = GraphExecution.executeGraphByOrderingLinks(alg, s, false, "");

                        if(!OPatchOMSEnv.proceedWithOperationDefaultYes(new StringBuffer(OLogger.getString("OUI_68051")))){
                            OPatchAutoLogger.println("OMSPatcher stopped on user request.");
                            throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                        }
                    }
                }
            }
            OPatchOMSEnv.setSilent(silent);
            // A standby session asks for one more confirmation before the binary checks, and a
            // refusal ends the session.
            if (OPatchOMSEnv.isStandBy())
            {
                if (!OPatchOMSEnv.proceedWithOperationDefaultYes(new StringBuffer(OLogger.getString("OUI-68038"))))
                {
                    OPatchAutoLogger.println("OMSPatcher stopped on user request.");
                    throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                }
                OLogger.println("");
            }
            // Step-7: Binary prerequisite checks
            OPatchAutoStateManagerFactory.getInstance().setCurrentState("Run sub-patch(es) binary prerequisite checks");
            // The last flag is true only for a multi-OMS, non-report, auto session. patches is
            // null here, so the graph works from patchIDs.
            obj = BuildExecutionGraph.buildPatchPrereqGraph(null, patchIDs, oracleHomePath, executionPlan,
                                                            tobePatchedSystemInstance, auto, true, false, isMultiOMS && !OPatchOMSEnv.isReport() && auto);
            alg = (AdjacencyListGraph) obj[0];
            root = (GenericNode) obj[1];
            s.push(root);

            OLogger.debug("<-------Patch Prerequisite Graph------->");
            OLogger.debug(alg.toString());

            q = GraphExecution.executeGraphByOrderingLinks(alg, s, false, "");

            // A binary prerequisite failure prints the failing nodes and aborts before anything is
            // rolled back.
            if (q != null && q.size() != 0)
            {
                OLogger.println("");
                OLogger.printlnOnLog("\n\nOMSPatcher finds that patch(es) binary prerequisite checks have failed.");
                GraphExecution.printErrorNodesMessage(q);
                OLogger.println("Please check issue(s) and run again.");
                OPatchAutoLogger.println("OMSPatcher failed to validate some or all of patches binary prerequisite checks. Please refer log file(s) for more details.");
                throw new RuntimeException("OMSPatcher failed to validate some or all of patches binary prerequisite checks. Please refer log file(s) for more details.");
            }


            //
            //Step-7.5: Call the OPatch SDK rollback report to get the patches
            //          to be rolled back, including sub-patches of composite patches.
            //

            List<OPatchPatch> rbList = new ArrayList<OPatchPatch>();

            // The rollback report needs installed patch objects. Composite patches add their
            // installed sub-patches as well, and sub-patches that are not installed are skipped.
            // An ID with no installed active patch is skipped as well.
            for (String rbId : patchIDs) {
                if (rbId == null || rbId.isEmpty()) {
                    continue;
                }
                OPatchPatch rbPatch = OPatchOMSEnv.getOPatchContext().getInstalledActivePatch(rbId);
                if (rbPatch == null) {
                    continue;
                }
                rbList.add(rbPatch);
                if (rbPatch.isComposite()) {
                    List<String> subPatchIds = rbPatch.getSubPatchIds();
                    for (String id : subPatchIds) {
                        OPatchPatch subPatch = OPatchOMSEnv.getOPatchContext().getInstalledActivePatch(id);
                        if (subPatch != null) {
                            rbList.add(subPatch);
                        }
                    }
                }
            }
            OPatchPatch[] rbPatchArray = new OPatchPatch[rbList.size()];
            rbList.toArray(rbPatchArray);
            // System.out is saved before the SDK report runs and put back after it, so a stream
            // swap made during the report does not last. Console logging is muted for the same
            // span.
            OLogger.disableConsoleOutput();
            PrintStream out = System.out;
            // Runs on the local target from initialization. The SDK session log path is recorded
            // so the report can be traced.
            IAnalysisReport rollbackReport = target.NRollbackReport(rbPatchArray);
            OPatchAutoLogger.println("NRollback Report Log file: "+target.getLastSessionLogFile());
            // The report's list replaces patchIDs, so OPlan and every later graph use the report's
            // IDs rather than the user's. Example: a request for composite 100 with installed
            // sub-patches 101 and 102 sends [100, 101, 102] to the report, and only what it
            // returns is rolled back.
            List<OPatchPatch> rbToGoPatches = rollbackReport.getNRollbackPatches();

            // The report is kept in OPatchOMSEnv for later phases to read.
            OPatchOMSEnv.setNApplyNRollbackReport(rollbackReport);
            System.setOut(out); //restore the standard output
            OLogger.enableConsoleOutput();

            List<String> rbToGoList = new ArrayList<String>();
            for (OPatchPatch rbPatch : rbToGoPatches) {
                rbToGoList.add(rbPatch.getPatchId());
            }
            patchIDs = new String[rbToGoList.size()];
            rbToGoList.toArray(patchIDs);

            OPatchAutoLogger.println("Patches obtained from Rollback Report to rollback: " + rbToGoList);

            OPatchOMSEnv.setSilent(silent);
            // Only auto sessions get an OPlan execution plan; for others executionPlan stays null
            // through the remaining phases.
            if(auto)
            {
                OPatchAutoStateManagerFactory.getInstance().setCurrentState("Generate execution steps to apply and deploy the patch(es)");
                //
                //Step-8: OPLAN invocation to get ExecutionPlan
                //
                try {
                    OLogger.disableConsoleOutput();

                    //create temp inventory file retrieving common bundle patch files.
                    patchTopForOplan = ESysPatchSDKHandler.createTempPatchForOplan(patchTop,
                            OPatchOMSEnv.getTempMergedPatchPath(oracleHomePath),
                            OracleHomePatchMapUtil.getDataXmlList(patchIDs, oracleHomePath, true),
                            OracleHomePatchMapUtil.getDataXmlList(patchIDs, oracleHomePath, false),
                            false);
                    //prepare patches to oplan to calculate the execution plan
                    OPlanIntgFactory omsOPlanIntgFactory = new OMSOPlanIntgFactory(ProductDriverWrapper.getProductDriver());
                    // A bag holds the single package built from the temporary directory, which is
                    // also set as the primary package.
                    PatchPackagesBag patchesBag = PatchPackageFactory.getInstance(omsOPlanIntgFactory).getPatchPackageBagInstance();
                    PatchPackage patch = PatchPackageFactory.getInstance(omsOPlanIntgFactory).getPatchPackageFromDir(new File(patchTopForOplan));
                    patchesBag.add(patch);
                    patchesBag.setPrimaryPatchPackage(patch);

                    //Generate execution plan
                    oplanAccess = new OPlanAccess(omsOPlanIntgFactory, tobePatchedSystemInstance, DeploymentType.IN_PLACE, rollingModeCompatible?DeploymentSubType.ROLLING_UPGRADE:DeploymentSubType.NON_ROLLING_UPGRADE, Operation.ROLLBACK,
                            Strategy.MANUAL, ExecutionMode.OPATCH);
                    oplanAccess.setPatches(patchesBag);
                    oplanFacade = oplanAccess.getOplanFacade();
                    // The home and bundle location go into OMSOPlanEnv before
                    // generateExecutionPlan is called.
                    Properties props1 = new Properties();
                    props1.setProperty("OracleHome",oracleHomePath);
                    props1.setProperty("BundlePatchLocation",patchTopForOplan);
                    OMSOPlanEnv.setProperties(props1);
                    executionPlan = oplanFacade.generateExecutionPlan();
                } catch (Exception e) {
                    // A planning failure is recorded as error code 239 and rethrown with a fixed
                    // message and the original stack trace. The finally block turns console output
                    // back on either way.
                    OLogger.printStackTrace(e);
                    OPatchAutoStateManagerFactory.getInstance().setErrorCode(239);
                    String msg = OLogger.getString("OUI-67968");
                    OPatchAutoLogger.println(msg);
                    RuntimeException re = new RuntimeException(msg);
                    re.setStackTrace(e.getStackTrace());
                    throw re;
                }
                finally
                {
                    OLogger.enableConsoleOutput();
                }
            }

            OPatchOMSEnv.setSilent(silent);
            //
            //Step-9: Deployment prerequisite checks
            //
            if(auto)
            {
                // Runs the deployment prerequisite graph against the generated plan, for auto
                // sessions only.
                obj = BuildExecutionGraph.buildDeploymentPrereqGraph(null, patchIDs, oracleHomePath, executionPlan, null, tobePatchedSystemInstance, true);
                alg = (AdjacencyListGraph) obj[0];
                root = (GenericNode) obj[1];
                s.push(root);

                q = GraphExecution.executeGraphByOrderingLinks(alg, s, false, "");

                if (q != null && q.size() != 0)
                {
                    OLogger.println("\nOMSPatcher failed to validate some of the deployment prerequisite checks.");
                    OPatchAutoLogger.println("OMSPatcher failed to validate configuration & deployment prerequisite checks. Please refer log file(s) for more details.");
                    throw new RuntimeException("OMSPatcher failed to validate configuration & deployment prerequisite checks. Please refer log file(s) for more details.");
                }
            }

            //
            //Step-10: Confirm with the user
            //
            OPatchOMSEnv.setSilent(silent);
            //retrieve failure patch list message if exist
            if(!OracleHomePatchMapUtil.isFailurePatchListEmpty())
            {
                if(!OPatchOMSEnv.proceedWithOperationDefaultYes(new StringBuffer(OLogger.getString("OUI-68028", new Object[]{OracleHomePatchMapUtil.getFailurePatchListMessage(), "roll back"}))))
                {
                    OPatchAutoLogger.println("OMSPatcher stopped on user request.");
                    throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                }
            }
            // Applies when a standby OMS is configured and the plan defines an OMS bounce. The
            // prompt swaps "stand by" and "primary" depending on which side this run is on and
            // adds the recommended operation.
            if(!OPatchOMSEnv.isBitOnly() && BuildExecutionGraphUtil.isStandByOMSConfigured(tobePatchedSystemInstance) &&
                    BuildExecutionGraphUtil.isOMSBounceDefined(executionPlan))
            {
                if(!OPatchOMSEnv.proceedWithOperationDefaultYes(new StringBuffer(OLogger.getString("OUI-68035",OPatchOMSEnv.isStandBy()?(new Object[]{
                        "stand by",
                "primary",
                BuildExecutionGraphUtil.getRecommendedOperationWithStandBy(tobePatchedSystemInstance, oracleHomePath, OPatchOMSEnv.isStandBy())}):(new Object[]{
                        "primary",
                "stand by",
                BuildExecutionGraphUtil.getRecommendedOperationWithStandBy(tobePatchedSystemInstance, oracleHomePath, OPatchOMSEnv.isStandBy())})))))
                {
                    OPatchAutoLogger.println("OMSPatcher stopped on user request.");
                    throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                }

            }
            //
            //Step-11: Print out operation steps for multi-OMS or standby,
            //         otherwise execute the deploy graph.
            //
            if((auto && BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance)) || (!OPatchOMSEnv.isBitOnly() && BuildExecutionGraphUtil.isOperatedOnStandBy(tobePatchedSystemInstance)))
            {
                // Multi-OMS auto sessions and runs on a standby do not execute the deploy graph.
                // They render its steps into textSteps instead, and the finally block writes them
                // to execution.txt and, outside Windows and report mode, runs the script
                // generator.
                obj = BuildExecutionGraph.buildGraph(null, patchIDs, oracleHomePath, executionPlan, null,
                                                     null, tobePatchedSystemInstance,
                                                     auto, false, false, false);
                alg = (AdjacencyListGraph) obj[0];
                root = (GenericNode) obj[1];

                Stack<GenericNode> remainNodeStack = new Stack<GenericNode>();
                remainNodeStack.push(root);
                if (!OPatchOMSEnv.isReport()) {
                    // Outside report mode a warning explains that steps are only listed, with the
                    // standby or the multi-OMS wording chosen by isStandBy.
                    OLogger.warn("OUI-67124",
                                 new Object[] { OPatchOMSEnv.isStandBy() ? OLogger.getString("OUI-68037") :
                                                OLogger.getString("OUI-67965") });
                }

                textSteps = GraphExecution.getRemainSteps(null, alg, remainNodeStack);
            }
            else
            {
                // A multi-OMS session that is not auto still runs the deploy graph locally, but
                // only after an explicit confirmation.
                if(!auto && BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance)&& !OPatchOMSEnv.isReport())
                {
                    if(!OPatchOMSEnv.proceedWithOperationDefaultYes(new StringBuffer(OLogger.getString("OUI-67966"))))
                    {
                        OPatchAutoLogger.println("OMSPatcher stopped on user request.");
                        throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                    }
                }
                //creating the deploy graph
                obj = BuildExecutionGraph.buildGraph(null, patchIDs, oracleHomePath, executionPlan, null,
                                                     null, tobePatchedSystemInstance,
                                                     auto, true, false, false);


                OLogger.println("");
                OPatchOMSEnv.setSilent(silent);
                if(!OPatchOMSEnv.isReport()){
                    // Outside report mode the pending states are printed and a final confirmation
                    // with an empty prompt is asked. A refusal exits with an empty message.
                    OPatchAutoStateManagerFactory.getInstance().printFollowingStates(oracleHomePath, null,false);

                    if(!OPatchOMSEnv.proceedWithOperationDefaultYes(new StringBuffer("")))
                    {
                        throw new ExitOPatchautoException("");
                    }
                }
                OPatchAutoStateManagerFactory.getInstance().setCurrentState("Patch and deploy artifacts");

                alg = (AdjacencyListGraph) obj[0];
                root = (GenericNode) obj[1];
                s.push(root);

                // get remain steps
                if (OPatchOMSEnv.isReport()) {
                    textSteps = GraphExecution
                            .getRemainSteps(null, alg, s);
                }
                //
                //Step-12: Execute real deploy graph
                //
                s.push(root);

                // The deploy graph runs with the third argument true, as the interview graph does.
                q = GraphExecution.executeGraphByOrderingLinks(alg, s, true, "");

                if (q != null && q.size() != 0) {
                    OLogger.println("");
                    String patchingPhase = OPatchOMSEnv.getPatchApplicationState();
                    // Only failures in the "patch" phase list the failed IDs, for example "1" "2",
                    // and then restore the executed nodes.
                    if(patchingPhase.equals("patch")){
                        String[] failedRollbackPatchIds = OPatchOMSEnv.getFailedRollbackPatchIds();
                        StringBuffer failedRollbackPatchIdsMsg = new StringBuffer("");
                        for(int i=0; i<failedRollbackPatchIds.length; i++){
                            failedRollbackPatchIdsMsg.append("\"");
                            failedRollbackPatchIdsMsg.append(failedRollbackPatchIds[i]);
                            failedRollbackPatchIdsMsg.append("\" ");
                        }
                        String msg = OLogger.getString("OUI-67977", new Object[] { failedRollbackPatchIdsMsg.toString() });
                        OLogger.println(msg);
                        //restore all executed nodes.
                        GraphExecution.restoreExecutedNode();
                        Map failedRestorePatchIds = OPatchOMSEnv.getFailedRestorePatchIds();
                        Set keys = failedRestorePatchIds.keySet();
                        if(keys != null && keys.size() != 0){
                            StringBuffer failedRestorePatchIdsMsg = new StringBuffer();
                            Iterator it = keys.iterator();
                            while(it.hasNext()){
                                String failedRestoreOracleHomePath = (String)it.next();
                                // Each value is cast to ArrayList, giving lines such as "Oracle
                                // home: H" and "Patch(es): 1  2  " for each home whose restore
                                // failed.
                                List failedPatchIds = (ArrayList)failedRestorePatchIds.get(failedRestoreOracleHomePath);
                                failedRestorePatchIdsMsg.append("Oracle home: ");
                                failedRestorePatchIdsMsg.append(failedRestoreOracleHomePath);
                                failedRestorePatchIdsMsg.append("\n");
                                failedRestorePatchIdsMsg.append("Patch(es): ");
                                Iterator idIt = failedPatchIds.iterator();
                                while(idIt.hasNext()){
                                    failedRestorePatchIdsMsg.append("");
                                    failedRestorePatchIdsMsg.append((String)idIt.next());
                                    failedRestorePatchIdsMsg.append("  ");
                                }
                                failedRestorePatchIdsMsg.append("\n");
                            }
                            OLogger.println(OLogger.getString("OUI-67973"));
                            OLogger.println(failedRestorePatchIdsMsg.toString());
                            OPatchAutoLogger.println(OLogger.getString("OUI-67973"));
                            OPatchAutoLogger.println(failedRestorePatchIdsMsg.toString());
                        }
                    }
                    // The remaining steps are rendered from the deploy root and kept in textSteps,
                    // so the finally block writes them out. They are also printed on Windows only.
                    Stack<GenericNode> remainNodeStack = new Stack<GenericNode>();
                    remainNodeStack.push(root);
                    String remainSteps = GraphExecution.getRemainSteps(null, alg, remainNodeStack);
                    if(OPatchOMSEnv.isWindows()){
                        OLogger.println(OLogger.getString("OUI-68004"));
                        OLogger.println(remainSteps);
                    }
                    textSteps = remainSteps;

                    throw new RuntimeException("OMSPatcher failed to execute some of the OMS operations. Please refer log file(s) for details.");
                }
                // generate patching steps for the remote nodes
                if(BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance)){
                    OPatchOMSSessionHelper.generatePatchingStepsWithExecutionPlanForRemoteNodes(executionPlan);

                }
                // retrieve failure patch list message if exist
                if (!OracleHomePatchMapUtil.isFailurePatchListEmpty()) {
                    //throw the rollback incomplete message
                    throw new RuntimeException("OMSPatcher failed to rollback some of the System patch sub-patches. Please refer log file(s) for details.");
                }
            }
        }
        catch(ExitOPatchautoException e)
        {
            // A user stop is rethrown as it is, so it is not logged with a stack trace or wrapped.
            throw e;
        }
        catch(Exception e)
        {
            // Other exceptions are logged and rewrapped with the same message and stack trace.
            // Errors and other Throwables go to the next catch and are rewrapped without logging.
            OLogger.printStackTrace(e);
            RuntimeException re = new RuntimeException(e.getMessage());
            re.setStackTrace(e.getStackTrace());
            throw re;
        }
        catch(Throwable t)
        {
            RuntimeException re = new RuntimeException(t.getMessage());
            re.setStackTrace(t.getStackTrace());
            throw re;
        }
        finally
        {
            Map processedCookedPatchIds = OPatchOMSEnv.getProcessedCookedPatchIds();
            Set keys = processedCookedPatchIds.keySet();
            if(keys != null && keys.size() != 0){
                Iterator it = keys.iterator();
                while(it.hasNext()){
                    String s = (String)it.next();
                }
            }
            // The session log is registered for this home in OMSOHLogMap before every log is
            // copied into the core home. The copy is in multi-OMS mode only for a multi-OMS run
            // outside report mode.
            String logFileLocation = OLogger.getLogFileLocation();
            OPatchOMSEnv.getOMSOHLogMap().add(oracleHomePath, logFileLocation, "");
            NodeUtils.copyAllLogsToOMSCoreHome(isMultiOMS && !OPatchOMSEnv.isReport());

            // In report mode with failed sub-patches this throw ends the finally block. It
            // replaces any exception already propagating and skips the HTML, text and script steps
            // and the summary below.
            if(OPatchOMSEnv.isReport()){
                if (!OracleHomePatchMapUtil.isFailurePatchListEmpty())
                {
                    PatchingSummaryUtil.getPatchingSummaryMessage(true);
                    OPatchAutoLogger.println(PatchingSummaryUtil.getPatchingSummaryMessage(false));
                    throw new RuntimeException(OPatchAutoStateManagerFactory.getInstance().getErrorMessage());
                }
            }
            StringBuffer htmlFileLocation = new StringBuffer("");
            // The HTML plan is written only when a plan exists and the run is a report, multi-OMS
            // or standby. The plan is first merged and adjusted, and the OPlan singleton gets the
            // properties, instance and product driver.
            if(executionPlan != null && (OPatchOMSEnv.isReport() || BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance) || OPatchOMSEnv.isStandBy())){
                try
                {

                    executionPlan = BuildExecutionGraphUtil.mergeAndModifyExecutionPlansForOplan(oracleHomePath,tobePatchedSystemInstance, executionPlan, null, false, OPatchOMSEnv.isStandBy());
                    props.setProperty("BundlePatchLocation",patchTopForOplan);
                    OPlan.getInstance();
                    props.setProperty("OPlanVersion",OPlan.getVersionInfo());
                    OPlan.getInstance().getOPlanEnv().setProperties(props);

                    OPlan.getInstance().setSystemInstance(tobePatchedSystemInstance);
                    OPlan.getInstance().setProductDriver(ProductDriverWrapper.getProductDriver());
                    htmlFileLocation = new StringBuffer(NodeUtils.getAbsoluteLogDir());
                    htmlFileLocation.append(File.separator);
                    htmlFileLocation.append("html_output");
                    // mkdir creates only html_output itself, so the directory returned by
                    // getAbsoluteLogDir must already exist.
                    File htmlDir = new File(htmlFileLocation.toString());
                    if(!htmlDir.exists()) htmlDir.mkdir();
                    htmlFileLocation.append(File.separator);
                    htmlFileLocation.append("execution.html");
                    if(!OPatchOMSEnv.isReport()){
                        if(OPatchOMSEnv.isWindows()){
                            OLogger.println(OLogger.getString("OUI-68045"));
                            OPatchAutoLogger.println(OLogger.getString("OUI-68045"));
                        }
                    }
                    else
                    {
                        OPatchAutoLogger.println(OLogger.getString("OUI-68046"));
                    }
                    // A failure writing the HTML file is logged and not rethrown, so the text
                    // output and the summary still run.
                    try{
                        new ReadmeFactory().writePlanToHTML(new File(htmlFileLocation.toString()), executionPlan);
                        if(!OPatchOMSEnv.isReport() && OPatchOMSEnv.isWindows()){
                            OLogger.println("\nHTML output: " + htmlFileLocation.toString());
                        }
                        OPatchAutoLogger.println("\nHTML output: " + htmlFileLocation.toString());
                    }catch(Throwable t)
                    {
                        RuntimeException re = new RuntimeException(t.getMessage());
                        re.setStackTrace(t.getStackTrace());
                        OLogger.printStackTrace(re);
                    }
                }
                catch(Exception e)
                {
                    OLogger.printStackTrace(e);
                }
            }
            SessionTracker st = null;
            // Starts as two empty strings, so both slots have values even when no script is
            // generated.
            String[] sessionFiles = {"",""};
            // The text plan is written whenever a steps listing exists, whether the session
            // succeeded, failed during deploy, or only listed steps.
            if(textSteps != null){
                //generate text execution plan
                try{
                    StringBuffer txtFileLocation = new StringBuffer(NodeUtils.getAbsoluteLogDir());
                    txtFileLocation.append(File.separator);
                    txtFileLocation.append("text_output");
                    File txtDir = new File(txtFileLocation.toString());
                    if(!txtDir.exists()) txtDir.mkdir();
                    txtFileLocation.append(File.separator);
                    txtFileLocation.append("execution.txt");
                    FileWriter fw = new FileWriter(new File(txtFileLocation.toString()));
                    fw.write(textSteps);
                    fw.close();
                    //
                    //print the text file output location
                    //
                    if(!OPatchOMSEnv.isReport()){
                        if(OPatchOMSEnv.isWindows()){

                            OLogger.println("Text file output: " + txtFileLocation.toString());}
                    }
                    OPatchAutoLogger.println("Text file output: " + txtFileLocation.toString());

                    // The script generator runs only outside Windows and report mode. On Windows
                    // the output location is printed instead.
                    if(!OPatchOMSEnv.isWindows() && !OPatchOMSEnv.isReport()){
                        boolean scriptGeneration = true;
                        //retrieve perl location to run
                        String perlLoc = oracleHomePath + File.separator + "perl" + File.separator + "bin" + File.separator + "perl";
                        //retrieve session log file(s)
                        sessionFiles = OPatchOMSEnv.getPerlScriptSessionLogFiles(oracleHomePath);
                        //retrieve execution tracker file for existing session
                        String executionTrackerFile = OPatchOMSEnv.getExecutionTrackerFilePath(oracleHomePath);
                        //single oms script
                        String singleOmsScriptPath = "";
                        if(!BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance)){
                            singleOmsScriptPath = OPatchOMSEnv.getSingleOMSScriptFileName(oracleHomePath);
                        }
                        //change null sessionLogs to empty string
                        for(int sessionFileCount=0; sessionFileCount<sessionFiles.length; sessionFileCount++){
                            if(sessionFiles[sessionFileCount] == null)
                                sessionFiles[sessionFileCount] = "";
                        }

                        //retrieve generateMultiOMSPatchingScripts.pl path
                        String runningDir = System.getProperty("OMSPatcher.RUNNING_DIR");
                        String perlFile = runningDir + File.separator + "oms" + File.separator + "generateMultiOMSPatchingScripts.pl";
                        String parameter = txtFileLocation.toString();
                        String javaPath = System.getProperty("OMSPATCHER.JAVA_PATH");
                        String totalCmd = perlLoc + " " + perlFile + " " + parameter;
                        // Slots 0 to 3 and 5 to 6 are filled here, and slot 4, the master log
                        // file, is filled in the branch below.
                        String[] envp = new String[7];
                        envp[0] = "ORACLE_HOME=" + oracleHomePath;
                        envp[1] = "OMSPatcher.OMS_LOCAL_HOST=" + ProductDriverWrapper.getLocalHostAddress();
                        envp[2] = "OMSPatcher.OMS_SCRIPTS_DIR=" + scriptStageDir;
                        envp[3] = "OMSPatcher.MULTI_OMS_SESSION_FILE=" + sessionFiles[0]; // rollback session file
                        envp[5] = "OMSPatcher.SINGLEOMS_RESUME_SCRIPT=" + singleOmsScriptPath;
                        envp[6] = "OMSPatcher.OMS_JAVA_PATH=" + javaPath;
                        // For single-OMS the tracker records this session's log as the master log
                        // together with the remaining steps and the resume script. For multi-OMS
                        // it records the second session file as the master log.
                        st = new SessionTracker(oracleHomePath, executionTrackerFile);
                        if(!BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance)){
                            st.updateDataToExecutionTracker(sessionFiles[0], opatchAutoLogFile);
                            st.updateSingleOMSRemainSteps(oracleHomePath, new File(txtFileLocation.toString()), singleOmsScriptPath);
                            envp[4] = "OMSPatcher.OMS_MASTER_LOG_FILE=" + opatchAutoLogFile;
                        }
                        else
                        {
                            st.updateDataToExecutionTracker(sessionFiles[0], sessionFiles[1]);
                            envp[4] = "OMSPatcher.OMS_MASTER_LOG_FILE=" + sessionFiles[1];
                        }
                        //Call perl code only if it is not windows platform and not report mode
                        SystemCall.ExecReturn ret = SystemCall.runtimeExec(new String[] { totalCmd }, envp, runningDir );
                        // A non-OK script result logs both output streams and throws OUI-68060.
                        // The catch below rewraps it and rethrows from the finally block, which
                        // skips the summary.
                        if(!ret.isOK()) {
                                        OLogger.justlog(OLogger.INFO, ret.getNormalMessage());
                                        OLogger.justlog(OLogger.INFO, ret.getErrorMessage());
                                        OPatchAutoLogger.println(ret.getNormalMessage());
                                        OPatchAutoLogger
                                                        .println(ret.getErrorMessage());
                                        String errorMsg = OLogger
                                                        .getString("OUI-68060");
                                        throw new Exception(errorMsg.toString());
                        }
                        OLogger.println(ret.getNormalMessage());
                        OPatchAutoLogger.println(ret.getNormalMessage());
                    }
                }
                catch(Exception e)
                {
                    OLogger.printStackTrace(e);
                    RuntimeException re = new RuntimeException(e.getMessage());
                    re.setStackTrace(e.getStackTrace());
                    throw re;
                }
            }
            // print the patching summary
            OPatchOMSEnv.setSilent(silent);
            OLogger.setOPatchCmdLineMode(true);
            PatchingSummaryUtil.getPatchingSummaryMessage(true);
            OPatchAutoLogger.println(PatchingSummaryUtil.getPatchingSummaryMessage(false));

            // print sentence which tells single oms patchers script in corehome.
            if(textSteps != null &&
               !OPatchOMSEnv.isWindows() &&
               !OPatchOMSEnv.isReport() &&
               !BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance) &&
               !OPatchOMSEnv.isStandBy()){
                String msg = OLogger.getString("OUI-68062", new Object[]{OPatchOMSEnv.getSingleOMSScriptFileName(oracleHomePath)});
                OLogger.println(msg);
            }
        }
    }

    /*************************************
     * Display help
     ************************************/
    @Override
    public void displayHelp()
    {
        // Reads oms_rollback_help.txt as a resource next to this class and logs it line by line at
        // INFO level.
        StringBuffer helpM = new StringBuffer("\n");
        String helpFile = "";
        helpFile = "oms_rollback_help.txt";
        try {
            // get resource as stream
            InputStream is = this.getClass().getResourceAsStream(helpFile);
            // get stream as BufferedReader
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            // read line by line
            String thisLine;
            // Each line is appended with a trailing newline, after the one leading newline.
            while ((thisLine = br.readLine()) != null) {
                // readed line is appended
                helpM.append(thisLine);
                helpM.append("\n");
            }
            // output result
            OLogger.log(OLogger.INFO, helpM.toString());

            // Closes the reader and then the underlying stream, only after the whole text has been
            // logged.
            br.close();
            is.close();
        } catch (Exception e) {
            // Any failure ends here and prints OUI-67108 with the file name. This includes a
            // missing resource, where the null stream makes the InputStreamReader constructor
            // throw.
            String msg = OLogger.getString("OUI-67108", new Object[]{ helpFile });
            OLogger.println(msg);
        }

    }
}
