package oracle.apps.fnd.security;

import java.security.MessageDigest;

import oracle.apps.fnd.security.crypto.Crypto;

/**
 * Decrypts the application passwords that are kept encrypted in the database. A value is the
 * hexadecimal form of the DES (CBC, PKCS5) encryption of the password, keyed by the first eight
 * bytes of the MD5 digest of the key text (the guest user/password).
 */
public class AolSecurity
{
  /** @return the password, or null when the value cannot be decrypted with the key */
  public String decryptAolUser(String key, String value)
  {
    if (key == null || value == null)
      return null;
    try
    {
      byte[] k = new byte[8];
      System.arraycopy(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF8")), 0, k, 0, 8);
      return Crypto.getDecrypt(Crypto.CRYPT_DES_CBC_PKCS5, k)
                   .decryptString(Crypto.decode(Crypto.FMT_HEX, value));
    }
    catch (Exception e)
    {
      return null;
    }
  }
}
