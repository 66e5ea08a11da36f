/*
 * Adapts a SimpleDateFormat built from a pattern string to the StringBasedDateFormat type. It
 * keeps the pattern so getFormatString can return it, and format and parse forward each call to
 * that single internal instance.
 */
package oracle.apps.fnd.util;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The SimpleStringBasedDateFormat class is an implementation of
 * StringBasedDateFormat which delegates to a SimpleDateFormat built
 * from the given format string.
 */

public class SimpleStringBasedDateFormat extends StringBasedDateFormat
{
  public static final String RCS_ID = "$Header: SimpleStringBasedDateFormat.java 115.3 2002/11/24 03:47:21 builduser ship $";

  private SimpleDateFormat internalDateFormat;
  private String formatString;

  public SimpleStringBasedDateFormat(String formatString)
  {
    super();

    this.formatString = formatString;

    // The pattern is compiled once here; an invalid pattern makes SimpleDateFormat throw
    // IllegalArgumentException.
    internalDateFormat = new SimpleDateFormat(formatString);
  }

  public String getFormatString()
  {
    return formatString;
  }

  public StringBuffer format(Date date, StringBuffer sb, FieldPosition FieldPosition)
  {
    return internalDateFormat.format(date, sb, FieldPosition);
  }

  public Date parse(String s, ParsePosition parsePos)
  {
    // On failure SimpleDateFormat returns null and sets the error index in parsePos.
    return internalDateFormat.parse(s, parsePos);
  }
}
