package oracle.apps.fnd.common.logging;

import java.util.logging.Level;

/**
 * The levels that AppsODLHandler logs at on the "oracle.apps" java.util.logging Logger, and its
 * switches.
 */
class AppsODLHandlerHelper
{
  /** True when the diagnostic logger can be used. */
  static boolean getOdlFlag()
  {
    return true;
  }

  /** System property AFLOG_ODL_INTERNAL_MESSAGES=true prints the handler's own failures. */
  static boolean getIsAppsODLInternalMessagesFlag()
  {
    return Boolean.getBoolean("AFLOG_ODL_INTERNAL_MESSAGES");
  }

  static Level getNotification() { return Level.INFO; }

  static Level getWarning() { return Level.WARNING; }

  static Level getError() { return Level.SEVERE; }

  static Level getInternalError() { return Level.SEVERE; }

  static Level getUnknown() { return Level.ALL; }
}
