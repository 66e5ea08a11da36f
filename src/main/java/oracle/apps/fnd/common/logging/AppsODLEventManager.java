package oracle.apps.fnd.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Decides which application log records also go to the diagnostic log (the "oracle.apps"
 * java.util.logging Logger). It is switched on with the system property AFLOG_ODL_ENABLED=true;
 * the system property AFLOG_ODL_COMPONENT names the component, "-1" when there is none.
 */
class AppsODLEventManager
{
  static boolean getODLConfigPropertyFlag()
  {
    return Boolean.getBoolean("AFLOG_ODL_ENABLED");
  }

  /** True when the diagnostic log is on and its logger takes the application level (1-6). */
  static boolean isLoggable(int level)
  {
    if (!getODLConfigPropertyFlag() || level < EventManagerUtil.STATEMENT)
      return false;
    Level l;
    switch (level)
    {
      case EventManagerUtil.STATEMENT: l = Level.FINER; break;
      case EventManagerUtil.PROCEDURE: l = Level.FINE; break;
      case EventManagerUtil.EVENT: l = Level.INFO; break;
      case EventManagerUtil.EXCEPTION: l = Level.WARNING; break;
      default: l = Level.SEVERE; break;
    }
    return Logger.getLogger("oracle.apps").isLoggable(l);
  }

  static String getComponentName()
  {
    return System.getProperty("AFLOG_ODL_COMPONENT", "-1");
  }
}
