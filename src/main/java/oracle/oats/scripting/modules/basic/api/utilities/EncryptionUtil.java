package oracle.oats.scripting.modules.basic.api.utilities;

import oracle.oats.scripting.modules.basic.api.exceptions.EncryptionServiceNotInitializedException;
import oracle.oats.utilities.EncryptionService;
import oracle.oats.utilities.JAEncryptionService;

/**
 * This class provides encryption related functionality. Note that the encryption
 * and decryption services have be initialized prior to use.
 */
public final class EncryptionUtil
{
	/**
	 * Created lazily on first use and then shared by all callers; the lazy check is
	 * unsynchronized.
	 */
	private static EncryptionService m_encryptionService = null;

	private static EncryptionService getEncryptionService()
	{
		if (m_encryptionService == null)
		{
			m_encryptionService = JAEncryptionService.getOldEncryptionService();
		}
		return m_encryptionService;
	}

	/**
	 * Decrypt the specified string.
	 * 
	 * @param encryptedString
	 *            An encrypted string. Cannot be null.
	 * @return A decrypted string.
	 * @throws EncryptionServiceNotInitializedException
	 *             If the encryption service has not been initialized.
	 */
	public static String decrypt(String encryptedString)
			throws EncryptionServiceNotInitializedException
	{
		EncryptionService service = getEncryptionService();
		// Encryption and decryption need a password set on the shared service; without one they
		// throw instead of calling the service.
		if (!service.hasPassword())
		{
			EncryptionServiceNotInitializedException ex = new EncryptionServiceNotInitializedException();
			throw ex;
		}

		return service.decrypt(encryptedString);
	}

	/**
	 * Encrypt the specified string.
	 * 
	 * @param data
	 *            A data to be encrypted. Cannot be null.
	 * @return An encrypted string.
	 * @throws EncryptionServiceNotInitializedException
	 *             If the encryption service has not been initialized.
	 */
	public static String encrypt(String data)
			throws EncryptionServiceNotInitializedException
	{
		EncryptionService service = getEncryptionService();
		if (!service.hasPassword())
		{
			EncryptionServiceNotInitializedException ex = new EncryptionServiceNotInitializedException();
			throw ex;
		}
		return service.encrypt(data);
	}

	/**
	 * Deobfuscate the specified string.
	 * 
	 * @param obfuscatedString
	 *            A obfuscated string. Cannot be null.
	 * @return A clear text string.
	 */
	public static String deobfuscate(String obfuscatedString)
	{
		EncryptionService service = getEncryptionService();
		return service.deobfuscate(obfuscatedString);
	}

	/**
	 * Obfuscate the specified string.
	 * 
	 * @param data
	 *            A data to be obfuscated. Cannot be null.
	 * @return A obfuscated string.
	 */
	public static String obfuscate(String data)
	{
		EncryptionService service = getEncryptionService();
		return service.obfuscate(data);
	}
}
