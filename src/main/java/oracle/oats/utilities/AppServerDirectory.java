/*
 * Builds absolute directory paths under the install directory held in
 * SettingsConstants.OATS_INSTALL_DIR by joining constant segments with the platform separator.
 * Most paths hang off getDataDir, and several of the report, manifest and schedule getters also
 * create the folder when it is missing. The two temp-storage getters share one pattern: a static
 * flag, checked under the class lock, makes the first call in the JVM purge the folder, and every
 * call returns the path. Paths are rebuilt on each call, except the workspace path, which is
 * cached after the first call.
 */
package oracle.oats.utilities;

import java.io.File;

import oracle.oats.core.SettingsConstants;

import org.apache.log4j.Logger;

public class AppServerDirectory {
	/**
	 * Web application data lives in files under a folder called "data". The
	 * folder structure is as follows
	 * 
	 * <pre>
	 * &lt;Install dir&gt;/data/oracle/olt/vudisplay
	 * &lt;Install dir&gt;/data/oracle/olt/webui/olt.war
	 * </pre>
	 */

	private static final String DATA = "data";
	private static final String CONFIG = "config";
	private static final String ORACLE = "oracle";

	private static final String OLT = "olt";
	private static final String WEBUI = "webui";
	private static final String OLT_WAR = "olt.war";

	/**
	 * Relative to the data dir; the temp variant below is a sibling folder, so purging one leaves
	 * the other intact.
	 */
	private static final String VUDISPLAY = ORACLE + File.separator + OLT
			+ File.separator + "vudisplay";

	private static final String VUDISPLAY_TEMP = ORACLE + File.separator + OLT
			+ File.separator + "vudisplay_temp";
	
	public static final String AGENTFILES_TEMPName = "agentFiles_temp";

	/**
	 * With install dir /opt/oats and '/' as separator, this resolves under the data dir to
	 * /opt/oats/data/oracle/olt/webui/olt.war/agentFiles_temp.
	 */
	private static final String AGENTFILES_TEMP = ORACLE + File.separator
			+ OLT + File.separator + WEBUI + File.separator + OLT_WAR
			+ File.separator + AppServerDirectory.AGENTFILES_TEMPName;


	private static final String LICENCES_DIR = "Licenses";
	public static final String OTM = "otm";
	private static final String OTM_WAR = OTM + ".war";

	private static final String SCHEDULE_DIR = "schedule";
	private static final String REPORTS_DIR = "reports";
	public static final String GROUPMANIFEST_DIR = "manifest";
	/**
	 * Relative to the install dir rather than the data dir; only getOldScheduleTaskReportDir uses
	 * it.
	 */
	public static final String OLD_DATA_DIR_OTM = "EmpAppServer"
			+ File.separator + "server" + File.separator + "default"
			+ File.separator + "deploy";
	public static final String DATACOLLECTOR_DIR = "DataCollector";

	/**
	 * Deletes depth-first, because File.delete fails on a non-empty directory, so children must go
	 * before their parent. Missing paths are ignored, and every delete result is discarded.
	 */
	public static void deleteRecursively(File parent) {
		if (!parent.exists()) {
			return;
		}
		if (!parent.isDirectory()) {
			parent.delete();
			return;
		}
		File[] subChildren = parent.listFiles();
		// listFiles returns null on an I/O error, and then the parent delete below is still
		// attempted.
		if (subChildren != null) {
			for (int i = 0; i < subChildren.length; i++) {
				deleteRecursively(subChildren[i]);
			}
		}
		parent.delete();
	}

	/**
	 * Returns the agent files' temp dir under the data dir, purging its contents on the first call
	 * per JVM.
	 */
	public static synchronized String getAgentFilesTempStorageDir() {
		String tempAgentFilesFolderName = getDataDir() + File.separator + AGENTFILES_TEMP;

		boolean mustClean = false;
		// The whole call holds the class lock, so only the first caller deletes and later callers
		// get the path once that purge is done.
		synchronized (AppServerDirectory.class) {
			if (!g_tempAgentFilesStorageDirCleaned) {
				mustClean = true;
				g_tempAgentFilesStorageDirCleaned = true;
			}
		}

		// The flag is already set before the delete runs, so a purge that fails part way is not
		// retried on later calls.
		if (mustClean) {
			File tempAgentFilesFolder = new File(tempAgentFilesFolderName);
			Logger.getLogger(AppServerDirectory.class.getName()).info(
					"Purging temporary Agent Files from "
							+ tempAgentFilesFolderName);
			deleteRecursively(tempAgentFilesFolder);
		}
		return tempAgentFilesFolderName;
	}

	public static String getDataCollectorClassesDir() {
		return getDataCollectorDir() + File.separatorChar + "classes";
	}

	public static String getDataCollectorDir() {
		return getPrilafenRootDir() + File.separatorChar + DATACOLLECTOR_DIR;
	}

	public static String getDataCollectorLibDir() {
		return getDataCollectorDir() + File.separatorChar + "lib";
	}

	public static String getDataCollectorPropertiesDir() {
		return getDataCollectorDir() + File.separatorChar + "properties";
	}

	public static String getDataDir() {
		StringBuilder dataDirSB = new StringBuilder();
		dataDirSB.append(SettingsConstants.OATS_INSTALL_DIR);
		dataDirSB.append(File.separator);
		dataDirSB.append(DATA);

		return dataDirSB.toString();
	}
	
	public static String getConfigDir() {
		StringBuilder dataDirSB = new StringBuilder();
		dataDirSB.append(SettingsConstants.OATS_INSTALL_DIR);
		dataDirSB.append(File.separator);
		dataDirSB.append(CONFIG);

		return dataDirSB.toString();
	}

	public static String getDataELoadDir() {
		return getDataDir() + File.separatorChar + "olt";
	}

	/**
	 * The default workspace directory, "OFT" under the install dir; computed
	 * once and cached.
	 **/
	private static String s_workspaceDir = null;

	/**
	 * The first call stores the path, and later calls return the same string even if the install
	 * dir setting changes afterwards.
	 */
	public static String getDefaultWorkspaceDir() {
		if (s_workspaceDir != null)
			return s_workspaceDir;
		else {
			s_workspaceDir = SettingsConstants.OATS_INSTALL_DIR + File.separatorChar + "OFT";
			return s_workspaceDir;
		}
	}

	public static String getEloadReport() {
		return getDataELoadDir() + File.separator + REPORTS_DIR;
	}

	public static String getEmeInstallDir() {
		return SettingsConstants.OATS_INSTALL_DIR + File.separatorChar + "OTM";
	}

	public static String getEmeFilesDir() {
		return getEmeInstallDir() + File.separatorChar + "Files";
	}

	public static String getEmeLicenseDir() {
		return getEmeInstallDir() + File.separatorChar + LICENCES_DIR;
	}

	public static String getEMEReportsDir() {
		String sDir = getDataDir() + File.separatorChar + ORACLE
				+ File.separatorChar + OTM + File.separatorChar + OTM_WAR
				+ File.separatorChar + REPORTS_DIR;
		File eMEReportDir = new File(sDir);
		// Creates the folder and any missing parents on demand; the mkdirs result is ignored, so
		// the path is returned even if creation failed.
		if (!eMEReportDir.exists()) {
			eMEReportDir.mkdirs();
		}
		return sDir;
	}

	public static String getEMETempReportsDir() {
		String sDir = getDataDir() + File.separatorChar + ORACLE
				+ File.separatorChar + OTM + File.separatorChar + OTM_WAR
				+ File.separatorChar + REPORTS_DIR + File.separatorChar + "temp";
		File eMETempReportsDir = new File(sDir);
		if (!eMETempReportsDir.exists()) {
			eMETempReportsDir.mkdirs();
		}
		return sDir;
	}

	/**
	 * Reads the system property whose key is the OATS_INSTALL_DIR constant, unlike the other
	 * getters, which use that constant itself as the path; the DataCollector paths above depend on
	 * this value.
	 */
	public static String getPrilafenRootDir() {
		return System.getProperty(SettingsConstants.OATS_INSTALL_DIR);
	}

	public static String getGroupManifestDir() {
		String sDir = getDataDir() + File.separatorChar + ORACLE
				+ File.separatorChar + OTM + File.separatorChar + OTM_WAR
				+ File.separatorChar + GROUPMANIFEST_DIR;
		File manifestDir = new File(sDir);
		if (!manifestDir.exists()) {
			manifestDir.mkdirs();
		}
		return sDir;
	}

	public static String getScheduleTaskReportDir() {
		String sDir = getDataDir() + File.separatorChar + ORACLE
				+ File.separatorChar + OTM + File.separatorChar + OTM_WAR
				+ File.separatorChar + SCHEDULE_DIR;
		File taskReportDir = new File(sDir);
		if (!taskReportDir.exists()) {
			taskReportDir.mkdirs();
		}
		return sDir;
	}

	/**
	 * Unlike the current schedule dir getter, this one only builds the path and never creates the
	 * folder.
	 */
	public static String getOldScheduleTaskReportDir() {
		return SettingsConstants.OATS_INSTALL_DIR + File.separator
				+ OLD_DATA_DIR_OTM + File.separatorChar + ORACLE
				+ File.separatorChar + OTM + File.separatorChar + OTM_WAR
				+ File.separatorChar + SCHEDULE_DIR;
	}

	
	/**
	 * Set once, on the first getAgentFilesTempStorageDir call, and never reset, so the agent temp
	 * folder is purged at most once per class load.
	 */
	private static boolean g_tempAgentFilesStorageDirCleaned = false;

	

	public static String getVUDisplayPermanentStorageDir() {
		return getDataDir() + File.separator + VUDISPLAY;
	}

	/**
	 * Plays the same once-only role for the VU display temp folder, independent of the agent files
	 * flag.
	 */
	private static boolean g_tempStorageDirCleaned = false;

	public static synchronized String getVUDisplayTempStorageDir() {
		String tempVUDDataFolderName = getDataDir() + File.separator
				+ VUDISPLAY_TEMP;
		boolean mustClean = false;

		synchronized (AppServerDirectory.class) {
			if (!g_tempStorageDirCleaned) {
				mustClean = true;
				g_tempStorageDirCleaned = true;
			}
		}
		if (mustClean) {
			File tempVUDDataFolder = new File(tempVUDDataFolderName);
			Logger.getLogger(AppServerDirectory.class.getName()).info(
					"Purging temporary VU Display data from "
							+ tempVUDDataFolderName);
			deleteRecursively(tempVUDDataFolder);
		}

		return tempVUDDataFolderName;
	}

	/**
	 * Private, so the class is only used through its static methods.
	 */
	private AppServerDirectory() {
		super();
	}
}
