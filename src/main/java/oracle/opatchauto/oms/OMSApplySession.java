/*
 * Runs an apply session that installs a system patch into one home. It checks the patch location
 * and the minimum tool version, then reads the sub-patches through the OPatch SDK. It then runs a
 * series of graphs built by BuildExecutionGraph and executed by GraphExecution: interview,
 * configuration, deployment prerequisites, binary prerequisites, auto-rollback validity,
 * automation deployment prerequisites and finally apply. Most phases stop with a RuntimeException
 * when their failure queue is non-empty. State passes between phases through static holders such
 * as OPatchOMSEnv, OMSOPlanEnv, NodeUtils and BuildExecutionGraphUtil, so the order of setter
 * calls before each graph build matters. The finally block copies logs, writes HTML or text step
 * files and prints the patching summary.
 */
package oracle.opatchauto.oms;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.Scanner;
import java.util.Set;
import java.util.Stack;

import model.SystemInstance;
import model.patchmodel.PatchPackage;

import oracle.opatch.opatchsdk.IAnalysisReport;
import oracle.opatch.opatchsdk.OPatchContext;
import oracle.opatch.opatchsdk.OPatchNApplyOptions;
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
import oracle.opatchauto.oms.nodeframework.OracleHomePatchMap;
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
 * Apply-specific session. It implements Help so the command line can show the bundled apply help
 * text instead of running the session.
 */
public class OMSApplySession extends OMSPatchingSession implements Help {

    /**
     * Both arguments go unchanged to OMSPatchingSession; the protected constructor limits creation
     * to subclasses and code in the same package.
     */
    protected OMSApplySession(String sessionName, boolean readOnly) {
        super(sessionName, readOnly);
    }

    /**
     * Apply the patches
     *
     * @param patchLocation  location of the patch
     * @param patchObjects   patches to be applied
     * @param oracleHomePath The ORACLE_HOME for which patch(s) are to be applied
     */
    protected void process(
        String patchLocation,
        OPatchPatch[] patchObjects,
        String oracleHomePath
    ) throws RuntimeException, java.lang.Error {
        // The patchObjects argument is never read here: it is overwritten with
        // ESysPatchSDKHandler.getPatchObjects() before its first use. The phases that follow
        // narrow it several times, and every exit except a user stop leaves as a RuntimeException.
        OLogger.debug("OMSApplySession::process()");

        // PreCheck for abnormal behavior on same session.
        try {
            // Skip this check for Windows.
            if (!OPatchOMSEnv.isWindows()) {
                // Leftovers of an earlier session on this home are checked only on non-Windows
                // hosts. Any failure aborts before the logger, the SDK context or any graph is set
                // up.
                OMSSessionHelper.checkPreviousSessionRemnants(oracleHomePath);
            }
        } catch (Exception ex) {
            OLogger.printStackTrace(ex);
            // The wrapper copies the message and the stack trace but does not chain the original
            // as its cause. The same wrapping pattern recurs throughout this method.
            RuntimeException re = new RuntimeException(ex.getMessage());
            re.setStackTrace(ex.getStackTrace());
            throw re;
        }

        // Parameters which needs to be preserved 
        boolean silent = OPatchOMSEnv.isSilent();
        // Starts true unless the non-rolling switch was given. It is then ANDed with each applied
        // patch's OMS rolling flag and with each automation-applied rollback candidate's flag. A
        // single false selects NON_ROLLING_UPGRADE for every OPlan plan.
        boolean rollingModeCompatible = !OPatchOMSEnv.isNonRolling();

        // Stays false in bit-only mode, because only the configuration phase sets it. The finally
        // block also reads it to decide whether logs are copied from remote hosts.
        boolean isMultiOMS = false;

        // These two modes are read once up front and passed to the graph builders. Repository
        // driver mode also changes the silent-mode check and how the product driver is
        // initialized.
        boolean isRepoProductDriverMode = OMSSessionHelper.isRepoDriverMode();
        boolean isIgnoreAutomationMode = OMSSessionHelper.isIgnoreAutomationExecution();
        char[] omsRepPassword = new char[0];
        // Computed before the try block so the finally block can pass it to the script-generation
        // Perl process as OMSPatcher.OMS_SCRIPTS_DIR.
        String scriptStageDir = OMSSessionHelper.getMultiOMSScriptStageDir(oracleHomePath);
        // Stays null unless the automation branch generates an OPlan plan. The finally block
        // writes HTML only for a non-null plan, and the non-automation builders receive null.
        ExecutionPlan executionPlan = null;
        ExecutionPlan rollbackExecutionPlan = null;
        // Insertion order follows the rollback candidate list, so merged plans and bounce checks
        // see candidates in the order the apply report gave them. Each plan maps to the patch ID
        // it rolls back.
        Map<ExecutionPlan, String> autoRbPlans = new LinkedHashMap<ExecutionPlan, String>();
        Properties props = new Properties();
        SystemInstance tobePatchedSystemInstance = null;
        // A non-null value makes the finally block write execution.txt and, on non-Windows
        // non-report runs, generate patching scripts. It is set for the multi-OMS or standby path,
        // for report mode, or after an apply failure off Windows.
        String textSteps = null;
        OPlanIntgFactory omsOPlanIntgFactory = null;
        // Empty until the OPatchAuto logger is initialized. On single-OMS runs the finally block
        // records it as the master log and exports it to the Perl process.
        String opatchAutoLogFile = "";
        try {
            ///////////////////////////////////////////////////////////////
            // Setting oms patching parameters
            OPatchOMSEnv.setRollbackAll(false);
            // Rollback-all is cleared and cleanup is delayed before any phase runs. The repository
            // mode is also copied into the environment so later nodes see the value read above.
            OPatchOMSEnv.setDelayCleanUp(true);
            OPatchOMSEnv.setRepoProductDriverMode(isRepoProductDriverMode);

            /////////////////////////////////////////////////////////////////////////////////////
            ///    Throw error if type of patch location is not System patch
            PatchingSummaryUtil.setSessionType("apply");

            String patchTop = OPatchOMSEnv.getPatchTopLocation();

            // Only a system patch top is accepted. Other layouts stop here, after the message is
            // printed and before any SDK context is created.
            if (!ESysPatchSDKHandler.isSystemPatchLoc(patchTop)) {
                OLogger.println("OMSPatcher supports only System patch. Please check patch location input.");
                throw new RuntimeException("OMSPatcher supports only System patch. Please check patch location input.");
            }

            String eSysPatchID = "";
            // The extracted ID, possibly null, is stored in the environment before the local
            // fallback below is applied. So OPatchOMSEnv keeps the raw value while logger setup
            // uses the fallback name.
            eSysPatchID = ESysPatchSDKHandler.getESysPatchIDFromPatchLocation(patchTop);
            OPatchOMSEnv.setESysPatchID(eSysPatchID);

            // A null ID becomes the fixed name SystemPatch, which initOPatchAutoLogger uses to
            // name the session log.
            if (eSysPatchID == null) {
                eSysPatchID = "SystemPatch";
            }

            OPatchContext oc = null;
            OPatchTarget target = null;
            try {
                // Console output is muted while the SDK context and target are created and the
                // patches are read. The finally clause turns it back on whether or not loading
                // succeeds.
                OLogger.disableConsoleOutput();
                // The context and target are stored in OPatchOMSEnv for later nodes. The local
                // target is reused for the n-apply and n-rollback reports further down.
                oc = OPatchContext.getInstance(oracleHomePath, OPatchOMSEnv.getGlobalInvPtrLoc());
                target = new OPatchTarget(oc);
                OPatchOMSEnv.setOPatchContext(oc);
                OPatchOMSEnv.setOPatchTarget(target);
                patchObjects = ESysPatchSDKHandler.getPatchObjects();
            } catch (Throwable t) {
                // Any Throwable, including Errors, is logged with its stack trace and replaced by
                // a generic message about reading patches, so the original type does not reach the
                // caller.
                OLogger.printStackTrace(t);
                throw new RuntimeException("OMSPatcher was not able to read patches from input patch location.");
            } finally {
                OLogger.enableConsoleOutput();
            }


            // The logger must be initialized before the version check and the phases that follow,
            // because they write progress through OPatchAutoLogger. Its path is printed so the
            // user can find it.
            opatchAutoLogFile = OPatchAutoLogger.initOPatchAutoLogger(oracleHomePath, eSysPatchID, null, true);
            OLogger.println("OMSPatcher log file: " + opatchAutoLogFile + "\n");

            // min_patching_tool_version check
            OLogger.debug("Start of Minimum Patching tool version check");
            String minPatchingToolVer = OMSSessionHelper.getMinPatchingToolVersion(patchTop);
            String omspatcherVersion = OMSPatchingSession.getVersion();

            // When the patch's minimum tool version is exactly 13.9.4.1.0, the session stops here
            // whatever the running version is, before the general comparison below runs.
            if ("13.9.4.1.0".equals(minPatchingToolVer)) {
                OLogger.println("This version of OMSPatcher (" + omspatcherVersion + ") is not compatible to apply the given patch." +
                    "\nRequired Version of OMSPatcher to apply the patch is 13.9.4.1.0" +
                    "\nProcure the compatible version from My Oracle Support, and try again.\n");
                throw new RuntimeException("OMSPatcher version is not compatible to apply the given patch");
            }

            OLogger.debug("Mimimum Patching Tool Version = " + minPatchingToolVer);
            OLogger.debug("OMSPatcher version = " + omspatcherVersion);

            // A null or empty minimum version skips the comparison, so patches without the
            // metadata pass. Otherwise isVersionCompatible decides whether the running version
            // meets the minimum.
            if (minPatchingToolVer != null &&
                !"".equals(minPatchingToolVer) &&
                !OMSSessionHelper.isVersionCompatible(omspatcherVersion, minPatchingToolVer)) {
                OLogger.println("This version of OMSPatcher (" + omspatcherVersion + ") is not compatible to apply " +
                    "the given patch.\n" + "Minimum Required Version of OMSPatcher to apply the patch is " + minPatchingToolVer +
                    "\n" + "Procure the compatible version from My Oracle Support, and try again.\n");
                throw new RuntimeException("OMSPatcher version is not compatible to apply the given patch");
            }

            OPatchAutoLogger.println("OMSPatcher has successfully verified min_patching_tool_version check");
            OLogger.debug("End of Minimum Patching tool version check");

            // Bit-only mode with a patch that has deployment work needs confirmation, with default
            // yes. A no throws ExitOPatchautoException, which the outer handler rethrows
            // unwrapped.
            boolean hasDeployment = ESysPatchSDKHandler.isSystemPatchAutoOperation(patchObjects, true);
            if (OPatchOMSEnv.isBitOnly() && hasDeployment) {
                OLogger.warn("OUI-68057");
                if (!OPatchOMSEnv.proceedWithOperationDefaultYes(new StringBuffer(""))) {
                    throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                }
            } else if (OPatchOMSEnv.isBitOnly()) {
                OLogger.println(OLogger.getString("OUI-68056"));
            }

            // With no system patch ID collected, the patch top directory name stands in. For
            // example, a patch top of /stage/sysPatchA adds sysPatchA. The applied-patch filter
            // below relies on this list.
            if (OPatchOMSEnv.getESysPatchIDList().isEmpty()) {
                // Fall back to the patch top directory name
                File patchTopFile = new File(patchTop);
                String patchTopName = patchTopFile.getName();
                OPatchOMSEnv.getESysPatchIDList().add(patchTopName);
            }

            // Automation handling needs both an automation patch and a run that is not bit-only.
            // This flag decides whether OPlan plans are generated and which graphs run.
            boolean auto = ESysPatchSDKHandler.isAutoPatch(patchTop, true);
            auto = auto && !OPatchOMSEnv.isBitOnly();

            Object[] obj = null;
            AdjacencyListGraph alg = null;
            GenericNode root = null;
            Queue<NodeExecuteVisitor> q = null;
            // One stack is shared by all graph runs. Each phase pushes its new root onto it just
            // before calling executeGraphByOrderingLinks.
            Stack<GenericNode> s = new Stack<GenericNode>();

            // The mandatory states are printed only in debug mode, using an empty patch array
            // because the patch list has not been filtered yet.
            if (OLogger.isDebug()) {
                OPatchAutoStateManagerFactory.getInstance().printMandatoryStates(oracleHomePath, new OPatchPatch[0], false);
            }

            // Load and pre-process automation.xml 
            Automation automation = OMSSessionHelper.loadAutomation(patchTop, true);
            if (!OPatchOMSEnv.isBitOnly()) {
                // Interview Phase
                if (silent && !OPatchOMSEnv.isPropertyFileSpecified() && !isRepoProductDriverMode) {
                    throw new RuntimeException(OLogger.getString("OUI-68048", null));
                }

                OPatchAutoStateManagerFactory.getInstance().setCurrentState("Get weblogic Admin Server information");
                // Each builder returns an Object array holding the graph at index 0 and its root
                // node at index 1. Every phase below uses the same layout.
                obj = BuildExecutionGraph.buildInterviewGraph(oracleHomePath, automation, isRepoProductDriverMode);
                alg = (AdjacencyListGraph)obj[0];
                root = (GenericNode)obj[1];

                s.push(root);
                // The returned queue holds failed node visitors; null or empty means every node
                // passed. The third argument is true only here and for the final apply graph.
                q = GraphExecution.executeGraphByOrderingLinks(alg, s, true, "");
                OLogger.println("");

                // An interview failure records error code 231 with the state manager before
                // stopping. Driver initialization never runs in that case.
                if (q != null && q.size() != 0) {
                    OPatchAutoStateManagerFactory.getInstance().setErrorCode(231);
                    OLogger.println("");
                    OPatchAutoLogger.println("OMSPatcher failed to process the interview inputs. Please refer 'OMSPatcher' log file for details.");
                    throw new RuntimeException("OMSPatcher failed to process the interview inputs. Please refer 'OMSPatcher' log file for details.");
                } else {
                    // load FMW Lib files through reflections after admin creds are available.
                    OPatchOMSSessionHelper.loadFMWRelatedLibFile();

                    if (isRepoProductDriverMode) {
                        // In repository driver mode the reposkey interview answer is passed as a
                        // char array to initRepoDriver. Otherwise the plain driver is initialized
                        // for this home.
                        String repPwd = OPatchOMSEnv.getInterviewVariable("reposkey");
                        ProductDriverWrapper.initRepoDriver(oracleHomePath, repPwd.toCharArray());
                    } else {
                        ProductDriverWrapper.init(oracleHomePath);
                    }
                    // The PS3 home flag is stored in OMSOPlanEnv after driver setup so later OPlan
                    // plan generation can read it.
                    OMSOPlanEnv.setPS3OMSHome(ProductDriverWrapper.isPS3OMSHome(oracleHomePath));
                }
            }

            {
                // The applied-patch filter takes an array of homes; this session always passes
                // just its own home.
                String[] oracleHomes = new String[] { oracleHomePath };
                OPatchAutoLogger.println("\nCollect Patch Data: In Progress...");
                List<OPatchPatch> patchObjectList = null;

                // Sort patches on their relationships
                patchObjects = OMSSessionHelper.sortOnRelationships(patchObjects, true);

                //remove all the patches which have already been applied for the given patchTL
                patchObjectList =
                        ESysPatchMetadataCommit.getPatchObjectListNotYetApplied(OPatchOMSEnv.getESysPatchIDList(), oracleHomes, patchObjects);

                patchObjects = new OPatchPatch[patchObjectList.size()];
                patchObjectList.toArray(patchObjects);

                // Terminate if there are no patches found to process
                if (patchObjects == null || patchObjects.length == 0) {
                    OLogger.warn("OUI-68044");
                    OPatchAutoLogger.println("OUI-68044");
                    return;
                }

                // The home-to-patch map must exist and list at least one home. A null map or an
                // empty home list ends the session quietly, like the empty case above.
                OracleHomePatchMap ohp = OracleHomePatchMapUtil.getApplyPatchOHMap(patchObjects, oracleHomePath);
                if (ohp == null) {
                    OLogger.warn("OUI-68044");
                    OPatchAutoLogger.println("OUI-68044");
                    return;
                }

                if (ohp.getAllHomes() == null || ohp.getAllHomes().length == 0) {
                    OLogger.warn("OUI-68044");
                    OPatchAutoLogger.println("OUI-68044");
                    return;
                }

                // Only the patches the map assigns to this home continue into configuration and
                // the prerequisite phases.
                patchObjects = ohp.getOPatchPatches(oracleHomePath);
                OPatchAutoLogger.println("Collect Patch Data: Completed.\n");
                String logFileLocation = OPatchOMSEnv.getLogFileLocation(oracleHomePath);
                // The cooked log directory name feeds the configuration printer. The home and log
                // location are set in NodeUtils before any configuration or prerequisite graph is
                // built.
                String cookedPatchDir = NodeUtils.getCookedTopLogDirectoryName(oracleHomePath, patchTop);
                NodeUtils.setCoreOracleHome(oracleHomePath);
                NodeUtils.setLogFileLocation(logFileLocation);

                ////////////////////////////////////////////////////////////////////////
                ///    Configuration Context
                if (!OPatchOMSEnv.isBitOnly()) {
                    // Build the configuration graph for any Oracle Home and run it
                    OPatchAutoStateManagerFactory.getInstance()
                            .setCurrentState("Generate configuration context of OMS instance domain");
                    try {
                        OPatchAutoLogger.println("\nCollect Target Data: In Progress...");
                        // In bit-only mode this block is skipped and the system instance stays
                        // null. The checks below guard with isBitOnly before reading it.
                        tobePatchedSystemInstance = ProductDriverWrapper.getSystemInstance();
                        // Multi-OMS handling needs a topology with more than one OMS and no
                        // single-OMS switch on the command line.
                        isMultiOMS =
                                BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance) && !OMSSessionHelper.isSingleOMSSwitchProvided();
                        OPatchAutoLogger.println("Collect Target Data: Completed.");
                        OMSConfigurationPrinter.printGCDomainConfigurationGraph(
                                oracleHomePath,
                                cookedPatchDir,
                                tobePatchedSystemInstance,
                                true
                        );
                    } catch (Exception e) {
                        // Any failure while reading or printing the configuration records error
                        // code 232. It is rethrown with a localized message and the original stack
                        // trace.
                        OLogger.printStackTrace(e);
                        OPatchAutoStateManagerFactory.getInstance().setErrorCode(232);
                        String msg = OLogger.getString("OUI-67967");
                        OPatchAutoLogger.println(msg);
                        RuntimeException re = new RuntimeException(msg);
                        re.setStackTrace(e.getStackTrace());
                        throw re;
                    }
                }

                // A standby run is refused when the system instance has no standby OMS configured.
                if (!OPatchOMSEnv.isBitOnly() && OPatchOMSEnv.isStandBy() && !BuildExecutionGraphUtil.isStandByOMSConfigured(tobePatchedSystemInstance)) {
                    OLogger.println(OLogger.getString("OUI-68032"));
                    OPatchAutoLogger.println(OLogger.getString("OUI-68032"));
                    throw new RuntimeException(OLogger.getString("OUI-68032"));
                }// TODO: move to build execution graph

                // When the instance role does not match the run, the message key depends on
                // whether the instance is a standby. The same key is printed, logged and thrown.
                if (!OPatchOMSEnv.isBitOnly() && !BuildExecutionGraphUtil.isOperatedOnCorrectInstance(tobePatchedSystemInstance)) {
                    OLogger.println(OLogger.getString(BuildExecutionGraphUtil.isOperatedOnStandBy(tobePatchedSystemInstance) ? "OUI-68033" : "OUI-68034"));
                    OPatchAutoLogger.println(OLogger.getString(BuildExecutionGraphUtil.isOperatedOnStandBy(tobePatchedSystemInstance) ? "OUI-68033"
                            : "OUI-68034"));
                    throw new RuntimeException(OLogger.getString(BuildExecutionGraphUtil.isOperatedOnStandBy(tobePatchedSystemInstance) ? "OUI-68033"
                            : "OUI-68034"));
                }

                ////////////////////////////////////////////////////////////////////////////////////////////////////
                //    Pre-Deployment Prereq    ----     Perform checks useful/relevant only for patch deployment
                if (!OPatchOMSEnv.isBitOnly()) {
                    //TODO: Need to be move in respective nodes
                    OPatchAutoLogger.println("\n\nValidate Configuration: In Progress...");
                    OPatchAutoStateManagerFactory.getInstance()
                            .setCurrentState("Run sub-patch(es) deployment prerequisite checks");
                    // The pre-deployment prerequisite graph runs before any OPlan plan exists, so
                    // it always receives a null execution plan.
                    obj =
                            BuildExecutionGraph.buildPreDeploymentPrereqGraph(
                                    patchObjects,
                                    null,
                                    oracleHomePath,
                                    executionPlan,
                                    tobePatchedSystemInstance,
                                    auto,
                                    false,
                                    true,
                                    isRepoProductDriverMode
                            );
                    alg = (AdjacencyListGraph)obj[0];
                    root = (GenericNode)obj[1];

                    // Execute
                    s.push(root);
                    OLogger.debug("<-------Deployment Prerequisite Graph------->");
                    OLogger.debug(alg.toString());
                    q = GraphExecution.executeGraphByOrderingLinks(alg, s, false, "");

                    // The failed nodes' messages go to the log, and the session stops with one
                    // combined configuration failure message.
                    if (q != null && q.size() != 0) {
                        OLogger.printlnOnLog("\n\nOMSPatcher failed with following deployment prerequisites check:");

                        GraphExecution.printErrorNodesMessage(q);

                        // Asking user to fix the issue and proceed
                        OLogger.printlnOnLog("\nPlease fix those problem(s) and run again.");

                        OPatchAutoLogger.println("OMSPatcher failed to validate configuration & " +
                            "deployment prerequisite checks. Please refer log file(s) for more details.");
                        throw new RuntimeException("OMSPatcher failed to validate configuration & " +
                            "deployment prerequisite checks. Please refer log file(s) for more details.");
                    }

                    OPatchAutoLogger.println("\nValidate Configuration: Completed.");
                    OLogger.println("\nConfiguration Validation: Success\n");
                }

                ///////////////////////////////////////////////////////////////////
                //    AdminServer Lock Prereq
                OPatchOMSEnv.setSilent(silent);
                // Only non-report runs on Windows check the admin server lock. A failure queue
                // leads to a confirmation prompt before the instances are stopped.
                if (!OPatchOMSEnv.isReport() && OPatchOMSEnv.isWindows()) {
                    obj =
                            BuildExecutionGraph.buildAdminServerLockPrereqGraphForWindows(
                                    patchObjects,
                                    null,
                                    oracleHomePath,
                                    true
                            );
                    alg = (AdjacencyListGraph)obj[0];
                    root = (GenericNode)obj[1];

                    // Execute
                    s.push(root);
                    q = GraphExecution.executeGraphByOrderingLinks(alg, s, false, "");
                    OPatchOMSEnv.setSilent(silent);

                    if (q != null && q.size() != 0) {
                        if (!OPatchOMSEnv.proceedWithOperationDefaultYes(new StringBuffer(OLogger.getString("OUI-68042")))) {
                            OPatchAutoLogger.println("OMSPatcher stopped on user request.");
                            throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                        }
                        OPatchAutoLogger.println("\n\nStop all OMS instances: In Progress...");
                        // The lock check's failures are cleared from GraphExecution before the
                        // stop graph runs. After it runs the user is asked again, and a no stops
                        // the session.
                        GraphExecution.clearFailureQueue();
                        obj = BuildExecutionGraph.buildAdminServerOperationGraphForWindows(oracleHomePath);
                        alg = (AdjacencyListGraph)obj[0];
                        root = (GenericNode)obj[1];
                        s.push(root);
                        q = GraphExecution.executeGraphByOrderingLinks(alg, s, false, "");
                        if (!OPatchOMSEnv.proceedWithOperationDefaultYes(new StringBuffer(OLogger.getString("OUI_68051")))) {
                            OPatchAutoLogger.println("OMSPatcher stopped on user request.");
                            throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                        }
                    }
                }

                OPatchOMSEnv.setSilent(silent);
                // Standby runs always ask for confirmation with default yes. A no ends the session
                // through ExitOPatchautoException.
                if (OPatchOMSEnv.isStandBy()) {
                    if (!OPatchOMSEnv.proceedWithOperationDefaultYes(new StringBuffer(OLogger.getString("OUI-68038")))) {
                        OPatchAutoLogger.println("OMSPatcher stopped on user request.");
                        throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                    }
                    OLogger.println("");
                }

                ///////////////////////////////////////////////////////////////////
                //    Run Prereq On All Patches
                OPatchAutoStateManagerFactory.getInstance().setCurrentState("Run sub-patch(es) binary prerequisite checks");
                // The binary prerequisite graph covers every remaining patch. Its last flag is
                // true only for multi-OMS, non-report, automation sessions.
                obj =
                        BuildExecutionGraph.buildPatchPrereqGraph(
                                patchObjects,
                                null,
                                oracleHomePath,
                                executionPlan,
                                tobePatchedSystemInstance,
                                auto,
                                false,
                                true,
                                isMultiOMS && !OPatchOMSEnv.isReport() && auto
                        );
                alg = (AdjacencyListGraph)obj[0];
                root = (GenericNode)obj[1];

                // Execute
                s.push(root);
                OLogger.debug("<-------Patch Prerequisite Graph------->");
                OLogger.debug(alg.toString());
                //TODO Change to suppressed console output
                q = GraphExecution.executeGraphByOrderingLinks(alg, s, false, "");

                if (q != null && q.size() != 0) {
                    OLogger.println("");
                    OLogger.println(OLogger.getString("OUI-68012"));
                    OPatchAutoLogger.println(OLogger.getString("OUI-68012"));
                    OPatchAutoLogger.println("OMSPatcher failed to validate some or all of patches binary prerequisite checks." +
                        " Please refer log file(s) for more details.");
                    throw new RuntimeException("OMSPatcher failed to validate some or all of " +
                        "patches binary prerequisite checks. Please refer log file(s) for more details.");
                }

                // Print the list of patches and their corresponding oracle homes. Do not print list of invalid patches.
                StringBuffer patchOracleHomeSummary = new StringBuffer("");
                // The valid list comes from OracleHomePatchMapUtil, not from patchObjects, so
                // patches that failed their checks drop out here. Each valid patch is also grouped
                // under its home for the summary.
                Map<String, ArrayList<String>> patchOracleHomeMap = new HashMap<String, ArrayList<String>>();
                Iterator<OPatchPatch> validPatchObject = OracleHomePatchMapUtil.getListOfPatchObjects();
                List<OPatchPatch> validPatchObjectList = new ArrayList<OPatchPatch>();
                List<String> validPatchIDList = new ArrayList<String>();

                while (validPatchObject.hasNext()) {
                    OPatchPatch validPO = validPatchObject.next();
                    validPatchObjectList.add(validPO);
                    validPatchIDList.add(validPO.getPatchId());

                    String correspondingOracleHomePath = OracleHomePatchMapUtil.getCorrespondingOracleHomePath(validPO);
                    if (patchOracleHomeMap.get(correspondingOracleHomePath) == null) {
                        patchOracleHomeMap.put(correspondingOracleHomePath, new ArrayList<String>());
                    }
                    patchOracleHomeMap.get(correspondingOracleHomePath).add(validPO.getPatchId());
                }//while
                // patchObjects shall contain only valid supported patches
                if (validPatchObjectList.size() == 0) {
                    OPatchAutoLogger.println("OMSPatcher failed to validate some or all of patches binary prerequisite checks." +
                        " Please refer log file(s) for more details.");
                    throw new RuntimeException("OMSPatcher failed to validate some or all of" +
                        " patches binary prerequisite checks. Please refer log file(s) for more details.");
                }
                // From here on patchObjects holds only the valid patches, and they feed the
                // n-apply report.
                patchObjects = new OPatchPatch[validPatchObjectList.size()];
                validPatchObjectList.toArray(patchObjects);

                // patchObjects contains all the valid patches with corresponding ORacleHomes
                patchOracleHomeSummary.append("\nSystem patch location: ");
                patchOracleHomeSummary.append(patchTop);
                patchOracleHomeSummary.append("\n(Oracle home:sub-patches list to be applied)");
                for (String correspondingOracleHomePath : patchOracleHomeMap.keySet()) {
                    patchOracleHomeSummary.append("\n");
                    patchOracleHomeSummary.append(correspondingOracleHomePath);
                    patchOracleHomeSummary.append(": ");
                    // List.toString brackets are stripped, so patches P1 and P2 under /u01/oms
                    // print as "/u01/oms: P1, P2". HashMap iteration gives no fixed order of
                    // homes.
                    patchOracleHomeSummary.append(patchOracleHomeMap.get(correspondingOracleHomePath).toString().
                        replaceAll("^\\[", "").replaceAll("\\]$", ""));
                }
                patchOracleHomeSummary.append("\n");
                OPatchAutoLogger.println(patchOracleHomeSummary.toString());

                // Execute n-apply report to retrieve valid patch objects from output of this call.
                OLogger.disableConsoleOutput();
                
                OLogger.debug("OMSApplySession::Process(): Executing OPatch Core APIs to construct apply report."
                    + " This report is later used to retrieve valid patches to go and auto-rollback patches");
                // System.out is saved before the SDK report call and restored afterwards, so a
                // stream swap made during the call does not last beyond it.
                PrintStream out = System.out;
                OPatchNApplyOptions options = new OPatchNApplyOptions();
                // The n-apply report runs with default options. Its lists decide which patches are
                // applied and which installed patches would need rollback.
                IAnalysisReport applyReport = target.NApplyReport(patchObjects, options);
                System.setOut(out);
                String applyReportLogFile = target.getLastSessionLogFile();
                OPatchAutoLogger.println("ApplyReport Log File: " + applyReportLogFile);
                OLogger.enableConsoleOutput();


                /////////////////////////////////////////////////////////////////////////
                ///     Keep only the patches selected by the apply report
                OPatchOMSEnv.setNApplyNRollbackReport(applyReport);
                patchObjectList = applyReport.getNApplyPatches();

                // Terminate if there are no patches found to process
                if (patchObjectList == null || patchObjectList.size() == 0) {
                    OLogger.warn("OUI-68044");
                    OPatchAutoLogger.println("OUI-68044");
                    return;
                }
                patchObjects = new OPatchPatch[patchObjectList.size()];
                patchObjectList.toArray(patchObjects);

                //TODO: find a better way to find out is the deployment rolling mode compatible or not
                for (OPatchPatch po : patchObjects) {
                    OPatchOMSPatch topLevelOMSPatch = new OPatchOMSPatch(po);
                    rollingModeCompatible &= topLevelOMSPatch.isOMSRolling();
                }

                /////////////////////////////////////////////////////////////////////
                //    Construct Auto rollback report
                List<OPatchPatch> autoRbPatchList = applyReport.getNRollbackPatches();
                OPatchPatch[] autoRbPatches = null;
                if (autoRbPatchList == null) {
                    autoRbPatchList = Collections.emptyList();
                }
                if (autoRbPatchList.size() > 0) {
                    autoRbPatches = new OPatchPatch[autoRbPatchList.size()];
                    autoRbPatchList.toArray(autoRbPatches);
                    StringBuffer sb = new StringBuffer("");
                    // IDs are joined with trailing spaces, for example "111 222 ". Rollback
                    // candidates applied by automation also narrow the rolling flag.
                    for (OPatchPatch autoRbPatch : autoRbPatchList) {
                        sb.append(autoRbPatch.getPatchId());
                        sb.append(" ");
                        OPatchOMSPatch omsPatch = new OPatchOMSPatch(autoRbPatch);
                        if (omsPatch.isAutoDone()) {
                            rollingModeCompatible &= omsPatch.isOMSRolling();
                        }
                    }//for
                    // Patches to be rolled back must be rolled back manually
                    if (autoRbPatchList.size() > 0) {
                        StringBuilder sbr = new StringBuilder();
                        sbr.append("\n\n+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++" +
                            "++++++++++++++++++++\n");
                        sbr.append(
                            "OMSPatcher found following patch(es) to rollback inorder to process the given patch:\n\n");
                        sbr.append(sb.toString());
                        sbr.append("\n\n");
                        sbr.append("Please rollback these patches manually and try applying the patch again.\n\n");
                        sbr.append("Note: If you find any of the incoming patches to rollback, ");
                        sbr.append("it would mean that older version of same patch is already installed in the setup. ");
                        sbr.append("\nPlease rollback the older version patch(es) manually to install new version patch(es)\n");
                        sbr.append("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++" +
                            "+++++++++++++++++++++++++\n\n");

                        OLogger.printlnOnConsole(sbr.toString());
                        OPatchAutoLogger.error(sbr.toString());
                        RuntimeException re =
                                new RuntimeException("OMSPatcher found some patches to rollback inorder the " +
                                    "process the given patch.");
                        throw re;
                    }
                    out = System.out;
                    IAnalysisReport autoRbreport = target.NRollbackReport(autoRbPatches);
                    OPatchOMSEnv.setAutoRollbackReport(autoRbreport);
                    System.setOut(out);
                }

                // The final rolling decision is stored in BuildExecutionGraphUtil before the
                // remaining graphs are built.
                BuildExecutionGraphUtil.setRollingModeCompatible(rollingModeCompatible);
                OPatchOMSEnv.setSilent(silent);

                // Build execution graph
                if (OPatchOMSEnv.isReport()) {
                    OPatchAutoStateManagerFactory.getInstance()
                            .setCurrentState("Run sub-patch(es) binary prerequisite checks");
                } else {
                    OPatchAutoStateManagerFactory.getInstance()
                            .setCurrentState("Generate execution steps to apply and deploy the patch(es)");
                }
                List<String> autoRbPatchIdList = new ArrayList<String>();
                // Without automation, a rollback candidate that was itself applied by automation
                // cannot be handled. Its IDs are listed one per line in the localized error.
                if (!auto) {
                    // Validate that none of the patches to be rolled back is an automation patch
                    boolean isAutoRollback = false;
                    StringBuffer buff = new StringBuffer("");
                    for (OPatchPatch autoRbPatch : autoRbPatchList) {
                        OPatchOMSPatch omsPatch = new OPatchOMSPatch(autoRbPatch);
                        if (omsPatch.isAutoDone()) {
                            isAutoRollback = true;
                            buff.append(autoRbPatch.getPatchId() + "\n");
                        }
                    }

                    if (isAutoRollback) {
                        String msg = OLogger.getString("OUI-68049", new Object[] { buff.toString() });
                        throw new RuntimeException(msg);
                    }
                }

                // The automation branch backs up the patch, then builds OPlan plans: one apply
                // plan, one rollback plan for the same bag, and one plan per automation rollback
                // candidate.
                if (auto) {
                    try {
                        OMSSessionHelper.savePatchToOMSBackupLocation(
                                patchLocation, applyReport.getNApplyPatches(), oracleHomePath);

                        OLogger.disableConsoleOutput();

                        // Retain patchTop structure in case of auto patch
                        String patchTopForOplan =
                                ESysPatchSDKHandler.createTempPatchForOplan(
                                        patchTop, OPatchOMSEnv.getTempMergedPatchPath(oracleHomePath), validPatchIDList, true);

                        /////////////////////////////////////////////////////////////////////////////////////
                        /// Construct composite patch and set patchLocation to it in OPlan session
                        omsOPlanIntgFactory = new OMSOPlanIntgFactory(ProductDriverWrapper.getProductDriver());
                        PatchPackagesBag patchesBag =
                                PatchPackageFactory.getInstance(omsOPlanIntgFactory).getPatchPackageBagInstance();
                        PatchPackage patch =
                                PatchPackageFactory.getInstance(omsOPlanIntgFactory)
                                        .getPatchPackageFromDir(new File(patchTopForOplan));
                        // The new patch package is both added to the bag and marked as primary
                        // before the plans are generated.
                        patchesBag.add(patch);
                        patchesBag.setPrimaryPatchPackage(patch);

                        OPlanAccess oplanAccess = null;
                        OPlanFacade oplanFacade = null;
                        // Plans are in-place with manual strategy in OPatch execution mode. Only
                        // the sub-type follows the rolling flag.
                        oplanAccess =
                                new OPlanAccess(omsOPlanIntgFactory, tobePatchedSystemInstance, DeploymentType.IN_PLACE,
                                        (rollingModeCompatible ? DeploymentSubType.ROLLING_UPGRADE : DeploymentSubType.NON_ROLLING_UPGRADE),
                                        Operation.APPLY, Strategy.MANUAL, ExecutionMode.OPATCH);
                        oplanAccess.setPatches(patchesBag);

                        oplanFacade = oplanAccess.getOplanFacade();
                        // OMSOPlanEnv receives the home and the patch location before
                        // generateExecutionPlan, which is given no arguments.
                        Properties props1 = new Properties();
                        props1.setProperty("OracleHome", oracleHomePath);
                        props1.setProperty("BundlePatchLocation", patchTopForOplan);
                        OMSOPlanEnv.setProperties(props1);

                        executionPlan = oplanFacade.generateExecutionPlan();

                        // The rollback plan uses the same bag and properties, changing only the
                        // operation to ROLLBACK.
                        oplanAccess =
                                new OPlanAccess(omsOPlanIntgFactory, tobePatchedSystemInstance, DeploymentType.IN_PLACE,
                                        (rollingModeCompatible ? DeploymentSubType.ROLLING_UPGRADE : DeploymentSubType.NON_ROLLING_UPGRADE),
                                        Operation.ROLLBACK, Strategy.MANUAL, ExecutionMode.OPATCH);
                        oplanAccess.setPatches(patchesBag);

                        oplanFacade = oplanAccess.getOplanFacade();
                        rollbackExecutionPlan = oplanFacade.generateExecutionPlan();

                        //list of all patches that needs to be rolledback
                        List<OPatchPatch> autoRollbackPatchObjectList = new ArrayList<OPatchPatch>();
                        // Every rollback candidate maps to this session's home. The per-patch
                        // lookup below reads its home from this map.
                        Map<OPatchPatch, String> patchToOHMap = new HashMap<OPatchPatch, String>(5);
                        for (OPatchPatch autoRbPatch : autoRbPatchList) {
                            autoRollbackPatchObjectList.add(autoRbPatch);
                            patchToOHMap.put(autoRbPatch, oracleHomePath);
                        }

                        for (OPatchPatch autoRbPatch : autoRbPatchList) {
                            String correctOracleHomePath = patchToOHMap.get(autoRbPatch);
                            String autoRbPatchID = autoRbPatch.getPatchId();
                            autoRbPatchIdList.add(autoRbPatchID);
                            String cookedPatchID = OMSSessionHelper.getCookedPatchID(correctOracleHomePath, autoRbPatchID);

                            // The backup path is home/storage/cooked ID/backup name. For example,
                            // with home /u01/oms, storage S, cooked ID C and backup name B it is
                            // /u01/oms/S/C/B.
                            StringBuffer autoRbPatchBackupLocation = new StringBuffer(correctOracleHomePath);
                            autoRbPatchBackupLocation.append(File.separator);
                            autoRbPatchBackupLocation.append(OPatchOMSEnv.getPatchStorageName());
                            autoRbPatchBackupLocation.append(File.separator);
                            autoRbPatchBackupLocation.append(cookedPatchID);
                            autoRbPatchBackupLocation.append(File.separator);
                            autoRbPatchBackupLocation.append(OPatchOMSEnv.getPatchBackupName());

                            // The inventory path is home/inventory/oneoffs/ID, for example
                            // /u01/oms/inventory/oneoffs/123. It is used only to test whether the
                            // installed patch is an automation patch.
                            StringBuffer autoRbPatchLocation = new StringBuffer(correctOracleHomePath);
                            autoRbPatchLocation.append(File.separator);
                            autoRbPatchLocation.append("inventory");
                            autoRbPatchLocation.append(File.separator);
                            autoRbPatchLocation.append("oneoffs");
                            autoRbPatchLocation.append(File.separator);
                            autoRbPatchLocation.append(autoRbPatchID);

                            String autoRbPatchLoc = autoRbPatchLocation.toString();
                            String autoRbPatchBackupLoc = autoRbPatchBackupLocation.toString();
                            boolean isAutoRollbackAutomationPatch = ESysPatchSDKHandler.isAutoPatch(autoRbPatchLoc, false);

                            // Non-automation candidates get no plan, but their ID was already
                            // added to autoRbPatchIdList and still goes through the rollback
                            // validity graph.
                            if (!isAutoRollbackAutomationPatch) {
                                continue;
                            }
                            // The OPlan copy for a rollback candidate is built from its backup,
                            // not from the inventory entry.
                            String autoRbPatchLocForOplan =
                                    ESysPatchSDKHandler.createTempPatchForOplan(autoRbPatchBackupLoc,
                                            OPatchOMSEnv.getTempMergedPatchPath(oracleHomePath), false);

                            NodeUtils.updateBackupForOMS(autoRbPatchID, correctOracleHomePath);
                            // Reset the OPlan thread context before generating the next plan
                            OPlan.getInstance().cleanupThreadContext();
                            patch =
                                    PatchPackageFactory.getInstance(omsOPlanIntgFactory).getPatchPackageFromDir(
                                            new File(autoRbPatchLocForOplan));
                            // The same bag is reused, so each candidate's package joins the main
                            // patch and the earlier candidates and then becomes the primary
                            // package.
                            patchesBag.add(patch);
                            patchesBag.setPrimaryPatchPackage(patch);

                            oplanAccess =
                                    new OPlanAccess(omsOPlanIntgFactory, tobePatchedSystemInstance, DeploymentType.IN_PLACE,
                                            (rollingModeCompatible ? DeploymentSubType.ROLLING_UPGRADE : DeploymentSubType.NON_ROLLING_UPGRADE),
                                            Operation.ROLLBACK, Strategy.MANUAL, ExecutionMode.OPATCH);
                            oplanAccess.setPatches(patchesBag);
                            // BundlePatchLocation is overwritten for each candidate, so
                            // OMSOPlanEnv ends up holding the last candidate's location.
                            OMSOPlanEnv.setProperty("BundlePatchLocation", autoRbPatchLocForOplan);

                            oplanFacade = oplanAccess.getOplanFacade();
                            ExecutionPlan autoRollbackExecutionPlan = oplanFacade.generateExecutionPlan();
                            autoRbPlans.put(autoRollbackExecutionPlan, autoRbPatchID);
                        }
                    } catch (Exception e) {
                        // Any failure in plan generation records error code 239 and is rethrown
                        // with a localized message. The finally clause turns console output back
                        // on.
                        OLogger.printStackTrace(e);
                        OPatchAutoStateManagerFactory.getInstance().setErrorCode(239);
                        String msg = OLogger.getString("OUI-67968");
                        OPatchAutoLogger.println(msg);
                        RuntimeException re = new RuntimeException(msg);
                        re.setStackTrace(e.getStackTrace());
                        throw re;
                    } finally {
                        OLogger.enableConsoleOutput(true);
                    }
                } else {
                    // In case of opatch patch
                    for (OPatchPatch autoRbPatch : autoRbPatchList) {
                        String autoRbPatchID = autoRbPatch.getPatchId();
                        autoRbPatchIdList.add(autoRbPatchID);
                    }
                }


                ///////////////////////////////////////////////////////////////////////////////
                //    Auto rollback Validity
                if (autoRbPatchIdList.size() > 0) {
                    OPatchAutoStateManagerFactory.getInstance().setCurrentState("auto-rollback validity");
                    String[] autoRbPatchIds = new String[autoRbPatchIdList.size()];
                    autoRbPatchIdList.toArray(autoRbPatchIds);

                    try {
                        BuildExecutionGraphUtil.setPatchIdsToBeRolledBack(autoRbPatchIds);
                        obj =
                                BuildExecutionGraph.buildPatchPrereqGraph(
                                        null,
                                        autoRbPatchIds,
                                        oracleHomePath,
                                        executionPlan,
                                        tobePatchedSystemInstance,
                                        auto,
                                        true,
                                        false,
                                        true,
                                        isMultiOMS && !OPatchOMSEnv.isReport() && auto
                                );
                        alg = (AdjacencyListGraph)obj[0];
                        root = (GenericNode)obj[1];

                        s.push(root);
                        OLogger.debug("<-------Auto Roll Back Patch Prerequisite Graph------->");
                        OLogger.debug(alg.toString());
                        q = GraphExecution.executeGraphByOrderingLinks(alg, s, false, "");

                        if (q != null && q.size() != 0) {
                            OLogger.println("");
                            OLogger.println(
                                    "\nSystem patch that are candidates for auto-rollback have failed in some" +
                                            " or all of rollback prerequisite checks."
                            );
                            GraphExecution.printErrorNodesMessage(q);
                            OLogger.println("Please check mapped log files in patching summary, resolve issues and try again.");
                            OPatchAutoLogger.println("OMSPatcher failed to validate some or all of patches binary prerequisite checks." +
                                " Please refer log file(s) for more details.");
                            throw new RuntimeException("OMSPatcher failed to validate some or all of " +
                                "patches binary prerequisite checks. Please refer log file(s) for more details.");
                        }

                        OPatchOMSEnv.setSilent(silent);
                    } catch (Exception ex) {
                        OLogger.printStackTrace(ex);
                        RuntimeException re = new RuntimeException(ex.getMessage());
                        re.setStackTrace(ex.getStackTrace());
                        throw re;
                    }
                }

                OPatchOMSEnv.setSilent(silent);

                // Deployment prerequisites for automation patches
                if (auto) {
                    obj =
                            BuildExecutionGraph.buildDeploymentPrereqGraph(
                                    patchObjects,
                                    null,
                                    oracleHomePath,
                                    executionPlan,
                                    autoRbPlans,
                                    tobePatchedSystemInstance,
                                    true);

                    alg = (AdjacencyListGraph)obj[0];
                    root = (GenericNode)obj[1];

                    // Execute
                    s.push(root);

                    q = GraphExecution.executeGraphByOrderingLinks(alg, s, false, "");
                    if (q != null && q.size() != 0) {
                        OLogger.println("\nOMSPatcher failed to validate some of the deployment prerequisite checks.");
                        OPatchAutoLogger.println("OMSPatcher failed to validate configuration & " +
                            "deployment prerequisite checks. Please refer log file(s) for more details.");
                        throw new RuntimeException("OMSPatcher failed to validate configuration & " +
                            "deployment prerequisite checks. Please refer log file(s) for more details.");
                    }
                }// if (auto ...

                ///////////////////////////////////////////////////////////////////////////////
                //    Patch Prereq failure Queue
                //    Check if there are any patch failure
                OPatchOMSEnv.setSilent(silent);
                // Leftover sub-patch failures stop a report run. Otherwise the user sees the
                // failed list with the operation name apply and must confirm, with default yes.
                if (!OracleHomePatchMapUtil.isFailurePatchListEmpty()) {
                    if (OPatchOMSEnv.isReport()) {
                        OPatchAutoLogger.println("OMSPatcher failed to validate some or all of patches " +
                            "binary prerequisite checks. Please refer log file(s) for more details.");
                        throw new RuntimeException("OMSPatcher failed to validate some or all of patches " +
                            "binary prerequisite checks. Please refer log file(s) for more details.");
                    } else if (!OPatchOMSEnv.proceedWithOperationDefaultYes(
                            new StringBuffer(
                                    OLogger.getString(
                                            "OUI-68028",
                                            new Object[] {
                                                    OracleHomePatchMapUtil.getFailurePatchListMessage(),
                                                    "apply" }
                                    )
                            )
                    )
                    ) {
                        OPatchAutoLogger.println("OMSPatcher stopped on user request.");
                        throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                    }
                }

                // With a standby OMS configured and an OMS bounce in any plan, the user confirms
                // with the roles filled in. A standby run passes "stand by" then "primary", the
                // reverse otherwise.
                if (!OPatchOMSEnv.isBitOnly() && BuildExecutionGraphUtil.isStandByOMSConfigured(tobePatchedSystemInstance) &&
                    (BuildExecutionGraphUtil.isOMSBounceDefined(executionPlan) || BuildExecutionGraphUtil.isOMSBounceDefined
                            (autoRbPlans)) &&
                    !OPatchOMSEnv.proceedWithOperationDefaultYes(
                            new StringBuffer(
                                    OLogger.getString(
                                            "OUI-68035",
                                            OPatchOMSEnv.isStandBy() ? new Object[] {
                                                    "stand by",
                                                    "primary",
                                                    BuildExecutionGraphUtil.getRecommendedOperationWithStandBy(
                                                            tobePatchedSystemInstance,
                                                            oracleHomePath,
                                                            OPatchOMSEnv.isStandBy()
                                                    ) } : new Object[] {
                                                    "primary",
                                                    "stand by",
                                                    BuildExecutionGraphUtil.getRecommendedOperationWithStandBy(
                                                            tobePatchedSystemInstance,
                                                            oracleHomePath,
                                                            OPatchOMSEnv.isStandBy()
                                                    ) }
                                    )
                            )
                    )
                ) {
                    OPatchAutoLogger.println("OMSPatcher stopped on user request.");
                    throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                }

                // Reads pluginDep.txt from the patch location into the environment before the
                // apply graph is built.
                readPluginDepFile(patchLocation);
                // Automation on multi-OMS, and standby runs, do not execute here. The graph is
                // built only so its remaining steps become textSteps for the scripts the finally
                // block generates.
                if ((auto && BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance)) ||
                    (!OPatchOMSEnv.isBitOnly() && BuildExecutionGraphUtil.isOperatedOnStandBy(tobePatchedSystemInstance))) {
                    StringBuffer tempBuf = new StringBuffer();
                    tempBuf.append(OPatchOMSEnv.getOracleHome());
                    tempBuf.append(File.separator);
                    tempBuf.append(".omspatcher_storage");
                    tempBuf.append(File.separator);
                    // patchObjects is non-empty at this point because an empty apply selection
                    // returned earlier. The first patch's cooked ID names the storage directory
                    // stored as AUTO_FILE_LOC.
                    tempBuf.append(patchObjects[0].getCookedPatchID());
                    OPatchOMSEnv.getOPatchProperties().setProperty("AUTO_FILE_LOC", tempBuf.toString());

                    obj =
                            BuildExecutionGraph.buildGraph(
                                    patchObjects,
                                    null,
                                    oracleHomePath,
                                    executionPlan,
                                    autoRbPlans,
                                    rollbackExecutionPlan,
                                    tobePatchedSystemInstance,
                                        auto,
                                        false,
                                        true,
                                        isIgnoreAutomationMode
                                );

                    alg = (AdjacencyListGraph)obj[0];
                    root = (GenericNode)obj[1];

                    Stack<GenericNode> remainNodeStack = new Stack<GenericNode>();
                    remainNodeStack.push(root);

                    // Non-report runs warn the user, choosing the message for a standby or a
                    // primary run.
                    if (!OPatchOMSEnv.isReport()) {
                     OLogger.warn("OUI-67124", new Object[] { OPatchOMSEnv.isStandBy() ? OLogger.getString("OUI-68037") : OLogger.getString("OUI-67965")});   
                    }
                    textSteps = GraphExecution.getRemainSteps(patchObjects, alg, remainNodeStack);
                } else {
                    // Non-automation multi-OMS runs outside report mode need confirmation before
                    // only the local node is patched.
                    if (!auto && BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance) && !OPatchOMSEnv.isReport() &&
                        !OPatchOMSEnv.proceedWithOperationDefaultYes(new StringBuffer(OLogger.getString("OUI-67966")))) {
                        OPatchAutoLogger.println("OMSPatcher stopped on user request.");
                        throw new ExitOPatchautoException("OMSPatcher stopped on user request.");
                    }

                    // The graph is built before the final prompt. In non-report mode the remaining
                    // states are printed, and a no throws ExitOPatchautoException with an empty
                    // message.
                    obj =
                            BuildExecutionGraph.buildGraph(
                                    patchObjects,
                                    null,
                                    oracleHomePath,
                                    executionPlan,
                                    autoRbPlans,
                                    rollbackExecutionPlan,
                                    tobePatchedSystemInstance,
                                        auto,
                                        false,
                                        true,
                                        isIgnoreAutomationMode
                                );
                    OLogger.println("");

                    OPatchOMSEnv.setSilent(silent);
                    ///////////////////////////////////////////////////////////////////////////////
                    //    Final checks ( Delta changes from checks to be done ) and session input
                    if (!OPatchOMSEnv.isReport()) {
                        OPatchAutoStateManagerFactory.getInstance()
                                .printFollowingStates(oracleHomePath, patchObjects, false);
                        if (!OPatchOMSEnv.proceedWithOperationDefaultYes(new StringBuffer(""))) {
                            throw new ExitOPatchautoException("");
                        }
                    }

                    ///////////////////////////////////////////////////////////////////////////////
                    //    Build Graph
                    OPatchAutoStateManagerFactory.getInstance().setCurrentState("Patch and deploy artifacts");

                    alg = (AdjacencyListGraph)obj[0];
                    root = (GenericNode)obj[1];
                    s.push(root);

                    // Report runs capture the step text before execution, so the finally block can
                    // write it without applying anything.
                    if (OPatchOMSEnv.isReport()) {
                        textSteps = GraphExecution.getRemainSteps(patchObjects, alg, s);
                    }

                    s.push(root);
                    // The real apply and deploy run happens here, with the same ordering mode as
                    // the interview graph.
                    q = GraphExecution.executeGraphByOrderingLinks(alg, s, true, "");

                    if (q != null && q.size() != 0) {
                        OLogger.println("");

                        String patchingPhase = OPatchOMSEnv.getPatchApplicationState();

                        // A failure in the patch phase lists the failed IDs in quotes, for example
                        // "\"111\" \"222\" ". It then restores the executed nodes and reports, per
                        // home, any patches that could not be restored.
                        if (patchingPhase.equals("patch")) {
                            String[] failedApplyPatchIds = OPatchOMSEnv.getFailedApplyPatchIds();
                            StringBuffer failedApplyPatchIdsMsg = new StringBuffer("");
                            for (int i = 0; i < failedApplyPatchIds.length; i++) {
                                failedApplyPatchIdsMsg.append("\"");
                                failedApplyPatchIdsMsg.append(failedApplyPatchIds[i]);
                                failedApplyPatchIdsMsg.append("\" ");
                            }
                            String msg =
                                    OLogger.getString("OUI-67971", new Object[] { failedApplyPatchIdsMsg.toString() });
                            OLogger.println(msg);
                            OPatchAutoLogger.println(msg);
                            GraphExecution.restoreExecutedNode();

                            Map failedRestorePatchIds = OPatchOMSEnv.getFailedRestorePatchIds();
                            Set keys = failedRestorePatchIds.keySet();
                            if (keys != null && keys.size() != 0) {
                                StringBuffer failedRestorePatchIdsMsg = new StringBuffer();
                                Iterator it = keys.iterator();
                                while (it.hasNext()) {
                                    String failedRestoreOracleHomePath = (String)it.next();
                                    List failedPatchIds =
                                            (java.util.ArrayList)failedRestorePatchIds.get(failedRestoreOracleHomePath);
                                    failedRestorePatchIdsMsg.append("Oracle home: ");
                                    failedRestorePatchIdsMsg.append(failedRestoreOracleHomePath);
                                    failedRestorePatchIdsMsg.append("\n");
                                    failedRestorePatchIdsMsg.append("Patch(es): ");
                                    Iterator idIt = failedPatchIds.iterator();
                                    while (idIt.hasNext()) {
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

                        // The remaining steps are printed on Windows. Elsewhere they go to
                        // textSteps so the finally block writes the text file and the resume
                        // scripts.
                        Stack<GenericNode> remainNodeStack = new Stack<GenericNode>();
                        remainNodeStack.push(root);
                        String remainSteps = GraphExecution.getRemainSteps(patchObjects, alg, remainNodeStack);

                        if (OPatchOMSEnv.isWindows()) {
                            OLogger.println(OLogger.getString("OUI-68004"));
                            OLogger.println(remainSteps);
                        } else {
                            textSteps = remainSteps;
                        }

                        throw new RuntimeException(
                                "OMSPatcher failed to execute some of the OMS operations. Please refer log file(s) for details."
                        );
                    } else {
                        // After success on multi-OMS, patching steps for the remote nodes are
                        // generated from the apply plan.
                        if (BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance)) {
                            OPatchOMSSessionHelper.generatePatchingStepsWithExecutionPlanForRemoteNodes(executionPlan);
                        }

                        // A graph that succeeds still fails the session when some sub-patch is
                        // recorded in the failure list.
                        if (!OracleHomePatchMapUtil.isFailurePatchListEmpty()) {
                            throw new RuntimeException(
                                    "OMSPatcher failed to apply some of the sub-patches of System patch. Please refer log file(s) for details."
                            );
                        }
                    }
                }
            }
        } catch (ExitOPatchautoException e) {
            throw e;
        } catch (Exception e) {
            OLogger.printStackTrace(e);
            RuntimeException re = new RuntimeException(e.getMessage());
            re.setStackTrace(e.getStackTrace());
            throw re;
        } catch (Throwable t) {
            OLogger.printStackTrace(t);
            RuntimeException re = new RuntimeException(t.getMessage());
            re.setStackTrace(t.getStackTrace());
            throw re;
        } finally {
            ///////////////////////////////////////////////////////////////
            //    Clean up Processed patches
            Map processedCookedPatchIds = OPatchOMSEnv.getProcessedCookedPatchIds();
            Set keys = processedCookedPatchIds.keySet();
            if (keys != null && keys.size() != 0) {
                Iterator it = keys.iterator();
                while (it.hasNext()) {
                    String s = (String)it.next();
                }
            }

            // Copy session log files from remote host to same location as local
            String logFileLocation = OLogger.getLogFileLocation();
            OPatchOMSEnv.getOMSOHLogMap().add(oracleHomePath, logFileLocation, "");
            NodeUtils.copyAllLogsToOMSCoreHome(isMultiOMS && !OPatchOMSEnv.isReport());

            // A failed report run prints the summary and throws the state manager's message. A
            // throw from finally replaces any exception already in flight and skips the HTML and
            // text output.
            if (OPatchOMSEnv.isReport() && !OracleHomePatchMapUtil.isFailurePatchListEmpty()) {
                PatchingSummaryUtil.getPatchingSummaryMessage(true);
                OPatchAutoLogger.println(PatchingSummaryUtil.getPatchingSummaryMessage(false));

                throw new RuntimeException(OPatchAutoStateManagerFactory.getInstance().getErrorMessage());
            }

            //This needs to be done in finally block so that it is called during graph execution failure
            StringBuffer htmlFileLocation = new StringBuffer("");
            // HTML is written only when an apply plan exists and the run is a report, multi-OMS or
            // standby. The rollback plans are merged into it first.
            if (executionPlan != null
                && (OPatchOMSEnv.isReport() || BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance) || OPatchOMSEnv.isStandBy())) {
                try {
                    executionPlan =
                            BuildExecutionGraphUtil.mergeAndModifyExecutionPlansForOplan(
                                    oracleHomePath,
                                    tobePatchedSystemInstance,
                                    executionPlan,
                                    autoRbPlans,
                                    true,
                                    OPatchOMSEnv.isStandBy()
                            );

                    // OPlan receives the operation, its version and the system instance before the
                    // plan is rendered to HTML.
                    props.setProperty("Operation", "apply");
                    OPlan.getInstance();
                    props.setProperty("OPlanVersion", OPlan.getVersionInfo());
                    OPlan.getInstance().getOPlanEnv().setProperties(props);
                    OPlan.getInstance().setSystemInstance(tobePatchedSystemInstance);
                    htmlFileLocation = new StringBuffer(NodeUtils.getAbsoluteLogDir());
                    htmlFileLocation.append(File.separator);
                    htmlFileLocation.append("html_output");

                    // mkdir creates only the last directory level, so the log directory must
                    // already exist.
                    File htmlDir = new File(htmlFileLocation.toString());
                    if (!htmlDir.exists()) {
                        htmlDir.mkdir();
                    }
                    htmlFileLocation.append(File.separator);
                    htmlFileLocation.append("execution.html");

                    if (!OPatchOMSEnv.isReport()) {
                        //TODO: display different message for stand by OMS
                        if (OPatchOMSEnv.isWindows()) {
                            OLogger.println(OLogger.getString("OUI-68045"));
                            OPatchAutoLogger.println(OLogger.getString("OUI-68045"));
                        }
                    } else {
                        OPatchAutoLogger.println(OLogger.getString("OUI-68046"));
                    }

                    File htmlFile = new File(htmlFileLocation.toString());
                    try {
                        // A failure while writing HTML is only logged. If the file was partly
                        // written, its path is still logged.
                        new ReadmeFactory().writePlanToHTML(htmlFile, executionPlan);
                        if (!OPatchOMSEnv.isReport() && OPatchOMSEnv.isWindows()) {
                            OLogger.println("\nHTML output: " + htmlFileLocation.toString());
                        }
                        OPatchAutoLogger.println("\nHTML output: " + htmlFileLocation.toString());
                    } catch (java.lang.Throwable t) {
                        // Not rethrown; the stack trace is only logged.
                        if (htmlFile.exists()) {
                            OPatchAutoLogger.println("\nHTML output: " + htmlFileLocation.toString());
                        }
                        RuntimeException re = new RuntimeException(t.getMessage());
                        re.setStackTrace(t.getStackTrace());
                        OLogger.printStackTrace(t);
                    }
                } catch (Exception e) {
                    // Any other failure while merging plans or preparing OPlan is logged and does
                    // not stop the finally block.
                    OLogger.printStackTrace(e);
                }
            }

            // Write the remaining steps to a text file and generate the patching scripts
            String[] sessionFiles = { "", "" };
            SessionTracker st = null;
            // The step text is written whenever it exists. Only non-Windows non-report runs go on
            // to generate scripts through Perl.
            if (textSteps != null) {
                try {
                    StringBuffer txtFileLocation = new StringBuffer(NodeUtils.getAbsoluteLogDir());
                    txtFileLocation.append(File.separator);
                    txtFileLocation.append("text_output");
                    File txtDir = new File(txtFileLocation.toString());
                    if (!txtDir.exists()) {
                        txtDir.mkdir();
                    }
                    txtFileLocation.append(File.separator);
                    txtFileLocation.append("execution.txt");
                    FileWriter fw = new FileWriter(new File(txtFileLocation.toString()));
                    fw.write(textSteps);
                    fw.close();
                    if (!OPatchOMSEnv.isReport() && OPatchOMSEnv.isWindows()) {
                        OLogger.println("Text file output: " + txtFileLocation.toString());
                    }
                    OPatchAutoLogger.println("Text file output: " + txtFileLocation.toString());

                    if (!OPatchOMSEnv.isWindows() && !OPatchOMSEnv.isReport()) {
                        boolean scriptGeneration = true;

                        // The Perl interpreter comes from the home itself, at home/perl/bin/perl.
                        String perlLoc =
                                oracleHomePath
                                        + File.separator
                                        + "perl"
                                        + File.separator
                                        + "bin"
                                        + File.separator
                                        + "perl";
                        sessionFiles = OPatchOMSEnv.getPerlScriptSessionLogFiles(oracleHomePath);
                        String executionTrackerFile = OPatchOMSEnv.getExecutionTrackerFilePath(oracleHomePath);
                        String singleOmsScriptPath = "";
                        if (!BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance)) {// blank for multi oms case
                            singleOmsScriptPath = OPatchOMSEnv.getSingleOMSScriptFileName(oracleHomePath);
                        }

                        // Null session files become empty strings, so the environment reads
                        // OMSPatcher.MULTI_OMS_SESSION_FILE= instead of ending in null.
                        for (int sessionFileCount = 0; sessionFileCount < sessionFiles.length; sessionFileCount++) {
                            if (sessionFiles[sessionFileCount] == null) {
                                sessionFiles[sessionFileCount] = "";
                            }
                        }
                        String runningDir = System.getProperty("OMSPatcher.RUNNING_DIR");
                        // The script-generation Perl file sits under the tool's running directory,
                        // in oms/generateMultiOMSPatchingScripts.pl. The text file path is its
                        // only argument.
                        String perlFile =
                                runningDir
                                        + File.separator
                                        + "oms"
                                        + File.separator
                                        + "generateMultiOMSPatchingScripts.pl";
                        String parameter = txtFileLocation.toString();
                        String javaPath = System.getProperty("OMSPATCHER.JAVA_PATH");

                        String totalCmd = perlLoc + " " + perlFile + " " + parameter;
                        // Seven entries are built. Index 4, the master log, is filled in the
                        // branch below, so all of them are set before the process starts.
                        String[] envp = new String[7];
                        envp[0] = "ORACLE_HOME=" + oracleHomePath;
                        envp[1] = "OMSPatcher.OMS_LOCAL_HOST=" + ProductDriverWrapper.getLocalHostAddress();
                        envp[2] = "OMSPatcher.OMS_SCRIPTS_DIR=" + scriptStageDir;
                        envp[3] = "OMSPatcher.MULTI_OMS_SESSION_FILE=" + sessionFiles[0];
                        envp[5] = "OMSPatcher.SINGLEOMS_RESUME_SCRIPT=" + singleOmsScriptPath;
                        envp[6] = "OMSPatcher.OMS_JAVA_PATH=" + javaPath;

                        // Multi-OMS runs record the two session files. Single-OMS runs record the
                        // session file with this session's log, plus the remaining steps and the
                        // resume script path.
                        st = new SessionTracker(oracleHomePath, executionTrackerFile);
                        if (BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance)) {
                            st.updateDataToExecutionTracker(sessionFiles[0], sessionFiles[1]);
                            envp[4] = "OMSPatcher.OMS_MASTER_LOG_FILE=" + sessionFiles[1];
                        } else {
                            st.updateDataToExecutionTracker(sessionFiles[0], opatchAutoLogFile);
                            st.updateSingleOMSRemainSteps(
                                    oracleHomePath,
                                    new File(txtFileLocation.toString()),
                                    singleOmsScriptPath
                            );
                            envp[4] = "OMSPatcher.OMS_MASTER_LOG_FILE=" + opatchAutoLogFile;
                        }

                        // A failed run logs both outputs and throws the localized message. The
                        // catch below re-wraps it as a RuntimeException that leaves the finally
                        // block.
                        SystemCall.ExecReturn ret = SystemCall.runtimeExec(new String[] { totalCmd }, envp, runningDir);
                        if (!ret.isOK()) {
                            OLogger.justlog(OLogger.INFO, ret.getNormalMessage());
                            OLogger.justlog(OLogger.INFO, ret.getErrorMessage());
                            OPatchAutoLogger.println(ret.getNormalMessage());
                            OPatchAutoLogger.println(ret.getErrorMessage());
                            String errorMsg = OLogger.getString("OUI-68060");
                            throw new Exception(errorMsg.toString());
                        }

                        OLogger.println(ret.getNormalMessage());
                        OPatchAutoLogger.println(ret.getNormalMessage());
                    }
                } catch (Exception e) {
                    OLogger.printStackTrace(e);
                    RuntimeException re = new RuntimeException(e.getMessage());
                    re.setStackTrace(e.getStackTrace());
                    throw re;
                }
            }

            // The silent setting is restored and the tool switches to command-line mode before the
            // summary is printed to console and log.
            OPatchOMSEnv.setSilent(silent);
            OLogger.setOPatchCmdLineMode(true);
            PatchingSummaryUtil.getPatchingSummaryMessage(true);
            OPatchAutoLogger.println(PatchingSummaryUtil.getPatchingSummaryMessage(false));

            // The resume script message is printed only for single-OMS, non-Windows, non-report,
            // non-standby runs that produced steps.
            if (textSteps != null
                && !OPatchOMSEnv.isWindows()
                && !OPatchOMSEnv.isReport()
                && !BuildExecutionGraphUtil.isMultiOMS(tobePatchedSystemInstance)
                && !OPatchOMSEnv.isStandBy()) {
                String msg =
                        OLogger.getString(
                                "OUI-68062",
                                new Object[] { OPatchOMSEnv.getSingleOMSScriptFileName(oracleHomePath) }
                        );
                OLogger.println(msg);
            }
        }
    }

    /**
     * Joins the file's lines with line breaks and drops the final one, so lines a and b give
     * "a\nb". A missing file stores an empty string.
     */
    private static void readPluginDepFile(String patchLocation) {
        File file = new File(patchLocation + File.separator + "pluginDep.txt");
        StringBuffer fileList = new StringBuffer();
        try {
            if (file.exists()) {
                Scanner myReader = new Scanner(file);
                while (myReader.hasNextLine()) {
                    String data = myReader.nextLine();
                    fileList.append(data);
                    fileList.append("\n");
                }
                // Drop the trailing line break
                if (fileList.length() > 0) {
                    fileList.setLength(fileList.length() - 1);
                }
                myReader.close();
            }
        } catch (FileNotFoundException e) {
            // This path runs only if the file disappears between the exists check and opening it.
            // An empty list is still stored afterwards.
            System.out.println("An error occurred.");
            e.printStackTrace();
        }
        OPatchOMSEnv.setFileList(fileList.toString());
    }

    /**
     * Always reports that help is available for this session.
     */
    @Override
    public boolean helpPresent() {
        return true;
    }

    /**
     * Reads oms_apply_help.txt relative to this class's package and logs it at INFO. A missing
     * resource makes the reader constructor throw NullPointerException, which the catch turns into
     * a localized not-found message.
     */
    @Override
    public void displayHelp() {
        StringBuffer helpM = new StringBuffer("\n");

        String helpFile = "";


        helpFile = "oms_apply_help.txt";

        try {
            InputStream is = getClass().getResourceAsStream(helpFile);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String thisLine;
            while ((thisLine = br.readLine()) != null) {
                helpM.append(thisLine);
                helpM.append("\n");

            }
            OLogger.log(OLogger.INFO,helpM.toString());
            br.close();
            is.close();

        } catch (Exception e) {
            String msg = OLogger.getString("OUI-67108", new Object[] { helpFile });
            OLogger.println(msg);
        }
    }
}
