package oracle.sysman.ccr.common;

import java.io.IOException;

/** A configuration file could not be read. */
public class FileReadException extends IOException {

	private static final long serialVersionUID = 1L;

	public FileReadException(String message, Throwable cause) {
		super(message, cause);
	}
}
