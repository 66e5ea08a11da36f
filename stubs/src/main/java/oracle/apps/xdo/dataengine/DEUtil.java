// Plain stand-in for a class of the publishing engine's data engine, whose code is not in this repo
// (the repo holds only XMLPGEN). It carries the state XMLPGEN reads and writes.
package oracle.apps.xdo.dataengine;

public class DEUtil {
  public static String escapeText(String s) {
    if (s == null) return "";
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '<') b.append("&lt;");
      else if (c == '>') b.append("&gt;");
      else if (c == '&') b.append("&amp;");
      else b.append(c);
    }
    return b.toString();
  }

  /** A tag name made of XML name characters only (others become "_"). */
  public static String validateXmlTagName(String s) {
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      b.append(Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' ? c : '_');
    }
    if (b.length() == 0 || !Character.isLetter(b.charAt(0)) && b.charAt(0) != '_') b.insert(0, '_');
    return b.toString();
  }

  public static String getFormattedTime(long start, long end) {
    return (end - start) + " msec";
  }

  public static String getXDOTempFile() {
    return new java.io.File(
            System.getProperty("java.io.tmpdir"), "xdo" + System.nanoTime() + ".tmp")
        .getPath();
  }
}
