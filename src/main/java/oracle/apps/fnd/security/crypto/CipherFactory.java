package oracle.apps.fnd.security.crypto;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.CipherMode;
import oracle.apps.fnd.security.CipherPad;

/**
 * <code>CipherFactory</code> is an abstract definition for classes
 * that implement data encryption algorithms.
 *
 * 
 * 
 * $Header: CipherFactory.java 120.0 2005/05/07 10:56:29 appldev noship $
 */
abstract class CipherFactory
{
	/** Id string of the text file for this class. */
	public static final String RCS_ID = "$Header: CipherFactory.java 120.0 2005/05/07 10:56:29 appldev noship $";

	/** Recorded version information about this class. */
	public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, CipherFactory.class);

	private final Cipher m_cipher;
	private final CipherPad m_pad;
	private final CipherMode m_mod;
	private final boolean m_blk;

	/**
	 * Constructs a <CODE>CipherFactory</CODE> object of
	 * the type defined in the specified {@link Crypto}
	 * object and with the specified key.
	 *
	 * @param    secret
	 *  	the shared secret key
	 * 	 
	 * @param    crypto
	 *  	a cipher type definition
	 * 
	 * @exception	  IllegalArgumentException 
	 *        if secret or crypto is null
	 */
	public CipherFactory(Crypto crypto, byte[] secret)
	{
		if (null == crypto) {
			throw new IllegalArgumentException("crypto must not be null");
		}

		if (null == secret) {
			throw new IllegalArgumentException("key must not be null");
		}

		m_cipher = crypto.getCipher();
		m_pad = crypto.getCipherPad();
		m_mod = crypto.getCipherMode();
		m_blk = crypto.isBlockCipher();

		m_cipher.setKey(secret, mode());
	}

	/**
	 * Tells how the key is set on the cipher.
	 *
	 * @return true to set the key for encryption; false for decryption
	 */
	protected abstract boolean mode();

	/**
	 * Resets the cipher for reuse using the last key specified.
	 */
	public void reset()
	{
		m_cipher.reset();
	}

	/**
	 * Get the cipher.
	 * 
	 * @return  the cipher
	 */
	public final Cipher getCipher()
	{
		return m_cipher;
	}

	/**
	 * Get the cipher mode.
	 * 
	 * @return  the cipher mode
	 */
	public final CipherMode getMode()
	{
		return m_mod;
	}

	/**
	 * Get the cipher padding.
	 * 
	 * @return  the cipher padding
	 */
	public final CipherPad getPad()
	{
		return m_pad;
	}

	/**
	 * Is this a block cipher or stream cipher?
	 *
	 * Block ciphers are usually based on DES or AES.  Stream ciphers are
	 * usually things like RC4.
	 *
	 * @return true if a block cipher; false if a stream cipher
	 */
	public final boolean isBlockCipher()
	{
		return m_blk;
	}
}
