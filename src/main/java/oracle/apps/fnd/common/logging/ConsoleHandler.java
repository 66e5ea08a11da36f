package oracle.apps.fnd.common.logging;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

//---------------------------------------------------------------------------------------
// -- START DOC SECTION
//---------------------------------------------------------------------------------------
/**
 * This implements a console handler that prints each log record to stderr.
 *
 * @see oracle.apps.fnd.common.Handler
 * @see oracle.apps.fnd.common.Logging
 */
//---------------------------------------------------------------------------------------
// -- ENDDOC SECTION
//---------------------------------------------------------------------------------------
class ConsoleHandler extends Handler {
  // VersionInfo
   public final static String   RCS_ID = "$Header: ConsoleHandler.java 120.0 2005/05/07 09:30:10 appldev noship $";
   private static final String    className = ConsoleHandler.class.getName();
   public static final boolean    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                       className.substring(0, className.lastIndexOf(".")));

   // Instance members
   private String                 mFormatPattern    = null;

  /**
   * @Constructor for class ConsoleHandler that enables FND Logging to be displayed on stderr.
   *
   * @param pEventManager
   */
  ConsoleHandler(EventManager pEventManager) {
        this(pEventManager, null);
  }

  /**
   * @param pEventManager
   * @param pFormatPattern not currently used.
   */
  ConsoleHandler(EventManager pEventManager, String pFormatPattern) {
        // Registers with the EventManager under handler type 12.
        super(pEventManager, 12);

        // Init attributes
        mFormatPattern    = pFormatPattern;
  }

    // ******* Handler methods begin *******//
    // No filtering needed
    boolean isLoggable(LogRecord pLogRecord) {
        return true;
    }

    boolean publish(LogRecord pLogRecord) {
        // Prints every record, since isLoggable accepts everything. The format pattern is ignored.
        System.err.println(format(pLogRecord));
        return true;
    }

   /**
    * Like the ODL handler's batch publish, it removes records from the front of the shared queue.
    * Console publishing never fails, so the whole queue is drained and the method always returns
    * true.
    */
   boolean publish(Vector pAppsLoggingMetadata) {
        Object o = null;
        if (pAppsLoggingMetadata != null && pAppsLoggingMetadata.size() > 0) {
    	    LogRecord lRec = null;
            // Queue shifting mechanism.
            while ((lRec = (LogRecord) pAppsLoggingMetadata.firstElement()) != null) {
               publish(lRec);

               synchronized (pAppsLoggingMetadata) {
                   if (pAppsLoggingMetadata.size() != 0)
                       pAppsLoggingMetadata.removeElementAt(0);

                    if (pAppsLoggingMetadata.size() == 0)
                        break;
               }
            }
        }

        return true;
    }

    void flush() {
        return;
    }

    void close() {
        return;
    }

    /**
     * Formats a log record for console output.
     * @param record
     * @return String representation of the record
     */
    private String format(LogRecord record) {
        return record.toString();
    }
}
