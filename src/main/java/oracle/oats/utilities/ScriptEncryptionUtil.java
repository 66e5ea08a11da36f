package oracle.oats.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * Reads whether a script package is encrypted and checks passwords against it. An encrypted
 * package's .jwg holds the entry {@value #ENTRY}: properties "salt" (Base64) and "check", a text
 * encrypted with the script password by {@link PBECryptService}; a password is right when
 * "check" decrypts with it.
 */
public class ScriptEncryptionUtil {

	public static final String ENTRY = "encryption.properties";

	/** The salt and password check of an encrypted script. */
	public static class EncryptInfo {
		private final byte[] salt;
		private final String check;

		public EncryptInfo(byte[] salt, String check) {
			this.salt = salt;
			this.check = check;
		}

		public byte[] getSalt() {
			return salt;
		}

		public String getCheck() {
			return check;
		}
	}

	/** The encryption info of the package's .jwg, null when it is not encrypted. */
	public static EncryptInfo loadEncryptInfo(JarInputStream jar) throws IOException {
		JarEntry entry;
		while ((entry = jar.getNextJarEntry()) != null) {
			if (ENTRY.equals(entry.getName())) {
				Properties p = new Properties();
				p.load(jar);
				String salt = p.getProperty("salt");
				return salt == null ? null : new EncryptInfo(java.util.Base64.getDecoder().decode(salt), p.getProperty("check"));
			}
		}
		return null;
	}

	/** The encryption info of a script folder (or its .jwg file), null when it is not encrypted. */
	public static EncryptInfo loadEncryptInfo(File scriptFolder) throws IOException {
		File jwg = scriptFolder.isDirectory() ? new File(scriptFolder, scriptFolder.getName() + ".jwg") : scriptFolder;
		if (!jwg.isFile())
			return null;
		try (FileInputStream in = new FileInputStream(jwg); JarInputStream jar = new JarInputStream(in)) {
			return loadEncryptInfo(jar);
		}
	}

	public static boolean isProjectEncrypted(File scriptFolder) {
		try {
			return loadEncryptInfo(scriptFolder) != null;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean verifyPassword(EncryptInfo info, String password) {
		if (info.getCheck() == null)
			return true;
		try {
			PBECryptService.createPBECryptService(new EncryptInformation(password, info.getSalt())).decrypt(info.getCheck());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The properties of the jar entry the stream stands at (script.properties); the stream is
	 * left open at the next entry. Null when the entry holds none.
	 */
	public static Properties getScriptProperties(JarInputStream jar, JarEntry entry) throws IOException {
		Properties p = new Properties();
		p.load(new java.io.FilterInputStream(jar) {
			public void close() {
				// the jar stream stays open for the following entries
			}
		});
		return p.isEmpty() ? null : p;
	}
}
