/*
 * Configures log4j for the helper. initLogging removes the appenders named OPENSCRIPT and CONSOLE,
 * then reads a properties file whose path is held in the system property "OptionSwap.ini" to get a
 * level and a log file path. If both are usable, it logs to that file and to the console at that
 * level. Otherwise initDefaultLogging loads log4j.xml from the formsft.FormsFTHelperTempDir
 * directory, or falls back to a console appender at INFO. getLoggingPathFile fills the two static
 * fields that initLogging then reads, so that call must come first.
 */
package oracle.oats.scripting.modules.formsFT.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.apache.log4j.xml.DOMConfigurator;

public class HelperConfiguration {
	private static final String FILE_OPTIONSWAP = "OptionSwap.ini";

	private static Level m_formsLogLevel;
	private static String m_loggingPath;

	private HelperConfiguration() {

	}

	/**
	 * The appenders added later reuse these names, so removing them first keeps repeated
	 * initLogging calls from stacking duplicate appenders.
	 */
	private static void cleaningOldAppender() {
		Logger.getRootLogger().removeAppender("OPENSCRIPT");
		Logger.getRootLogger().removeAppender("CONSOLE");
	}

	/**
	 * Initialization of default logging.
	 */
	public static void initDefaultLogging() {
		String tempDir = System.getProperty("formsft.FormsFTHelperTempDir");
		File logConfigurationPath = new File(tempDir + File.separator
				+ "log4j.xml");

		boolean initOK = false;
		if (logConfigurationPath.exists()) {
			try {
				DOMConfigurator.configure(logConfigurationPath.toURL());
				System.out.println("Initialize logging: "
						+ logConfigurationPath);
				initOK = true;
			} catch (Exception e) {
				System.out.println("WARN: Failed to initialize logging by "
						+ logConfigurationPath);
			}
		}

		// Reached when log4j.xml is absent or fails to load. The appender is named CONSOLE so that
		// a later cleaningOldAppender call removes it.
		if (!initOK) {
			System.out.println("Initialize logging by default options");
			String pattern = "%d{yyyy-MM-dd HH:mm:ss SSS} %-5p [%c] %m%n";
			PatternLayout layout = new PatternLayout(pattern);
			ConsoleAppender appender = new ConsoleAppender(layout);
			appender.setName("CONSOLE");
			Logger.getRootLogger().addAppender(appender);
			Logger.getRootLogger().setLevel(Level.INFO);
		}
	}

	/**
	 * Returns null, which leads to default logging, when the property, the file or formsLogLevel
	 * is missing, when the level maps to OFF, when logFilePath is absent, or when reading fails.
	 * Level names must match exactly: "debug" in lower case maps to OFF. A missing log file is
	 * created empty.
	 */
	private static File getLoggingPathFile() {
		// "formsLogLevel" and "logFilePath" are got from OptionSwap.ini
		String optionSwapPath = System.getProperty(FILE_OPTIONSWAP);
		if (optionSwapPath == null) {
			return null;
		}
		File optionSwap = new File(optionSwapPath);
		if (!optionSwap.exists()) {
			return null;
		}

		Properties props = new Properties();
		InputStream inStream = null;
		String LogLevel;
		try {
			inStream = new FileInputStream(optionSwap);
			props.load(inStream);
			LogLevel = props.getProperty("formsLogLevel");
			// Stored before the level check, so m_loggingPath is updated even on the paths that
			// return null.
			m_loggingPath = props.getProperty("logFilePath");
			if (LogLevel == null) {
				return null;
			}
			m_formsLogLevel = null;
			if (LogLevel.equals("FATAL")) {
				m_formsLogLevel = Level.FATAL;
			} else if (LogLevel.equals("ERROR")) {
				m_formsLogLevel = Level.ERROR;
			} else if (LogLevel.equals("WARN")) {
				m_formsLogLevel = Level.WARN;
			} else if (LogLevel.equals("INFO")) {
				m_formsLogLevel = Level.INFO;
			} else if (LogLevel.equals("DEBUG")) {
				m_formsLogLevel = Level.DEBUG;
			} else if (LogLevel.equals("ALL")) {
				m_formsLogLevel = Level.ALL;
			} else {
				m_formsLogLevel = Level.OFF;
			}
			if (Level.OFF.equals(m_formsLogLevel) || (null == m_loggingPath)) {
				return null;
			}
			File file = new File(m_loggingPath);
			if (!file.exists()) {
				file.createNewFile();
			}
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path once the stream has been opened, including the early returns.
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}

	/**
	 * Initialization of logging. If success, use the loggingFile and the
	 * console at the configured level. If failed, use default logging
	 * settings.
	 */
	public static void initLogging() {
		// cleaning the appender
		cleaningOldAppender();

		// get debug logging path and setup debug logging
		File loggingFile;
		boolean ifEnableDebugLogging = false;
		// Must run before the check below, because it sets m_formsLogLevel.
		loggingFile = getLoggingPathFile();

		FileOutputStream loggingFileOutputStream = null;
		try {
			if (loggingFile != null) {
				// Opened in append mode, so lines from earlier runs are kept.
				loggingFileOutputStream = new FileOutputStream(loggingFile,
						true);
				ifEnableDebugLogging = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ifEnableDebugLogging = false;
		}

		// The file appender adds the thread name and a full date, while the console shows a short
		// time and only the last segment of the logger name. Both thresholds and the root level
		// use the configured level.
		if (ifEnableDebugLogging && (m_formsLogLevel != Level.OFF)) {
			System.out.println("Initialize debug level logging "
					+ m_formsLogLevel);
			String openscriptPattern = "%d{yyyy-MM-dd HH:mm:ss SSS} %-5p [%t][%c] %m%n";
			String consolePattern = "%d{ABSOLUTE} %-5p [%c{1}] %m%n";

			PatternLayout openscriptLayout = new PatternLayout(
					openscriptPattern);
			PatternLayout consoleLayout = new PatternLayout(consolePattern);

			WriterAppender openscriptAppender = new WriterAppender(
					openscriptLayout, loggingFileOutputStream);
			ConsoleAppender consoleAppender = new ConsoleAppender(consoleLayout);

			openscriptAppender.setName("OPENSCRIPT");
			consoleAppender.setName("CONSOLE");

			openscriptAppender.setThreshold(m_formsLogLevel);
			consoleAppender.setThreshold(m_formsLogLevel);

			Logger.getRootLogger().addAppender(openscriptAppender);
			Logger.getRootLogger().addAppender(consoleAppender);
			Logger.getRootLogger().setLevel(m_formsLogLevel);
		} else {
			initDefaultLogging();
		}

	}

}
