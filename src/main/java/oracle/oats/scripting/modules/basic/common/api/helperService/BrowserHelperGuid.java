/*
 * Returns a per-user random identifier that survives across runs by keeping it in a properties
 * file under two nested directories: the application data folder on Windows, the home directory
 * elsewhere. The value is cached in a static field. The cache is used only while both directories
 * and the file still exist. Otherwise the directories are recreated and the file is read, or
 * created with a fresh UUID.
 */
package oracle.oats.scripting.modules.basic.common.api.helperService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.UUID;

import org.apache.log4j.Logger;

public class BrowserHelperGuid {

	private static final Logger s_logger = Logger.getLogger(BrowserHelperGuid.class.getName());
	private static String GUID_FILE = "browserHelper.properties";
	private static String APPDATA_ORACLE_DIR = "\\Oracle";
	private static String APPDATA_OATS_DIR = "\\Oracle\\Application Testing Suite";
	private static String APPDATA_ORACLE_DIR_IN_LINUX = "//Oracle";
	private static String APPDATA_OATS_DIR_IN_LINUX = "//Oracle//Application Testing Suite";
	private static String PROP_GUID = "guid";
	private static String COMMENT = "The guid is for security issues in both 8818533 and 9170688. DO NOT modify or remove it!";
	/**
	 * Null until the file has been read or written; a reply of null from the file is replaced
	 * before returning.
	 */
	private static String sGUID = null;

	public static String getGuid() {
		File appOracle;
		File appOATS;
		String osName = System.getProperty("os.name");
		// An os.name without "win" in any letter case, or none at all, selects the home directory;
		// File collapses the doubled slashes there.
		if (osName == null || !osName.toLowerCase().contains("win")) {//Linux
			String home = System.getProperty("user.home");
			appOracle = new File(home + APPDATA_ORACLE_DIR_IN_LINUX);
			appOATS = new File(home + APPDATA_OATS_DIR_IN_LINUX);
		}
		else {//Windows
			appOracle = new File(getUserAppData() + APPDATA_ORACLE_DIR);
			appOATS = new File(getUserAppData() + APPDATA_OATS_DIR);	
		}
		File file = new File(appOATS, GUID_FILE);
		
		if (sGUID != null && appOracle.exists() && appOATS.exists() && file.exists()) {
			return sGUID;
		}
		
		// mkdir makes one level only, so the outer directory must exist before the nested one; its
		// result is not checked, and a failure shows up as an IOException from createNewFile.
		if (!appOracle.exists()) {
			appOracle.mkdir();
		}
		
		if (!appOATS.exists()) {
			appOATS.mkdir();
		}
		
		FileOutputStream fos = null;
		FileInputStream fis = null;
		try {
			if (!file.exists()) {
				// createNewFile returns false if the file appeared since the check; then nothing
				// is read and the earlier sGUID, possibly null, is returned.
				if (file.createNewFile()) {
					Properties p = new Properties();
					sGUID = UUID.randomUUID().toString();
					p.put(PROP_GUID, sGUID);
					
					fos = new FileOutputStream(file);
					p.store(fos, COMMENT);
				}
			}
			else {
				fis = new FileInputStream(file);
				Properties p = new Properties();
				p.load(fis);
				sGUID = p.getProperty(PROP_GUID);	
				// A file lacking the guid key gets a new UUID added and is rewritten with its
				// other keys kept.
				if (sGUID == null) {
					sGUID = UUID.randomUUID().toString();
					p.put(PROP_GUID, sGUID);
					
					fos = new FileOutputStream(file);
					p.store(fos, COMMENT);
				}
			}
		} catch (IOException e) {
			// I/O errors are only logged; the current sGUID, possibly null, is still returned.
			s_logger.error(e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					s_logger.error(e);
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					s_logger.error(e);
				}
			}
		}
		
		return sGUID;
	}
	
	/**
	 * Falls back to the home directory when APPDATA is unset.
	 */
	private static String getUserAppData() {
		String userAppData = System.getenv("APPDATA");
		if (userAppData != null) {
			return userAppData;
		}
		else {
			return System.getProperty("user.home");
		}
	}
}
