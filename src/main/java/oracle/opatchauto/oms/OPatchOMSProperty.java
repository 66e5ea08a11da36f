package oracle.opatchauto.oms;

import java.util.Properties;

/** The properties of a run. */
public class OPatchOMSProperty
{
  /** One set holding both; where a name is in both, the second set's value counts. */
  public static Properties mergeProperties(Properties first, Properties second)
  {
    Properties merged = new Properties();
    merged.putAll(first);
    merged.putAll(second);
    return merged;
  }
}
