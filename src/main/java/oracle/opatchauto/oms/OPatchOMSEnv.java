package oracle.opatchauto.oms;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import oracle.opatch.opatchsdk.IAnalysisReport;
import oracle.opatch.opatchsdk.OPatchContext;
import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatch.opatchsdk.OPatchTarget;
import oracle.opatchauto.oms.nodeframework.NodeUtils;
import oracle.opatchauto.oms.opatchomslogger.OLogger;
import oracle.opatchauto.oms.patchsdk.OPatchOMSPatch;

/**
 * The state of one run: the options CmdLineParser read from the command line, the Oracle home
 * (system property OMSPatcher.ORACLE_HOME, else the ORACLE_HOME environment variable), the paths
 * under the home that the sessions use, the patching SDK session, and the user's answers.
 */
public class OPatchOMSEnv
{
  // Options read by CmdLineParser
  private static String sessionName = "";
  private static String sessionType = "";
  private static String patchLoc;
  private static String patchTop;
  private static String rollbackPatchId;
  private static String[] skipPatchIds = new String[0];
  private static String invPtrLoc;
  private static String propertyFile;
  private static String specifiedOLoggerPatchLoc;
  private static String specifiedOLoggerPatchID;
  private static boolean help, report, silent, bitOnly, nonRolling, standBy;
  private static String syntaxErrorMsg;
  private static String argumentErrorMsg;

  // Session state
  private static String eSysPatchID;
  private static final List<String> eSysPatchIDList = new ArrayList<String>();
  private static OPatchContext opatchContext;
  private static OPatchTarget opatchTarget;
  private static Properties opatchProperties;
  private static int exitCode;
  private static long userInputTime;
  private static BufferedReader stdin;
  private static String patchApplicationState = "";
  private static final List<String> failedApplyPatchIds = new ArrayList<String>();
  private static final List<String> failedRollbackPatchIds = new ArrayList<String>();
  private static final Map<String, ArrayList<String>> failedRestorePatchIds = new LinkedHashMap<String, ArrayList<String>>();
  private static final Map<String, String> processedCookedPatchIds = new HashMap<String, String>();
  private static final OMSOHLogMap omsOHLogMap = new OMSOHLogMap();

  /** The logs of a session by Oracle home: each entry is home, log file and the patches it covers. */
  public static class OMSOHLogMap
  {
    private final List<String[]> entries = new ArrayList<String[]>();

    public void add(String oracleHome, String logFile, String patches)
    {
      entries.add(new String[] { oracleHome, logFile, patches });
    }

    public List<String[]> getEntries()
    {
      return entries;
    }
  }

  public static String getOracleHome()
  {
    String home = System.getProperty(StringConstants.SYSTEM_PROPERTY_JAVA_OH,
        System.getenv(StringConstants.ORACLE_HOME));
    return home == null ? null : new File(home).getAbsolutePath();
  }

  public static boolean isWindows()
  {
    return System.getProperty(StringConstants.SYSTEM_PROPERTY_OS_NAME).startsWith("Windows");
  }

  public static void printOPatchAutoHeader()
  {
    OLogger.println(OLogger.getString("OUI-67213", new Object[] { StringConstants.COPY_RIGHT_YEAR }));
    OLogger.println("");
    OLogger.println(StringConstants.CMD_OMSPATCHER + " version : " + OMSPatchingSession.getVersion());
    OLogger.println("OUI version        : " + OPatchAuto.getOUIVersion());
    OLogger.println("Running from       : " + getOracleHome());
    OLogger.println("Log file location  : " + OLogger.getLogFileLocation());
    OLogger.println("");
  }

  // ---------------------------------------------------------------- paths under the Oracle home

  public static String getPatchStorageName()
  {
    return StringConstants.PATCH_STORAGE_DIRECTORY;
  }

  public static String getPatchBackupName()
  {
    return StringConstants.PATCH_BACKUP;
  }

  public static String getPatchStorageDirectoryPath(String oracleHome)
  {
    return oracleHome + File.separator + StringConstants.PATCH_STORAGE_DIRECTORY;
  }

  /** Makes the patch storage folder with the script that prints the home's environment. */
  public static boolean setupPatchStorage(String oracleHome)
  {
    File storage = new File(getPatchStorageDirectoryPath(oracleHome));
    storage.mkdirs();
    try (Writer w = new FileWriter(new File(storage, StringConstants.getEnvScriptName())))
    {
      w.write(StringConstants.getEnvScriptString());
      return true;
    } catch (IOException e)
    {
      return false;
    }
  }

  /** The folder of the session logs: <home>/cfgtoollogs/omspatcher. */
  public static String getLogFileLocation(String oracleHome)
  {
    return oracleHome + File.separator + StringConstants.CENTRAL_LOG_DIR;
  }

  public static String getLogFileNameAndLocation(String oracleHome)
  {
    return OLogger.getLogFileLocation();
  }

  private static String sessionDir(String oracleHome)
  {
    return getPatchStorageDirectoryPath(oracleHome) + File.separator
        + StringConstants.OPATCHAUTO_OMS_SESSION_DIRECTORY + File.separator;
  }

  public static String getExecutionTrackerFilePath(String oracleHome)
  {
    return sessionDir(oracleHome) + StringConstants.EXECUTION_TRACKER_FILE;
  }

  /** The session file and the session log file of the generated patching scripts. */
  public static String[] getPerlScriptSessionLogFiles(String oracleHome)
  {
    String time = new SimpleDateFormat(StringConstants.DATE_PATTERN).format(new Date());
    return new String[] { sessionDir(oracleHome) + StringConstants.OMS_SESSION_FILE + time,
        sessionDir(oracleHome) + StringConstants.OMS_SESSION_LOG_FILE + time + StringConstants.LOG_FILE_EXTENTION };
  }

  public static String getSingleOMSScriptFileName(String oracleHome)
  {
    return sessionDir(oracleHome) + StringConstants.SINGLEOMS_RESUME_SCRIPT_FILE;
  }

  public static String getTempMergedPatchPath(String oracleHome)
  {
    return getPatchStorageDirectoryPath(oracleHome) + File.separator + StringConstants.MERGED_PATCH_TEMP_DIRECTORY;
  }

  public static String getExecutionHtmlPath()
  {
    return NodeUtils.getAbsoluteLogDir() + File.separator + "html_output" + File.separator + "execution.html";
  }

  public static boolean isExecutionHtmlGenerated()
  {
    return NodeUtils.getAbsoluteLogDir() != null && new File(getExecutionHtmlPath()).exists();
  }

  // ---------------------------------------------------------------- user input

  public static boolean proceedWithOperationDefaultYes(StringBuffer message)
  {
    return proceedWithOperationDefaultYes(OLogger.getString("OUI-67057",
        new Object[] { message.toString(), StringConstants.YES_NO_OPTION }));
  }

  /** Asks the question; in silent mode, or on an empty answer, the answer is yes. */
  public static boolean proceedWithOperationDefaultYes(String question)
  {
    OLogger.println(question);
    if (silent)
    {
      OLogger.println(StringConstants.autoYes);
      return true;
    }
    long start = System.currentTimeMillis();
    String answer;
    try
    {
      if (stdin == null)
        stdin = new BufferedReader(new InputStreamReader(System.in));
      answer = stdin.readLine();
    } catch (IOException e)
    {
      throw new RuntimeException(OLogger.getString("OUI-67016"));
    }
    userInputTime += System.currentTimeMillis() - start;
    boolean no = answer != null && answer.trim().toLowerCase().startsWith("n");
    OLogger.printlnOnLog(no ? StringConstants.userNo : StringConstants.userYes);
    return !no;
  }

  public static long getTotalTimeSpentOnUserInput()
  {
    return userInputTime;
  }

  /** An interview input, read from the property file (-property_file). */
  public static String getInterviewVariable(String key)
  {
    return getOPatchProperties().getProperty(key);
  }

  // ---------------------------------------------------------------- options

  public static void setSessionName(String name)
  {
    sessionName = name;
  }

  public static String getSessionName()
  {
    return sessionName;
  }

  public static void setSessionType(String type)
  {
    sessionType = type;
  }

  public static String getSessionType()
  {
    return sessionType;
  }

  public static void setPatchloc(String location)
  {
    patchLoc = location;
    patchTop = location;
  }

  public static String getPatchloc()
  {
    return patchLoc;
  }

  public static void setPatchTopLocation(String location)
  {
    patchTop = location;
  }

  public static String getPatchTopLocation()
  {
    return patchTop;
  }

  public static void setRollbackPatchid(String ids)
  {
    rollbackPatchId = ids;
  }

  public static String getRollbackPatchid()
  {
    return rollbackPatchId;
  }

  /** The ids of -id, which may list several separated by commas. */
  public static String[] getUserSuppliedPatchIDs()
  {
    return rollbackPatchId == null ? new String[0] : rollbackPatchId.trim().split("\\s*,\\s*");
  }

  public static void setSkipPatchIDs(String[] ids)
  {
    skipPatchIds = ids;
  }

  public static String[] getSkipPatchIDs()
  {
    return skipPatchIds;
  }

  public static void setSpecifiedOLoggerPatchLoc(String location)
  {
    specifiedOLoggerPatchLoc = location;
  }

  public static void setSpecifiedOLoggerPatchID(String id)
  {
    specifiedOLoggerPatchID = id;
  }

  /** The sub-folder of the session logs: the patch id (-id) or the patch folder's name. */
  public static String getOLoggerSubDirectory()
  {
    if (specifiedOLoggerPatchID != null)
      return specifiedOLoggerPatchID;
    if (specifiedOLoggerPatchLoc != null && !specifiedOLoggerPatchLoc.equals(StringConstants.CURRENT_DIRECTORY))
      return new File(specifiedOLoggerPatchLoc).getAbsoluteFile().getName();
    return null;
  }

  public static void setInvPtrLoc(String location)
  {
    invPtrLoc = location;
  }

  public static String getInvPtrLoc()
  {
    return invPtrLoc;
  }

  public static String getGlobalInvPtrLoc()
  {
    return invPtrLoc;
  }

  /** -custCertPath: the trust store for the SSL connections of the session. */
  public static void setSSLProperties(String certPath)
  {
    System.setProperty("javax.net.ssl.trustStore", certPath);
  }

  public static void setPropertyFile(String file)
  {
    propertyFile = file;
    opatchProperties = null;
  }

  public static boolean isPropertyFileSpecified()
  {
    return propertyFile != null;
  }

  /** The properties of the run: those of the property file (-property_file), if one was given. */
  public static Properties getOPatchProperties()
  {
    if (opatchProperties == null)
    {
      opatchProperties = new Properties();
      if (propertyFile != null)
      {
        try (InputStream in = new FileInputStream(propertyFile))
        {
          opatchProperties.load(in);
        } catch (IOException e)
        {
          throw new RuntimeException("Cannot read the property file " + propertyFile + ": " + e.getMessage());
        }
      }
    }
    return opatchProperties;
  }

  public static void setOPatchProperties(Properties properties)
  {
    opatchProperties = properties;
  }

  public static void setFlags(boolean isHelp, boolean isReport, boolean isSilent, boolean isBitOnly,
      boolean isNonRolling, boolean isStandBy)
  {
    help = isHelp;
    report = isReport;
    silent = isSilent;
    bitOnly = isBitOnly;
    nonRolling = isNonRolling;
    standBy = isStandBy;
  }

  public static boolean isHelp()
  {
    return help;
  }

  public static void setReport(boolean value)
  {
    report = value;
  }

  public static boolean isReport()
  {
    return report;
  }

  public static void setSilent(boolean value)
  {
    silent = value;
  }

  public static boolean isSilent()
  {
    return silent;
  }

  public static boolean isBitOnly()
  {
    return bitOnly;
  }

  public static boolean isNonRolling()
  {
    return nonRolling;
  }

  public static boolean isStandBy()
  {
    return standBy;
  }

  /** Whether a patch named by -id had its automation run (its inventory record says autoDone). */
  public static boolean isAutoDone()
  {
    try
    {
      for (String id : getUserSuppliedPatchIDs())
      {
        OPatchPatch patch = opatchContext.getInstalledActivePatch(id);
        if (patch != null && new OPatchOMSPatch(patch).isAutoDone())
          return true;
      }
      return false;
    } catch (Exception e)
    {
      throw new RuntimeException(e.getMessage());
    }
  }

  public static boolean isOPatchSDKMode()
  {
    return false;
  }

  public static void setSyntaxError(String message)
  {
    syntaxErrorMsg = message;
  }

  public static boolean isSyntaxError()
  {
    return syntaxErrorMsg != null;
  }

  public static String getSyntaxErrorMsg()
  {
    return syntaxErrorMsg;
  }

  public static void setArgumentError(String message)
  {
    argumentErrorMsg = message;
  }

  public static boolean isArgumentError()
  {
    return argumentErrorMsg != null;
  }

  public static String getArgumentErrorMsg()
  {
    return argumentErrorMsg;
  }

  // ---------------------------------------------------------------- session state

  public static void setESysPatchID(String id)
  {
    eSysPatchID = id;
    if (id != null && !eSysPatchIDList.contains(id))
      eSysPatchIDList.add(id);
  }

  public static String getESysPatchID()
  {
    return eSysPatchID;
  }

  public static List<String> getESysPatchIDList()
  {
    return eSysPatchIDList;
  }

  public static void setOPatchContext(OPatchContext context)
  {
    opatchContext = context;
  }

  public static OPatchContext getOPatchContext()
  {
    return opatchContext;
  }

  public static void setOPatchTarget(OPatchTarget target)
  {
    opatchTarget = target;
  }

  public static OPatchTarget getOPatchTarget()
  {
    return opatchTarget;
  }

  // The sessions hand on their analysis reports here; nothing in this program reads them.
  public static void setNApplyNRollbackReport(IAnalysisReport report)
  {
  }

  public static void setAutoRollbackReport(IAnalysisReport report)
  {
  }

  public static void setOpatchExitCode(int code)
  {
    exitCode = code;
  }

  public static int getOpatchExitCode()
  {
    return exitCode;
  }

  /** The phase the patching graph is in; "patch" once binaries are being changed. */
  public static void setPatchApplicationState(String state)
  {
    patchApplicationState = state;
  }

  public static String getPatchApplicationState()
  {
    return patchApplicationState;
  }

  public static void addFailedPatchId(boolean apply, String id)
  {
    (apply ? failedApplyPatchIds : failedRollbackPatchIds).add(id);
  }

  public static String[] getFailedApplyPatchIds()
  {
    return failedApplyPatchIds.toArray(new String[0]);
  }

  public static String[] getFailedRollbackPatchIds()
  {
    return failedRollbackPatchIds.toArray(new String[0]);
  }

  /** Oracle home to the patch ids whose restore failed after a failed patching step. */
  public static Map<String, ArrayList<String>> getFailedRestorePatchIds()
  {
    return failedRestorePatchIds;
  }

  public static Map<String, String> getProcessedCookedPatchIds()
  {
    return processedCookedPatchIds;
  }

  public static OMSOHLogMap getOMSOHLogMap()
  {
    return omsOHLogMap;
  }

  // The log levels (OLogger holds those), the rollback and clean-up modes and the file list that
  // the sessions hand on here are read by nothing in this program.

  public static void setConsoleLogLevel(Level level)
  {
  }

  public static void setFileLogLevel(Level level)
  {
  }

  public static void setRollbackAll(boolean value)
  {
  }

  public static void setDelayCleanUp(boolean value)
  {
  }

  public static void setRepoProductDriverMode(boolean value)
  {
  }

  /** The files listed in the patch's pluginDep.txt. */
  public static void setFileList(String files)
  {
  }
}
