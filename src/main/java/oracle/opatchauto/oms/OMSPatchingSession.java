/*
 * Runs the OMSPatcher command line. `main` first scans the raw arguments to set the session name,
 * patch location, patch ID, inventory pointer and SSL settings in `OPatchOMSEnv`, so the logger
 * can start before the full parse. It then parses the command with `CmdLineParser`, prepares the
 * patch storage directory, runs its environment script and merges the OPatch and system
 * properties. It appends the log file name to a history file and then dispatches on the session
 * type to one of the static session singletons. Most branches log a start time, run the session
 * between state-manager setup and teardown, and in `finally` print warnings, destroy the
 * `OPatchContext`, log timings and turn console output back on.
 */
package oracle.opatchauto.oms;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

import model.patchmodel.PatchType;

import oracle.opatch.opatchsdk.OPatchContext;
import oracle.opatchauto.oms.cmdlineparser.CmdLineParser;
import oracle.opatchauto.oms.nodeframework.OPatchAutoLogger;
import oracle.opatchauto.oms.opatchomslogger.OLogger;
import oracle.opatchauto.oms.opatchomslogger.OLoggerACL;
import oracle.oplan.oms.oplan.OMSOPlanEnv;

public class OMSPatchingSession implements Help
{

  /**
   * Shared by every instance and overwritten by each constructor call through `initVersion`, so it
   * holds whatever the last constructed session read from the embedded version file; `getVersion`
   * returns it.
   */
  private static String version;

  static boolean orphanedLock = false;

  /**
   * One static session object per command, created at class initialisation, each of which rereads
   * the version file through its constructor; `main` and `displaySessionHelp` pick among them by
   * session type. The second argument is `readOnly`; only `lspatches`, `help` and
   * `deployPatchesOnCurrentOMS` pass true.
   */
  public static final OMSApplySession OMS_APPLY = new OMSApplySession("omsapply",
      false);

  public static final OMSRollbackSession OMS_ROLLBACK = new OMSRollbackSession("omsrollback",
      false);

  public static final OMSApplyPrerequisiteSession OMS_APPLY_PREREQ = new OMSApplyPrerequisiteSession(
      "omsapplyprereq", false);

  public static final OMSRollbackPrerequisiteSession OMS_ROLLBACK_PREREQ = new OMSRollbackPrerequisiteSession(
      "omsrollbackprereq", false);

  public static final LsPatchesSession LSPATCHES = new LsPatchesSession("lspatches",
      true);

  public static final OMSCommitApplyAutomationSession COMMIT = new OMSCommitApplyAutomationSession(
      "commit", false);

  public static final OMSUpdateIdenticalPatchesSession UPDATE_IDENTICAL_PATCHES = new OMSUpdateIdenticalPatchesSession(
      "updateidenticalpatches", false);

  public static final OMSSaveConfigSnapshotSession SAVECONFIGURATIONSNAPSHOT = new OMSSaveConfigSnapshotSession(
      "saveConfigurationSnapshot", false);

  /**
   * Plain base-class session used when no command is given, so `displayHelp` prints the general
   * help file.
   */
  public static final OMSPatchingSession HELP = new OMSPatchingSession("help", true);

  public static final DeployPatchesOnCurrentOMS DEPLOY_PATCHES_ON_CURRENT_OMS = new DeployPatchesOnCurrentOMS("deployPatchesOnCurrentOMS", true);

  /** simple session name. I.e. "apply", "rollback", etc... */
  private String name;

  /**
   * Does this command modify the contents of the repository?
   */
  boolean readOnly = false;

  /**
   * Records the command name and whether it modifies the repository, and reloads the shared static
   * version string.
   */
  protected OMSPatchingSession(String name, boolean readOnly)
  {
    this.name = name;
    this.readOnly = readOnly;
    version = initVersion();
  }


  /**
   * Leaves the name null and `readOnly` false, but still reloads the shared version string.
   */
  public OMSPatchingSession()
  {
    version = initVersion();
  }


  /**
   * Instance method that drives a whole OMSPatcher run: argument pre-scan and logger start, parse,
   * patch-storage and environment setup, property merge, history entry, error and help checks,
   * then dispatch to one session. Failures are logged and rethrown to the caller rather than
   * converted to exit codes here. The exception is the fixed exit codes (2 and 21) that some
   * branches store in `OPatchOMSEnv`.
   */
  public void main(String[] args) throws Throwable
  {
    boolean shouldRunScript = false;
    File f = null;
    String patchStorage = "";
    boolean debug = true;
    String sType = "";
    // Runs before anything else, so when the JVM property `OMSPatcher.DEBUG` is "true", the FINEST
    // levels are set before the logger is initialised below.
    processDebugEnvironment();
    try
    {
      // Prepare OLogger
      for (int argIndex = 0; argIndex < args.length; argIndex++)
      {
        // The first argument is always taken as the session name, whatever it is, before any
        // validation.
        if (argIndex == 0)
        {
          OPatchOMSEnv.setSessionName(args[argIndex]);
        }
        if (argIndex == 1)
        {
          // The second argument is the patch location unless it looks like an option. "apply
          // /tmp/p1 -id 7" gives "/tmp/p1", while "apply -analyze" gives ".". A later "-ph" value
          // overrides either, because the loop reaches it afterwards.
          if (!args[argIndex].startsWith("-"))
          {
            OPatchOMSEnv.setSpecifiedOLoggerPatchLoc(args[argIndex]);
          }
          else
          {
            OPatchOMSEnv.setSpecifiedOLoggerPatchLoc(".");
          }
        }
        // Option names match case-insensitively, and a value is taken only when another argument
        // follows. A trailing "-ph" with nothing after it is silently ignored.
        if (args[argIndex].equalsIgnoreCase("-ph") && argIndex + 1 < args.length)
        {
          OPatchOMSEnv.setSpecifiedOLoggerPatchLoc(args[argIndex + 1]);
        }
        if (args[argIndex].equalsIgnoreCase("-invptrloc") && argIndex + 1 < args.length)
        {
          OPatchOMSEnv.setInvPtrLoc(args[argIndex + 1]);
        }
        if (args[argIndex].equalsIgnoreCase("-custCertPath") && argIndex + 1 < args.length)
        {
          OPatchOMSEnv.setSSLProperties(args[argIndex + 1]);
        }
        if (args[argIndex].equalsIgnoreCase("-id") && argIndex + 1 < args.length)
        {
          OPatchOMSEnv.setSpecifiedOLoggerPatchID(args[argIndex + 1]);
        }
      }
      // The logger is initialised by reflection through `OLoggerACL` with the Oracle home and
      // "INFO" for both levels. In SDK mode the console is then muted, which is why the error
      // paths below re-enable it.
      OLoggerACL.invokeOLogger(this, "initJavaLogger", new Object[] {
          OPatchOMSEnv.getOracleHome(), "INFO", "INFO" });
      if (OPatchOMSEnv.isOPatchSDKMode())
        OLoggerACL.invokeOLogger(this, "disableConsoleOutput", null);
    } catch (Exception e)
    {
      // Logger setup failed. SDK mode gets its console back so the failure can be seen, and the
      // original exception is rethrown so the run stops here.
      OLogger.error("OUI-67015");
      // If the execution comes from SDK , then log that and enable console output , if we are not
      // using SDK mode, the console is already on.
      if (OPatchOMSEnv.isOPatchSDKMode())
      {
        try
        {
          OLoggerACL.invokeOLogger(this, "enableConsoleOutput", null);
        } catch (Exception e1)
        {
          throw e1;
        }
      }
      throw e;
    }
    OMSPatchingSession session = null;
    try
    {
      // With no arguments, console output is forced on, because SDK mode may have muted it. An
      // error and the general help are shown, and the method returns before any patch storage or
      // property work.
      if (args.length < 1)
      {
        try
        {
          OLoggerACL.invokeOLogger(this, "enableConsoleOutput", null);
        } catch (Exception e)
        {
          throw e;
        }
        OLogger.error("OUI-67014", new Object[] { "No command specified." });
        HELP.displayHelp();
        return;
      }
      // The dispatch below reads the session type back from `OPatchOMSEnv`, so parsing must leave
      // it set there.
      session = CmdLineParser.parse(args);
    } catch (RuntimeException e)
    {
      e.printStackTrace();
      // A parse error whose message equals OUI-68015 is rethrown at once without the usual hint.
      // Any other RuntimeException is rethrown after the hint is logged; in SDK mode the console
      // is turned back on first.
      if (OLogger.getString("OUI-68015").equals(e.getMessage()))
        throw e;
      OLogger.error("OUI-67014", new Object[] { e.getMessage() });
      // The hint uses the command only if `getSessionNameString` recognises it exactly. An unknown
      // or differently cased command such as "Apply" yields "", giving "omspatcher  -help".
      String sessionName = getSessionNameString(args[0]);
      OLogger.log(OLogger.INFO, "Please refer 'omspatcher " + sessionName + " -help' for details");
      // If the execution comes from SDK , then log that and enable console output , if we are not
      // using SDK mode, the console is already on.
      if (OPatchOMSEnv.isOPatchSDKMode())
      {
        try
        {
          OLoggerACL.invokeOLogger(this, "enableConsoleOutput", null);
        } catch (Exception e1)
        {
          //Ignore it
        }
      }
      throw e;
    } catch (Throwable t)
    {
      // We're in trouble.
      t.printStackTrace();
    }
    // Captured once here and used for every branch of the dispatch below. A non-runtime throwable
    // from parsing was only printed above, so execution can reach this point with whatever session
    // type the environment holds.
    sType = OPatchOMSEnv.getSessionType();
    boolean alreadyPresent = false;
    // we call the method for validation and to get the path for patchstorage dir
    patchStorage = OPatchOMSEnv.getPatchStorageDirectoryPath(OPatchOMSEnv.getOracleHome());
    f = new File(patchStorage);
    if (f.exists()) 
      alreadyPresent = true;

    // A missing storage directory is created now. If creation fails, the problem is only logged at
    // INFO, the environment script is skipped, and the run carries on.
    if (!alreadyPresent) 
    {
      boolean gotCreated = false;
      // create the .patch_storage dir now
      gotCreated = OPatchOMSEnv.setupPatchStorage(OPatchOMSEnv.getOracleHome());
      if (!gotCreated) 
      {
          StringBuffer errorBuff = new StringBuffer();
          errorBuff
                  .append("OMSPatcher was not able to create .patch_storage directory");
          errorBuff.append("\n");
          errorBuff
                  .append("Unable to get Environent variables for Stand Alone home");
          OLogger.printlnOnLog(OLogger.INFO, errorBuff.toString());
      } 
      else 
      {
          shouldRunScript = true;
      }
    } 
    else // the patch storage dir already exists so we will run env.sh and environment vars will get set
    {
      shouldRunScript = true;
    }

    // We would run the script only if patch-storage is present
    if (shouldRunScript) 
    {
        // The script path is the storage directory plus the platform separator plus the
        // environment script name from `StringConstants`. It runs before the `OUIReplacer.getEnv`
        // reads just below.
        StringBuffer filePath = new StringBuffer(patchStorage);
        filePath.append(File.separator).append(StringConstants.getEnvScriptName());
        OUIReplacer.runEnvScript(filePath.toString());
    }
    // set OPATCH Variable in System environment for further OPatch SDK use.

    System.setProperty("OPatch.PATH", OUIReplacer.getEnv("PATH"));
    // Copies values read through `OUIReplacer.getEnv` into JVM system properties under the
    // "OPatch." prefix, for later OPatch SDK calls.
    System.setProperty("OPatch.PLATFORM_ID", OUIReplacer.getEnv("OPATCH_PLATFORM_ID"));
    System.setProperty("OPatch.NO_FUSER", OUIReplacer.getEnv("OPATCH_NO_FUSER"));
    Properties opatchProp = OPatchOMSEnv.getOPatchProperties();
    Properties systemProp = System.getProperties();
    // The merged set replaces the JVM system properties and is also stored back in `OPatchOMSEnv`,
    // so both hold the same merged properties afterwards.
    Properties mergedProp = OPatchOMSProperty.mergeProperties(opatchProp, systemProp);
    System.setProperties(mergedProp);
    OPatchOMSEnv.setOPatchProperties(mergedProp);
    
    try 
    {
      // write the logfile name to the history file.
      StringBuffer historyFilename = null;
      String logfile = "";

      // The history file is `<oracleHome>/<CENTRAL_LOG_DIR>/omspatcher_history.txt`. With home
      // "/u01/oms", each run appends "Log File    : <log path>" followed by a blank line.
      historyFilename = new StringBuffer(OPatchOMSEnv.getOracleHome());
      logfile = OPatchOMSEnv.getLogFileNameAndLocation(OPatchOMSEnv.getOracleHome());

      historyFilename.append(File.separator);
      historyFilename.append(StringConstants.CENTRAL_LOG_DIR);
      historyFilename.append(File.separator);
      historyFilename.append("omspatcher_history.txt");

      StringBuffer buff = new StringBuffer("Log File    : ");
      buff.append(logfile);
      buff.append("\n\n");

      try {
        // Opened in append mode, so earlier runs' entries are kept.
        FileWriter historyFile = new FileWriter(historyFilename.toString(), true);
        historyFile.write(buff.toString());
        historyFile.close();
      } catch (Exception e) {
        // A history write failure is logged at debug level only and never stops the run.
        buff = new StringBuffer("OMSPatcher could not create/open history file to add log filename :\n"
            + historyFilename.toString());
        buff.append("\n" + e.getMessage());
        OLogger.debug(buff);
      }
    } catch (NoSuchElementException e) {
      // Only a `NoSuchElementException` escaping the path building above is caught here. The run
      // continues without a history entry.
      OLogger.log(OLogger.INFO, "LogFile name is not written to history file.");
      OLogger.debug(new StringBuffer("LogFile name is not written to history file : " + e.getMessage()));
    }

    // Every argument is followed by a space. `{"apply","-analyze"}` is logged as "OMSPatcher
    // invoked as follows: 'apply -analyze '".
    StringBuffer optLog = new StringBuffer("OMSPatcher invoked as follows: '");
    for (int i = 0; i < args.length; i++) {
      optLog.append(args[i]).append(" ");
    }
    optLog.append("'");
    OLogger.justlog(OLogger.INFO, optLog.toString());
    OLogger.log(OLogger.FINEST, "OMSPatchingSession::main()");

    // Syntax problems found during parsing are reported here, after logging is fully set up. For
    // `lspatches` the exit code is set to 2 first. The same formatted message becomes the
    // `UnsupportedOperationException` text.
    if (OPatchOMSEnv.isSyntaxError())
    {
      OLogger.error("OUI-67014", new Object[] { OPatchOMSEnv.getSyntaxErrorMsg() });
      String sessionName = getSessionNameString(args[0]);
      StringBuffer buff = new StringBuffer(sessionName);
      if (sessionName.equals("lspatches"))
        OPatchOMSEnv.setOpatchExitCode(2);
      OLogger.log(OLogger.INFO, "Please refer 'omspatcher " + sessionName + " -help' for details");
      throw new UnsupportedOperationException(OLogger.getString("OUI-67014",
          new Object[] { OPatchOMSEnv.getSyntaxErrorMsg() }));
    }

    if (OPatchOMSEnv.isArgumentError())
    {
      // Argument errors are reported like syntax errors but leave the exit code unchanged.
      OLogger.error("OUI-67135", new Object[] { OPatchOMSEnv.getArgumentErrorMsg() });
      OLogger.log(OLogger.INFO, "Please check the arguments and try again.");
      throw new UnsupportedOperationException(OLogger.getString("OUI-67135",
          new Object[] { OPatchOMSEnv.getArgumentErrorMsg() }));
    }

    // Prints the general help for "-help", "-h" or "help". Control does not return here; it
    // continues to the checks below.
    if (OPatchOMSEnv.getSessionType().equals("-help") || OPatchOMSEnv.getSessionType().equals("-h")
        || OPatchOMSEnv.getSessionType().equals("help"))
    {
      displayHelp();
    }

    // Per-command help returns before the header, the inventory setup and any session work.
    if (OPatchOMSEnv.isHelp())
    {
      displaySessionHelp(OPatchOMSEnv.getSessionType());
      return;
    }

    String oracleHomePath = OPatchOMSEnv.getOracleHome();

    // The header is printed only once the run is known to be a real command, not a help request.
    OPatchOMSEnv.printOPatchAutoHeader();
    PatchType omsPatch = null;

    try {
        // The result is discarded and any failure is silenced here; the branches below call
        // `getPatchloc` again when they need it.
        OPatchOMSEnv.getPatchloc();
    }
    catch (Throwable t)
    {
        //silent catch
    }

    // Passes the OPlan environment the same inventory pointer location taken from "-invptrloc" in
    // the pre-scan.
    OMSOPlanEnv.setInvPtrLoc(OPatchOMSEnv.getInvPtrLoc());




    try
    {
      // Dispatch is a case-insensitive match on the session type, with exactly one branch per
      // supported command. Anything unmatched reaches the final `else`, which prints a message and
      // returns normally.
      if (sType.equalsIgnoreCase("saveConfigurationSnapshot"))
      {
        try {
          SAVECONFIGURATIONSNAPSHOT.process(OPatchOMSEnv.getPatchloc(), oracleHomePath);
        } catch (UnsupportedOperationException e) {
          OLogger.error("OUI-67073", new Object[] { "saveConfigurationSnapshotSession", e.getMessage() });
          throw e;
        } catch (ExitOPatchautoException e) {
          // The state manager is brought back to its non-change state before the error is logged
          // and rethrown.
          OPatchAutoStateManagerFactory.getInstance().returnToNonChangeState();
          OLogger.error("OUI-67005", new Object[] { "saveConfigurationSnapshotSession", e.getMessage() });
          throw e;
        } catch (RuntimeException e){
          e.printStackTrace();
          // A failure whose message equals OUI-68015 is printed as plain text instead of the
          // OUI-67073 error, and it sets exit code 21.
          if (OLogger.getString("OUI-68015").equals(e.getMessage()))
          {
            OLogger.println(OLogger.getString("OUI-68015"));
            OPatchOMSEnv.setOpatchExitCode(21);
            throw e;
          }
          OLogger.error("OUI-67073", new Object[] { "saveConfigurationSnapshotSession", e.getMessage() });
          throw e;
        } catch (Error e)
        {
          OLogger.error("OUI-67073", new Object[] { "saveConfigurationSnapshotSession", e.getMessage() });
          throw e;
        } finally
        {
          try {
            // In this branch the context is destroyed before the warning list is examined. The
            // `finally` runs on success and after any rethrow alike.
            OPatchContext.destroyContextReference();
          } catch (Throwable t) {
            // Silent catch
          }
          try
          {
            // The warning count comes back from a reflective call and is parsed from its string
            // form. When there are warnings they are printed, and if the exit code is still 0 the
            // OUI-67008 error is added so the warnings are not lost in a successful-looking run.
            if (Integer.parseInt(OLoggerACL.invokeOLogger(this,
                "getWarningListLength", null).toString()) != 0)
            {
              OLoggerACL.invokeOLogger(this, "printWarningList", null);
              if (OPatchOMSEnv.getOpatchExitCode() == 0)
                OLogger.error("OUI-67008");
            }
            StringBuffer ts = new StringBuffer("Finishing saveConfigurationSnapshotSession at ");
            OLogger.logTime(ts);
            // Turns the console back on last, undoing the SDK-mode mute applied at startup.
            OLoggerACL.invokeOLogger(this, "enableConsoleOutput", null);
          } catch (IllegalAccessException e)
          {
            throw e;
          }
        }
      } // END OF saveConfigurationSnapshotSession
      else if (sType.equalsIgnoreCase("lspatches")){
        StringBuffer ts;
        try
        {
          ts = new StringBuffer("Starting LsPatchesSession at ");
          OLogger.logTime(ts);
          // check whether or not the current OUI meet the expectation
          if (!meetOUIVersionRequired())
          {
            // version
            String opatchVer = getVersion();
            String detectedOUI = OPatchAuto.getOUIVersion();
            // version string expected
            String requiredOUI = "13.1";
            String msg = OLogger
                .getString("OUI-67114", new Object[] { opatchVer, detectedOUI, requiredOUI });
            throw new UnsupportedOperationException(msg);
          }

          // Listing needs only the Oracle home; no state manager is set up for this read-only
          // command.
          LSPATCHES.process(oracleHomePath);
        } catch (RuntimeException e) {
          if (OLogger.getString("OUI-68015").equals(e.getMessage()))
          {
            OLogger.println(OLogger.getString("OUI-68015"));
            OPatchOMSEnv.setOpatchExitCode(21);
            throw e;
          }
          OLogger.error("OUI-67073", new Object[] { "LsPatchesSession", e.getMessage() });
          // Any other runtime failure while listing sets exit code 2, unlike OUI-68015, which sets
          // 21 above.
          OPatchOMSEnv.setOpatchExitCode(2);
          throw e;
        } finally
        {
          try
          {

            if (Integer.parseInt(OLoggerACL.invokeOLogger(this, "getWarningListLength", null).toString()) != 0)
            {
              OLoggerACL.invokeOLogger(this, "printWarningList", null);
              if (OPatchOMSEnv.getOpatchExitCode() == 0 )
              {
                OLogger.error("OUI-67008");
              }
            }

            try
            {
              // Here, unlike the snapshot branch, the context is destroyed after the warnings are
              // printed.
              OPatchContext.destroyContextReference();
            } catch (Throwable t)
            {
              // Silent catch
            }

            ts = new StringBuffer("Finishing LsPatchesSession at ");
            OLogger.logTime(ts);
            OLoggerACL.invokeOLogger(this, "enableConsoleOutput", null);
          } catch (IllegalAccessException e)
          {
            throw e;
          }
        }
      }
      else if (sType.equalsIgnoreCase("deployPatchesOnCurrentOMS"))
      {
          try
          {
              // This branch has no timing, warning or console handling. Any exception propagates
              // unchanged.
              String patchLoc = OPatchOMSEnv.getPatchloc();
              DEPLOY_PATCHES_ON_CURRENT_OMS.process(patchLoc, null, oracleHomePath);
          }
          catch (Exception e)
          {
              throw e;
          }
    }
      else if (sType.equalsIgnoreCase("apply"))
      {
        // get patchloc
        String patchLoc = OPatchOMSEnv.getPatchloc();
        StringBuffer ts;
        try
        {
          // Same OUI version gate as the listing branch, applied before any state manager is
          // created.
          ts = new StringBuffer("Starting OMSApplySession at ");
          OLogger.logTime(ts);
          // check whether or not the current OUI meet the expectation
          if (!meetOUIVersionRequired())
          {
            // version
            String opatchVer = getVersion();
            String detectedOUI = OPatchAuto.getOUIVersion();
            // version string expected
            String requiredOUI = "13.1";
            String msg = OLogger
                .getString("OUI-67114", new Object[] { opatchVer, detectedOUI, requiredOUI });
            throw new UnsupportedOperationException(msg);
          }

          // A state manager for "omsapply" is set up for this patch location before processing. On
          // success it first returns to the non-change state and then falls back to the previous
          // manager. An `ExitOPatchautoException` gets only the non-change step before being
          // rethrown.
          OPatchAutoStateManagerFactory.initializeSpecifiedSessionStateMangaer("omsapply",
              OPatchOMSEnv.getPatchloc());

          OMS_APPLY.process(patchLoc, null, oracleHomePath);

          OPatchAutoStateManagerFactory.getInstance().returnToNonChangeState();
          OPatchAutoStateManagerFactory.fallBackToPreviousStateManager();
        } catch (ExitOPatchautoException e)
        {
          OPatchAutoStateManagerFactory.getInstance().returnToNonChangeState();
          OLogger.error("OUI-67005", new Object[] { "OMSPatcher", e.getMessage() });
          throw e;
        } catch (RuntimeException e){
          OLogger.error("OUI-67073", new Object[] { "OMSPatcher", e.getMessage() });
          throw e;
        } catch (Error e){
          OLogger.error("OUI-67073", new Object[] { "OMSPatcher", e.getMessage() });
          throw e;
        } finally
        {
          try
          {
            if (Integer.parseInt(OLoggerACL.invokeOLogger(this, "getWarningListLength", null).toString()) != 0)
            {
              OLoggerACL.invokeOLogger(this, "printWarningList", null);
              if (OPatchOMSEnv.getOpatchExitCode() == 0 )
              {
                OLogger.error("OUI-67008");
              }
            }
            ts = new StringBuffer("Finishing ApplySession at ");
            OLogger.logTime(ts);
            // Integer division truncates, so 65999 becomes 65 in the message.
            long sSpent = OPatchOMSEnv.getTotalTimeSpentOnUserInput() / 1000;
            ts = new StringBuffer("Total time spent waiting for user-input is ");
            ts.append(sSpent);
            ts.append(" seconds.  Finish at ");
            OLogger.logTime(ts);

            try
            {
              OPatchContext.destroyContextReference();
            } catch (Throwable t)
            {
              // Silent catch
            }

            String logFileLoc = "";
            // Prefers the `OPatchAutoLogger` file and falls back to the `OLogger` file when the
            // former is null or empty.
            logFileLoc = OPatchAutoLogger.getLogFileLocation();
            // we will also print the log file of OLogger if the below is null or an empty string
            if (logFileLoc == null || logFileLoc.equals(""))
            {
              logFileLoc = OLogger.getLogFileLocation();
            }
            OLogger.println("Log file location: " + logFileLoc);
            OLoggerACL.invokeOLogger(this, "enableConsoleOutput", null);
          } catch (IllegalAccessException e)
          {
            throw e;
          }
        }
      } else if (sType.equalsIgnoreCase("rollback")){
        String patchLoc = "";
        String rollbackPatchID = OPatchOMSEnv.getRollbackPatchid();
        StringBuffer ts;
        try
        {
          ts = new StringBuffer("Starting OMSRollbackSession at ");
          OLogger.logTime(ts);
          if (!meetOUIVersionRequired())
          {
            // version
            String opatchVer = getVersion();
            String detectedOUI = OPatchAuto.getOUIVersion();
            // version string expected
            String requiredOUI = "13.1";
            String msg = OLogger
                .getString("OUI-67114", new Object[] { opatchVer, detectedOUI, requiredOUI });
            throw new UnsupportedOperationException(msg);

          }

          OPatchAutoStateManagerFactory.initializeSpecifiedSessionStateMangaer(
              "omsrollback", OPatchOMSEnv.getPatchloc());

          // Rollback passes an empty patch location and selects patches by the user-supplied IDs,
          // under a state manager named "omsrollback".
          OMS_ROLLBACK.process("", OPatchOMSEnv.getUserSuppliedPatchIDs(),
              oracleHomePath);

          OPatchAutoStateManagerFactory.getInstance().returnToNonChangeState();
          OPatchAutoStateManagerFactory.fallBackToPreviousStateManager();
        } catch (ExitOPatchautoException e)
        {
          OPatchAutoStateManagerFactory.getInstance().returnToNonChangeState();
          OLogger.error("OUI-67005", new Object[] { "OMSRollbackSession", e.getMessage() });
          throw e;
        } catch (RuntimeException e) {
          // OUI-68015 is printed plainly and sets exit code 21; any other runtime failure is
          // logged as OUI-67073 without changing the code.
          if (OLogger.getString("OUI-68015").equals(e.getMessage()))
          {
            OLogger.println(OLogger.getString("OUI-68015"));
            OPatchOMSEnv.setOpatchExitCode(21);
            throw e;
          }
          OLogger.error("OUI-67073", new Object[] { "OMSRollbackSession", e.getMessage() });
          throw e;
        } catch (Error e){
          OLogger.error("OUI-67073", new Object[] { "OMSRollbackSession", e.getMessage() });
          throw e;
        } finally
        {
          try
          {
            if (Integer.parseInt(OLoggerACL.invokeOLogger(this, "getWarningListLength", null).toString()) != 0)
            {
              OLoggerACL.invokeOLogger(this, "printWarningList", null);
              if (OPatchOMSEnv.getOpatchExitCode() == 0 )
              {
                OLogger.error("OUI-67008");
              }
            }

            try
            {
              OPatchContext.destroyContextReference();
            } catch (Throwable t)
            {
              // Silent catch
            }
            ts = new StringBuffer("Finishing OMSRollbackSession at ");
            OLogger.logTime(ts);
            long sSpent = OPatchOMSEnv.getTotalTimeSpentOnUserInput() / 1000;
            ts = new StringBuffer("Total time spent waiting for user-input is ");
            ts.append(sSpent);
            ts.append(" seconds .  Finish at " );
            OLogger.logTime(ts);

            String logFileLoc = "";
            logFileLoc = OPatchAutoLogger.getLogFileLocation();
            // we will also print the log file of OLogger if the below is null or an empty string
            if (logFileLoc == null || logFileLoc.equals(""))
            {
              logFileLoc = OLogger.getLogFileLocation();
            }
            OLogger.println("Log file location: " + logFileLoc);
            // Only rollback points to an HTML execution report, and only when one was generated.
            if (OPatchOMSEnv.isExecutionHtmlGenerated())
              OLogger.println("\nPlease refer \"" + OPatchOMSEnv.getExecutionHtmlPath()
                  + "\" for HTML output of the execution steps in detail.");

            OLoggerACL.invokeOLogger(this, "enableConsoleOutput", null);
          } catch (IllegalAccessException e)
          {
            throw e;
          }
        }
      } else if (sType.equalsIgnoreCase("updateidenticalpatches"))
      {
        String patchID = OPatchOMSEnv.getRollbackPatchid();
        StringBuffer ts;
        try
        {
          ts = new StringBuffer("Starting OMSUpdateIdenticalPatchesSession at ");
          OLogger.logTime(ts);

          // The single ID from `getRollbackPatchid` is wrapped in a one-element array with an
          // empty patch location. There is no OUI version check in this branch.
          UPDATE_IDENTICAL_PATCHES.process("", new String[] { patchID },
              oracleHomePath);
          OPatchAutoStateManagerFactory.getInstance().returnToNonChangeState();
          OPatchAutoStateManagerFactory.fallBackToPreviousStateManager();
        } catch (ExitOPatchautoException e)
        {
          OPatchAutoStateManagerFactory.getInstance().returnToNonChangeState();
          OLogger.error("OUI-67005", new Object[] { "OMSUpdateIdenticalPatchesSession",
              e.getMessage() });
          throw e;
        } catch (RuntimeException e){
          OLogger.error("OUI-67073", new Object[] { "OMSUpdateIdenticalPatchesSession",
              e.getMessage() });
          throw e;
        } catch (Error e){
          OLogger.error("OUI-67073", new Object[] { "OMSUpdateIdenticalPatchesSession",
              e.getMessage() });
          throw e;
        } finally
        {
          try
          {
            if (Integer.parseInt(OLoggerACL.invokeOLogger(this, "getWarningListLength", null).toString()) != 0)
            {
              OLoggerACL.invokeOLogger(this, "printWarningList", null);
              if (OPatchOMSEnv.getOpatchExitCode() == 0 )
              {
                OLogger.error("OUI-67008");
              }
            }

            try
            {
              OPatchContext.destroyContextReference();
            } catch (Throwable t)
            {
              // Silent catch
            }
            ts = new StringBuffer("Finishing OMSUpdateIdenticalPatchesSession at ");
            OLogger.logTime(ts);
            long sSpent = OPatchOMSEnv.getTotalTimeSpentOnUserInput() / 1000;
            ts = new StringBuffer("Total time spent waiting for user-input is ");
            ts.append(sSpent);
            ts.append(" seconds .  Finish at " );
            OLogger.logTime(ts);
            // Prints the `OLogger` file location directly, without consulting `OPatchAutoLogger`.
            OLogger.println("Log file location: " + OLogger.getLogFileLocation());
            OLoggerACL.invokeOLogger(this, "enableConsoleOutput", null);
          } catch (IllegalAccessException e)
          {
            throw e;
          }
        }
      } else if (sType.equalsIgnoreCase("commit"))
      {
        String patchID = OPatchOMSEnv.getRollbackPatchid();
        StringBuffer ts;
        try
        {
          ts = new StringBuffer("Starting OMSCommitApplyAutomationSession at ");
          OLogger.logTime(ts);

          // Commit follows the same shape as the identical-patches branch: one ID from
          // `getRollbackPatchid`, an empty location and no OUI check.
          COMMIT.process("", new String[] { patchID }, oracleHomePath);

          OPatchAutoStateManagerFactory.getInstance().returnToNonChangeState();
          OPatchAutoStateManagerFactory.fallBackToPreviousStateManager();
        } catch (ExitOPatchautoException e)
        {
          OPatchAutoStateManagerFactory.getInstance().returnToNonChangeState();
          OLogger.error("OUI-67005",
              new Object[] { "OMSCommitApplyAutomationSession", e.getMessage() });
          throw e;
        } catch (RuntimeException e)
        {
          OLogger.error("OUI-67073", new Object[] { "OMSCommitApplyAutomationSession",
              e.getMessage() });
          throw e;
        } catch (Error e)
        {
          OLogger.error("OUI-67073", new Object[] { "OMSCommitApplyAutomationSession",
              e.getMessage() });
          throw e;
        } finally
        {
          try
          {
            if (Integer.parseInt(OLoggerACL.invokeOLogger(this, "getWarningListLength", null).toString()) != 0)
            {
              OLoggerACL.invokeOLogger(this, "printWarningList", null);
              if (OPatchOMSEnv.getOpatchExitCode() == 0 )
              {
                OLogger.error("OUI-67008");
              }
            }
            try
            {
              OPatchContext.destroyContextReference();
            } catch (Throwable t)
            {
              // Silent catch
            }
            ts = new StringBuffer("Finishing OMSCommitApplyAutomationSession at ");
            OLogger.logTime(ts);
            long sSpent = OPatchOMSEnv.getTotalTimeSpentOnUserInput() / 1000;
            ts = new StringBuffer("Total time spent waiting for user-input is ");
            ts.append(sSpent);
            ts.append(" seconds .  Finish at " );
            OLogger.logTime(ts);
            OLogger.println("Log file location: " + OLogger.getLogFileLocation());
            OLoggerACL.invokeOLogger(this, "enableConsoleOutput", null);
          } catch (IllegalAccessException e)
          {
            throw e;
          }
        }
      } else if (sType.equalsIgnoreCase("omsapplyprereq")) {
        try {
          // The prerequisite check runs under its own "omsapplyprereq" state manager. On success
          // only the non-change step follows.
          OPatchAutoStateManagerFactory
              .initializeSpecifiedSessionStateMangaer("omsapplyprereq",
                  OPatchOMSEnv.getPatchloc());
          OMS_APPLY_PREREQ.process(OPatchOMSEnv.getPatchloc(), oracleHomePath);
          OPatchAutoStateManagerFactory.getInstance().returnToNonChangeState();
        } catch (UnsupportedOperationException e) {
          // `UnsupportedOperationException` is caught ahead of the general `RuntimeException`
          // handler and is reported the same way, as OUI-67073.
          OLogger.error("OUI-67073", new Object[] { "OMSApplyPrerequisiteSession", e.getMessage() });
          throw e;
        } catch (ExitOPatchautoException e) {
          OPatchAutoStateManagerFactory.getInstance().returnToNonChangeState();
          OLogger.error("OUI-67005",
              new Object[] { "OMSApplyPrerequisiteSession", e.getMessage() });
          throw e;
        } catch (RuntimeException e){
          OLogger.error("OUI-67073", new Object[] { "OMSApplyPrerequisiteSession",
              e.getMessage() });
          throw e;
        } catch (Error e){
          OLogger.error("OUI-67073", new Object[] { "OMSApplyPrerequisiteSession",
              e.getMessage() });
          throw e;
        } finally {
          try {
            // The context is destroyed before warnings are printed, as in the snapshot branch.
            OPatchContext.destroyContextReference();
          } catch (Throwable t) {
            // Silent catch
          }
          try {
            if (Integer.parseInt(OLoggerACL.invokeOLogger(this, "getWarningListLength", null).toString()) != 0)
            {
              OLoggerACL.invokeOLogger(this, "printWarningList", null);
              if (OPatchOMSEnv.getOpatchExitCode() == 0 )
              {
                OLogger.error("OUI-67008");
              }
            }
            StringBuffer ts = new StringBuffer("Finishing OMSApplyPrerequisiteSession at ");
            OLogger.logTime(ts);
            // Prints the `OPatchAutoLogger` location without the `OLogger` fallback used by apply
            // and rollback.
            OLogger.println("Log file location: " + OPatchAutoLogger.getLogFileLocation());
            OLoggerACL.invokeOLogger(this, "enableConsoleOutput", null);
          } catch (IllegalAccessException e)
          {
            throw e;
          }
        }
      } else if (sType.equalsIgnoreCase("omsrollbackprereq")) {
        try {
          OPatchAutoStateManagerFactory
              .initializeSpecifiedSessionStateMangaer("omsrollbackprereq",
                  OPatchOMSEnv.getPatchloc());
          // Only the single rollback ID is checked, and no patch location is passed to the
          // session.
          OMS_ROLLBACK_PREREQ.process(new String[]{OPatchOMSEnv.getRollbackPatchid()},
              oracleHomePath);
          OPatchAutoStateManagerFactory.getInstance().returnToNonChangeState();
        } catch (UnsupportedOperationException e) {
          OLogger.error("OUI-67073",
              new Object[] { "OMSRollbackPrerequisiteSession", e.getMessage() });
          throw e;
        } catch (ExitOPatchautoException e) {
          OPatchAutoStateManagerFactory.getInstance().returnToNonChangeState();
          OLogger.error("OUI-67005",
              new Object[] { "OMSRollbackPrerequisiteSession", e.getMessage() });
          throw e;
        } catch (RuntimeException e){
          OLogger.error("OUI-67073", new Object[] { "OMSRollbackPrerequisiteSession",
              e.getMessage() });
          throw e;
        } catch (Error e){
          OLogger.error("OUI-67073", new Object[] { "OMSRollbackPrerequisiteSession",
              e.getMessage() });
          throw e;
        } finally {
          try {
            OPatchContext.destroyContextReference();
          } catch (Throwable t) {
            // Silent catch
          }
          try {
            if (Integer.parseInt(OLoggerACL.invokeOLogger(this, "getWarningListLength", null).toString()) != 0)
            {
              OLoggerACL.invokeOLogger(this, "printWarningList", null);
              if (OPatchOMSEnv.getOpatchExitCode() == 0 )
              {
                OLogger.error("OUI-67008");
              }
            }
            StringBuffer ts = new StringBuffer("Finishing OMSRollbackPrerequisiteSession at ");
            OLogger.logTime(ts);
            OLogger.println("Log file location: " + OPatchAutoLogger.getLogFileLocation());
            OLoggerACL.invokeOLogger(this, "enableConsoleOutput", null);
          } catch (IllegalAccessException e)
          {
            throw e;
          }
        }
      } else {
        // Unrecognised commands print to standard output and return normally, with no exception
        // and no exit code change.
        System.out.println("This version of OMSPatcher does not support given command. Please check 'omspatcher -help' for commands.");
      }
    }
    catch (Throwable t)
    {
      // Every failure from the dispatch reaches the caller unchanged.
      throw t;
    }
  }


  /**
   * Enables full tracing when the JVM property `OMSPatcher.DEBUG` equals "true" in any case. It
   * raises both the environment's console and file levels and the `OLogger` levels to FINEST. Any
   * other value, or no value, leaves levels untouched. A failure from the `OLogger` setters is
   * rethrown as a `RuntimeException` carrying only the original message.
   */
  public static void processDebugEnvironment() throws RuntimeException
  {
    String debugStr = System.getProperty("OMSPatcher.DEBUG");
    if (debugStr != null && debugStr.compareToIgnoreCase("true") == 0)
    {
      OPatchOMSEnv.setConsoleLogLevel(OLogger.FINEST);
      OPatchOMSEnv.setFileLogLevel(OLogger.FINEST);

      try {
        OLogger.setLogLevel(OLogger.FINEST);
        OLogger.setLogFileLevel(OLogger.FINEST);
      }
      catch (Exception e) {
        throw new RuntimeException(e.getMessage());
      }

    }
  }


  /**
   * Maps a session type, matched case-insensitively, to its singleton and prints that command's
   * help only when its `helpPresent` is true. Types with no entry here, such as "help" or
   * "deployPatchesOnCurrentOMS", print nothing.
   */
  public static void displaySessionHelp(String sessionType)
  {
    OLogger.debug("OMSPatchingSession::displaySessionHelp() -- Session type is : " + sessionType);

    if (sessionType.equalsIgnoreCase("apply"))
    {
      if (OMS_APPLY instanceof Help && OMS_APPLY.helpPresent())
      {
        OMS_APPLY.displayHelp();
      }
    } else if (sessionType.equalsIgnoreCase("omsapplyprereq"))
    {
      if (OMS_APPLY_PREREQ instanceof Help && OMS_APPLY_PREREQ.helpPresent())
      {
        OMS_APPLY_PREREQ.displayHelp();
      }

    } else if (sessionType.equalsIgnoreCase("omsrollbackprereq"))
    {
      if (OMS_ROLLBACK_PREREQ instanceof Help && OMS_ROLLBACK_PREREQ.helpPresent())
      {
        OMS_ROLLBACK_PREREQ.displayHelp();
      }

    } else if (sessionType.equalsIgnoreCase("rollback"))
    {
      if (OMS_ROLLBACK instanceof Help && OMS_ROLLBACK.helpPresent())
      {
        OMS_ROLLBACK.displayHelp();
      }

    } else if (sessionType.equalsIgnoreCase("commit"))
    {
      if (COMMIT instanceof Help && COMMIT.helpPresent())
      {
        COMMIT.displayHelp();
      }

    } else if (sessionType.equalsIgnoreCase("updateidenticalpatches"))
    {
      if (UPDATE_IDENTICAL_PATCHES instanceof Help && UPDATE_IDENTICAL_PATCHES.helpPresent())
      {
        UPDATE_IDENTICAL_PATCHES.displayHelp();
      }
    } else if (sessionType.equalsIgnoreCase("lspatches"))
    {
      if (LSPATCHES instanceof Help && LSPATCHES.helpPresent())
      {
        LSPATCHES.displayHelp();
      }
    } else if (sessionType.equalsIgnoreCase("saveConfigurationSnapshot"))
    {
      if (SAVECONFIGURATIONSNAPSHOT instanceof Help && SAVECONFIGURATIONSNAPSHOT.helpPresent())
      {
        SAVECONFIGURATIONSNAPSHOT.displayHelp();
      }
    }

  }


  /**
   * Exact, case-sensitive match against a fixed list of command names, returning the name or "".
   * "lspatches" returns "lspatches", while "LsPatches" or "omsapplyprereq" returns "". The result
   * is used only to build the "-help" hints.
   */
  public static String getSessionNameString(String arg)
  {
    if (arg.equals("apply") || arg.equals("rollback") || arg.equals("util")
        || arg.equals("prereq") || arg.equals("version")
        || arg.equals("lspatches") || arg.equals("commit")
        || arg.equals("updateidenticalpatches"))
      return arg;
    else
      return "";
  }


  /**
   * Checks only the installed OUI version, delegating to `OMSSessionHelper`, and takes no
   * command-line options into account.
   */
  private static boolean meetOUIVersionRequired()
  {
    // simply check the OUI version without accepting any options.
    boolean ouiOK = OMSSessionHelper.isOUICompatible();
    return ouiOK;
  }


  /** Returns the version read from the embedded version file */
  protected static String getVersion()
  {
    // Yields "n/a" when the version file was missing, unreadable or had no usable
    // `OMSPATCHER_VERSION` line.
    return version;
  }


  /**
   * Scans the embedded resource line by line for the first line starting with `OMSPATCHER_VERSION`
   * that has a second colon-separated token, and returns that token trimmed. "OMSPATCHER_VERSION:
   * X.Y" gives "X.Y", while "OMSPATCHER_VERSION:a:b" gives "a". `StringTokenizer` skips empty
   * tokens, so "OMSPATCHER_VERSION::v" gives "v".
   */
  protected String initVersion()
  {

    java.io.InputStream is = null;
    java.io.BufferedReader br = null;

    String fileName = "/oracle/opatchauto/oms/version.txt";

    // Default kept whenever no matching line is found or reading fails.
    String ver = "n/a";
    try
    {
      is = this.getClass().getResourceAsStream("/oracle/opatchauto/oms/version.txt");

      // A missing resource makes `getResourceAsStream` return null, and `InputStreamReader` then
      // throws `NullPointerException`. The catch below turns that into "n/a" plus a debug message.
      br = new BufferedReader(new InputStreamReader(is));

      String entry = null;

      while ((entry = br.readLine()) != null)
      {
        if (entry.startsWith("OMSPATCHER_VERSION"))
        {
          StringTokenizer st = new StringTokenizer(entry, ":");

          if (st.hasMoreTokens())
          {
            st.nextToken();
          } else
          {
            continue;
          }

          // A matching line with nothing after the colon, such as "OMSPATCHER_VERSION:", yields no
          // second token. The scan then continues with the following lines.
          if (st.hasMoreTokens())
          {
            ver = st.nextToken();
            ver = ver.trim();
            break;
          }
        }
      }

      br.close();

      return ver;
    } catch (Throwable t)
    {
      StringBuffer buff = new StringBuffer(
          "OPatchOMSEnv::getOPatchVersion() cannot read embed version file " + fileName);
      OLogger.debug(buff);
      return ver;
    }
  }


  /**
   * The base session always reports that help text is available, which `displaySessionHelp` relies
   * on before calling `displayHelp`.
   */
  @Override
  public  boolean helpPresent()
  {
    return true;
  }

  /**
   * Reads a help resource and prints it as one block with a leading newline. A name without a
   * leading "/" is resolved against the package of the runtime class. Lines beginning with "/" are
   * skipped, so the lines "/ note" and "Usage: x" print "\nUsage: x\n". Any missing resource or
   * read error prints OUI-67108 with the file name instead.
   */
  public  void displayHelp(String helpFileName)
  {
    StringBuffer helpM = new StringBuffer("\n");
    try
    {
      InputStream is = this.getClass().getResourceAsStream(helpFileName);
      BufferedReader br = new BufferedReader(new InputStreamReader(is));
      String thisLine;
      while ((thisLine = br.readLine()) != null)
      {
        if (thisLine.startsWith("/"))
          continue;
        else
        {
          helpM.append(thisLine).append("\n");
        }
      }
      OLogger.println(helpM.toString());
      br.close();
      is.close();
    } catch (Exception e)
    {
      String msg = OLogger.getString("OUI-67108", new Object[] { helpFileName });
      OLogger.println(msg);
    }
  }

  @Override
  public void displayHelp()
  {
    // The general help file name is relative, so it is looked up in the package of the runtime
    // class.
    displayHelp("opatchauto_oms_help.txt");
  }

}
