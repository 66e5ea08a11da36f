// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds only six of its classes).
package oracle.apps.xdo.common.lang;

import java.util.Locale;

/** Locale strings in the form language-COUNTRY. */
public class LocaleUtil {
  public static String getDefaultLocaleString() {
    return getLocaleString(Locale.getDefault());
  }

  public static String getLocaleString(Locale l) {
    return l.getCountry().length() == 0 ? l.getLanguage() : l.getLanguage() + "-" + l.getCountry();
  }

  /** The locale string in canonical form (e.g. "en_us" gives "en-US"). */
  public static String validate(String s) {
    if (s == null || s.length() == 0) return getDefaultLocaleString();
    String[] p = s.split("[-_]");
    return getLocaleString(
        p.length > 1
            ? new Locale(p[0].toLowerCase(), p[1].toUpperCase())
            : new Locale(p[0].toLowerCase()));
  }
}
