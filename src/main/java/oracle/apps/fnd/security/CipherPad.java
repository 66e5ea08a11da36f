package oracle.apps.fnd.security;

/**
 * Padding of the data of a block cipher to whole blocks: PKCS5 (n bytes of value n), ZERO
 * (zero bytes, removed again from the end) or NONE (the data must already fill whole blocks).
 */
public class CipherPad
{
  private static final int NONE = 0, PKCS5 = 1, ZERO = 2;
  private final int mType;

  private CipherPad(int type)
  {
    mType = type;
  }

  public static CipherPad getInstance(String name)
  {
    if ("PKCS5".equalsIgnoreCase(name))
      return new CipherPad(PKCS5);
    if ("ZERO".equalsIgnoreCase(name))
      return new CipherPad(ZERO);
    if ("NONE".equalsIgnoreCase(name))
      return new CipherPad(NONE);
    throw new IllegalArgumentException("Unknown padding " + name);
  }

  public byte[] pad(byte[] data, int blockSize)
  {
    int n;
    switch (mType)
    {
      case PKCS5: n = blockSize - data.length % blockSize; break;
      case ZERO:  n = (data.length % blockSize == 0) ? 0 : blockSize - data.length % blockSize; break;
      default:
        if (data.length % blockSize != 0)
          throw new IllegalArgumentException("Data is not a multiple of the block size " + blockSize);
        n = 0;
    }
    byte[] out = new byte[data.length + n];
    System.arraycopy(data, 0, out, 0, data.length);
    if (mType == PKCS5)
      for (int i = data.length; i < out.length; i++)
        out[i] = (byte) n;
    return out;
  }

  public byte[] unpad(byte[] data)
  {
    int len = data.length;
    if (mType == PKCS5)
    {
      int n = (len == 0) ? 0 : (data[len - 1] & 0xff);
      for (int i = 1; i <= n && n <= len; i++)
        if ((data[len - i] & 0xff) != n)
          n = 0;
      if (n < 1 || n > len)
        throw new IllegalArgumentException("Bad PKCS5 padding");
      len -= n;
    }
    else if (mType == ZERO)
    {
      while (len > 0 && data[len - 1] == 0)
        len--;
    }
    byte[] out = new byte[len];
    System.arraycopy(data, 0, out, 0, len);
    return out;
  }
}
