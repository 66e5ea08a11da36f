package oracle.oats.common.databank;

import java.text.MessageFormat;

/**
 * A databank could not give what was asked of it. The error code tells what went wrong; its
 * message may take arguments such as the script or databank name.
 */
public class DatabankException extends Exception {

	private static final long serialVersionUID = 1L;

	/** Messages by error code. */
	private static final String[] MESSAGES = {
		/* 0 */ "Databank error",
		/* 1 */ "Databank alias \"{0}\" not found",
		/* 2 */ "The end of the databank has been reached",
		/* 3 */ "All unique records of the databank have been used",
		/* 4 */ "No more databank records",
		/* 5 */ "Databanks have not been initialized",
		/* 6 */ "No databank is used",
		/* 7 */ "Databank record does not hold the expected fields",
		/* 8 */ "Databank file \"{0}\" not found",
		/* 9 */ "Reading the databank was interrupted",
		/* 10 */ "Databank \"{0}\" could not be read",
		/* 11 */ "Databank \"{0}\" is not configured",
		/* 12 */ "Databank initialization failed",
		/* 13 */ "Script \"{0}\" is not loaded",
		/* 14 */ "A databank of script \"{0}\" defines no variables",
		/* 15 */ "Databank \"{0}\" of \"{1}\" failed to initialize",
	};

	private final int errorCode;

	public DatabankException(int errorCode) {
		this(errorCode, (Object[]) null);
	}

	public DatabankException(int errorCode, Object[] args) {
		this(errorCode, args, null);
	}

	public DatabankException(int errorCode, Throwable cause) {
		this(errorCode, (Object[]) null, cause);
	}

	public DatabankException(int errorCode, Object[] args, Throwable cause) {
		super(message(errorCode, args), cause);
		this.errorCode = errorCode;
	}

	public DatabankException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public DatabankException(String message) {
		this(0, message, null);
	}

	public DatabankException(String message, Throwable cause) {
		this(0, message, cause);
	}

	private static String message(int code, Object[] args) {
		String text = code >= 0 && code < MESSAGES.length ? MESSAGES[code] : MESSAGES[0] + " " + code;
		return MessageFormat.format(text, args == null ? new Object[] { "" } : args);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public static DatabankException createDatabanksAliasNotFoundException(String alias) {
		return new DatabankException(1, new Object[] { alias });
	}

	public static DatabankException createDatabankFailedToInitializeException(String contextName, String alias, Throwable cause) {
		return new DatabankException(15, new Object[] { alias, contextName }, cause);
	}

	/** The code of the error (the index of its message). */
	public int getExceptionCode() {
		return errorCode;
	}

	/** No databank is configured (where is the script or context it is for). */
	public static DatabankException createNoDatabanksConfiguredException(String where) {
		return new DatabankException(6, new Object[] { where });
	}
}
