// Stand-in for the installer's logging set-up (not part of this program); hands on to java.util.logging.
package com.oracle.cie.nextgen.common.logging;

import java.io.File;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class OUILogManagerFactory {

	private static final OUILogManagerFactory INSTANCE = new OUILogManagerFactory();

	public static OUILogManagerFactory getInstance() {
		return INSTANCE;
	}

	/** Logs the installer library at the given level ("WARN", "INFO", ...) to the given file. */
	public void setupLogging(String level, String logFile) throws LoggingException {
		try {
			new File(logFile).getAbsoluteFile().getParentFile().mkdirs();
			FileHandler handler = new FileHandler(logFile);
			handler.setFormatter(new SimpleFormatter());
			Logger log = Logger.getLogger("com.oracle.cie");
			log.addHandler(handler);
			log.setLevel("WARN".equalsIgnoreCase(level) ? Level.WARNING : Level.parse(level.toUpperCase()));
		} catch (Exception e) {
			throw new LoggingException("Cannot log to " + logFile, e);
		}
	}
}
