package oracle.sysman.ccr.common;

import java.io.IOException;

/** A configuration file could not be written. */
public class FileWriteException extends IOException {

	private static final long serialVersionUID = 1L;

	public FileWriteException(String message, Throwable cause) {
		super(message, cause);
	}
}
