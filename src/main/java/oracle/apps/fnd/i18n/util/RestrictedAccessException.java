package oracle.apps.fnd.i18n.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  Thrown when a restricted operation is called by a caller that is not allowed.
 *
*/

public class RestrictedAccessException extends RuntimeException {

  static final public String RCS_ID="$Header: RestrictedAccessException.java 120.0 2005/05/07 08:22:03 appldev noship $";
  static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.util");
}
