package oracle.apps.fnd.util;

import java.text.DateFormat;

/**
 * The StringBasedDateFormat class is an extension of DateFormat
 * which provides a method to extract the format string that is
 * being used to format/parse dates.
 */

public abstract class StringBasedDateFormat extends DateFormat
{
  public static final String RCS_ID = "$Header: StringBasedDateFormat.java 115.5 2002/11/24 03:47:27 builduser ship $";

  /**
   * Returns the pattern text used to format and parse dates.
   */
  public abstract String getFormatString();
}
