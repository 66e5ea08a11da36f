package oracle.oats.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The encryption of scripts that carry no salt of their own: the password (property
 * "password") and Base64 salt (property "salt") come from an installation-wide properties file.
 */
public class AuthmanCrypt extends PBECryptService {

	private static final byte[] NO_SALT = new byte[8];

	private AuthmanCrypt(String password, byte[] salt) {
		super(password, salt);
	}

	/** The service of the given properties file; a missing or unreadable file gives an empty password. */
	public static AuthmanCrypt createAuthmanCrypt(File propertiesFile) {
		Properties p = new Properties();
		if (propertiesFile != null && propertiesFile.isFile()) {
			try {
				InputStream in = new FileInputStream(propertiesFile);
				try {
					p.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				// an unreadable file counts as empty
			}
		}
		String salt = p.getProperty("salt");
		return new AuthmanCrypt(p.getProperty("password", ""), salt == null ? NO_SALT : java.util.Base64.getDecoder().decode(salt));
	}
}
