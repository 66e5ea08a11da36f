package oracle.apps.fnd.security.crypto;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>
 * <b>RC4</b> is a has a byte[] in which a permutation of the
 * values 0 to 255 is stored and two indices i and j. The
 * size of the array is 256.
 * </p>
 *
 * <p>
 * 
 *    $Header: CipherRC4.java 120.0 2005/05/07 10:56:30 appldev noship $
 * </p>
 */
final class CipherRC4 extends Cipher
{
  /** ID String of the text file for this class. */
  public static final String RCS_ID = "$Header: CipherRC4.java 120.0 2005/05/07 10:56:30 appldev noship $";

  /** Recorded version information about this class. */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, CipherRC4.class);

  private byte m_rctab[] = new byte[258];
  private byte m_save[] = new byte[258];

  /**
   * Get the block size (in bytes) of the cipher.
   * 
   * The size of stream ciphers will typically be 1.
   * 
   * @return  the size of a block in bytes
   */
  public final int blockSize()
  {
    return 1;
  }

  /**
   * Get the name of the cipher.
   * 
   * @return  the name of the cipher
   */
  public String getName()
  {
    return "RC4";
  }

  /**
   * Is this a block cipher or stream cipher?
   *
   * Block ciphers are usually based on DES or AES.  Stream ciphers are
   * usually things like RC4.
   *
   * @return true if a block cipher; false if a stream cipher
   */
  public boolean isBlockCipher() { return false; }

  /**
   * Initialize this using the given RC4 cryptographic key.
   *
   * @param m_key             the cryptographic key
   * @param m_encrypt         not used; the same key state serves both directions
   */
  public final void setKey(byte[] m_key, boolean m_encrypt)
  {
    byte u=0;
    byte t;
    int i, j=0;

    if (null == m_key || 1 > m_key.length) {
      throw new IllegalArgumentException("Bad Key: " + ((null == m_key) ? "null" : (0 + "")));
    }

    for (i = 0; i < 256; i++) {
      m_rctab[i] = (byte) i;
    }

    for (i = 0; i < 256; i++) {
      t = m_rctab[i];
      u += t + m_key[j];

      // swap bytes i and u
      m_rctab[i] = m_rctab[u & 0xff];
      m_rctab[u & 0xff] = t;

      if (++j == m_key.length) {
        j = 0;
      }
    }

    // clear the exchange indices and save the state for reuse
    m_rctab[256] = m_rctab[257] = 0;
    System.arraycopy(m_rctab, 0, m_save, 0, m_rctab.length);
  }

  /**
   * Reset the cipher for reuse using the last key specified.
   */
  public final void reset()
  {
    System.arraycopy(m_save, 0, m_rctab, 0, m_rctab.length);
  }

  /**
   * Process the block located at <tt>inBuf[ino]</tt> and write the result to
   * <tt>outBuf[outo]</tt>.  This may be used for either encryption or
   * decryption, depending on how <tt>setKey</tt> was called.  Normally
   * the length it processed is the block size, but sometimes the
   * length is a partial block of data.  is the length of data in bytes
   * to be processed.
   *
   * @param  inBuf          the block of data to process
   * @param  ino           the offset into the block
   * @param  outBuf         the block to hold the processed data
   * @param  outo          the offset into the block
   * @param  len           the length of the block
   */
  public void process(byte[] inBuf, int ino, byte[] outBuf, int outo, int len)
  {
    byte i = 0, j = 0, t, u;

    i = (byte) m_rctab[256];
    j = (byte) m_rctab[257];

    for (int k = 0; k < len; k++) {
      i += 1;
      t = m_rctab[i & 0xff];

      j += t;

      u = m_rctab[j & 0xff];

      // swap bytes i and j
      m_rctab[i & 0xff] = u;
      m_rctab[j & 0xff] = t;

      t += u;

      outBuf[outo++] = (byte) (inBuf[ino++] ^ m_rctab[t & 0xff]);
    }

    m_rctab[256] = (byte) (i & 0xff);
    m_rctab[257] = (byte) (j & 0xff);
  }
}
