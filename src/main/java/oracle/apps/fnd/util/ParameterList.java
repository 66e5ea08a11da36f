package oracle.apps.fnd.util;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A list of name/value parameters kept as one string, "name=value;name=value".
 * In names and values the characters '%', '=' and ';' are written as %XX, so a value may itself
 * hold a parameter list. Parameters are read back in the order they were added.
 */
public class ParameterList implements Enumeration
{
  private final List mParameters = new ArrayList();
  private int mNext;

  /** An empty list, to add parameters to. */
  public ParameterList()
  {
  }

  /**
   * Reads the parameters of a string made by {@link #getString}.
   *
   * @throws IllegalArgumentException if a parameter has no '=' or a bad %XX escape
   */
  public ParameterList(String s)
  {
    if (s == null || s.length() == 0)
      return;
    int start = 0;
    while (start <= s.length())
    {
      int end = s.indexOf(';', start);
      if (end < 0)
        end = s.length();
      String pair = s.substring(start, end);
      int eq = pair.indexOf('=');
      if (eq < 0)
        throw new IllegalArgumentException("parameter without '=': " + pair);
      mParameters.add(new NameValueType(decode(pair.substring(0, eq)),
                                        decode(pair.substring(eq + 1))));
      start = end + 1;
    }
  }

  public void addParameter(String name, String value)
  {
    mParameters.add(new NameValueType(name, value));
  }

  /** The list as one string, which the String constructor reads back. */
  public String getString()
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < mParameters.size(); i++)
    {
      NameValueType nv = (NameValueType) mParameters.get(i);
      if (i > 0)
        sb.append(';');
      sb.append(encode(nv.getName())).append('=').append(encode(nv.getValue()));
    }
    return sb.toString();
  }

  public boolean hasMoreElements()
  {
    return mNext < mParameters.size();
  }

  public Object nextElement()
  {
    return nextParameter();
  }

  /** @throws NoSuchElementException when every parameter has been read */
  public NameValueType nextParameter()
  {
    if (!hasMoreElements())
      throw new NoSuchElementException();
    return (NameValueType) mParameters.get(mNext++);
  }

  public String toString()
  {
    return getString();
  }

  private static String encode(String s)
  {
    if (s == null)
      return "";
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '%' || c == '=' || c == ';')
        sb.append('%').append(Character.forDigit(c >> 4, 16)).append(Character.forDigit(c & 15, 16));
      else
        sb.append(c);
    }
    return sb.toString();
  }

  private static String decode(String s)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '%')
      {
        if (i + 2 >= s.length())
          throw new IllegalArgumentException("bad escape in " + s);
        int hi = Character.digit(s.charAt(i + 1), 16), lo = Character.digit(s.charAt(i + 2), 16);
        if (hi < 0 || lo < 0)
          throw new IllegalArgumentException("bad escape in " + s);
        sb.append((char) (hi * 16 + lo));
        i += 2;
      }
      else
        sb.append(c);
    }
    return sb.toString();
  }
}
