package oracle.oats.utilities;

import java.io.File;

import oracle.oats.core.SettingsConstants;

/**
 * The program's temporary folder (&lt;temp dir&gt;/oats-&lt;process id&gt;) and a sub-folder per
 * run session. Folders of processes that have ended are removed by {@link #cleanOatsTempFolders()}.
 */
public class OatsTempFolder {

	private static final String PREFIX = "oats-";

	private static long pid() {
		return ProcessHandle.current().pid();
	}

	/** This process's temporary folder, made when it is missing. */
	public static File getFolder() {
		File f = new File(new File(SettingsConstants.getOATSTempDir()), PREFIX + pid());
		f.mkdirs();
		return f;
	}

	public static File getFolderForSession(String sessionId) {
		File f = new File(getFolder(), StringUtils.createLegalFilename(String.valueOf(sessionId)));
		f.mkdirs();
		return f;
	}

	public static void cleanFolderForSession(String sessionId) {
		FileUtility.deleteFolder(new File(getFolder(), StringUtils.createLegalFilename(String.valueOf(sessionId))));
	}

	/** Removes the temporary folders of processes that no longer run. */
	public static void cleanOatsTempFolders() {
		File[] folders = new File(SettingsConstants.getOATSTempDir()).listFiles();
		if (folders == null)
			return;
		for (File f : folders) {
			if (!f.isDirectory() || !f.getName().startsWith(PREFIX))
				continue;
			try {
				long id = Long.parseLong(f.getName().substring(PREFIX.length()));
				if (id != pid() && !ProcessHandle.of(id).isPresent())
					FileUtility.deleteFolder(f);
			} catch (NumberFormatException e) {
				// not one of ours
			}
		}
	}
}
