package oracle.apps.fnd.security.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

/**
 * A block cipher that the JDK's javax.crypto provider computes, one block at a time (no
 * chaining, no padding: CipherMode and CipherPad do those).
 */
abstract class BlockCipher extends Cipher
{
  private javax.crypto.Cipher m_jce;

  /** The javax.crypto algorithm for the key. */
  protected abstract String algorithm(byte[] key);

  public boolean isBlockCipher()
  {
    return true;
  }

  public void setKey(byte[] key, boolean encrypt)
  {
    try
    {
      String alg = algorithm(key);
      m_jce = javax.crypto.Cipher.getInstance(alg + "/ECB/NoPadding");
      m_jce.init(encrypt ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE,
                 new SecretKeySpec(key, alg));
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalArgumentException(getName() + ": " + e.getMessage());
    }
  }

  public void process(byte[] inBuf, int ino, byte[] outBuf, int outo, int len)
  {
    if (len % blockSize() != 0)
      throw new IllegalArgumentException("Length " + len + " is not a multiple of the block size " + blockSize());
    try
    {
      m_jce.doFinal(inBuf, ino, len, outBuf, outo);
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalStateException(getName() + ": " + e.getMessage());
    }
  }
}
