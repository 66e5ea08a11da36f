/*
 * Chooses an EncryptionService. A PBE-based one is used when a script package folder yields a
 * salt; otherwise an AuthmanCrypt service is built from a properties file. That file is cached in
 * a static field. It defaults lazily to oft/authman.properties under the parent of the working
 * directory and can be replaced through updatePropertyFile. Both accessors synchronize on the
 * class, so readers see a replacement.
 */
package oracle.oats.utilities;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class JAEncryptionService {

	private static final Logger g_logger = Logger.getLogger(JAEncryptionService.class);

	private static File propertyFile = null;

	public static synchronized File getEncryptionPasswordPropertiesFile() {
		if (propertyFile == null) {
			File userDir = new File(System.getProperty("user.dir"));
			File oatsDir = userDir.getParentFile();
			File oftDir = new File(oatsDir, "oft");

			JAEncryptionService.propertyFile = new File(oftDir, "authman.properties");
		}
		return JAEncryptionService.propertyFile;
	}

	/**
	 * This write is synchronized, like the getter.
	 */
	public static synchronized void updatePropertyFile(File newFile) {
		JAEncryptionService.propertyFile = newFile;
	}

	public static EncryptionService getOldEncryptionService() {
		File encryptionPasswordPropertiesFile = getEncryptionPasswordPropertiesFile();
		return AuthmanCrypt.createAuthmanCrypt(encryptionPasswordPropertiesFile);
	}

	/**
	 * A null path, or one naming no existing file, falls back to the cached default file.
	 */
	public static EncryptionService getOldEncryptionService(String filePath) {
		if (filePath == null) {
			return getOldEncryptionService();
		} else {
			File encryptionFile = new File(filePath);
			if (encryptionFile.exists()) {
				return AuthmanCrypt.createAuthmanCrypt(encryptionFile);
			} else {
				return getOldEncryptionService();
			}
		}
	}

	public static EncryptionService createEncryptionService(String guid, File scriptPackageFolder) {
		byte[] salt = getEncryptionSalt(guid, scriptPackageFolder);
		// The salt is null when the folder is null or missing, when guid is null, when no encrypt
		// info is loaded, or when loading fails; each of these cases selects the AuthmanCrypt
		// service.
		if (salt != null) {
			EncryptInformation info = new EncryptInformation(null, salt);
			return PBECryptService.createPBECryptService(info);
		} else {
			return getOldEncryptionService();
		}
	}

	private static byte[] getEncryptionSalt(String guid, File packageFile) {
		byte[] salt = (byte[]) null;
		if ((packageFile != null) && (packageFile.exists())) {
			try {
				ScriptEncryptionUtil.EncryptInfo info = ScriptEncryptionUtil.loadEncryptInfo(packageFile);
				if ((info != null) && (guid != null)) {
					salt = info.getSalt();
				}
			} catch (IOException e) {
				// The read error is only logged at debug level, so the method returns a null salt.
				g_logger.debug("Unpacking jwg file error.", e);
			}
		}
		return salt;
	}
}
