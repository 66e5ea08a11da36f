// Stand-in for the patching tool's node framework (not part of this program): the log of a patching session's
// steps, <home>/cfgtoollogs/omspatcher/<System patch id>/omspatcher_<time>.log.
package oracle.opatchauto.oms.nodeframework;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import oracle.opatchauto.oms.OPatchOMSEnv;
import oracle.opatchauto.oms.StringConstants;
import oracle.opatchauto.oms.opatchomslogger.OLogger;

public class OPatchAutoLogger {

	private static String logFile = "";

	public static String initOPatchAutoLogger(String oracleHome, String patchId, String host, boolean append) throws IOException {
		File dir = new File(OPatchOMSEnv.getLogFileLocation(oracleHome), patchId);
		if (!dir.isDirectory() && !dir.mkdirs())
			throw new IOException("Cannot make " + dir);
		logFile = new File(dir, StringConstants.OPATCHAUTO_LOG_FILE_PREFIX + "_" + OLogger.getFormatTimeStamp()
				+ StringConstants.LOG_FILE_EXTENTION).getPath();
		println("Session log: " + OLogger.getLogFileLocation());
		return logFile;
	}

	public static String getLogFileLocation() {
		return logFile;
	}

	public static void println(String message) {
		if (logFile.isEmpty())
			return;
		try (Writer w = new FileWriter(logFile, true)) {
			w.write(message + "\n");
		} catch (IOException e) {
			OLogger.printStackTrace(e);
		}
	}

	public static void error(String message) {
		println("ERROR: " + message);
	}
}
