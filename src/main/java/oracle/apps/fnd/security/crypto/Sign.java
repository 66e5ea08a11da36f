package oracle.apps.fnd.security.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Sign is a reusable HMAC for a single message digest method and key. It
 * reuses the underlying digest by feeding it pre-computed pad blocks.
 */
public final class Sign
    extends Hash
{
    public static final String RCS_ID =
        "$Header: Sign.java 120.0 2005/05/07 10:56:38 builder noship $";
    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, Sign.class);
    private static final int s_blocksize = 64; // HMAC block size
    private static final byte s_ipad = (byte)0x36;
    private static final byte s_opad = (byte)0x5C;
    private final byte[] m_ipad;
    private final byte[] m_opad;

    /**
     * Instantiate a new Sign instance.
     *
     * @param type the type of signature to use
     * @param key the HMAC key
     */
    Sign(Crypto.Checksum type, byte[] key)
        throws NoSuchAlgorithmException
    {
        super(type);

        if ( null == key ) {
            throw new IllegalArgumentException("key must not be null");
        }

        m_ipad = new byte[s_blocksize];
        m_opad = new byte[s_blocksize];

        setKey(key);
    }

    /** Set a new HMAC key; keys longer than the block size are hashed first. */
    public void setKey(byte[] key)
    {
        MessageDigest md = getDigest();
        if (key.length > s_blocksize) {
            md.reset();
            key = md.digest(key);
        }
        for (int i = 0; i < key.length; i++) {
            m_ipad[i] = (byte)(key[i] ^ s_ipad);
            m_opad[i] = (byte)(key[i] ^ s_opad);
        }
        for (int i = key.length; i < s_blocksize; i++) {
            m_ipad[i] = s_ipad;
            m_opad[i] = s_opad;
        }
        reset();
    }

    /**
     * Return the signature of the specified data.  The signature algorithm is
     * specified when this algorithm is instantiated.
     *
     * @param b the data to calculate a signature for
     *
     * @return the signature of the supplied data
     */
    public final byte[] sign(byte[] b)
    {
        return hash(b);
    }

    /** Return the key's digest of the specified string in UTF-8 format. */
    public final byte[] sign(String str)
    {
        reset();
        update(str);
        return digest();
    }

    /** {@inheritDoc} */
    public final void reset()
    {
        MessageDigest md = getDigest();

        md.reset();
        md.update(m_ipad);
    }

    /** Update the running digest with the given string in UTF-8 format. */
    public final void update(String str)
    {
        MessageDigest md = getDigest();

        md.update(Crypto.decode(Crypto.FMT_UTF8, str));
    }

    /** {@inheritDoc} */
    public final byte[] digest()
    {
        MessageDigest md = getDigest();
        byte[] b = md.digest();

        md.reset();
        md.update(m_opad);

        byte[] result = md.digest(b);
        reset();
        return result;
    }
}
