package oracle.oats.core;

import oracle.oats.utilities.EncryptionService;

/**
 * The install-wide encryption of stored secrets (database and monitor passwords). An encrypted
 * value carries the PREFIX, so a value without it is taken as plain text.
 */
public class OatsEncryption {

	public static final String PREFIX = "{AES}";

	private final EncryptionService m_service;

	public OatsEncryption(EncryptionService service) {
		m_service = service;
	}

	public String encryptPrefixed(String plain) throws OatsEncryptionException {
		if (plain == null)
			return null;
		try {
			return PREFIX + m_service.encrypt(plain);
		} catch (RuntimeException e) {
			throw new OatsEncryptionException("error encrypting value", e);
		}
	}

	public String decryptPrefixed(String value) throws OatsEncryptionException {
		if (value == null || !value.startsWith(PREFIX))
			return value;
		try {
			return m_service.decrypt(value.substring(PREFIX.length()));
		} catch (RuntimeException e) {
			throw new OatsEncryptionException("error decrypting value", e);
		}
	}

	public static boolean isEncrypted(String value) {
		return value != null && value.startsWith(PREFIX);
	}
}
