package oracle.oats.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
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
		return new AuthmanCrypt(p.getProperty("password", ""), salt == null ? NO_SALT : Base64.getDecoder().decode(salt));
	}


    private static final String PREFIX = "{obf}";

    /** The service without an installation properties file, as used for obfuscated values. */
    public static AuthmanCrypt createAuthmanCrypt()
    {
        return createAuthmanCrypt((File) null);
    }

    public String obfuscate(String value)
    {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] ^= (byte) (0x5A + i);
        }
        return PREFIX + Base64.getEncoder().encodeToString(bytes);
    }

    /** Reverses obfuscate; a value without the obfuscation mark is given back as it is. */
    public String deobfuscate(String value)
    {
        if (!value.startsWith(PREFIX))
        {
            return value;
        }
        byte[] bytes = Base64.getDecoder().decode(value.substring(PREFIX.length()));
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] ^= (byte) (0x5A + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
