/*
 * Lists JREs by reading each subkey under the Java Plug-in registry key. A JRE is kept when its
 * JavaHome directory exists and its version lies between 1.3.1 and 1.6.0_15 inclusive. The version
 * is the last segment of the subkey path, compared with WindowsJREDeployCheck.compareVersions.
 */
package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * check out Sun's JRE under windows
 */
public class WindowsSunJREDetector implements JREDetector {

  /**
   * Java's registry
   */
  private static final String JAVA_REGISTRY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\JavaSoft\\Java Plug-in";

  public List<JRELocation> getJREs() {
    // let's query the registry info
    String[] keys = RegistryUtility.regQuerySubKeys(JAVA_REGISTRY);
    
    // the wanted jre info
    List<JRELocation> jres = new ArrayList<JRELocation>();
    
    for (int i = 0; i < keys.length; i++) {
      String jreHome = RegistryUtility.regQuery("\"" + keys[i]
          + "\"", "JavaHome");
      
      boolean isExists = jreHome != null && new File(jreHome).exists();      
      if (isExists ) {
        // For example, a subkey ending in "\Java Plug-in\1.5.0_11" yields the version "1.5.0_11".
        String[] regItems = keys[i].split("\\\\");
        String jreVersion = regItems[regItems.length - 1];
        
        if (jreVersion != null 
            && (WindowsJREDeployCheck.compareVersions(jreVersion, "1.3.1") >= 0 && WindowsJREDeployCheck.compareVersions(jreVersion, "1.6.0_15")<=0)
            && (new File(jreHome).exists())) 
          jres.add(new JRELocation(jreHome, jreVersion));
        
      } 
    }

    return jres;
  }
  
  

}
