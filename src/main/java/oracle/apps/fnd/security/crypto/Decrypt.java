package oracle.apps.fnd.security.crypto;

import java.math.BigInteger;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.CipherMode;

/**
 * Decrypt operates directly on byte arrays, applying the cipher, chaining
 * mode and padding selected for this instance.
 */
public final class Decrypt
    extends CipherFactory
{
    public static final String RCS_ID =
        "$Header: Decrypt.java 120.0 2005/05/07 10:56:34 builder noship $";
    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, Decrypt.class);

    /**
     * Instantiate a new Decrypt instance.
     *
     * @param type the type of decryption to use
     * @param key the decryption key
     */
    public Decrypt(Crypto type, byte[] key)
    {
        super(type, key);
    }

    protected boolean mode()
    {
        return false;
    }

    /**
     * Decrypt the specified data and return it as a UTF-8 string.
     *
     * @param b the input data to decrypt
     *
     * @return the decrypted string
     */
    public final String decryptString(byte[] b)
    {
        return decryptString(b, null);
    }

    /**
     * Decrypt the specified data with the supplied initialization vector and
     * return it as a UTF-8 string.
     *
     * @param b the input data to decrypt
     * @param iv the initialisation vector
     *
     * @return the decrypted string
     */
    public final String decryptString(byte[] b, byte[] iv)
    {
        return Crypto.encode(Crypto.FMT_UTF8, decrypt(b, iv));
    }

    /**
     * Decrypt the specified number.
     *
     * @param b the input data to decrypt
     *
     * @return the decrypted number
     */
    public final BigInteger decryptNumber(byte[] b)
    {
        return decryptNumber(b, null);
    }

    /**
     * Decrypt the specified number with the supplied initialization vector.
     *
     * @param b the input data to decrypt
     * @param iv the initialization vector
     *
     * @return the decrypted number
     */
    public final BigInteger decryptNumber(byte[] b, byte[] iv)
    {
        return new BigInteger(decrypt(b, iv));
    }

    /**
     * Decrypt the specified data.
     *
     * @param x the input data to decrypt
     * @return the decrypted data
     */
    public final byte[] decrypt(byte[] x)
    {
        return decrypt(x, null);
    }

    /**
     * Decrypt the specified data with the supplied initialization vector; a
     * <code>null</code> vector is treated as all zeros.
     *
     * @param x the input data to decrypt
     * @param iv the initialization vector
     *
     * @return the decrypted data
     */
    public final byte[] decrypt(byte[] x, byte[] iv)
    {
        if (null == x) {
            throw new IllegalArgumentException("b must not be null");
        }

        byte[] b = new byte[x.length];
        Cipher cipher = getCipher();
        CipherMode mode = getMode();

        if ( isBlockCipher() && !mode.isNoop() ) {
            int mod = cipher.blockSize();
            if ( iv == null ) {
                iv = new byte[mod];
            }
            mode.init(iv);
            byte[] c = new byte[x.length];
            System.arraycopy(x, 0, b, 0, b.length);
            System.arraycopy(b, 0, c, 0, b.length);
            for ( int i = 0 ; i < c.length ; i += mod ) {
                cipher.process(b, i, c, i, mod);
                mode.process(c, i);
                mode.postprocess(b, i);
            }
            return getPad().unpad(c);
        }

        cipher.process(x, 0, b, 0, x.length);

        return b;
    }
}
