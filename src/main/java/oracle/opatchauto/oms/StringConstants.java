/*
 * Holds the shared values for the OMS patching tool: option names, system-property keys, file and
 * directory names, XML tag names, SQL statements and user messages. It also has a few static
 * methods that build platform-dependent commands and paths. These builders choose between a
 * Windows and a non-Windows form by calling OPatchOMSEnv.isWindows() on each call, and most join
 * path parts with File.separator, the separator of the running JVM. The only mutable state is the
 * getEnvScript field, which each getEnvScriptString call rewrites, and SILENT_PAUSE, which is not
 * final. Many constants repeat another constant's text literally, so a change to one value must be
 * made in each place.
 */
package oracle.opatchauto.oms;

import java.io.File;

public class StringConstants 
{  
	/**
	 * Placeholder tokens in the @& form. They differ from the %ORACLE_HOME% style of
	 * ORACLE_HOME_PLACEHOLDER, so text searched for one form will not match the other.
	 */
	public static final String RCU_ORACLE_HOME_PLACEHOLDER     = "@&ORACLE_HOME";
	public static final String RCU_PLUGIN_HOME_PLACEHOLDER     = "@&PLUGIN_HOME";
    public static final String PATCH_OBJECTS = "patch_objects";
    public static final String PLATFORM_HOME_SYMBOL = "oracle.sysman.top.oms.symbol";
    public static final String PLUGIN_HOME_SYMBOL="em.plugin.common.symbol";
    public static final String COMPONENT_NAME = "ComponentName";
    public static final String COMPOENT_VERSION = "ComponentVersion";
    public static final String COMPONENT_SYMBOL = "ComponentSymbol";
    public static final String PLUGIN_HOME="plugin_home";
    /**
     * ORACLE_HOME_PLACEHOLDER, HOME_DIRECTORY_NAME and the start of the getStopOMSCommand and
     * getStartOMSCommand results all use the same %ORACLE_HOME% text. Substitution written against
     * this constant therefore also finds the token in those command templates.
     */
    public static final String ORACLE_HOME_PLACEHOLDER = "%ORACLE_HOME%";
    public  static final String SYMBOL_PLACEHOLDER="%SYMBOL%";
    public  static final String CORE_HOME="core";
	public static final String PLUGINS = "plugins";
	/**
	 * These are the class-path list separators used on Unix-like systems and on Windows.
	 * JAVA_CLASS_PATH and SYSTEM_PROPERTY_OS_NAME below are standard JVM system property keys that
	 * System.getProperty can read.
	 */
	public static final String UNIX_CLASSPATH_SEPARATOR = ":";
	public static final String WINDOWS_CLASSPATH_SEPARATOR = ";";
	public static final String JAVA_CLASS_PATH = "java.class.path";
	public static final String MW_HOME = "MW_HOME";
    public static final String SYSTEM_PROPERTY_OS_NAME = "os.name";
    /**
     * All three storage directory names begin with a dot, which hides them from plain directory
     * listings on Unix-like systems. The names are distinct, so each one names its own folder.
     */
    public static final String OPATCH_PATCH_STORAGE_DIRECTORY = ".patch_storage";
    public static final String PATCH_STORAGE_DIRECTORY = ".omspatcher_storage";
    public static final String OMS_PATCH_STORAGE_DIRECTORY = ".opatchauto_patch_storage"; 
    public static final String OMS_PATCH_STAGE_DIR = "oms_patch_stage_dir";
    public static final String OMS_ACTIVITY_DIR = "oms_activity_dir";
    public static final String OMS_ACTIVITY_FILE = "oms_activity_file";
    public static final String OMS_PHBASEFILE = "phbasefile.txt";
    public static final String OPATCHAUTO_OMS_DIRECTORY = "opatchauto_oms";
    public static final String OPATCHAUTO_OMS_SESSION_DIRECTORY = "oms_session";
    public static final String SESSION_DIR = "session";
    public static final String EXECUTION_TRACKER_FILE = "execution_tracker";
    /**
     * OMS_SESSION_FILE, OMS_SESSION_LOG_FILE and OMS_SCRIPTS end in an underscore, so they read as
     * prefixes that take a further part, not as complete file names.
     */
    public static final String OMS_SESSION_FILE="oms_session_";
    public static final String OMS_SESSION_LOG_FILE="oms_session_log_";
    public static final String SINGLEOMS_RESUME_SCRIPT_FILE="run_script_singleoms_resume.sh";
    public static final String OMS_SCRIPTS="scripts_";     
    public static final String UNIX_FILE_SEPARATOR = "/";
    /**
     * Eight session names kept as literals. Each equals the text of one constant below: APPLY,
     * ROLLBACK, CONFIG_SNAP_SHOT, CHECK_APPLICABLE, LSPATCHES, COMMIT, UPDATE_IDENTICAL_PATCHES
     * and DEPLOY_PATCHES_ON_CURRENT_OMS, so renaming a session means editing both places.
     * String.equals is case-sensitive, so mixed-case entries such as saveConfigurationSnapshot
     * must be matched exactly as written.
     */
    public static final String[] SUPPORTED_SESSIONS = {
        "apply",
        "rollback",
        "saveConfigurationSnapshot",
        "checkApplicable",
        "lspatches",
        "commit",
        "updateidenticalpatches",
        "deployPatchesOnCurrentOMS"
    };
    
    /**
     * Operation keys with an oms prefix. Under equals they are different keys from the plain APPLY
     * and ROLLBACK values, so omsapply and apply do not match each other.
     */
    public static final String OMS_APPLY = "omsapply";
    public static final String OMS_ROLLBACK = "omsrollback";
    
    
    public static final String OMS_APPLY_PREREQ = "omsapplyprereq";
    public static final String OMS_ROLLBACK_PREREQ = "omsrollbackprereq";
    
    public static final String OMS_DEPLOY = "omsdeploy";
    
    public static final String LSPATCHES = "lspatches";
    public static final String COMMIT = "commit";
    
    public static final String UPDATE_IDENTICAL_PATCHES = "updateidenticalpatches";
    public static final String CONFIG_SNAP_SHOT = "saveConfigurationSnapshot";
    public static final String DEPLOY_PATCHES_ON_CURRENT_OMS = "deployPatchesOnCurrentOMS";
    
    public static final String OMS_LOCAL_MULTI_APPLY_DEPLOY = "omsLocalMultiApplyDeploy";
    
    public static final String APPLY_PREREQ = "applyprereq";
    
    public static final String HELP = "help";
    
    public static final String VERSION = "version";
    
    public static final String APPLY = "apply";
    public static final String ROLLBACK = "rollback";
    public static final String UTIL = "util";
    
    public static final String PREREQ = "prereq";
    
    public static final String ROLLBACK_PREREQ = "rollbackprereq";
    
    public static final String OPERATION = "Operation";
    public static final String CHECK_APPLICABLE ="checkApplicable";
    
    /**
     * Option names without a leading dash. The dash-prefixed forms used when building command
     * lines appear further down as the MINUS_* and OPTION_* constants.
     */
    public static final String CMD_OPTION_OH = "oh";
    public static final String CMD_OPTION_BIT_ONLY = "bitonly";             
    public static final String CMD_OPTION_PROPERTY_FILE = "property_file";
    public static final String CMD_OPTION_OPATCHAUTO_SCRIPT = "opatchautoscript";
    public static final String CMD_OPTION_STANDBY = "standby";
    
    public static final String CMD_OPTION_HELP ="help";
    public static final String CMD_OPTION_HELP_SHORT ="h";
    public static final String CMD_OPTION_JRE = "jre";
    public static final String CMD_OPTION_JDK = "jdk";
    public static final String CMD_OPTION_VERBOSE ="verbose";    
    public static final String CMD_OPTION_SILENT ="silent";
    public static final String CMD_OPTION_INVPTRLOC ="invptrloc";
    public static final String CMD_OPTION_LOCAL ="local";
    public static final String CMD_OPTION_ID ="id";
    public static final String CMD_OPTION_PH ="ph";
    public static final String CMD_OPTION_ANALYZE ="analyze";
        
    /**
     * Each value is a dash followed by CMD_OPTION_HELP or CMD_OPTION_HELP_SHORT, which gives both
     * the long and the one-letter form of the help flag.
     */
    public static final String MINUS_HELP ="-help";
    public static final String MINUS_HELP_SHORT ="-h";
    
    public static final String CMD_OPTION_AUTO = "auto";
    public static final String CMD_OPTION_CONFIG_FILE="configFile";
    public static final String CMD_OPTION_PHBASEFILE="phbasefile";
    public static final String CMD_OPTION_PATCH_OH_MAP="patch_oh_map";
    public static final String CMD_OPTION_SYSTEM_PATCH_RELN ="system_patch_reln";
    public static final String CMD_OPTION_SKIP_PATCHES ="skip_patch_ids";
    public static final String CMD_OPTION_SYSTEM_PATCH_ID ="system_patch_id";
    
    public static final String UNKNOWN_OPTION = "Unrecognized Command or Option";
    
    public static final String ORAINST_LOC = "oraInst.loc";
    
    /**
     * Two absolute candidate locations for the inventory pointer file. Both end in the file name
     * held by ORAINST_LOC.
     */
    public static final String ORAINST_LOC_LINUX="/etc/oraInst.loc";
    
    public static final String ORAINST_LOC_DEFAULT = "/var/opt/oracle/oraInst.loc";
    
    /**
     * Begins with File.separator, so appending it to a home path needs no extra separator: with
     * home /u01/jdk on a Unix JVM, home plus JDK_BIN_JAR_CMD_UNIX gives /u01/jdk/bin/jar.
     * File.separator is read from the running JVM when the class initializes, so even the Windows
     * constant uses backslashes only on a Windows JVM.
     */
    public static final String JDK_BIN_JAR_CMD_UNIX=File.separator+"bin"+File.separator+"jar";
    public static final String JDK_BIN_JAR_CMD_WINDOWS=File.separator+"bin"+File.separator+"jar.exe";
    
    public static final String AR_CMD="ar";
    
    public static final String MAKE_CMD="make";
    
    public static final String  UNIX_AR_CMD="unix_ar";
    
    public static final String  LINUX_AR_CMD="linux_ar";
    
    public static final String  UNIX_MAKE_CMD="unix_make";
    
    public static final String  LINUX_MAKE_CMD="linux_make";
    
    public static final String  JAR_CMD_WINDOWS="jar.exe";
    
    public static final String  JAR_CMD_UNIX="jar";
    
    public static final String MKPATCH_CMD="mkpatch";
    
    public static final String SQLPLUS_CMD="sqlplus";
    
    public static final String PTLPATCH_CMD="ptlpatch";
    
    public static final String ORACLE_BINARY="oracle";
    
    public static final String ORACLE_SID="ORACLE_SID";   
    
    public static final String FUSER_CMD = "fuser";
    
    public static final String CMD_EXTN=".cmd";
    
    public static final String CSH_EXTN=".csh";
    
    public static final String EXE_EXTENSION = ".exe";
    
    public static final String HOME_DIRECTORY_NAME = "%ORACLE_HOME%";
    
    public static final String JDK_DIRECTORY="jdk";
    
    /**
     * Built at class initialization as JDK_DIRECTORY plus JDK_BIN_JAR_CMD_UNIX. On a Unix JVM that
     * is jdk plus /bin/jar, giving jdk/bin/jar, a relative path meant to be joined to a home. The
     * Windows variant likewise gives jdk\bin\jar.exe on a Windows JVM.
     */
    public static final String JDK_JAR_CMD_UNIX=JDK_DIRECTORY+JDK_BIN_JAR_CMD_UNIX;
    
    public static final String JDK_JAR_CMD_WINDOWS=JDK_DIRECTORY+JDK_BIN_JAR_CMD_WINDOWS;   
    
    public static final String SYSTEM_PROPERTY_JAVA_OH = "OMSPatcher.ORACLE_HOME";
    
    public static final String JAVA_PATH = "OMSPATCHER.JAVA_PATH";
    
    /**
     * Holds the last script text built by getEnvScriptString. It starts empty, and every call
     * overwrites it, so it reflects only the most recent platform check.
     */
    private static String getEnvScript = "";
    
    /**
     * Builds the command text that prints the process environment: set on Windows, and printenv
     * followed by a newline elsewhere. Each call uses a fresh StringBuffer, so repeated calls do
     * not pile up text. The result is stored in getEnvScript before it is returned.
     */
    public static String getEnvScriptString()
    {
      StringBuffer envScript = new StringBuffer();
      
      if (OPatchOMSEnv.isWindows()) 
          envScript.append("set");
      else {
          envScript.append("printenv");
          envScript.append("\n");
      }

      getEnvScript = envScript.toString();
      return getEnvScript;
    }
   
    /**
     * Chooses the script file name to fit the text from getEnvScriptString: a .bat name when
     * OPatchOMSEnv.isWindows() returns true, a .sh name otherwise. Both methods use the same
     * check, so the name and the content agree as long as that check gives the same answer.
     */
    public static String getEnvScriptName()
    {
      if (OPatchOMSEnv.isWindows()) 
        return "getEnv.bat";
      else
        return "getEnv.sh";
    }
    // Returns the path to the jlib folder of the new OPlan layout
    public static String getNewOPlanSourceJlibPath(String oracleHomePath){
    	
    	// Joins the parts with File.separator and does not check the input. With oracleHomePath
    	// /u01/oms on Unix the result is /u01/oms/OPatch/jlib/oplan/core/jlib. A trailing
    	// separator on the input is kept, which doubles it, and by Java string concatenation a
    	// null input becomes the text null.
    	String path = oracleHomePath+ File.separator+ "OPatch"+File.separator+"jlib"+File.separator+  "oplan"+File.separator+"core"+File.separator+"jlib";
		return path;
    	
    }
    
    // Returns the path to the jlib folder of the old OPlan layout
    public static String getOldPlanDestJlibPath(String oracleHomePath){
    	
    	// Uses the same joining rule as the new-layout method but a shorter layout: /u01/oms gives
    	// /u01/oms/OPatch/oplan/jlib, without the jlib and core levels.
    	String path = oracleHomePath+ File.separator+ "OPatch"+File.separator+"oplan"+File.separator+"jlib";
		return path;
    	
    }
    
    /**
     * Returns a template rather than a runnable command, because the %ORACLE_HOME% token is left
     * in place. The Windows form hard-codes backslashes and BIN, and the other form hard-codes
     * forward slashes and bin; neither depends on File.separator.
     */
    public static final String getStopOMSCommand()
    {
      if (OPatchOMSEnv.isWindows())
        return "%ORACLE_HOME%\\BIN\\emctl.bat stop oms";
      else
        return "%ORACLE_HOME%/bin/emctl stop oms";
    }
    
    /**
     * The same as getStopOMSCommand except that it uses start in place of stop. Keep the two paths
     * in step when changing either one.
     */
    public static final String getStartOMSCommand()
    {
      if (OPatchOMSEnv.isWindows())
        return "%ORACLE_HOME%\\BIN\\emctl.bat start oms";
      else
        return "%ORACLE_HOME%/bin/emctl start oms";
    }
    
    public static final String getOPatchLsInvCommand(String oracleHomePath){
    	
    	// Returns one string that holds both the program path and its argument, separated by a
    	// space. For /u01/oms on Unix the result is /u01/oms/OPatch/opatch lsinventory.
    	String cmd = oracleHomePath+File.separator+"OPatch"+File.separator+"opatch lsinventory";
		return cmd;
    	
    }
    
    public static final String getStopOMSAllCommand(String coreOH)
    {
      String cmd;
      // Unlike getStopOMSCommand, this method puts the home path in directly and joins the parts
      // with File.separator, while the directory and script names still come from the isWindows
      // check. On Unix, coreOH /u01/oms gives /u01/oms/bin/emctl stop oms -all. On Windows, C:\oms
      // gives C:\oms\BIN\emctl.bat stop oms -all.
      if (OPatchOMSEnv.isWindows())
        cmd = coreOH+File.separator+"BIN"+File.separator+"emctl.bat stop oms -all";
      else
        cmd = coreOH+File.separator+"bin"+File.separator+"emctl stop oms -all";
      return cmd;
    }
    
    public static final String getStartAdminOnlyCommand(String coreOH)
    {
      String cmd;
      // Built the same way as getStopOMSAllCommand but ends in start oms -admin_only. For example,
      // /u01/oms on Unix gives /u01/oms/bin/emctl start oms -admin_only.
      if (OPatchOMSEnv.isWindows())
        cmd = coreOH+File.separator+"BIN"+File.separator+"emctl.bat start oms -admin_only";
      else
        cmd = coreOH+File.separator+"bin"+File.separator+"emctl start oms -admin_only";
      return cmd;
    }
    
   public static final String LIST_ALL = "ls -l";
   
   /**
    * These resource paths begin with a slash and follow the package directories, which is the form
    * Class.getResource and Class.getResourceAsStream accept for a lookup from the class-path root.
    * Moving a resource file means updating its path here.
    */
   public static final String OMSPATCHER_VERSION_FILE = "/oracle/opatchauto/oms/version.txt";
   
   public static final String OPTIONS_XML_FILE = "/oracle/opatchauto/oms/cmdlineparser/CmdLineOptions.xml";
   
   public static final String OUI_OPATCHAUTO_OMS_COMPATIBILITY_XML = "/oracle/opatchauto/oms/opatchauto_oms_oui_applicable_version.xml";
   
   public static final String OUI_VERSION_BUNDLE_KEY="OUIVersion";
   public static final String OUI_VERSION_INIT_KEY="INSTALLER_VERSION";
   
    /**
     * OMSPATCHER_VERSION_FILE_NAME and OMS_PATCHER_RELEASE_DATE_FILE hold the same name, which is
     * also the last segment of the OMSPATCHER_VERSION_FILE resource path.
     */
    public static final String OMSPATCHER_VERSION_FILE_NAME = "version.txt";
    
    public static final String NOT_APPLICABLE = "n/a";
    
    public static final String CURRENT_DIRECTORY = ".";
    public static final String TRUE = "true";
    
    public static final String OSYS_BUILD_FILE = "generated_on";
    
    public static final String COPY_RIGHT_YEAR = "2017";
    
    public static final String FILES_DIRECTORY = "files";
    
    public static final String OMSPATCHER_VERSION_TAG = "OMSPATCHER_VERSION";
    
    public static final String OMSPATCHER_VERSION_FILE_DELIM =":";
    
    public static final String OMS_PATCHER_RELEASE_DATE_FILE = "version.txt";
    
    public static final String OUI_REQUIRED_VERSION = "13.1";
    
    public static final String MSG_ON_SCREEN = "msgOnScreen";
    public static final String COMMAND = "command";
    public static final String PATCH_LOC = "patchLoc";
    public static final String FEEDER_PWD = "feederPwd";
    public static final String LOG_UNIQUE_ID = "logUniqueID";
    public static final String OMS_ACTIVITY_ID = "omsActivityID";
    
	/**
	 * System property keys for System.getProperty. The OMSPatcher. or OPatch. prefix is part of
	 * each key, so a -D setting on the java command line must spell out the whole key exactly.
	 */
	public static final String SYSTEM_PROPERTY_TREAT_AS_SINGLE_OMS = "OMSPatcher.TREAT_AS_SINGLE_OMS";
	public static final String SYSTEM_PROPERTY_HOST_DISABLE_CHECK  = "OMSPatcher.OMS_DISABLE_HOST_CHECK";
	
    public static final String SYSTEM_PROPERTY_OPATCH_LOCALE = "OPatch.LOCALE";
    
    public static final String SYSTEM_PROPERTY_JAVA_MW_HOME = "OMSPatcher.MW_HOME";
    
    public static final String SYSTEM_PROPERTY_OMS_STANDBY = "OMSPatcher.OMS_STAND_BY";
    
    public static final String SYSTEM_PROPERTY_STAGE_MULTI_OMS_SCRIPTS = "OMSPatcher.OMS_SCRIPTS_DIR";
    
    public static final String SYSTEM_PROPERTY_OMS_USER = "OMSPatcher.OMS_USER";
    
    public static final String SYSTEM_PROPERTY_SESSION_FILE = "OMSPatcher.MULTI_OMS_SESSION_FILE";
    public static final String SYSTEM_PROPERTY_SINGLEOMS_RESUME_SCRIPT = "OMSPatcher.SINGLEOMS_RESUME_SCRIPT";
    public static final String SYSTEM_PROPERTY_MASTER_LOG_FILE = "OMSPatcher.OMS_MASTER_LOG_FILE";
    public static final String SYSTEM_PROPERTY_CURRENT_OMS_ONLY_REPO_DRIVER_MODE = "OMSPatcher.CURRENT_OMS_ONLY_REPO_DRIVER_MODE";
    public static final String SYSTEM_PROPERTY_INVOKED_FROM_EM = "OMSPatcher.INVOKED_FROM_EM";
    public static final String SYSTEM_PROPERTY_BIT_ONLY_OPERATION = "OMSPatcher.OMS_BIT_ONLY";
    public static final String SYSTEM_PROPERTY_IGNORE_AUTOMATION = "OMSPatcher.IGNORE_AUTOMATION";
    public static final String SYSTEM_PROPERTY_OMS_LOCAL_HOST = "OMSPatcher.OMS_LOCAL_HOST";
	public static final String SYSTEM_PROPERTY_JAVA_PATH="OMSPatcher.OMS_JAVA_PATH";
	public static final String SYSTEM_PROPERTY_OMS_ACTIVITY_ID="OMSPatcher.OMS_ACTIVITY_ID";    
    public static final String SYSTEM_PROPERTY_OPATCH_DEBUG="OMSPatcher.DEBUG";
    public static final String OUI_LOCATION = "OPatch.OUI_LOCATION";
    public static final String OPATCH_USER_DIR = "OMSPatcher.RUNNING_DIR";
	public static final String OPATCH_PATH_PROPERTY = "OPatch.PATH";
	public static final String SYSTEM_PROPERTY_OPATCH_NO_FUSER = "OPatch.NO_FUSER";
	public static final String SYSTEM_PROPERTY_PLATFORM_ID = "OPatch.PLATFORM_ID";
   
	public static final String SYSTEM_PROPERTY_JAVA_COMMON_COMPONENTS_HOME = "OMSPatcher.COMMON_COMPONENTS_HOME";
    
    public static final String SYSTEM_PROPERTY_JAVA_FMW_COMPONENT_HOME = "OMSPatcher.FMW_COMPONENT_HOME";
	public static final String SYSTEM_PROPERTY_JAVA_WEBLOGIC_CLASSPATH    = "OMSPatcher.WEBLOGIC_CLASSPATH";
	public static final String SYSTEM_PROPERTY_JAVA_CLASSPATH    = "OMSPatcher.OPATCH_CLASSPATH";
	/**
	 * These keys belong to WebLogic's own weblogic.security.SSL namespace and do not have the
	 * OMSPatcher. prefix used by the keys above.
	 */
	public static final String weblogicHostDisableCheck = "weblogic.security.SSL.ignoreHostnameVerification";   
	public static final String weblogicSSLEnforceConstraints = "weblogic.security.SSL.enforceConstraints";
    
    public static final String OMS_PRODUCT_FAMILY ="gc";
    
    /**
     * Plain upper-case names without a dotted prefix. The related dotted keys are
     * OPATCH_PATH_PROPERTY, SYSTEM_PROPERTY_PLATFORM_ID and SYSTEM_PROPERTY_OPATCH_NO_FUSER above.
     */
    public static final String OPATCH_PATH = "PATH";
    
    public static final String OPATCH_PLATFORM_ID = "OPATCH_PLATFORM_ID";
    
    public static final String OPATCH_NO_FUSER = "OPATCH_NO_FUSER";
    
    public static final String ORACLE_HOME = "ORACLE_HOME";
    
    public static final String PATCH_LOCATION = "PATCH_LOCATION";
    
    public static final String OPTIONS_NAME = "name";
    public static final String OPTIONS_NAME1 = "name1";
    public static final String OPTIONS_NAME2 = "name2";
    
    public static final String XML_TAG_ESYSPATCH_IDS = "esyspatch_ids";
    public static final String XML_TAG_ESYSPATCH_ID = "esyspatch_id";
    public static final String XML_TAG_AUTO_DONE = "autoDone";
	/**
	 * #text and #comment are the names the W3C DOM returns from Node.getNodeName for text and
	 * comment nodes. Comparing a child's name against them lets a walk over child nodes tell those
	 * nodes apart from elements.
	 */
	public static final String XML_TAG_TEXT = "#text";
	public static final String XML_TAG_ID = "id";
	public static final String XML_TAG_TRUE = "true";
    public static final String ENTITY_ELEMENT = "entity";
    public static final String XML_TAG_OMS_ROLLING_INSTALLABLE = "oms_rolling_installable";
    public static final String XML_TAG_FALSE = "false";
    
    public static final String XML_COMPOSITE_SEQUENCE = "sequence";
    public static final String XML_COMPOSITE_CONSTITUENT = "constituent";
    public static final String XML_COMPOSITE_ACTIVE = "active";
    public static final String XML_TAG_COMMENT = "#comment";
    
    /**
     * Single path segments and file names with no separators. Callers join them into full paths.
     */
    public static final String COMPOSITE_FILENAME = "composite.xml";
    
    public static final String INVENTORY = "inventory";
    
    public static final String ONE_OFFS = "oneoffs";
    
    public static final String ETC = "etc";
    
    public static final String XML_DIR = "xml";
    
    public static final String CONFIG = "config";
    
    public static final String INVENTORY_FILENAME = "inventory.xml";
    
    public static final String OMS_APPLY_DATA_FILENAME = "artifact_apply.xml";
    
    public static final String OMS_ROLLBACK_DATA_FILENAME = "artifact_rollback.xml";
    
    public static final String AUTOMATION_DIR = "automation";
    
    public static final String MESSAGES_PROPERTIES_FILENAME = "messages.properties";
    
    public static final String ACTIONS_FILENAME = "actions.xml";
    
    public static final String BUNDLE_XML = "bundle.xml";
    
    public static final String LIB_DIR = "lib";
    
    public static final String OUI_DIR = "oui";
    
    public static final String PATCH_FILE_DIR = "files";
    
    /**
     * Each *_processed.sql name extends the matching apply or rollback SQL file name, so the apply
     * and rollback name pairs stay parallel.
     */
    public static final String OMS_APPLY_FILES_SQL = "apply_files.sql";
    
    public static final String OMS_ROLLBACK_FILES_SQL = "rollback_files.sql";
    
    public static final String OMS_APPLY_FILES_SQL_PROCESSED = "apply_files_processed.sql";
    
    public static final String OMS_ROLLBACK_FILES_SQL_PROCESSED = "rollback_files_processed.sql";
    
    public static final String APPLY_AUTOMATION_XML = "apply_automation.xml";
    
    public static final String ROLLBACK_AUTOMATION_XML = "rollback_automation.xml";
    
    public static final String AUTOMATION_XML = "automation.xml";
    
    public static final String HELP_OPATCHAUTO_APPLY_FILE = "opatchauto_apply_help.txt";
    
    public static final String HELP_OPATCHAUTO_ROLLBACK_FILE = "opatchauto_rollback_help.txt";
    
    public static final String HELP_OPATCHAUTO_LSPATCHES_FILE = "opatchauto_lspatches_help.txt";
    
    public static final String HELP_OPATCHAUTO_PREREQ_FILE = "opatchauto_prereq_help.txt";
    
    public static final String HELP_OPATCHAUTO_OMS_FILE = "opatchauto_oms_help.txt";
    
    public static final String HELP_OMS_COMMIT_FILE = "oms_commit_help.txt";
    
    public static final String HELP_OMS_APPLY_FILE = "oms_apply_help.txt";
    
    public static final String HELP_OMS_ROLLBACK_FILE = "oms_rollback_help.txt";
    
    public static final String HELP_OMS_IDENTICAL_PATCHES_UPDATE_FILE  ="oms_identical_patches_help.txt";
    
    public static final String HELP_OMS_CONFIG_SNAP_SHOT_FILE  ="gc_saveconfigurationsnapshot_help.txt";
    
    /**
     * These texts are protected rather than public, so only code in this package and subclasses
     * can reach them.
     */
    protected static final String autoAns = " (auto-answered by -force, -silent)";
    protected static final String autoYes = "Y (auto-answered by -silent)";
    protected static final String autoNo = "N (auto-answered by -silent)";
    protected static final String userYes = "User Responded with: Y";
    protected static final String userNo = "User Responded with: N";
    
    public static final String YES_NO_OPTION = "[y|n]";
    
    /**
     * Not final, so package or subclass code can reassign it. It starts at 3.
     */
    protected static int SILENT_PAUSE =3;

    public static final String MERGED_PATCH_TEMP_DIRECTORY = ".automation_temp";

    public static final String PATCH_BACKUP = "original_patch";
    
    /**
     * Built with File.separator, so on a Unix JVM the value is cfgtoollogs/omspatcher.
     * CENTRAL_OPATCHAUTO_LOG_DIR is built the same way and has the same value.
     */
    public static final String CENTRAL_LOG_DIR = "cfgtoollogs"+File.separator+"omspatcher";
    
    public static final String CENTRAL_OPATCHAUTO_LOG_DIR = "cfgtoollogs"+File.separator+"omspatcher";
    
    public static final String OPATCHAUTO_LOG_FILE_PREFIX = "omspatcher";
    
    public static final String LOG_FILE_EXTENTION = ".log";
    
    /**
     * In java.text.SimpleDateFormat syntax, the quoted underscore is literal, hyphens separate the
     * hour, minute and second fields, and the trailing a adds the AM/PM marker. The formatted text
     * contains no colons or spaces.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd'_'HH-mm-ssa";
    
    public static final String DEFAULT_LOG_NAME = "default_log";
    
    public static final String LOG_FILE_PREFIX = "opatch";
    
    public static final String OPATCH_HISTORY_FILENAME = "omspatcher_history.txt";
    
    public static final String OPATCH_OMS_DEPLOYMENT_PREREQ_STATE = "Run sub-patch(es) deployment prerequisite checks";
    
    public static final String OPATCH_OMS_PATCH_PREREQ_STATE = "Run sub-patch(es) binary prerequisite checks";
    
    public static final String OPATCH_OMS_AUTO_ROLLBACKABLE_PREREQ_STATE = "auto-rollback validity";
    
    public static final String OPATCH_OMS_INTERVIEW_STATE = "Get weblogic Admin Server information";
    
    public static final String OPATCH_OMS_CHECK_ADMIN_SERVER_URL = "Check weblogic Admin Server URL";
    
    public static final String OPATCH_OMS_REPOSITORY_CONNECT = "Connect to OMS Repository";
    
    public static final String OPATCH_OMS_OUI_INVENTORY_READ = "Get Central Inventory Information";
    
    public static final String OPATCH_OMS_GENERATE_CONFIGURATION_GRAPH_STATE = "Generate configuration context of OMS instance domain";
    
    public static final String OPATCH_OMS_GENERATE_EXECUTION_STEP_STATE = "Generate execution steps to apply and deploy the patch(es)";
    
    public static final String OPATCH_OMS_PATCH_AND_DEPLOYMENT_STATE = "Patch and deploy artifacts";
    
    /**
     * Each multi-part message is joined from literals with a space on one side of every join, so
     * the words stay apart. Keep that space when editing the pieces.
     */
    public static final String BINARY_PREREQ_FAILURE = "OMSPatcher failed to validate some or all of patches binary prerequisite checks." +
                    " Please refer log file(s) for more details.";
    
    public static final String STOPPED_ON_REQUEST = "OMSPatcher stopped on user request.";
    
    public static final String INTERVIEW_FAILURE = "OMSPatcher failed to process the interview inputs." +
                    " Please refer 'OMSPatcher' log file for details.";
    
    public static final String DEPLOYMENT_PREREQ_FAILURE = "OMSPatcher failed to validate configuration & deployment "+
                    "prerequisite checks. Please refer log file(s) for more details.";
    
    public static final String SYSTEM_PATCH_ERROR="OMSPatcher supports only System patch format. " +
    				"Please check patch location input and re-verify that top level directory of System " +
    				"patch with sub-patches has been given as input.";
    
    public static final String ADMIN_SERVER_URL="AdminServerURL";

	public static final String ADMIN_CONFIG_FILE="AdminConfigFile";

	public static final String ADMIN_KEY_FILE="AdminKeyFile";

	public static final String OPLAN_ORACLE_HOME="OracleHome";

	public static final String OPLAN_VERSION="OPlanVersion";

	/**
	 * Holds the same text as OPLAN_BUNDLE_PATCH_LOCATION, so looking up either constant reaches
	 * the same key.
	 */
	public static final String OPLAN_BUNDLE_PATCH_LOCATION="BundlePatchLocation";

	public static final String BUNDLE_PATCH_LOCATION="BundlePatchLocation";
	
	/**
	 * Keys in the oracle.installer namespace, separate from the OMSPatcher. and OPatch. keys
	 * above.
	 */
	public static final String SYSTEM_PROPERTY_OUI_LOC = "oracle.installer.oui_loc";
	public static final String SYSTEM_PROPERTY_INV_PTR_LOC = "oracle.installer.invPtrLoc";
	public static final String SYSTEM_PROPERTY_STARTUP_LOC = "oracle.installer.startup_location";
	public static final String SYSTEM_PROPERTY_LIB_LOC = "oracle.installer.library_loc";

	public static final String OPATCH_RECOMMEND_ACTION_FILE = "opatch_recommend_action.txt";
	
	public static final String MULTI_OMS = "multi";
	
	/**
	 * Holds the same text as CMD_OPTION_AUTO, and LOCAL further down holds the same text as
	 * CMD_OPTION_LOCAL.
	 */
	public static final String AUTO_NODE = "auto";
	
	public static final String EXECUTION_STEP = "ExecutionStep";
	
	public static final String ACT_ON_HOST = "actOnHost";
	
	public static final String REPOS_CONNECTION_STRING = "connectionString";
	
	public static final String REPOS_USERNAME = "username";
	
	public static final String REPOS_REPOSKEY = "reposkey";
	
	public static final String JDBC_CONN_STRING = "jdbc:oracle:thin:@";
	
	/**
	 * Reads from Oracle's one-row DUAL table, so it needs no application tables and returns one
	 * row on a reachable Oracle database.
	 */
	public static final String REPOS_TEST_SQL = "select sysdate from dual";
	
	public static final String OMS_UPDATE_TYPE = "updateType";
	
	public static final String MRS_SERVICE = "service";
	
	public static final String MRS_FILE_LIST = "file_list" ;
	
	public static final String OMS_HOME_TYPE = "homeType";
	
	public static final String MRS_REGISTER_FILE = "registerFile";
	
	public static final String MRS_REGISTER_FILE_LIST = "registerFileList";
	
	public static final String MRS_PLUGIN_ID = "pluginID";
	
	public static final String MRS_REGISTER_CMD = "register";
	
	public static final String MRS_DEREGISTER_CMD = "deregister";

	public static final String OMS_CORE_HOME = "coreOracleHomePath";
	
	public static final String RCU_REFERENCE = "rcuReference";
	
	public static final String RCU_PLUGIN_HOME = "pluginHome";
	
	public static final String LEAF_NODE = "leafNode";
	
	public static final String OMS_ANALYZE_MODE = "omsAnalyze";
        
        public static final String OMS_STATUS_CHECK_REQUIRED = "omsStatusChecked";

    public static final String OMS_KEY_COMPONENT_NAME = "oracle.sysman.top.oms";
    
    public static final String OMS_DEFAULT_AUTOMATION_XML = "/oracle/opatchauto/oms/default_oms_automation.xml";
    
    public static final String PS2_VERSION = "12.1.0.2.0";
	
	public static final String OMS_RCU_APPLY_CMD = "applypatch";
	
	public static final String OMS_RCU_ROLLBACK_CMD = "rollbackpatch";
    
    public static final String USER = "user";
    
    public static final String LOCAL = "local";
    
    public static final String PATCHING_PHASE = "patchingPhase";
    
    public static final String ACTION_TYPE = "ActionType";

    public static final String INTERVIEW_KEY = "key";
    public static final String INTERVIEW_PROMPT = "prompt";
    public static final String INTERVIEW_SECURED = "secured";
    public static final String INTERVIEW_REQUIRED = "required";

    public static final String OMS_LIFE_CYCLE_TYPE = "lifecycleType";
    
    public static final String EXEC_COMMAND = "exec_command";
    
    public static final String ACTION = "action";
    
    public static final String SUCCESSFUL = "successful";
    
    public static final String PROCESSED_REMAIN = "processedRemain";
    
    public static final String RUNNING_STATE = "RUNNING";
        
	/**
	 * bin and BIN are the two directory names that the emctl command builders above choose between
	 * for non-Windows and Windows.
	 */
	public static final String OMS_BIN_LINUX = "bin";
    
    public static final String OMS_BIN_WINDOWS = "BIN";
    
    public static final String README_TXT = "README.txt";

	/**
	 * The value is padded with a space on both sides, so it can sit between two words without
	 * extra separators. For example, stop plus OMS plus -all gives stop oms -all.
	 */
	public static final String OMS = " oms ";
	public static final String STOP_OMS = "stop";
	public static final String OMS_EMCTL_WINDOWS = "emctl.bat";
	
	/**
	 * Selects name and java_classname from rows with is_read_only = 0. The java_classname column
	 * can be compared with OMS_SWLIB_PLUGIN_JAVA_CLASSNAME or AGENT_SWLIB_PLUGIN_JAVA_CLASSNAME
	 * below.
	 */
	public static final String GET_ALL_WRITABLE_SWLIB_PLUGIN_STATEMENT = "select name, java_classname from em_swlib_storage_plugins where is_read_only = 0";	
	
	public static final String OMS_SWLIB_PLUGIN_JAVA_CLASSNAME = "oracle.sysman.swlib.impl.storage.plugin.OMSStoragePluginImpl";
	public static final String GET_OMS_SWLIB_PLUGIN_STATEMENT = "select name from em_swlib_oms_locations where status = 0 and disabled = 0";
	
	public static final String AGENT_SWLIB_PLUGIN_JAVA_CLASSNAME = "oracle.sysman.swlib.impl.storage.plugin.AGENTStoragePluginImpl";
	public static final String GET_AGENT_SWLIB_PLUGIN_STATEMENT = "select name from em_swlib_agt_locations where status = 0 and is_external = 0";

    /**
     * Takes three JDBC bind parameters in this order: job type, major version and minor_version2.
     * The column aliases jobName and jobOwner match JOB_NAME and JOB_OWNER, so result rows can be
     * read by those labels. Only rows whose parent_execution_guid is null are returned. Every
     * continuation piece begins with a space so the words do not run together.
     */
    public static final String GET_ACTIVE_PROCEDURES_STATEMENT = "select job.job_name jobName, job.job_owner jobOwner from mgmt_job job, em_paf_executions pex,"
        + " mgmt_job_exec_summary js, mgmt_job_type_info jt, em_paf_states eps where jt.job_type = ? and jt.major_version = ? and jt.minor_version2 = ? and"
        + " jt.job_type_id = js.job_type_id and job.job_id = js.job_id and pex.execution_guid = js.execution_id and pex.parent_execution_guid is null"
        + " and pex.execution_guid = eps.execution_guid and eps.state_type = 0 and eps.status not in (5, 6, 7, 9)";
        
    public static final String JOB_OWNER = "jobOwner";
	
	public static final String JOB_NAME = "jobName";
    
    public static final String JOB_TYPE = "jobType";
    
    public static final String JOB_MAJOR_VERSION = "majorVersion";
    
    public static final String JOB_MINOR_VERSION = "minorVersion";
    
    public static final String LOG_TAG = "OUI-67";    
    /**
     * Computed from LOG_TAG when the class loads. OUI-67 has 6 characters, so the value is 6 + 3 =
     * 9, and editing LOG_TAG changes it as well.
     */
    public static final int LOG_TAG_LENGTH = LOG_TAG.length() + 3;    
    public static final int LOG_TAG_START = 67000;    
    public static final String header = "--------------------------------------------------------------------------------";


	/**
	 * Equals String.class.getName(), the fully qualified name of java.lang.String.
	 */
	public static final String JAVA_LANG_STRING = "java.lang.String";
	
	public static final String CMD_OPTION_COMMON_END = "_end";
	
		
	public static final String CMD_OMSPATCHER = "OMSPatcher";
	
	public static final String CMD_OPATCH = "OPatch";
	
	public static final String CMD_OPATCHAUTO = "omspatcher";
	
	public static final String CMD_OPATCH_SCRIPT = "opatch";
	
	public static final String CMD_OPATCH_NAPPLY = "napply";

	/**
	 * CMD_APPLY and CMD_COMMIT hold the same text as APPLY and COMMIT above.
	 */
	public static final String CMD_APPLY = "apply";
	
	public static final String CMD_COMMIT = "commit";

	public static final String CMD_SPACE = " ";
	
	/**
	 * Dash-prefixed forms for command lines. OPTION_OH, OPTION_BITONLY and OPTION_ID equal a dash
	 * followed by CMD_OPTION_OH, CMD_OPTION_BIT_ONLY and CMD_OPTION_ID.
	 */
	public static final String OPTION_SILENT = "-silent";
        
	public static final String OPTION_INVPTRLOC = "-invPtrLoc";
	public static final String OPTION_OH = "-oh";
	public static final String OPTION_BITONLY = "-bitonly";
	public static final String OPTION_ID = "-id"; 

	
	/**
	 * Each switch is key=true written as a literal. Its key part equals a SYSTEM_PROPERTY_*
	 * constant above, such as SYSTEM_PROPERTY_CURRENT_OMS_ONLY_REPO_DRIVER_MODE, so renaming that
	 * property means editing the switch too.
	 */
	public static final String CMD_REP_DRIVER_SWITCH = "OMSPatcher.CURRENT_OMS_ONLY_REPO_DRIVER_MODE=true";
	
	public static final String CMD_EM_INVOKE_SWITCH = "OMSPatcher.INVOKED_FROM_EM=true";
	
	public static final String CMD_EM_IGNORE_AUTOMATION = "OMSPatcher.IGNORE_AUTOMATION=true";
	
	public static final String CMD_EM_TREAT_SINGLE_OMS = "OMSPatcher.TREAT_AS_SINGLE_OMS=true";


	
	/**
	 * These equal a dash followed by CMD_OPTION_PHBASEFILE and CMD_OPTION_ANALYZE.
	 */
	public static final String OMS_PHBASEFILE_CMD_OPTION = "-phbasefile";
	
	public static final String OMS_ANALYZE_CMD_OPTION = "-analyze";
	
	/**
	 * This is the four-letter text NULL, not a Java null reference. Comparing a null String
	 * against it with equals returns false.
	 */
	public static final String NULL_SYSTEM_PATCH_ID="NULL";
	
	public static final String OUI_IS_NEXT_GEN = "isNextGen";
	
	public static final String CMD_OPTION_CERTPATH = "custCertPath";
        
}
