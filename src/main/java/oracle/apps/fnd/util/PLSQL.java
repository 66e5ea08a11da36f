package oracle.apps.fnd.util;

/**
 * Helpers for text that is put into PL/SQL.
 */
public class PLSQL
{
  /** Doubles each single quote, for use inside a PL/SQL string literal. */
  public static String escapeQuotes(String s)
  {
    if (s == null)
      return null;
    StringBuffer sb = new StringBuffer(s.length() + 8);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      sb.append(c);
      if (c == '\'')
        sb.append('\'');
    }
    return sb.toString();
  }

  /**
   * True for a PL/SQL name: one or more dot-separated parts, each a letter followed by at most
   * 29 letters, digits, '_', '$' or '#'.
   */
  public static boolean isIdentifier(String s)
  {
    if (s == null || s.length() == 0)
      return false;
    int partLen = 0;
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '.')
      {
        if (partLen == 0)
          return false;
        partLen = 0;
        continue;
      }
      boolean ok = (partLen == 0) ? Character.isLetter(c)
                                  : (Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#');
      if (!ok || ++partLen > 30)
        return false;
    }
    return partLen > 0;
  }
}
