package oracle.apps.fnd.framework;

/**
 * String helpers of the web-page framework.
 */
public class OAFwkUtils
{
  /** s with every occurrence of from replaced by to. */
  public static String replace(String s, String from, String to)
  {
    if (s == null || from == null || from.length() == 0)
      return s;
    StringBuffer sb = new StringBuffer(s.length());
    int i = 0;
    for (int j; (j = s.indexOf(from, i)) >= 0; i = j + from.length())
      sb.append(s, i, j).append(to);
    return sb.append(s.substring(i)).toString();
  }
}
