package oracle.apps.fnd.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class provides support for computing message authentication codes using
 * a subset of the algorithms of the HMAC family, built on top of MD5 with
 * either the full or a truncated output.
 * <P>
 * <B>Usage</B><BR>
 * The class provides some convenience methods that do all the setup and cleanup
 * within a single method call. These include all parametres needed to compute
 * an HMAC.
 */
public final class HMAC {

  public static final String RCS_ID = 
         "$Header: HMAC.java 115.2 2004/07/12 21:45:48 bdev noship $";
  public static final boolean RCS_ID_RECORDED = 
         oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, 
                                                               "oracle.apps.fnd.security");

  /**
   * HMAC-MD5 with the full 16-byte output.
   */
  public static final int HMAC_MD5 = 0;

  /**
   * HMAC-MD5-80: output truncated to 10 bytes.
   */
  public static final int HMAC_MD5_80 = 1;

  /**
   * HMAC-MD5-64: output truncated to 8 bytes.
   */
  public static final int HMAC_MD5_64 = 2;

  // CONSTANTS
  private static final byte IPAD = (byte) 0x36;
  /**
   * IPAD and OPAD are XORed into every byte of the padded key block.
   */
  private static final byte OPAD = (byte) 0x5C;

  /**
   * These four tables are indexed by the algorithm constant, so their order must follow HMAC_MD5,
   * HMAC_MD5_80 and HMAC_MD5_64.
   */
  private static final String[] HASH_ALG =
  { "MD5", "MD5", "MD5" };
  private static final int[] BLOCK_LENGTH =
  { 64, 64, 64 };
  private static final int[] HASH_LENGTH =
  { 16, 16, 16 };
  /**
   * Truncated lengths: 16 bytes for HMAC_MD5, 10 for HMAC_MD5_80 and 8 for HMAC_MD5_64.
   */
  private static final int[] OUTPUT_BYTES =
  { 16, 10, 8 };

  private static final String ENCODING = "UTF-8";

  private byte[] iKey;
  private int iOps;
  private MessageDigest iMD;
  private int iBlockSize;

  private byte[] iIFix;
  private byte[] iOFix;

  /**
   * Main constructor. Accepts the algorithm to use.
   *
   * @param algorithm should be one of the algorithm constants of this class.
   * @throws IllegalArgumentException if the algorithm is unknown.
   * @see #HMAC_MD5
   * @see #HMAC_MD5_80
   * @see #HMAC_MD5_64
   */
  public HMAC(int algorithm) {
    // Only 0 through 2 are valid, matching the table indexes.
    if (algorithm < 0 || algorithm > HMAC.HMAC_MD5_64)
      throw new IllegalArgumentException();
    try {
      iMD = MessageDigest.getInstance(HMAC.HASH_ALG[algorithm]);
    } catch (NoSuchAlgorithmException e) {
      /* This is impossible. */
      throw new RuntimeException("alg not supported");
    }
    iBlockSize = HMAC.BLOCK_LENGTH[algorithm];
    iOps = algorithm;

    // Both pad blocks are one hash block long, 64 bytes for MD5.
    iIFix = new byte[iBlockSize];
    iOFix = new byte[iBlockSize];
  }

  /**
   * Sets the key used in the algorithm. If the key is longer than the block
   * size, it is initially reset by the hash function.
   * 
   * @param key key to use when computing the authentication codes. It must be
   *            at least as long as the hash length; keys longer than the
   *            block length are reduced by hashing them. Shorter keys are
   *            padded up to the block length with the pad bytes.
   * @see MessageDigest#digest()
   */
  public void setKey(byte[] key) {
    // Keys shorter than the hash length, 16 bytes for MD5, are refused.
    if (key == null || key.length < HASH_LENGTH[iOps])
      throw new IllegalArgumentException();

    // A key over 64 bytes is replaced by its 16-byte MD5 digest before padding.
    if (key.length > iBlockSize) {
      iMD.update(key);
      iKey = iMD.digest();
    } else
      iKey = key;

    // Prepare fixed input to the algorithm.
    for (int i = 0; i < iKey.length; i++) {
      iIFix[i] = (byte) (iKey[i] ^ IPAD);
      iOFix[i] = (byte) (iKey[i] ^ OPAD);
    }
    // The rest of the block is padded as if with zero key bytes, since 0 XOR pad gives the pad
    // byte.
    for (int i = iKey.length; i < iBlockSize; i++) {
      iIFix[i] = IPAD;
      iOFix[i] = OPAD;
    }
  }

  /**
   * Calculates the authentication code to the specified input string. The
   * string is converted with the UTF-8 encoding.
   * 
   * @param message string to calculate the code on
   * @return the calculated message authentication code as a byte array
   */
  public byte[] getHMAC(String message) {
    if (message == null)
      throw new IllegalArgumentException();
    try {
      // The message is hashed as UTF-8 bytes, so callers on other platforms must use the same
      // encoding.
      return getHMAC(message.getBytes(ENCODING));
    } catch (UnsupportedEncodingException e) {
      /* This is impossible. */
      throw new RuntimeException("Encoding unsupported");
    }
  }

  /**
   * Calculates the authentication code to the specified input string. The
   * string is converted with the UTF-8 encoding. See {@link #getHMAC(byte[])}
   * for details about the algorithm.
   * 
   * @param message string to calculate the code on
   * @param txt any of the textual output methods of the {@link Utils} class
   * @return the calculated message authentication code encoded in that format
   */
  public String getHMAC(String message, int txt) {
    return Utils.encode(txt, getHMAC(message));
  }

  /**
   * Removes the key and associated values from memory. The instance is not
   * reusable without giving it a new key.
   */
  public void destroy() {
    if (iKey == null)
      return;
    // Only the first iKey.length pad bytes are zeroed; the bytes past the key keep the constant
    // pad values.
    for (int i = 0; i < iKey.length; i++) {
      iIFix[i] = 0x00;
      iOFix[i] = 0x00;
    }
    // With iKey null, the private getHMAC throws IllegalStateException until setKey is called
    // again.
    iKey = null;
  }

  /**
   * Convenience method - not optimized!
   * <P>
   * Calculates the HMAC for a message string. The string is converted with the
   * UTF-8 encoding.
   * <P>
   * 
   * @see #getHMAC(String)
   */
  public static byte[] getHMAC(int algorithm, String message, byte[] key) {
    HMAC hmac = new HMAC(algorithm);
    hmac.setKey(key);
    byte[] res = hmac.getHMAC(message);
    // The key material is cleared before returning, so each call builds a fresh instance.
    hmac.destroy();
    return res;
  }

  /**
   * Convenience method - not optimized!
   * <P>
   * Calculates the HMAC for a message string. The string is converted with the
   * UTF-8 encoding.
   * <P>
   * 
   * @see #getHMAC(String, int)
   */
  public static String getHMAC(int algorithm, String message, byte[] key,
      int txt) {
    HMAC hmac = new HMAC(algorithm);
    hmac.setKey(key);
    String res = hmac.getHMAC(message, txt);
    hmac.destroy();
    return res;
  }

  /**
   * Generates an HMAC authentication code. This is done in the following steps:
   * <OL>
   * <LI><TT>mac = Hash(IFix || message)</TT>
   * <LI><TT>hmac = truncate(Hash(OFix || mac))</TT>
   * </OL>
   * 'IFix' and 'OFix' are the key, padded to the hash algorithm's input block
   * length, XORed with repeated bytes 0x36 and 0x5C respectively.
   * The truncate-function keeps the requested number of leading bytes.
   * <P>
   * 
   * @param message to prepare an authentication code for
   * @return the code as an array of bytes
   * @see #getHMAC(String)
   */
  private byte[] getHMAC(byte[] message) {
    // setKey must have been called, and destroy must not have been called since.
    if (iKey == null)
      throw new IllegalStateException();
    // Perform step 1.
    iMD.update(iIFix);
    iMD.update(message);
    // digest() resets the MessageDigest, so the outer hash starts fresh.
    byte[] mac = iMD.digest();

    // Perform step 2, reusing the sequence value for the result.
    iMD.update(iOFix);
    iMD.update(mac);
    mac = iMD.digest();
    // Truncation keeps the leading bytes; for HMAC_MD5_80 that is 10 of the 16 digest bytes.
    if (HMAC.OUTPUT_BYTES[iOps] < HMAC.HASH_LENGTH[iOps]) {
      byte[] smac = new byte[OUTPUT_BYTES[iOps]];
      for (int i = 0; i < OUTPUT_BYTES[iOps]; i++)
        smac[i] = mac[i];
      return smac;
    } else
      return mac;
  }
}
