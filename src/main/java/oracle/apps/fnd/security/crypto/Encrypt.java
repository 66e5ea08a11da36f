package oracle.apps.fnd.security.crypto;

import java.math.BigInteger;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.CipherMode;

/**
 * Encrypt operates directly on byte arrays, applying the padding, chaining mode and cipher
 * selected for this instance; Decrypt undoes it.
 */
public final class Encrypt
    extends CipherFactory
{
    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion("$Header: Encrypt.java $", Encrypt.class);

    public Encrypt(Crypto type, byte[] key)
    {
        super(type, key);
    }

    protected boolean mode()
    {
        return true;
    }

    /** Encrypts the UTF-8 bytes of the string. */
    public final byte[] encrypt(String s, byte[] iv)
    {
        return encrypt(Crypto.decode(Crypto.FMT_UTF8, s), iv);
    }

    /** Encrypts the two's-complement bytes of the number. */
    public final byte[] encrypt(BigInteger n, byte[] iv)
    {
        return encrypt(n.toByteArray(), iv);
    }

    public final byte[] encrypt(byte[] x)
    {
        return encrypt(x, null);
    }

    /**
     * Encrypts the data with the initialization vector; a null vector is treated as all zeros.
     */
    public final byte[] encrypt(byte[] x, byte[] iv)
    {
        if (null == x) {
            throw new IllegalArgumentException("b must not be null");
        }
        Cipher cipher = getCipher();
        CipherMode mode = getMode();
        if ( isBlockCipher() && !mode.isNoop() ) {
            int mod = cipher.blockSize();
            if ( iv == null ) {
                iv = new byte[mod];
            }
            mode.init(iv);
            byte[] b = getPad().pad(x, mod);
            byte[] c = new byte[b.length];
            for ( int i = 0 ; i < b.length ; i += mod ) {
                mode.process(b, i);
                cipher.process(b, i, c, i, mod);
                mode.postprocess(c, i);
            }
            return c;
        }
        byte[] b = new byte[x.length];
        cipher.process(x, 0, b, 0, x.length);
        return b;
    }
}
