/*
 * Supplies the text of OMSPatcher's runtime messages as a Java ListResourceBundle. Each entry
 * pairs an "OUI-" style key with a message pattern. Callers look a message up by key and pass an
 * argument array whose items fill its numbered placeholders, as OMSUpdateIdenticalPatchesSession
 * does with OUI-68070 and OUI-67108. The table holds no logic of its own: the ResourceBundle base
 * class reads it through getContents and answers lookups by key.
 */
package oracle.opatchauto.oms;

import java.util.ListResourceBundle;

/**
 * Because this extends ListResourceBundle, the base class fetches the key-value rows through
 * getContents only when it first needs them and builds its own key index from them, so the order
 * of the rows has no effect on lookup. Asking ResourceBundle.getString for a key that is not in
 * the table, and not in any parent bundle, throws MissingResourceException.
 */
public class OMSRuntimeRes extends ListResourceBundle
{
  /**
   * Each row must be a two-element array: the String key first, then the message.
   * ListResourceBundle throws NullPointerException when it indexes a row with a null key or value.
   * Placeholders {0}, {1}, {2} follow MessageFormat style, where a doubled quote prints as one
   * quote. For example, OUI-67143 with the arguments "jar", "/p.properties" and "/usr/bin" prints
   * 'jar', '/p.properties' and '/usr/bin' on its three lines. OUI-67057 with "Patch found" and
   * "[y|n]" prints "Patch found", a line break, then "Do you want to proceed? [y|n]". A leading \n
   * in a text puts a blank line before the message.
   */
  public Object[][] contents = 
  { 
    {
      "OUI-67073",
      "{0} failed: {1}"
    },
    {
      "OUI-67074",
      "{0} failed during prerequisite checks: {1}"
    },
    {
      "OUI-67028",
      "Inventory load failed... {0}"
    },
    {
      "OUI-67108",
      "Cannot locate help file {0} within the package."
    },
    {
      "OUI-67143",
      "OMSPatcher cannot find the required command ''{0}'' from Property file and your PATH.\nProperty file = ''{1}''\nPATH = ''{2}''\n"
    },
    {
      "OUI-67016",
      "OMSPatcher could not read from STDIN, please retry"
    },
    {
      "OUI-67124",
      "{0}"
    },
    {
      "OUI-67118",
      "Was not able to locate an executable jar command from ''{0}''"
    },
    {
      "OUI-67729",
      "\nOMSPatcher failed to retain permission of file \"{0}\" after doing the copy. Please change it manually."
    },
    {
      "OUI-67831",
      "\nOMSPatcher was not able to find any domains configured for this Oracle Home ''{0}''."
    },
    {
      "OUI-67832",
      "\nThe given Oracle Home ''{0}'' has been sourced to configure multiple WebLogic domains."
    },
    {
      "OUI-67057",
      "{0}\nDo you want to proceed? {1}"
    },
    {
      "OUI-67213",
      "Copyright (c) {0}, Oracle Corporation.  All rights reserved"
    },
    {
      "OUI-67035",
      "System is intact, OPatch will not restore the system"
    },
    {
      "OUI-67095",
      "There are no patches installed in the OMS system."
    },
    {
      "OUI-67008",
      "OMSPatcher Session completed with warnings."
    },
    {
      "OUI-67015",
      "OMSPatcher could not open log file, logging will not be possible"
    },
    {
      "OUI-67135",
      "Argument(s) Error... {0}\n"
    },
    {
      "OUI-67038",
      "StackTrace: {0}"
    },
    {
      "OUI-67032",
      "Stack Description: {0}"
    },
    {
      "OUI-67064",
      "OPatchSession cannot load inventory for the given Oracle Home {0}. Possible causes are:\n   No read or write permission to ORACLE_HOME/.patch_storage\n   Central Inventory is locked by another OUI instance\n   No read permission to Central Inventory\n   The lock file exists in ORACLE_HOME/.patch_storage\n   The Oracle Home does not exist in Central Inventory\n"
    },
    {
      "OUI-67114",
      "\n--------------------------------------------------------------------------------\nThe Oracle Home does not meet OUI version requirement.\nThis OPatch (version {0}) detects OUI version {1} in the home.\nIt requires OUI version {2} or above.\n"
    },
    {
      "OUI-67014",
      "Syntax Error... {0}"
    },
    {
      "OUI-67735",
      "\nInventory check failed: Patch ID {0} is NOT registered in Oracle Home inventory."
    },
    {
      "OUI-67005",
      "{0} system modification phase did not start: {1}"
    },
    {
      "OUI-67121",
      "OPatch didn't load inventory due to user request."
    },
    {
      "OUI-67736",
      "\nThe specified patch location \"{0}\" is invalid."
    },
    {
      "OUI-67933",
      "Applying sub-patch(es) \"{0}\""
    },
    {
      "OUI-67934",
      "\nRunning apply prerequisite checks for sub-patch(es) \"{0}\" and Oracle Home \"{1}\"..."
    },
    {
      "OUI-67935",
      "Saving Patch-Oracle Home relationships to inventory..."
    },
    {
      "OUI-68015",
      "This command doesn't support system patch."
    },
    {
      "OUI-67715",
      "\nOPatch requires the following properties ''{0}'' in the custom properties file when invoked in ''silent'' mode. \nPlease specify these properties in the custom properties file. Please check ''property_file'' option\nin the help."
    },
    {
      "OUI-67936",
      "Rolling back sub-patch \"{0}\" from Oracle Home \"{1}\"..."
    },
    {
      "OUI-67937",
      "\nRunning rollback prerequisite checks for patch(es) \"{0}\" and Oracle Home \"{1}\"..."
    },
    {
      "OUI-67986",
      "\nOPatch finds that patch \"{0}\" is part of the following {1} eSysPatch bundle:\n{2}"
    },
    {
      "OUI-67938",
      "\nOPatch will rollback above patches from their respective Oracle Homes.\n"
    },
    {
      "OUI-67939",
      "\nChecking the status of weblogic admin server for OMS instance domain..."
    },
    {
      "OUI-67940",
      "\nState of the weblogic admin server \"{0}\" for OMS instance domain is : {1}"
    },
    {
      "OUI-67941",
      "The weblogic admin server state is \"{0}\". The desired state should be ''RUNNING''."
    },
    {
      "OUI-67942",
      "The Admin Server state is not 'RUNNING'."
    },
    {
      "OUI-67943",
      "Admin Server protocol is not specified"
    },
    {
      "OUI-67944",
      "Admin Server host is not specified"
    },
    {
      "OUI-67945",
      "Admin Server port is not specified"
    },
    {
      "OUI-67946",
      "Admin Server URL is not valid"
    },
    {
      "OUI-67947",
      "\nChecking the status of OMS repository..."
    },
    {
      "OUI-67948",
      "Status of the OMS repository is : UP"
    },
    {
      "OUI-67949",
      "Status of the OMS repository is : DOWN. Please check the status for OMS repository and make sure it is up.\n"
    },
    {
      "OUI-67950",
      "Stopping OMS instance on host \"{0}\"..."
    },
    {
      "OUI-67951",
      "Starting OMS instance on host \"{0}\"..."
    },
    {
      "OUI-67952",
      "\nCommand to do lifecycle action is : {0}"
    },
    {
      "OUI-67953",
      "The lifecycle action completed successfully\nThe output for the lifecycle action is : \n {0}\n"
    },
    {
      "OUI-67954",
      "\nSome error occurred during lifecycle action. Please refer individual log file(s) for details.\nLog file location: {0}"
    },
    {
      "OUI-67955",
      "The error output for the lifecycle action is : \n {0}\n"
    },
    {
      "OUI-67956",
      "Command used to update MRS is : {0}\n"
    },
    {
      "OUI-67957",
      "The update MRS action completed successfully\nThe output for the update MRS action is : \n{0}\n"
    },
    {
      "OUI-67958",
      "\nSome error occurred during update MRS action. Please refer individual log file(s) for details.\nLog file location: {0}"
    },
    {
      "OUI-67959",
      "The error output for the update MRS action is : \n{0}\n"
    },
    {
      "OUI-67960",
      "Command used to update rcu is : {0}\n"
    },
    {
      "OUI-67961",
      "The rcu update action completed successfully\nThe output for the rcu update action is : \n{0}\n"
    },
    {
      "OUI-67962",
      "\nSome error occurred during RCU update. Please refer individual log file(s) for details. \nLog file location: {0}"
    },
    {
      "OUI-67963",
      "The error output for the rcu update action is : \n{0}\n"
    },
    {
      "OUI-67964",
      "As the \"{0}\" user on the host \"{1}\" run the following commands:"
    },
    {
      "OUI-67965",
      "You have a multi-OMS setup. The patch application is not complete until the following steps are executed successfully.\n"
    },
    {
      "OUI-68037",
      "You have a standby OMS setup. The patch application is not complete until the following steps are executed successfully.\n"
    },
    {
      "OUI-68052",
      "\nOMSPatcher could not find user-defined multi-OMS scripts stage directory \"{0}\". Please create the specified directory."
    },
    {
      "OUI-68053",
      "\nOMSPatcher finds that user-defined multi-OMS scripts stage directory \"{0}\" is not a directory. Please check if the input is a directory."
    },
    {
      "OUI-68054",
      "\nOMSPatcher finds that user-defined multi-OMS sripts stage directory \"{0}\" is present but not writeable.\nPlease provide write permissions to the directory."
    },
    {
      "OUI-67966",
      "\nOMSPatcher will patch binary files of the local OMS instance."
    },
    {
      "OUI-67967",
      "\nOMSPatcher failed to get configuration information for the OMS instance domain.\n"
    },
    {
      "OUI-67968",
      "\nOMSPatcher failed to generate execution plan to perform patching operations.\n"
    },
    {
      "OUI-67969",
      "\nOPatch failed to executed some of the pre deploy items."
    },
    {
      "OUI-67971",
      "\nOMSPatcher failed to apply following patch(es) {0} to core/plugin Oracle home(s).\n"
    },
    {
      "OUI-67977",
      "\nOMSPatcher failed to roll back patch(es) {0} from core/plugin Oracle home(s).\n"
    },
    {
      "OUI-67973",
      "\nOMSPatcher failed to binary-restore patch(es) in Oracle home(s). The Oracle home binaries touched by patches may not be restored.\n"
    },
    {
      "OUI-67974",
      "OMSPatcher successfully restored the binaries of the Oracle home(s).\n"
    },
    {
      "OUI-67970",
      "\nOPatch failed to executed some of the post deploy items. Please try run \"opatch deploy -id <patchid> -post_only\".\n"
    },
    {
      "OUI-67975",
      "\nPlease write above XML to the location specified and then run \"opatch deploy -id <patch id> -post_only\" to complete the automation operation.\n"
    },
    {
      "OUI-67972",
      "\nPlease write above XML to the location specified.\n"
    },
    {
      "OUI-67976",
      "Restoring Oracle Home \"{0}\"..."
    },
    {
      "OUI-67980",
      "The repmanager command completed successfully\nThe output for the repmanager command action is : \n{0}\n"
    },
    {
      "OUI-67981",
      "\nSome error occurred during repmanager command action. Please refer individual log file(s) for details.\nLog file location: {0}"
    },
    {
      "OUI-67982",
      "The error output for the repmanager command is : \n{0}\n"
    },
    {
      "OUI-67983",
      "OPatch finds that \"{0}\" belongs to eSysPatch applied to the platform and plugin homes."
    },
    {
      "OUI-67984",
      "Saving Patch Automation Attribute to inventory..."
    },
    {
      "OUI-67985",
      "OPatch finds that patch(es) [ {0}] have been applied.\nOPatch will skip these patch(es) and apply only those patch(es) that are not yet got applied.\n"
    },
    {
      "OUI-67987",
      "\nESysPatch apply would result in auto-rollback of singleton(s) \"{0}\". Please rollback \"{0}\" explicitly with ''auto'' option."
    },
    {
      "OUI-67988",
      "\nSingleton(s) \"{0}\" would result in auto-rollback of bundle members \"{1}\" of eSysPatch(es). Please rollback eSysPatch with ''auto'' option explicitly so that \"{0}\" can be applied. For more details on eSysPatch(es), Please check \"{2}\""
    },
    {
      "OUI-67989",
      "\nESysPatch apply would result in auto-rollback of bundle members \"{0}\" of another eSysPatch. Please refer \"{1}\" for eSysPatch(es). Please rollback the eSysPatch with members \"{0}\" explicitly using ''auto'' option."
    },
    {
      "OUI-67990",
      "\nPlease rollback \"{0}\" with auto option explicitly and then try applying \"{1}\"."
    },
    {
      "OUI-67991",
      "\nRunning auto rollbackable checks for Oracle Home \"{0}\"..."
    },
    {
      "OUI-68002",
      "Patch(es) \" {0}\" have product family as \"{1}\" but patch(es) \" {2}\" without the same definition for product family. The cannot be mixed together. Please apply them separately."
    },
    {
      "OUI-68003",
      "Patch(es) \" {0}\" are non-auto patch(es) but patches \" {1}\" are auto patch(es). They cannot be mixed together. Please apply them separately."
    },
    {
      "OUI-68004",
      "To complete the session, please execute the following step(s):\n"
    },
    {
      "OUI-68062",
      "OMSPatcher failed to execute some of the patching steps. Please check the Patching summary,individual logs and\ntry to resolve the issue. Once the issue is resolved,Please execute below script to complete patching session:\n\"{0}\"\n\n------------------------------------------------------------------------------------------------\nOMSPatcher won''t allow any other patching operations unless the script is executed successfully\n------------------------------------------------------------------------------------------------\n"
    },
    {
      "OUI-68005",
      "\nPatch \"{0}\" has already been applied\n"
    },
    {
      "OUI-68006",
      "\nPatch \"{0}\" has already been applied with eSysPatch \"{1}\"\n"
    },
    {
      "OUI-68011",
      "\nChecking whether software library is configured...."
    },
    {
      "OUI-68012",
      "\nOMSPatcher failed in some of the patch prerequisite checks, please check log file(s) for details."
    },
    {
      "OUI-68013",
      "\nOMSPatcher is applicable only for OMS PS2. Please try apply the patch with \"opatch apply\"."
    },
    {
      "OUI-68016",
      "There is no patch to be applied."
    },
    {
      "OUI-68017",
      "\nChecking whether active procedures of job type \"{0}\" exist..."
    },
    {
      "OUI-68018",
      "\n{0} prereq for patch \"{1}\" passed."
    },
    {
      "OUI-68019",
      "\n{0} prereq for patch \"{1}\" failed."
    },
    {
      "OUI-68020",
      "\n\"opatch lspatches -all\" is not supported. Please use \"omspatcher lspatches -all\" instead."
    },
    {
      "OUI-68021",
      "\nOPatch will run prerequisite checks against above patches.\n"
    },
    {
      "OUI-68023",
      "\nOPatch strongly recommends to use \"{0}\" for this operation. The invoked command will be deprecated in future release.\n"
    },
    {
      "OUI-68022",
      "OMSPatcher will now mark the patch \"{0}\" as auto-executed."
    },
    {
      "OUI-68028",
      "\nOMSPatcher will skip sub-patch(es) \"{0}\" and only {1} the remaining patch(es)."
    },
    {
      "OUI-68029",
      "\nChecking status of stand by OMS..."
    },
    {
      "OUI-68030",
      "Some of the stand by OMS instances are running. These instances are running from below hosts:\n{0}\nPlease stop these instances and run the tool again.\n"
    },
    {
      "OUI-68031",
      "\"{0}\" is a system patch ID. OMSPatcher does not support {1} with system patch ID.\n"
    },
    {
      "OUI-68032",
      "\nThe OMS system does not have stand by OMS configured. \"omspatcher\" can not be run with \"-standby\" option.\n"
    },
    {
      "OUI-68033",
      "\nThis is a stand by OMS system. Please run 'omspatcher' with '-standby' option to patch the stand by OMS system.\n"
    },
    {
      "OUI-68034",
      "\nThis is a primary OMS system. Please run \"omspatcher\" without \"-standby\" option to patch the primary OMS system.\n"
    },
    {
      "OUI-68035",
      "\nBefore patching, OMSPatcher recommends you to stop all the {0} OMS instances and start all the {1} OMS instances. The steps are:{2}"
    },
    {
      "OUI-68036",
      "\nSkip start OMS instance on host \"{0}\" as the {1} OMS system is currently up and running.\n"
    },
    {
      "OUI-68038",
      "\nOMSPatcher assumes that primary OMS system is patched."
    },
    {
      "OUI-68039",
      "OMSPatcher Automation Tool\n{0}.\n"
    },
    {
      "OUI-68040",
      "\nOMSPatcher version : {0}\nOUI version        : {1}\nRunning from       : {2}\nLog file location  : {3}\n"
    },
    {
      "OUI-68041",
      "\nRunning prerequisite checks to verify if any files or services are locked by admin server process..."
    },
    {
      "OUI-68042",
      "\nDue to active files to be patched, OMSPatcher will stop all OMS processes so that lock on active files may be released..."
    },
    {
      "OUI_68051",
      "\nOMSPatcher has stopped all OMS processes successfully. Please make sure the above listed active files are unlocked by all windows processes."
    },
    {
      "OUI-68043",
      "\nPatches provided are from multiple System patch bundles. OMSPatcher does not support rollback of sub-patches from multiple bundles in one session.\nPlease provide sub-patches from a System patch in one session. Please check 'omspatcher lspatches' for details.\n"
    },
    {
      "OUI-68044",
      " OMSPatcher finds that no sub-patch(es) can be applied to the OMS system.\n"
    },
    {
      "OUI-68045",
      "Please open generated text (or) HTML file and execute the steps outlined in the file to complete patching operations."
    },
    {
      "OUI-68046",
      "OMSPatcher has successfully completed all prerequisite checks in 'analyze' mode. For steps to be executed in non-analyze mode, Please refer the below generated HTML (or) text files for details."
    },
    {
      "OUI-68047",
      "\nOMSPatcher finds that there are active files locked for patching with respect to the following sub-patches\n {0}\n. This could be due to running of weblogic admin server on which OMSPatcher is dependent for configuration detection.\nOMSPatcher recommends the following actions for the mentioned patches:\n1. Please stop Weblogic admin server and OMS processes by executing the command \"{2}\".\n2. Please clean up all lingering processes related to active files using tool like Process Explorer.\n3. Please run: \"{1}\" to re-verify if any active processes still lock to be patched files.\nIf command succeeds with no errors, Please re-start Weblogic admin server only by executing the command \"{3}\"\nto perform patching operations through ''omspatcher'' in non-analyze mode.\n"
    },
    {
      "OUI-68048",
      "OMSPatcher was not able to find property file in silent mode. Please make sure to provide 'property_file' option with necessary inputs to operate in -silent mode. Please check 'omspatcher <cmd> -help' for more details on 'property_file' option.\n"
    },
    {
      "OUI-68049",
      "\nPlease rollback the following patch(es) explicitly using \"omspatcher rollback\" as they have been applied with automation.\n{0}\nPlease check \"omspatcher lspatches\" and invoke \"omspatcher rollback\" with mentioned patch IDs repeatedly for each System patch bundle."
    },
    {
      "OUI-68055",
      " Could not apply the patch \"{0}\" because the \"{1}\" core component of the OMS or the plug-in for which the patch is intended is either not deployed or deployed with another version in your Enterprise Manager system."
    },
    {
      "OUI-68058",
      " Sub-patch \"{0}\" skipped as it is already been applied to the OMS system."
    },
    {
      "OUI-68056",
      " OMSPatcher has been invoked with 'bitonly' option. In this mode, OMSPatcher will just update binaries of the OMS system."
    },
    {
      "OUI-68057",
      " OMSPatcher has been invoked with 'bitonly' option but the System patch provided has deployment metadata.\nInvocation in 'bitonly' mode will prevent OMSPatcher from deploying artifacts."
    },
    {
      "OUI-68059",
      "\nAll log file names referenced below can be accessed from the directory \"{0}\"\n"
    },
    {
      "OUI-68060",
      "\nOMSPatcher was not able to successfully generate bash scripts for further automation. Please refer OMSPatcher log file for details.\n"
    },
    {
      "OUI-68065",
      "Please enter OMS repository SYSMAN password"
    },
    {
      "OUI-68057",
      " OMSPatcher has been invoked with 'bitonly' option but the System patch provided has deployment metadata.\nInvocation in 'bitonly' mode will prevent OMSPatcher from deploying artifacts."
    },
    {
      "OUI-68060",
      "\nOMSPatcher was not able to successfully generate bash scripts for further automation. Please refer OMSPatcher log file for details.\n"
    },
    {
      "OUI-68059",
      "\nAll log file names referenced below can be accessed from the directory \"{0}\"\n"
    },
    {
      "OUI-68067",
      "Please monitor log file: {0}\n"
    },
    {
      "OUI-68066",
      "\nDeploying System patch \"{0}\" to OMS system..."
    },
    {
      "OUI-68069",
      "\nDeploying one-off patch \"{0}\" to OMS system..."
    },
    {
      "OUI_68050",
      "\nOMSPatcher cannot proceed with rollback as none of the input sub-patches are installed in the OMS system.\nPlease check \"omspatcher lspatches\" to see the installed patches."
    },
    {
      "OUI-68064",
      "\nFor more details on installed patch(es) in platform, plugin homes, Please do \"{0} -details -oh <desired home path>\".\n"
    },
    {
      "OUI-68070",
      "\nOMSPatcher will now seed System Patch ID \"{0}\" in the inventory of patch(es) \"{1}\".\n"
    },
    {
      "OUI-68061",
      "\n\nOMSPatcher finds that previous patching session is not yet completed. Please refer log file\n\"{0}\"\nfor the previous session and execute the script\n\"{1}\"\nto complete the previous session. OMSPatcher can proceed to execute new operations only if previous session is completed successfully.\n"
    },
    {
      "OUI-68068",
      "\nCommitting auto System patch \"{0}\" to the inventory..."
    },
    {
      "OUI-68063",
      "\nOMSPatcher could not find any valid sub-patches to commit for the given input patchID.\n"
    }
  };
  
  /**
   * The ListResourceBundle machinery calls this, not application code. It returns the field itself
   * rather than a copy. The base class caches the rows it reads on the first lookup, so edits made
   * to the array after that point do not change what lookups return.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  
}
