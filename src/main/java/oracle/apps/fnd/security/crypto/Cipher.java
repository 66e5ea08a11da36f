package oracle.apps.fnd.security.crypto;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>
 * <code>Cipher</code> is an abstract definition of a symmetric key 
 * block cipher.
 * </p>
 *
 * <p>
 * 
 *    $Header: Cipher.java 120.0 2005/05/07 10:56:25 appldev noship $
 * </p>
 */
abstract class Cipher
{
  /** ID String of the text file for this class. */
  public static final String RCS_ID = "$Header: Cipher.java 120.0 2005/05/07 10:56:25 appldev noship $";

  /** Recorded version information about this class. */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, Cipher.class);

  /**
   * Get the block size (in bytes) of the cipher.
   * 
   * The size of stream ciphers will typically be 1.
   * 
   * @return  the size of a block in bytes
   */
  public abstract int blockSize();

  /**
   * Is this a block cipher or stream cipher?
   *
   * Block ciphers are usually based on DES or AES.  Stream ciphers are
   * usually things like RC4.
   *
   * @return true if a block cipher; false if a stream cipher
   */
  public boolean isBlockCipher()
  {
    return true;
  }

  /**
   * Get the name of the cipher.
   * 
   * @return  the name of the cipher
   */
  public abstract String getName();

  /**
   * Initialize both this for both decryption and encryption using the
   * given cryptographic key.
   *
   * @param key             the cryptographic key
   * @param encrypt if true then setting key for encryption; otherwise 
   *                setting key for decryption
   */
  public abstract void setKey(byte[] key, boolean encrypt);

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
  public abstract void process(byte[] inBuf, int ino, byte[] outBuf, int outo, int len);

  /**
   * Reset the cipher to allow reuse.
   */
  public void reset() { /* empty */ }
}
