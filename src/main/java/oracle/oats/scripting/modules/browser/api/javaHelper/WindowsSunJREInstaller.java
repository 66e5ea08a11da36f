/*
 * Windows installer that passes its location and JVM options to Installer and takes the profile
 * directory from WindowsPathUtil.
 */
package oracle.oats.scripting.modules.browser.api.javaHelper;

/**
 * installer for windows platform
 */
public class WindowsSunJREInstaller extends Installer {

  public WindowsSunJREInstaller(JRELocation location, String jvmOptArgs) {
    super(location, jvmOptArgs);
  }
  
  protected String getJREProfileHome() throws InstallJavaHelperException {
    return WindowsPathUtil.getJREProfileHome();
  }

}
