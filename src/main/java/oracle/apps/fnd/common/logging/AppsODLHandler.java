package oracle.apps.fnd.common.logging;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.apps.fnd.metadata.DatabaseClass;

// ---------------------------------------------------------------------------------
//-- START DOC SECTION
// ---------------------------------------------------------------------------------
//| <P> This class is a handler for sending application logs to the
//| Oracle Diagnostic Log (ODL) through the "oracle.apps" java.util.logging Logger.
//|
//| Before each record is logged, its Apps metadata (component type, user name,
//| responsibility, application, session, thread and module) is stored as
//| execution context attributes so that it can be picked up with the message.
//|
//| Records are only published when the execution context and the ODL flag are
//| available and the record carries an ECID.
// ---------------------------------------------------------------------------------
//-- END DOC SECTION
// ---------------------------------------------------------------------------------
class AppsODLHandler extends Handler implements DatabaseClass {
	// VersionInfo
	public final static String RCS_ID = "$Header: AppsODLHandler.java 120.2 2006/05/18 16:26:55 rnix noship $";

	////// Instance Members
	private Class mODLHandlerClass                = null;
	private Method mMethSetSupplementalAttributes = null;

	// Instance members
	private Object mODLHandler          = null;
	private Object mParentODLHandler    = null;
	private String mFormatPattern       = null;
	private String mFileName            = null;
	private Exception mErrorMessage     = null;
	private Logger mLogger              = null;

	// Cleared whenever the handler cannot publish to ODL
	private boolean mOdlFlag            = true;
	private EventManager mEventManager  = null;

	// A static Boolean variable (defaulted to false) denoting whether the error manager has been set.
	private static Boolean mIsErrorManagerSet             = new Boolean(false);

	// Exceptions recorded internally by this handler
	public static Exception mAppsODLHandlerException      = null;
	public static Exception mSetLoggerException           = null;
	public static Exception mPublishException             = null;

	//// Internal Apps Logging Metadata Names
	final static String APPS_COMPONENT_TYPE           = "APPS_COMPONENT_TYPE";

	final static String APPS_COMPONENT_NAME            = "APPS_COMPONENT_NAME";

	// Apps Standard Debug Transaction Type
	final static String APPS_TRANSACTION_TYPE             = "APPS_TRANSACTION_TYPE";

	final static String APPS_COMPONENT_APP             = "APPS_COMPONENT_APP";

	// Apps standard logging indicating user name
	final static String APPS_USER_ID                  = "APPS_USER_NAME";

	// Apps standard logging indicating responsibility
	final static String APPS_RESP_ID                  = "APPS_RESP_ID";

	// Apps standard logging indicating application
	final static String APPS_APP_ID                   = "APPS_APP_ID";

	// Apps standard logging indicating session identifier
	final static String APPS_SESSION_ID                = "APPS_SESSION_ID";

	// Apps standard logging indicating threadname
	final static String APPS_THREAD_NAME              = "APPS_THREAD_NAME";

	// Apps standard debug indicating source of logical message
	final static String APPS_SOURCE                   = "APPS_SOURCE";

	// Apps log message
	final static String APPS_LOG_MESSAGE              = "APPS_MESSAGE";

	final static String APPS_EVENT_MANAGER            = "APPS_EVENT_MANAGER";

	// Apps log record
	final static String APPS_LOG_RECORD               = "APPS_LOG_RECORD";
	//// End Internal Apps Logging Metadata Names


	//// constructors START
	/**
	 * Creates the handler without a file name.
	 */
	AppsODLHandler(EventManager pEventManager, String pFormatPattern) {
		this(pEventManager, pFormatPattern, null);
	}

	/**
	 * @Constructor for AppsODLHandler that creates a Logger to support AppsODLHandler.
	 * @param pEventManager - Handler leverages FND EventManager infrastructure
	 * @param pFormatPattern
	 */
	AppsODLHandler(EventManager pEventManager, String pFormatPattern, String pFileName) {
		// Registers with the EventManager under handler type 11; the type number is passed through
		// to Handler as given.
		super(pEventManager, 11);

		mEventManager = pEventManager;

		// Check to see if the execution context and ODL are available
		mOdlFlag    = AppsExecutionContext.getExecutionContextFlag();

		// The ODL flag is only queried once the execution context is known to be available, so a
		// missing context short-circuits the check.
		if (mOdlFlag == true) {
			mOdlFlag = AppsODLHandlerHelper.getOdlFlag();
		}

		if (mOdlFlag == true) {
			// Try to set the logger object
			setLogger();
		}

		// The exception is thrown and caught locally only to record why the handler is disabled;
		// construction never fails because of it.
		try {
			if (mOdlFlag == false) {
				throw new Exception("ODL dependancies not met");
			}
		} catch (Exception e) {
			mAppsODLHandlerException = e;

			// If this is enabled, the internal errors from this handler may persist messsage in logs
			if (AppsODLHandlerHelper.getIsAppsODLInternalMessagesFlag()) {
				System.err.println(mAppsODLHandlerException);
			}
		}
	}

	/**
	 * @method This is an AppsODLHandler utility method that is used to obtain the "oracle.apps" Logger.
	 * This Logger object is assigned to an instance member and used in the publish method.
	 */
	private void setLogger() {
		try {
			// setUseParentHandlers(false) keeps records sent to "oracle.apps" from also reaching
			// the root logger's handlers.
			mLogger = Logger.getLogger("oracle.apps");
			mLogger.setUseParentHandlers(false);
		} catch (Exception e) {
			// Internal logger may not have been setup properly.
			mOdlFlag    = false;
			mSetLoggerException = e;

			// If this is enabled, the internal errors from this handler may persist messsage in logs
			if (AppsODLHandlerHelper.getIsAppsODLInternalMessagesFlag()) {
				System.err.println(mSetLoggerException);
			}
		}
	}


	//// constructors END

	private void setExecutionContextAttributes(LogRecord pLogRecord) {
		// The flag is re-read from the helper on every record, so a handler disabled by an earlier
		// failure can recover when ODL becomes available again.
		mOdlFlag = AppsODLHandlerHelper.getOdlFlag();
		if (mOdlFlag == true) {
			Object o = null;
			// A record with a null ECID or the ECID "-1" is not published, and no attributes are
			// set for it.
			String s = pLogRecord.getECID();
			if (s == null) {
				mOdlFlag = false;
			} else if (s.compareTo("-1") == 0) {
				// Records without a real ECID are not published to ODL
				mOdlFlag = false;
			}
		}

		if (mOdlFlag == true) {
			// Each attribute is set only if every earlier one succeeded; the first failure clears
			// mOdlFlag and skips the rest, which makes publish report failure.
			mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(AppsODLHandler.APPS_COMPONENT_TYPE, pLogRecord.getComponentType());
		}

		if (mOdlFlag == true) {
			// String.valueOf turns a null value into the text "null" rather than failing.
			mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(AppsODLHandler.APPS_USER_ID, String.valueOf(pLogRecord.getUserName()));
		}

		if (mOdlFlag == true) {
			mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(AppsODLHandler.APPS_RESP_ID, String.valueOf(pLogRecord.getRespId()));
		}

		if (mOdlFlag == true) {
			mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(AppsODLHandler.APPS_APP_ID, String.valueOf(pLogRecord.getAppId()));
		}

		if (mOdlFlag == true) {
			mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(AppsODLHandler.APPS_SESSION_ID, String.valueOf(pLogRecord.getSessionId()));
		}

		if (mOdlFlag == true) {
			mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(AppsODLHandler.APPS_THREAD_NAME, String.valueOf(pLogRecord.getThreadId()));
		}

		if (mOdlFlag == true) {
			mOdlFlag = AppsExecutionContext.setExecutionContextAttribute(AppsODLHandler.APPS_SOURCE, String.valueOf(pLogRecord.getModule()));
		}

	}

	// ******* Handler methods begin *******//
	// No filtering needed.
	boolean isLoggable(LogRecord pLogRecord) {
		return true;
	}

	/**
	 * Formats a log record.
	 * @param record
	 * @return String representation of the record, or null when a format pattern is set
	 */
	private String format(LogRecord record) {
		String s = null;
		if (mFormatPattern != null) {
			// format is not supported for now
		} else {
			s = record.toString();
		}
		return s;
	}

	public boolean publish(LogRecord pLogRecord) {
		// Attributes left over from the previous record are removed first, so a record whose
		// attribute setting stops early never carries stale values.
		cleanExecutionContext(true);		

		// Locking on the shared "oracle.apps" Logger keeps the context attributes of one record
		// from being overwritten by another thread before its message is logged. mLogger is null
		// when setLogger never ran, and the record is then reported as not published.
		if (mLogger == null) {
			return false;
		}
		synchronized (mLogger) {
			// Sets the Apps logging attributes in the execution context
			setExecutionContextAttributes(pLogRecord);
		    try
		    {

		      if (mOdlFlag == false)
		      {
		        throw new Exception("ODL dependancies not met");
		      }

	          // Apps levels 1 and 2 map to standard FINER and FINE; 3 to 6 map to the ODL levels
	          // supplied by the helper; any other value is logged at the helper's unknown level.
	          switch (pLogRecord.getLevel())
		      {
		      case EventManagerUtil.STATEMENT:
		        mLogger.log(Level.FINER, String.valueOf(pLogRecord.getMessage()));
		        break;
		      case EventManagerUtil.PROCEDURE:
		        mLogger.log(Level.FINE, String.valueOf(pLogRecord.getMessage()));
		        break;
		      case EventManagerUtil.EVENT:
		        mLogger.log(AppsODLHandlerHelper.getNotification(), String.valueOf(pLogRecord.getMessage()));
		        break;
		      case EventManagerUtil.EXCEPTION:
		        mLogger.log(AppsODLHandlerHelper.getWarning(), String.valueOf(pLogRecord.getMessage()));
		        break;
		      case EventManagerUtil.ERROR:
		        mLogger.log(AppsODLHandlerHelper.getError(), String.valueOf(pLogRecord.getMessage()));
		        break;
		      case EventManagerUtil.UNEXPECTED:
		        mLogger.log(AppsODLHandlerHelper.getInternalError(), String.valueOf(pLogRecord.getMessage()));
		        break;
		      default:
		        mLogger.log(AppsODLHandlerHelper.getUnknown(), String.valueOf(pLogRecord.getMessage()));
		        break;
		      }
		    }
		    catch (Exception e)
		    {
		      mOdlFlag = false;
		      mPublishException = e;

		      // Unlike the constructor's errors, publish failures are always printed to stderr,
		      // whatever the internal-messages flag says.
		      System.err.println(mPublishException);
		    }

		    // Returns false when the record was skipped or logging failed, which stops the batch
		    // publish.
		    return mOdlFlag;
		  }
	}
	
	private void cleanExecutionContext(boolean cleanExeContext) {		
		  if(cleanExeContext) {
			  AppsExecutionContext.removeAttribute(AppsODLHandler.APPS_COMPONENT_TYPE);
			  AppsExecutionContext.removeAttribute(AppsODLHandler.APPS_USER_ID);
			  AppsExecutionContext.removeAttribute(AppsODLHandler.APPS_RESP_ID);
			  AppsExecutionContext.removeAttribute(AppsODLHandler.APPS_APP_ID);
			  AppsExecutionContext.removeAttribute(AppsODLHandler.APPS_SESSION_ID);
			  AppsExecutionContext.removeAttribute(AppsODLHandler.APPS_THREAD_NAME);
			  AppsExecutionContext.removeAttribute(AppsODLHandler.APPS_SOURCE);
			  AppsExecutionContext.removeAttribute(AppsODLHandler.APPS_LOG_MESSAGE);
		  }		  
	}

	/**
	 * Drains the shared queue from the front. A record is removed only after it is published, so
	 * on failure it stays at the head and the method returns false. A null or empty queue returns
	 * true.
	 */
	boolean publish(Vector pAppsLoggingMetadata) {
		if (pAppsLoggingMetadata != null && pAppsLoggingMetadata.size() > 0) {
			boolean vStatus = true;
			Object o = null;
			LogRecord lRec = null;

			// Queue shifting mechanism.
			while ((lRec = (LogRecord) pAppsLoggingMetadata.firstElement()) != null) {
				vStatus = publish(lRec);

				if (vStatus == false) {
					break;
				}

				// The lock on the queue covers only the removal and the emptiness check; records
				// added by other threads while publishing are picked up in the same loop.
				synchronized (pAppsLoggingMetadata) {
					if (pAppsLoggingMetadata.size() != 0) {
						pAppsLoggingMetadata.removeElementAt(0);
					}
	
					if (pAppsLoggingMetadata.size() == 0) {
						break;
					}
				}
			} //end while

			return vStatus;
		} // end if

		return true;
	}

	public boolean getODLFlag() {
		return mOdlFlag;
	}

	void flush() {
		return;
	}

	void close() {
		return;
	}
}
