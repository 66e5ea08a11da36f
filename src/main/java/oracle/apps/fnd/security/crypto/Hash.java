package oracle.apps.fnd.security.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Hash is a primitive digest algorithm, similar in use to
 * java.security.MessageDigest.
 */
public class Hash
{
    public static final String RCS_ID =
        "$Header: Hash.java 120.0 2005/05/07 10:56:37 builder noship $";
    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, Hash.class);
    private final MessageDigest m_md;
    private final Crypto.Digest m_typ;

    /**
     * Instantiate a new Hash.
     *
     * @param typ the type of hash to use
     * @throws IllegalArgumentException if <code>typ</code> is
     * <code>null</code>
     */
    Hash(Crypto.Digest typ)
        throws NoSuchAlgorithmException
    {
        if ( null == typ ) {
            throw new IllegalArgumentException("typ must not be null");
        }

        m_typ = typ;
        m_md = MessageDigest.getInstance(m_typ.getType());
    }

    protected final MessageDigest getDigest()
    {
        return m_md;
    }

    /** @return the digest used by this Hash */
    public Crypto.Digest getType()
    {
        return m_typ;
    }

    /**
     * Return the digest of the specified data.  The digest algorithm is
     * specified when this algorithm is instantiated.
     *
     * @param b the data to calculate a digest for
     *
     * @return the digest of the supplied data
     */
    public byte[] hash(byte[] b)
    {
        reset();
        update(b);
        return digest();
    }

    /** Reset the state of the underlying digest.  */
    public void reset()
    {
        m_md.reset();
    }

    /**
     * Continue the current digest with the supplied data, for example if the
     * data will not fit in memory as a single input.
     *
     * @param b the data to include in the current digest
     */
    public void update(byte[] b)
    {
        m_md.update(b);
    }

    /**
     * Continue the current digest with <code>buf[offset]</code> through
     * <code>buf[offset+len-1]</code>.
     */
    public void update(byte[] buf, int offset, int len)
    {
        m_md.update(buf, offset, len);
    }

    /**
     * Complete the digest and reset the underlying digest state.
     *
     * @return the digest of the data processed since the last reset
     */
    public byte[] digest()
    {
        return m_md.digest();
    }
}
