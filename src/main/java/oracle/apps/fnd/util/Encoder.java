package oracle.apps.fnd.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The Encoder interface is used by objects that represent the
 * encoding portion of an algorithm used in that algorithm.
 *
 */
public interface Encoder
{
  /**
   * This method is used to encode a series of bytes into
   * another series of bytes.
   *
   * @param value array of bytes containing
   *   decoded data that needs to be encoded.
   * @returns Array containing encoded data
   */
  byte [] encode(byte [] value);
  public static final String RCS_ID = "$Header: Encoder.java 115.0 2003/12/24 13:01:08 rnix noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

}
