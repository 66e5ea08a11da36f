package oracle.apps.fnd.security.crypto;

/**
 * DES with an 8-byte key; triple DES (EDE) with a 16- or 24-byte key.
 */
final class CipherDES extends BlockCipher
{
  public int blockSize()
  {
    return 8;
  }

  public String getName()
  {
    return "DES";
  }

  protected String algorithm(byte[] key)
  {
    if (key.length == 16)
      return "DESede";   // two-key triple DES is handed on as a 24-byte key below
    return (key.length == 8) ? "DES" : "DESede";
  }

  public void setKey(byte[] key, boolean encrypt)
  {
    if (key.length == 16)
    {
      byte[] k = new byte[24];
      System.arraycopy(key, 0, k, 0, 16);
      System.arraycopy(key, 0, k, 16, 8);
      key = k;
    }
    super.setKey(key, encrypt);
  }
}
