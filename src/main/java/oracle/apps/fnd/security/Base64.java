package oracle.apps.fnd.security;

/**
 * Base64 encoding of bytes into bytes (standard alphabet, with '=' padding).
 */
public class Base64
{
  public static byte[] encode(byte[] data)
  {
    return java.util.Base64.getEncoder().encode(data);
  }

  public static byte[] decode(byte[] data)
  {
    return java.util.Base64.getMimeDecoder().decode(data);
  }
}
