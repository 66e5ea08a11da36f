// Stand-in for the patching tool's node framework (not part of this program): the log folder of a session's
// steps, <home>/cfgtoollogs/omspatcher/<patch folder name>, which the logs of the steps are gathered in.
package oracle.opatchauto.oms.nodeframework;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import oracle.opatchauto.oms.OPatchOMSEnv;
import oracle.opatchauto.oms.opatchomslogger.OLogger;

public class NodeUtils {

	private static String absoluteLogDir;

	public static String getCookedTopLogDirectoryName(String oracleHome, String patchLocation) {
		String cookedPatchDir = new File(patchLocation).getName();
		File dir = new File(OPatchOMSEnv.getLogFileLocation(oracleHome), cookedPatchDir);
		dir.mkdirs();
		absoluteLogDir = dir.getPath();
		return cookedPatchDir;
	}

	/** As for a patch folder; for an installed patch, its inventory location names the folder. */
	public static String getCookedTopLogDirectoryName(String oracleHome, String patchLocation, boolean apply, boolean bundle) {
		return getCookedTopLogDirectoryName(oracleHome, patchLocation);
	}

	/** The log folder comes from the home and the patch folder alone (getCookedTopLogDirectoryName). */
	public static void setCoreOracleHome(String home) {
	}

	public static void setLogFileLocation(String location) {
	}

	public static void setCookedPatchDir(String dir) {
	}

	public static String getAbsoluteLogDir() {
		return absoluteLogDir;
	}

	public static void copyAllLogsToOMSCoreHome() {
		copyAllLogsToOMSCoreHome(false);
	}

	/** Copies the logs the session's steps wrote elsewhere into the session's log folder. */
	public static void copyAllLogsToOMSCoreHome(boolean multiOMS) {
		if (absoluteLogDir == null)
			return;
		for (String[] entry : OPatchOMSEnv.getOMSOHLogMap().getEntries()) {
			File log = entry[1] == null ? null : new File(entry[1]);
			if (log == null || !log.isFile() || log.getParentFile().equals(new File(absoluteLogDir)))
				continue;
			try {
				Files.copy(log.toPath(), new File(absoluteLogDir, log.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				OLogger.printStackTrace(e);
			}
		}
	}

	/** The log of a step: the stand-in's steps write into the session log. */
	public static String initLogFile(String logId, String timeStamp, Thread thread, boolean append, boolean console) {
		return OLogger.getLogFileLocation();
	}

	/** Nothing to close: the steps write into the session log. */
	public static void closeLogFile(Thread thread) {
	}

	/** Nothing to update: the stand-in keeps no deployment backups apart from the saved System patch. */
	public static void updateBackupForOMS(String patchId, String oracleHome) {
	}
}
