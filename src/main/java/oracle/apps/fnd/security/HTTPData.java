package oracle.apps.fnd.security;

import java.io.UnsupportedEncodingException;

import oracle.apps.fnd.security.crypto.Crypto;

/**
 * Data carried in an HTTP request or cookie. Each step gives new data: encrypted with a session
 * key (AES for a 16-, 24- or 32-byte key, else DES, both CBC with PKCS5 padding), Base64 encoded,
 * and translated to the URL-safe alphabet ('+' '/' '=' become '_' '-' '.'); the reverse steps
 * undo them.
 */
public class HTTPData
{
  private final byte[] mData;

  public HTTPData(byte[] data)
  {
    mData = (data == null) ? new byte[0] : data;
  }

  public HTTPData(String data)
  {
    this(utf8(data));
  }

  private static byte[] utf8(String s)
  {
    try
    {
      return (s == null) ? null : s.getBytes("UTF8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e.toString());
    }
  }

  private static Crypto cipherFor(byte[] key)
  {
    int n = key.length;
    return (n == 16 || n == 24 || n == 32) ? Crypto.CRYPT_AES_CBC_PKCS5 : Crypto.CRYPT_DES_CBC_PKCS5;
  }

  public HTTPData encrypt(SessionKey key)
  {
    byte[] k = key.getBytes();
    return new HTTPData(Crypto.getEncrypt(cipherFor(k), k).encrypt(mData, null));
  }

  public HTTPData decrypt(SessionKey key)
  {
    byte[] k = key.getBytes();
    return new HTTPData(Crypto.getDecrypt(cipherFor(k), k).decrypt(mData, null));
  }

  public HTTPData encodeBase64()
  {
    return new HTTPData(Base64.encode(mData));
  }

  public HTTPData decodeBase64()
  {
    return new HTTPData(Base64.decode(mData));
  }

  /** With urlSafe, the Base64 characters '+' '/' '=' become '_' '-' '.'. */
  public HTTPData translateBase64(boolean urlSafe)
  {
    return urlSafe ? new HTTPData(map(mData, "+/=", "_-.")) : this;
  }

  public HTTPData untranslateBase64()
  {
    return new HTTPData(map(mData, "_-.", "+/="));
  }

  private static byte[] map(byte[] in, String from, String to)
  {
    byte[] out = (byte[]) in.clone();
    for (int i = 0; i < out.length; i++)
    {
      int j = from.indexOf((char) out[i]);
      if (j >= 0)
        out[i] = (byte) to.charAt(j);
    }
    return out;
  }

  public byte[] getBytes()
  {
    return (byte[]) mData.clone();
  }

  /** The data as UTF-8 text. */
  public String toString()
  {
    try
    {
      return new String(mData, "UTF8");
    }
    catch (UnsupportedEncodingException e)
    {
      return new String(mData);
    }
  }
}
