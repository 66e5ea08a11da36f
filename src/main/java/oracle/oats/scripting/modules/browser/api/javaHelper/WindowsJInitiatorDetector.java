/*
 * Lists JInitiator installations registered under the JInitiator registry key, but only when the
 * user's .jinit profile directory exists; otherwise the list is empty. Each subkey's JavaHome must
 * exist on disk. Its last path segment, taken as the version, must lie between this class's
 * minimum and maximum by plain string comparison.
 */
package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.utilities.EnvironmentUtil;

/**
 * The detector for the Jinitiator on Windows.
 */
public class WindowsJInitiatorDetector implements JREDetector {
  public final static String COMPITABLE_VER_MIN = "1.3.1.06";    
  public final static String COMPITABLE_VER_MAX = "1.3.1.30"; 

  private static final String JAVA_REGISTRY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\ORACLE\\JInitiator\\";

  public List<JRELocation> getJREs() {
    List<JRELocation> jres = new ArrayList<JRELocation>();

    // Ensure that the JInitiator profile directory exists.
    final File jiniDir = new File(getJinitiatorProfileHome());
    if (!jiniDir.exists()) {
      return jres;
    }

    String[] keys = RegistryUtility.regQuerySubKeys(JAVA_REGISTRY);

    for (int i = 0; i < keys.length; i++) {
      // The subkey is quoted because regQuery passes keys into the command line unquoted.
      String jreHome = RegistryUtility.regQuery(new StringBuilder()
          .append("\"").append(keys[i])
          .append("\"").toString(), "JavaHome");

      if (jreHome == null || !(new File(jreHome)).exists())
          continue;

      String[] regItems = keys[i].split("\\\\");
      String jreVersion = regItems[regItems.length - 1];

      if (jreVersion != null && jreVersion.compareTo(COMPITABLE_VER_MIN)>=0&&
              jreVersion.compareTo(COMPITABLE_VER_MAX)<=0) {
        // Ensure that the JRE is present
        File jreFile = new File(jreHome);
        if (jreFile.exists()) {
          jres.add(new JRELocation(jreHome, jreVersion));
        }
      } 
    }

    return jres;
  }

  /**
   * @return the java home for JInitiator which modifies the
   * properties file.
   */
  public static String getJinitiatorProfileHome() {
    return new StringBuilder()
        .append(EnvironmentUtil.getUserHome())
        .append(File.separator)
        .append(".jinit").toString();
  }

}
