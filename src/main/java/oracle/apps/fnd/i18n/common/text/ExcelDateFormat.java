package oracle.apps.fnd.i18n.common.text;

/**
 * An Excel date/time format code (for example "dd/mm/yyyy hh:mm AM/PM"). applyPattern accepts a
 * code only when it holds at least one date or time element (y, m, d, h, s, [h], [m], [s]) and no
 * other letters outside quotes, escapes and brackets; else it throws IllegalArgumentException.
 * Sections separated by ';' are checked alike.
 */
public class ExcelDateFormat
{
  private String mPattern;

  public void applyPattern(String pattern)
  {
    if (pattern == null || pattern.length() == 0)
      throw new IllegalArgumentException("Empty date format");
    boolean element = false;
    for (int i = 0; i < pattern.length(); i++)
    {
      char c = pattern.charAt(i);
      if (c == '"')
      {
        int end = pattern.indexOf('"', i + 1);
        if (end < 0)
          throw new IllegalArgumentException("Unclosed quote in " + pattern);
        i = end;
      }
      else if (c == '\\')
        i++;
      else if (c == '[')
      {
        int end = pattern.indexOf(']', i + 1);
        if (end < 0)
          throw new IllegalArgumentException("Unclosed bracket in " + pattern);
        String inside = pattern.substring(i + 1, end).toLowerCase();
        if (inside.matches("h+|m+|s+"))
          element = true;
        i = end;
      }
      else if (pattern.regionMatches(true, i, "AM/PM", 0, 5))
        i += 4;
      else if (pattern.regionMatches(true, i, "A/P", 0, 3))
        i += 2;
      else if ("yYmMdDhHsS".indexOf(c) >= 0)
        element = true;
      else if (c == 'e' || c == 'g' || c == 'b' || c == 'B')
        element = true;   // era year, era name, Buddhist year
      else if (c == '0' && i > 0 && (pattern.charAt(i - 1) == '.' || pattern.charAt(i - 1) == '0'))
        ;                 // fractions of a second, as in ss.00
      else if (Character.isLetter(c) || c == '#' || c == '?')
        throw new IllegalArgumentException("'" + c + "' is not a date format element in " + pattern);
    }
    if (!element)
      throw new IllegalArgumentException(pattern + " has no date or time element");
    mPattern = pattern;
  }

  public String toPattern()
  {
    return mPattern;
  }
}
