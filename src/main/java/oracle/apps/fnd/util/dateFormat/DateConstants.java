package oracle.apps.fnd.util.dateFormat;

/**
 * The elements of a date format string, sorted so that all elements that start alike stand
 * together (the Scanner narrows a range of them one character at a time). The index of an
 * element is its token type; index 0 is unused and 48 stands for an unknown element.
 * InputAllowed tells, for each element, whether a date can be parsed from it.
 */
final class DateConstants
{
  static final String[] AllFormats = {
    "",
    "A.D.", "A.M.", "AD", "AM", "B.C.", "BC", "CC", "D", "DAY", "DD",
    "DDD", "DY", "E", "EE", "HH", "HH12", "HH24", "I", "IW", "IY",
    "IYY", "IYYY", "J", "MI", "MM", "MON", "MONTH", "P.M.", "PM", "Q",
    "RM", "RR", "RRRR", "SCC", "SS", "SSSSS", "SY,YYY", "SYEAR", "SYYYY", "W",
    "WW", "Y", "Y,YYY", "YEAR", "YY", "YYY", "YYYY"
  };

  static final boolean[] InputAllowed = {
    false,
    true,  true,  true,  true,  true,  true,  false, true,  true,  true,
    true,  true,  false, false, true,  true,  true,  false, false, false,
    false, false, true,  true,  true,  true,  true,  true,  true,  false,
    false, true,  true,  false, true,  true,  true,  false, true,  false,
    false, true,  true,  false, true,  true,  true
  };

  private DateConstants()
  {
  }
}
