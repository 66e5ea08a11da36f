package oracle.apps.fnd.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.DataVerificationException;

/**
 * The Decoder interface is used by objects that represent the
 * decoding portion of an algorithm used in that algorithm.
 *
 */
public interface Decoder
{
  /**
   * This method is used to decode a series of bytes into
   * another series of bytes. Each implementer of this
   * interface should define what an invalid byte array is
   * and throw a
   * <code>oracle.apps.fnd.security.DataVerificationException</code>
   * if they encounter an invalid set of input bytes.
   *
   * @param encoded array of bytes containing
   *   encoded data that needs to be decoded.
   * @returns Array containing decoded data
   * @throws DataVerificationException if the decoding
   *   algorithm is able to detect an invalid data set or it
   *   determines that the encoded content is invalid.
   */
  byte [] decode(byte [] encoded) throws DataVerificationException;
  /**
   * Recorded once, when the interface is initialised.
   */
  public static final String RCS_ID = "$Header: Decoder.java 115.0 2003/12/24 13:01:09 rnix noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

}
