package oracle.opatchauto.oms;

import java.util.HashMap;
import java.util.Map;

/**
 * The environment of the Oracle home, as the environment script in its patch storage prints it
 * (name=value lines), for the patching tools that the session starts.
 */
public class OUIReplacer
{
  private static final Map<String, String> env = new HashMap<String, String>();

  public static void runEnvScript(String script)
  {
    String[] cmd = OPatchOMSEnv.isWindows() ? new String[] { "cmd", "/c", script } : new String[] { "sh", script };
    SystemCall.ExecReturn ret = SystemCall.runtimeExec(cmd, null, null);
    for (String line : ret.getNormalMessage().split("\\r?\\n"))
    {
      int eq = line.indexOf('=');
      if (eq > 0)
        env.put(line.substring(0, eq), line.substring(eq + 1));
    }
  }

  /** The variable's value, or "" if the environment has none. */
  public static String getEnv(String name)
  {
    String value = env.get(name);
    return value == null ? "" : value;
  }
}
