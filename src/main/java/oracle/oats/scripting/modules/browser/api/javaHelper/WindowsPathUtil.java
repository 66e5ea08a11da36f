package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.io.File;

import oracle.oats.utilities.EnvironmentUtil;

public final class WindowsPathUtil {
 
  /**
   * Vista and later are detected by a case-insensitive "vista" match in os.name or an os.version
   * of 6.0 or above; every other version gets the Application Data layout.
   */
  public static String getJREProfileHome() {
    boolean isVista;

    isVista = System.getProperty("os.name").toLowerCase()
        .indexOf("vista") != -1
        || System.getProperty("os.version", "").matches("([6-9]|\\d{2,})\\..*");

    String USER_HOME = EnvironmentUtil.getUserHome();
    if (isVista) {
      return USER_HOME
          + File.separator + "AppData"
          + File.separator + "LocalLow"
          + File.separator + "Sun"
          + File.separator + "Java";
    } else {
      return USER_HOME
      + File.separator + "Application Data"
      + File.separator + "Sun"
      + File.separator + "Java";
    }
  }
}
