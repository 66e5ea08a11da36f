package oracle.opatchauto.oms;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatch.system.automation.jaxb.Automation;
import oracle.opatchauto.oms.opatchomslogger.OLogger;

/** Checks and helpers that the patching sessions share. */
public class OMSSessionHelper
{
  /** Refuses to start while the execution tracker names a session whose steps are not all run. */
  public static void checkPreviousSessionRemnants(String oracleHome) throws Exception
  {
    File tracker = new File(OPatchOMSEnv.getExecutionTrackerFilePath(oracleHome));
    if (!tracker.exists())
      return;
    Properties p = new Properties();
    try (InputStream in = new FileInputStream(tracker))
    {
      p.load(in);
    }
    String session = p.getProperty(SessionTracker.SESSION, "");
    if (!session.isEmpty() && new File(session).exists())
      throw new Exception(OLogger.getString("OUI-68061", new Object[] { p.getProperty(SessionTracker.LOG, ""),
          OPatchOMSEnv.getSingleOMSScriptFileName(oracleHome) }));
  }

  public static String getMultiOMSScriptStageDir(String oracleHome)
  {
    return System.getProperty(StringConstants.SYSTEM_PROPERTY_STAGE_MULTI_OMS_SCRIPTS,
        OPatchOMSEnv.getPatchStorageDirectoryPath(oracleHome) + File.separator + StringConstants.OPATCHAUTO_OMS_SESSION_DIRECTORY
            + File.separator + StringConstants.OMS_SCRIPTS.replace("_", ""));
  }

  public static boolean isRepoDriverMode()
  {
    return Boolean.getBoolean(StringConstants.SYSTEM_PROPERTY_CURRENT_OMS_ONLY_REPO_DRIVER_MODE);
  }

  public static boolean isIgnoreAutomationExecution()
  {
    return Boolean.getBoolean(StringConstants.SYSTEM_PROPERTY_IGNORE_AUTOMATION);
  }

  public static boolean isSingleOMSSwitchProvided()
  {
    return Boolean.getBoolean(StringConstants.SYSTEM_PROPERTY_TREAT_AS_SINGLE_OMS);
  }

  /** The min_patching_tool_version of the System patch's bundle.xml, or "". */
  public static String getMinPatchingToolVersion(String patchTop)
  {
    String version = ESysPatchSDKHandler.bundleAttribute(patchTop, "min_patching_tool_version");
    return version == null ? "" : version;
  }

  /** Whether a dotted version is at least the required one; a version that is no number is not. */
  public static boolean isVersionCompatible(String version, String required)
  {
    try
    {
      String[] have = version.trim().split("\\.");
      String[] need = required.trim().split("\\.");
      for (int i = 0; i < Math.max(have.length, need.length); i++)
      {
        int h = i < have.length ? Integer.parseInt(have[i]) : 0;
        int n = i < need.length ? Integer.parseInt(need[i]) : 0;
        if (h != n)
          return h > n;
      }
      return true;
    } catch (NumberFormatException e)
    {
      return false;
    }
  }

  public static boolean isOUICompatible()
  {
    return isVersionCompatible(OPatchAuto.getOUIVersion(), StringConstants.OUI_REQUIRED_VERSION);
  }

  /** The patch's automation.xml (its exec_command lines), or null if it has none. */
  public static Automation loadAutomation(String patchTop, boolean apply) throws Exception
  {
    if (!ESysPatchSDKHandler.isAutoPatch(patchTop, apply))
      return null;
    NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new File(patchTop, StringConstants.AUTOMATION_XML)).getElementsByTagName(StringConstants.EXEC_COMMAND);
    List<String> commands = new ArrayList<String>();
    for (int i = 0; i < list.getLength(); i++)
      commands.add(list.item(i).getTextContent().trim());
    return new Automation(commands);
  }

  /**
   * Composite patches after their sub-patches when applying, before them when rolling back; the
   * rest keep their order.
   */
  public static OPatchPatch[] sortOnRelationships(OPatchPatch[] patches, boolean apply)
  {
    List<OPatchPatch> plain = new ArrayList<OPatchPatch>();
    List<OPatchPatch> composite = new ArrayList<OPatchPatch>();
    for (OPatchPatch p : patches)
      (p.isComposite() ? composite : plain).add(p);
    List<OPatchPatch> sorted = new ArrayList<OPatchPatch>(apply ? plain : composite);
    sorted.addAll(apply ? composite : plain);
    return sorted.toArray(new OPatchPatch[0]);
  }

  public static List<String> getCompositeSubPatchIds(OPatchPatch[] patches)
  {
    List<String> ids = new ArrayList<String>();
    for (OPatchPatch p : patches)
      ids.addAll(p.getSubPatchIds());
    return ids;
  }

  /** The name of the patch's folder in the home's patch storage (.omspatcher_storage). */
  public static String getCookedPatchID(String oracleHome, String patchID)
  {
    return patchID;
  }

  /** Keeps each applied sub-patch's System patch in the home's patch storage, for its rollback. */
  public static void savePatchToOMSBackupLocation(String patchLocation, List<OPatchPatch> patches, String oracleHome)
      throws Exception
  {
    for (OPatchPatch p : patches)
    {
      File backup = new File(OPatchOMSEnv.getPatchStorageDirectoryPath(oracleHome), getCookedPatchID(oracleHome, p.getPatchId())
          + File.separator + OPatchOMSEnv.getPatchBackupName());
      ESysPatchSDKHandler.copy(new File(patchLocation).toPath(), backup.toPath());
    }
  }
}
