/*
 * IOException subtype that DelimitedStringInput throws when a delimiter, length prefix or value
 * text does not fit, so callers that already handle stream IOExceptions also catch format errors.
 */
package oracle.apps.jtf.clientUtil;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;

public class PersistableFormatException extends IOException
{
  public final static String RCS_ID = "$Header: PersistableFormatException.java 115.0 2000/01/05 13:44:44 pkm ship      $";

  // Version.
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.clientUtil");

  public PersistableFormatException()
  {
    super();
  }

  public PersistableFormatException(String message)
  {
    super(message);
  }
}
