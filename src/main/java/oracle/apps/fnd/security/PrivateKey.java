package oracle.apps.fnd.security;

import java.util.Arrays;

/**
 * A secret key held as bytes; two keys are equal when their bytes are.
 */
public class PrivateKey implements SessionKey
{
  private final byte[] mKey;

  /** @param copy true to keep a copy of the bytes, false to keep the array itself */
  public PrivateKey(byte[] key, boolean copy)
  {
    mKey = (key == null) ? new byte[0] : (copy ? (byte[]) key.clone() : key);
  }

  public byte[] getBytes()
  {
    return (byte[]) mKey.clone();
  }

  public boolean equals(Object o)
  {
    return (o instanceof PrivateKey) && Arrays.equals(mKey, ((PrivateKey) o).mKey);
  }

  public int hashCode()
  {
    return Arrays.hashCode(mKey);
  }
}
