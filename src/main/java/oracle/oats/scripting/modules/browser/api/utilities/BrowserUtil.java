package oracle.oats.scripting.modules.browser.api.utilities;

import java.util.Hashtable;

/**
 * utilies for browser manuplication
 */
public class BrowserUtil {
  
  /**
   * Maps process IDs to their runners; Hashtable makes each individual put, get and remove
   * synchronized.
   */
  static Hashtable<Long, ProcessRunner> runningBrowsers 
    = new Hashtable<Long, ProcessRunner>();

  public static boolean isFireFox(String path) {

    return isSpecifiedBrowser(path, "firefox.exe");
  }

  public static boolean isIEPath(String path) {   
    return isSpecifiedBrowser(path, "iexplore.exe");
  }

  /**
   * @param path the browser path
   * @param command the lower-case executable name to look for
   * @return whether the path contains the executable name
   */
  private static boolean isSpecifiedBrowser(String path, String command) {
    if (path == null)
      return false;

    // Substring match, so any path containing the executable name passes, whatever its directory
    // or suffix.
    if (path.toLowerCase().indexOf(command) != -1)
      return true;

    return false;
  }
  
  public static void registerRunnigBrowser(long id, ProcessRunner runner) {
    // Registering the same id again replaces the earlier runner.
    runningBrowsers.put(id, runner);
  }
  
  public static ProcessRunner getRunningBrowser(long id) {
    return runningBrowsers.get(id);
  }
  
  public static void unregisterRunningBrowser(long id) {
    // The long is boxed to Long so the key matches the autoboxed key used by put.
    runningBrowsers.remove(Long.valueOf(id));
  }
  
  public static void unregisterRunningBrowser(ProcessRunner runner) {
    if (runner == null)
      return;
    
    unregisterRunningBrowser(runner.getProcessID());
  }
}
