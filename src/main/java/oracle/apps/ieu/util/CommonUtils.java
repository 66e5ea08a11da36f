package oracle.apps.ieu.util;

/** Conversions of property text to values. */
public class CommonUtils
{
  /** True for "Y", "YES", "T", "TRUE" and "1" (any case); false otherwise, null included. */
  public static boolean getBoolean(String value)
  {
    if (value == null)
      return false;
    String v = value.trim().toUpperCase();
    return v.equals("Y") || v.equals("YES") || v.equals("T") || v.equals("TRUE") || v.equals("1");
  }

  /** The number; a missing or malformed value throws NumberFormatException. */
  public static int getInt(String value)
  {
    if (value == null)
      throw new NumberFormatException("null");
    return Integer.parseInt(value.trim());
  }

  public static long getLong(String value)
  {
    if (value == null)
      throw new NumberFormatException("null");
    return Long.parseLong(value.trim());
  }
}
