package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.io.File;

import oracle.oats.utilities.EnvironmentUtil;

public final class WindowsPathUtil {
 
  /**
   * Vista is detected by a case-insensitive "vista" match in os.name; every other name gets the
   * Application Data layout.
   */
  public static String getJREProfileHome() {
    boolean isVista;

    isVista = System.getProperty("os.name").toLowerCase()
        .indexOf("vista") != -1;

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
