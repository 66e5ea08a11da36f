package oracle.apps.fnd.security.crypto;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.Base64;
import oracle.apps.fnd.security.CipherMode;
import oracle.apps.fnd.security.CipherPad;
import oracle.apps.fnd.security.HTTPData;

/**
 * <code> Crypto </code> defines methods for cryptographic 
 * algorithms.  The following algorithms are supported:
 * 
 * <ul>
 *    <li>3DES
 *    <li>AES
 *    <li>RC4
 *    <li>MD5 
 *    <li>SHA
 *    <li>HMAC Message Authentication
 * </ul>
 * 
 * 
 *    $Header: Crypto.java 120.0 2005/05/07 10:56:32 appldev noship $
 * </p>
 */
public final class Crypto
{
	/** Id string of the text file for this class. */
	public static final String RCS_ID = "$Header: Crypto.java 120.0 2005/05/07 10:56:32 appldev noship $";

	/** Recorded version information about this class. */
	public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, Crypto.class);

	/** Define triple DES crypto definition for CBC and PKCS5. */
	public static final Crypto CRYPT_DES_CBC_PKCS5 = new Crypto(Algorithm._DES, Mode._CBC, Pad._PKCS5);

	/** Define triple DES crypto definition for CBC and no padding. */
	public static final Crypto CRYPT_DES_CBC_NONE = new Crypto(Algorithm._DES, Mode._CBC, Pad._NONE);

	/** Define triple DES crypto definition for CBC and zero padding. */
	public static final Crypto CRYPT_DES_CBC_ZERO = new Crypto(Algorithm._DES, Mode._CBC, Pad._ZERO);

	/** Define triple DES crypto definition for CBC and PKCS5. */
	public static final Crypto CRYPT_3DES_CBC_PKCS5 = CRYPT_DES_CBC_PKCS5;

	/** Define triple DES crypto definition for CBC and no padding. */
	public static final Crypto CRYPT_3DES_CBC_NONE = CRYPT_DES_CBC_NONE;

	/** Define triple DES crypto definition for CBC and zero padding. */
	public static final Crypto CRYPT_3DES_CBC_ZERO = CRYPT_DES_CBC_ZERO;

	/** Define AES crypto definition for CBC and PKCS5. */
	public static final Crypto CRYPT_AES_CBC_PKCS5 = new Crypto(Algorithm._AES, Mode._CBC, Pad._PKCS5);

	/** Define AES crypto definition for CBC and zero padding. */
	public static final Crypto CRYPT_AES_CBC_ZERO = new Crypto(Algorithm._AES, Mode._CBC, Pad._ZERO);

	/** Define AES crypto definition for CBC and no padding. */
	public static final Crypto CRYPT_AES_CBC_NONE = new Crypto(Algorithm._AES, Mode._CBC, Pad._NONE);

	/** Define RC4 crypto definition. */
	public static final Crypto CRYPT_RC4 = new Crypto(Algorithm._RC4);

	/** Define HMAC generation using MD5. */
	public static final Checksum HMAC_MD5 = Checksum._MD5;

	/** Define HMAC generation using SH1. */
	public static final Checksum HMAC_SH1 = Checksum._SHA;

	/** Define HMAC generation using SHA1. */
	public static final Checksum HMAC_SHA = HMAC_SH1;

	/** Define MD5 hash generation. */
	public static final Digest HASH_MD5 = Digest._MD5;

	/** Define SH1 hash generation. */
	public static final Digest HASH_SH1 = Digest._SHA;

	/** Define SHA1 hash generation. */
	public static final Digest HASH_SHA = HASH_SH1;

	/** Define HEX encoder/decoder type. */
	static public final Encoding FMT_HEX = Encoding._HEX;

	/** Define Base64 encoder/decoder type. */
	static public final Encoding FMT_B64 = Encoding._B64;

	/** 
	 * Define URL encoded / Base64 encoder/decoder type: the data is
	 * Base64 encoded and then translated for use in URLs.
	 */
	static public final Encoding FMT_URL = Encoding._URL;

	/**
	 * Define Java UTF-8 encoder/decoder type.
	 */
	static public final Encoding FMT_UTF8 = Encoding._UTF8;

	private static final Hashtable s_supported = new Hashtable(7);
	private Type m_typ;
	private Algorithm m_alg;
	private Pad m_pad;
	private Mode m_mod;

	static {
		addSupport(CRYPT_DES_CBC_PKCS5);
		addSupport(CRYPT_DES_CBC_NONE);
		addSupport(CRYPT_DES_CBC_ZERO);
		addSupport(CRYPT_AES_CBC_PKCS5);
		addSupport(CRYPT_AES_CBC_ZERO);
		addSupport(CRYPT_AES_CBC_NONE);
		addSupport(CRYPT_RC4);
	}

	private Crypto(Algorithm alg)
	{
		this(alg, null, null);
	}

	private Crypto(Algorithm alg, Mode mod, Pad pad)
	{
		this((Type) alg);
		m_alg = alg;
		m_pad = pad;
		m_mod = mod;
	}

	private Crypto(Type typ)
	{
		if (null == typ) {
			throw new IllegalArgumentException("typ must not be null");
		}
		m_typ = typ;
	}

	/**
	 * Returns the supported <CODE>Crypto</CODE> definition registered
	 * under the specified name.
	 *
	 * @param    transformation
	 *     the name of the transformation, e.g., <CODE>DES/CBC/PKCS5</CODE>.
	 * @return    the <CODE>Crypto</CODE> definition for the
	 *     specified transformation.
	 * @exception    NoSuchAlgorithmException
	 *     if the specified transformation is not supported.
	 */
	public static final Crypto getInstance(String transformation) throws NoSuchAlgorithmException
	{
		Crypto crypto = (Crypto) s_supported.get(transformation);
		if (null == crypto) {
			throw new NoSuchAlgorithmException(transformation);
		}
		return crypto;
	}

	private static final void addSupport(Crypto crypto)
	{
		s_supported.put(crypto.toString(), crypto);
	}

	public static final boolean isSupported(String algorithm)
	{
		return (null != s_supported.get(algorithm));
	}

	/**
	 *  Lists the names of the supported crypto definitions.
	 */
	public static final Enumeration supportedAlgorithms()
	{
		return s_supported.keys();
	}

	public String getType()
	{
		return m_typ.getType();
	}

	public Cipher getCipher()
	{
		return m_alg.getCipher();
	}

	public CipherPad getCipherPad()
	{
		return (null == m_pad)
				? null
				: m_pad.getInstance();
	}

	public CipherMode getCipherMode()
	{
		return (null == m_mod)
				? null
				: m_mod.getInstance();
	}

	public boolean isBlockCipher()
	{
		return m_alg.isBlockCipher();
	}

	public String toString()
	{
		StringBuffer buf = (new StringBuffer(30));
		try {
			buf.append(m_typ);
			if (null != m_mod) {
				buf.append("/").append(m_mod);
			}
			if (null != m_pad) {
				buf.append("/").append(m_pad);
			}
		} catch (Exception ex) {/* Intentionally blank */
		}
		return buf.toString();
	}

	/**
	 * Create encryption object from a specified crypto 
	 * type and key.
	 */
	public static final Encrypt getEncrypt(Crypto typ, byte[] key)
	{
		return (new Encrypt(typ, key));
	}

	/**
	 * Create decryption object from a specified crypto
	 * type and key.
	 */
	public static final Decrypt getDecrypt(Crypto typ, byte[] key)
	{
		return (new Decrypt(typ, key));
	}

	/**
	 * Create signature object from a specified crypto
	 * type and key.
	 */
	public static final Sign getSign(Checksum typ, byte[] key)
	{
		try {
			return (new Sign(typ, key));
		} catch (NoSuchAlgorithmException ex) {
			return null;
		}
	}

	/**
	 * Create hashing object from specified crypto type.
	 */
	public static final Hash getHash(Digest typ)
	{
		try {
			return (new Hash(typ));
		} catch (NoSuchAlgorithmException ex) {
			return null;
		}
	}

	/**
	 *  Encode a byte array using the specified encoding record.
	 */
	public static final String encode(Encoding typ, byte[] buf)
	{
		if (null == typ) {
			throw new IllegalArgumentException("typ must not be null");
		}
		if (null == buf) {
			throw new IllegalArgumentException("buf must not be null");
		}
		return typ.encode(buf);
	}

	/**
	 *  Decode a string into a byte array using the specified encoding record.
	 */
	public static final byte[] decode(Encoding typ, String str)
	{
		if (null == typ) {
			throw new IllegalArgumentException("typ must not be null");
		}
		if (null == str) {
			throw new IllegalArgumentException("str must not be null");
		}
		return typ.decode(str);
	}

	public static byte[] hextoraw(String str)
	{
		int rawLen = (1 + str.length()) / 2;
		BigInteger tmp = new BigInteger(str, 16);
		byte[] data = tmp.toByteArray();
		byte[] result;
		if (rawLen * 8 < tmp.bitLength()) {
			rawLen = 7 + tmp.bitLength();
			rawLen /= 8;
		}
		if ((rawLen = rawLen - data.length) > 0) {
			result = new byte[data.length + rawLen];
			System.arraycopy(data, 0, result, rawLen, data.length);
		} else if (rawLen == -1 && data[0] == 0) {
			result = new byte[data.length - 1];
			System.arraycopy(data, 1, result, 0, result.length);
		} else {
			result = data;
		}

		return result;
	}

	public static String rawtohex(byte[] data)
	{
		String result;
		int pad;
		if (null == data) {
			result = "";
		} else {
			result = (new BigInteger(1, data)).toString(16);
			if ((pad = 2 * data.length - result.length()) > 0) {
				StringBuffer buf = new StringBuffer();
				char[] zeroes = new char[pad];
				while (--pad >= 0) {
					zeroes[pad] = '0';
				}
				buf.append(zeroes).append(result);
				result = buf.toString();
			}
		}
		return result;
	}

	/**
	 * Inner class definition.
	 */
	static class Type
	{
		private final String m_typ;

		protected Type(String typ)
		{
			m_typ = typ;
		}

		protected String getType()
		{
			return m_typ;
		}

		public String toString()
		{
			return m_typ;
		}
	}

	/**
	 * Inner class definition.
	 */
	static class Algorithm extends Type
	{
		private final Class m_clz;
		private final boolean m_blk;
		public static final Algorithm _DES = (new Algorithm(new CipherDES()));
		public static final Algorithm _AES = (new Algorithm(new CipherAES()));
		public static final Algorithm _RC4 = (new Algorithm(new CipherRC4()));

		private Algorithm(Cipher cipher)
		{
			super(cipher.getName());
			m_clz = cipher.getClass();
			m_blk = cipher.isBlockCipher();
		}

		public boolean isBlockCipher()
		{
			return m_blk;
		}

		private Class getCipherClass()
		{
			return m_clz;
		}

		public Cipher getCipher()
		{
			try {
				return (Cipher) getCipherClass().newInstance();
			} catch (Exception ex) {
				return null;
			}
		}

		public String toString()
		{
			return super.toString();
		}
	}

	/**
	 * Inner class definition.
	 */
	static class Digest extends Type
	{
		protected static final String NAME_MD5 = "MD5";
		protected static final String NAME_SHA = "SHA";
		public static final Digest _MD5 = (new Digest(NAME_MD5));
		public static final Digest _SHA = (new Digest(NAME_SHA));

		protected Digest(String typ)
		{
			super(typ);
		}

		public String toString()
		{
			return ("HASH/" + super.toString());
		}
	}

	/**
	 * Inner class definition.
	 */
	static class Checksum extends Digest
	{
		public static final Checksum _MD5 = (new Checksum(NAME_MD5));
		public static final Checksum _SHA = (new Checksum(NAME_SHA));

		protected Checksum(String typ)
		{
			super(typ);
		}

		public String toString()
		{
			return ("HMAC/" + super.toString());
		}
	}

	/**
	 * Inner class definition.
	 */
	static class Encoding
	{
		private static final int NAME_HEX = 1;
		private static final int NAME_B64 = 2;
		private static final int NAME_URL = 3;
		private static final int NAME_ORC = 4; // not implemented
		private static final int NAME_UTF8 = 5;
		public static final Encoding _HEX = (new Encoding(NAME_HEX));
		public static final Encoding _B64 = (new Encoding(NAME_B64));
		public static final Encoding _URL = (new Encoding(NAME_URL));
		public static final Encoding _ORC = (new Encoding(NAME_ORC));
		public static final Encoding _UTF8 = (new Encoding(NAME_UTF8));
		private final int m_cod;

		protected Encoding(int cod)
		{
			m_cod = cod;
		}

		public String encode(byte[] buf)
		{
			String str;
			switch (m_cod) {
				case NAME_B64:
					str = new String(Base64.encode(buf));
					break;

				case NAME_UTF8:
					try {
						str = new String(buf, "UTF8");
					} catch (UnsupportedEncodingException ex) {
						str = null;
					}
					break;

				case NAME_URL:
					try {
						str = (new HTTPData(buf)).encodeBase64().translateBase64(true).toString();
					} catch (Exception ex) {
						str = null;
					}
					break;

				case NAME_HEX:
					str = Crypto.rawtohex(buf);
					break;

				default:
					str = null;
					break;
			}
			return str;
		}

		public byte[] decode(String str)
		{
			byte[] buf;
			switch (m_cod) {
				case NAME_B64:
					try {
						buf = Base64.decode(str.getBytes());
					} catch (Exception ex) {
						buf = null;
					}
					break;

				case NAME_UTF8:
					try {
						buf = str.getBytes("UTF8");
					} catch (UnsupportedEncodingException ex) {
						buf = null;
					}
					break;

				case NAME_URL:
					try {
						HTTPData dat = (new HTTPData(str)).untranslateBase64();
						buf = dat.decodeBase64().getBytes();
					} catch (Exception ex) {
						buf = null;
					}
					break;

				case NAME_HEX:
					buf = Crypto.hextoraw(str);
					break;

				default:
					buf = null;
					break;
			}
			return buf;
		}
	}

	/**
	 * Inner class definition.
	 */
	public static class Mode
	{
		private final String m_mod;
		public static final Mode _CBC = (new Mode("CBC"));
		public static final Mode _ECB = (new Mode("ECB"));

		private Mode(String pad)
		{
			m_mod = pad;
		}

		public CipherMode getInstance()
		{
			return CipherMode.getInstance(m_mod);
		}

		public String toString()
		{
			return m_mod;
		}
	}

	/**
	 * Inner class definition.
	 */
	public static class Pad
	{
		private final String m_pad;

		public static final Pad _PKCS5 = (new Pad("PKCS5"));
		public static final Pad _ZERO = (new Pad("ZERO"));
		public static final Pad _NONE = (new Pad("NONE"));

		private Pad(String pad)
		{
			m_pad = pad;
		}

		public CipherPad getInstance()
		{
			return CipherPad.getInstance(m_pad);
		}

		public String toString()
		{
			return m_pad;
		}
	}
}
