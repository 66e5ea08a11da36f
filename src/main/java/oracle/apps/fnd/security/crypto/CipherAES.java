package oracle.apps.fnd.security.crypto;

/**
 * AES with a 16-, 24- or 32-byte key.
 */
final class CipherAES extends BlockCipher
{
  public int blockSize()
  {
    return 16;
  }

  public String getName()
  {
    return "AES";
  }

  protected String algorithm(byte[] key)
  {
    return "AES";
  }
}
