// Stand-in for the installer's logging set-up (not part of this program); hands on to java.util.logging.
package com.oracle.cie.nextgen.common.logging;

public class LoggingException extends Exception {

	private static final long serialVersionUID = 1L;

	public LoggingException(String message, Throwable cause) {
		super(message, cause);
	}
}
