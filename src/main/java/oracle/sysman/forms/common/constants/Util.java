package oracle.sysman.forms.common.constants;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Small string helpers of the beacon.
 */
public class Util
{
  /** True for null, empty or blank text. */
  public static boolean nullCheck(String s)
  {
    return s == null || s.trim().length() == 0;
  }

  /** The parts of s between the delimiter characters, without empty parts. */
  public static String[] split(String s, String delimiters)
  {
    Vector v = new Vector();
    for (StringTokenizer t = new StringTokenizer(s, delimiters); t.hasMoreTokens();)
      v.addElement(t.nextToken());
    String[] r = new String[v.size()];
    v.copyInto(r);
    return r;
  }

  /** The value of the icx_ticket parameter in a page or URL, up to the next '&', quote, '<' or blank; null when there is none. */
  public static String getTicket(String text)
  {
    if (text == null)
      return null;
    int i = text.indexOf("icx_ticket=");
    if (i < 0)
      return null;
    i += "icx_ticket=".length();
    int j = i;
    while (j < text.length() && "&\"'< \t\r\n".indexOf(text.charAt(j)) < 0)
      j++;
    return (j == i) ? null : text.substring(i, j);
  }
}
