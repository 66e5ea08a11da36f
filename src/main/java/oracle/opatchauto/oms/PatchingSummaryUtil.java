package oracle.opatchauto.oms;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.opatchauto.oms.opatchomslogger.OLogger;

/**
 * What a session did to which patches, by kind of step ("applyprereq", "rollbackprereq", "apply",
 * "rollback", ...) and Oracle home, with the log of each; printed at the end of the session.
 */
public class PatchingSummaryUtil
{
  private static String sessionType = "";
  private static final Map<String, List<String>> succeeded = new LinkedHashMap<String, List<String>>();
  private static final Map<String, List<String>> failed = new LinkedHashMap<String, List<String>>();
  private static final Map<String, String> logs = new LinkedHashMap<String, String>();

  /** Starts the summary of a new session. */
  public static void setSessionType(String type)
  {
    sessionType = type;
    succeeded.clear();
    failed.clear();
    logs.clear();
  }

  public static void putSuccessfullyPrereqPatch(String type, String oracleHomeName, String patchID)
  {
    put(succeeded, type, oracleHomeName, patchID);
  }

  public static void putFailurePrereqPatch(String type, String oracleHomeName, String patchID)
  {
    put(failed, type, oracleHomeName, patchID);
  }

  public static void putSuccessfullyPatch(String type, String oracleHomeName, String patchID)
  {
    put(succeeded, type, oracleHomeName, patchID);
  }

  public static void putFailurePatch(String type, String oracleHomeName, String patchID)
  {
    put(failed, type, oracleHomeName, patchID);
  }

  public static void putPrereqLogMap(String oracleHomeName, String logFile, String patches, String type)
  {
    logs.put(type + " log, Oracle home \"" + oracleHomeName + "\"", logFile);
  }

  private static void put(Map<String, List<String>> map, String type, String oracleHomeName, String patchID)
  {
    String key = type + ", Oracle home \"" + oracleHomeName + "\"";
    if (!map.containsKey(key))
      map.put(key, new ArrayList<String>());
    if (!map.get(key).contains(patchID))
      map.get(key).add(patchID);
  }

  /** The summary; printed too when asked. */
  public static String getPatchingSummaryMessage(boolean print)
  {
    StringBuilder s = new StringBuilder(StringConstants.header).append("\nPatching summary (").append(sessionType).append("):\n");
    for (Map.Entry<String, List<String>> e : succeeded.entrySet())
      s.append("  Succeeded: ").append(e.getKey()).append(": ").append(String.join(", ", e.getValue())).append("\n");
    for (Map.Entry<String, List<String>> e : failed.entrySet())
      s.append("  Failed: ").append(e.getKey()).append(": ").append(String.join(", ", e.getValue())).append("\n");
    for (Map.Entry<String, String> e : logs.entrySet())
      s.append("  ").append(e.getKey()).append(": ").append(e.getValue()).append("\n");
    s.append(StringConstants.header);
    if (print)
      OLogger.println(s.toString());
    return s.toString();
  }
}
