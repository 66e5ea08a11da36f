/*
 * Looks up mail header details for an IANA charset name in DefaultMailCharsetMap, falling back to
 * fixed values when the map has no entry.
 */
package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultMailCharsetMap;

class DefaultMailCharsetMapper extends MailCharsetMapper
{
            public static final String RCS_ID = "$Header: DefaultMailCharsetMapper.java 120.0 2005/05/07 08:31:14 builder noship $";
            public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util" );

  public String getInfo(int infoType, String ianaCharset)
  {
    if (ianaCharset == null) return null;
    String result = null;
    // infoType 1 returns the mail charset, defaulting to UTF-8, and 2 returns the encoding,
    // defaulting to B. Any other infoType leaves result null.
    switch (infoType) {
      case 1: // mail charset
        result = DefaultMailCharsetMap.getCharset(ianaCharset);
        if (result == null) result = "UTF-8";
        break;
      case 2: // mail encoding
        result = DefaultMailCharsetMap.getEncoding(ianaCharset);
        if (result == null) result = "B";
        break;
    }
    return result;
  }
}
