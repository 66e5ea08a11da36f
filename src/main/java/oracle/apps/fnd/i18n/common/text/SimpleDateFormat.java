package oracle.apps.fnd.i18n.common.text;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.Calendar;
import oracle.apps.fnd.i18n.common.util.DateFormatMaskConverter;

/**
 * Formats and parses dates with a pattern, in the calendar that is set (Gregorian, Japanese,
 * Buddhist, Hijrah, ROC) and with the names of its DateFormatSymbols. The pattern is given in
 * one of three forms (the pattern type): a database format mask (10), a Java pattern (11) or a
 * spreadsheet mask (12); database and spreadsheet masks are converted to the Java pattern first.
 * Pattern letters: G era, y year, M month, d day, E weekday, D day of year, F weekday in month,
 * w week of year, W week of month, a AM/PM, H hour 0-23, k hour 1-24, K hour 0-11, h hour 1-12,
 * m minute, s second, S millisecond, z time zone, Z zone offset; text in quotes is literal.
 * Two-digit years are read within the hundred years that start at the two-digit-year start.
 */
public class SimpleDateFormat extends DateFormat
{
  public static final String RCS_ID = "$Header: SimpleDateFormat.java $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text");

  private static final int ORACLE = 10, JAVA = 11, MS = 12;

  private String mPattern;
  private final Locale mLocale;
  private DateFormatSymbols mSymbols;
  private Date m2DigitYearStart;
  private int m2DigitYear;   // first year of the hundred-year window

  public SimpleDateFormat(int type, String pattern)
  {
    this(type, pattern, Locale.getDefault());
  }

  public SimpleDateFormat(int type, String pattern, Locale locale)
  {
    this(type, pattern, new DateFormatSymbols(locale), locale);
  }

  public SimpleDateFormat(int type, String pattern, DateFormatSymbols symbols)
  {
    this(type, pattern, symbols, Locale.getDefault());
  }

  private SimpleDateFormat(int type, String pattern, DateFormatSymbols symbols, Locale locale)
  {
    mLocale = locale;
    mSymbols = symbols;
    init();
    applyPattern(type, pattern);
  }

  /**
   * The locale's pattern for the time and date styles (SHORT, MEDIUM, LONG; the time style may
   * also be SHORT_TZ, MEDIUM_TZ, LONG_TZ); -1 leaves that part out.
   */
  public SimpleDateFormat(int timeStyle, int dateStyle, Locale locale)
  {
    mLocale = locale;
    mSymbols = new DateFormatSymbols(locale);
    init();
    java.text.DateFormat f;
    if (timeStyle < 0)
      f = java.text.DateFormat.getDateInstance(javaStyle(dateStyle), locale);
    else if (dateStyle < 0)
      f = java.text.DateFormat.getTimeInstance(javaStyle(timeStyle), locale);
    else
      f = java.text.DateFormat.getDateTimeInstance(javaStyle(dateStyle), javaStyle(timeStyle), locale);
    String p = ((java.text.SimpleDateFormat) f).toPattern();
    if (timeStyle >= SHORT_TZ && p.indexOf('z') < 0)
      p = p + " z";
    applyPattern(JAVA, p);
  }

  private static int javaStyle(int style)
  {
    switch (style)
    {
      case SHORT: case SHORT_TZ: return java.text.DateFormat.SHORT;
      case LONG: case LONG_TZ: return java.text.DateFormat.LONG;
      default: return java.text.DateFormat.MEDIUM;
    }
  }

  private void init()
  {
    mCalendar = Calendar.getInstance(mLocale);
    DecimalFormat nf = new DecimalFormat(mLocale);
    nf.setGroupingUsed(false);
    mNumberFormat = nf;
    java.util.Calendar c = java.util.Calendar.getInstance();
    c.add(java.util.Calendar.YEAR, -80);
    set2DigitYearStart(c.getTime());
  }

  /** Sets the pattern, given as a database mask (10), a Java pattern (11) or a spreadsheet mask (12). */
  public void applyPattern(int type, String pattern)
  {
    if (type == ORACLE)
      pattern = DateFormatMaskConverter.getJavaDateFormatFromOracle(pattern, mLocale);
    else if (type == MS)
      pattern = DateFormatMaskConverter.getJavaDateFormatFromMS(pattern);
    if (pattern == null)
      throw new IllegalArgumentException("No date format pattern");
    mPattern = pattern;
  }

  public String toPattern()
  {
    return mPattern;
  }

  public void set2DigitYearStart(Date start)
  {
    m2DigitYearStart = start;
    java.util.Calendar c = java.util.Calendar.getInstance();
    c.setTime(start);
    m2DigitYear = c.get(java.util.Calendar.YEAR);
  }

  public Date get2DigitYearStart()
  {
    return m2DigitYearStart;
  }

  /** True when the calendar in use is not the Gregorian one (a locale's own calendar). */
  public boolean isLocaleCalendarMode()
  {
    return mCalendar != null && mCalendar.getType() != Calendar.GREGORIAN;
  }

  public DateFormatSymbols getDateFormatSymbols()
  {
    return mSymbols;
  }

  // ---------------------------------------------------------------- formatting

  public StringBuffer format(Timestamp timestamp, StringBuffer toAppendTo, FieldPosition pos)
  {
    mCalendar.setTimestamp(timestamp);
    return subFormat(toAppendTo, pos);
  }

  public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos)
  {
    mCalendar.setTime(date);
    return subFormat(toAppendTo, pos);
  }

  /** A number is taken as milliseconds since 1970-01-01 00:00 GMT. */
  public StringBuffer format(Number number, StringBuffer toAppendTo, FieldPosition pos)
  {
    mCalendar.setTimeInMillis(number.longValue());
    return subFormat(toAppendTo, pos);
  }

  private StringBuffer subFormat(StringBuffer out, FieldPosition pos)
  {
    String p = mPattern;
    for (int i = 0; i < p.length(); )
    {
      char c = p.charAt(i);
      if (c == '\'')
      {
        i = literal(p, i, out);
        continue;
      }
      if (!isLetter(c))
      {
        out.append(c);
        i++;
        continue;
      }
      int n = 1;
      while (i + n < p.length() && p.charAt(i + n) == c)
        n++;
      int begin = out.length();
      formatField(c, n, out);
      int field = dateFormatField(c);
      if (field >= 0 && pos.mField == field && pos.mEndIndex == 0)
      {
        pos.mBeginIndex = begin;
        pos.mEndIndex = out.length();
      }
      i += n;
    }
    return out;
  }

  private static boolean isLetter(char c)
  {
    return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
  }

  /** Appends quoted text ('' is a quote) and returns the index after it. */
  private static int literal(String p, int i, StringBuffer out)
  {
    if (i + 1 < p.length() && p.charAt(i + 1) == '\'')
    {
      out.append('\'');
      return i + 2;
    }
    int j = i + 1;
    for (; j < p.length(); j++)
    {
      if (p.charAt(j) == '\'')
      {
        if (j + 1 < p.length() && p.charAt(j + 1) == '\'')
        {
          out.append('\'');
          j++;
          continue;
        }
        break;
      }
      out.append(p.charAt(j));
    }
    return j + 1;
  }

  private static int dateFormatField(char c)
  {
    switch (c)
    {
      case 'G': return ERA_FIELD;
      case 'y': return YEAR_FIELD;
      case 'M': return MONTH_FIELD;
      case 'd': return DATE_FIELD;
      case 'k': return HOUR_OF_DAY1_FIELD;
      case 'H': return HOUR_OF_DAY0_FIELD;
      case 'm': return MINUTE_FIELD;
      case 's': return SECOND_FIELD;
      case 'S': return MILLISECOND_FIELD;
      case 'E': return DAY_OF_WEEK_FIELD;
      case 'D': return DAY_OF_YEAR_FIELD;
      case 'F': return DAY_OF_WEEK_IN_MONTH_FIELD;
      case 'w': return WEEK_OF_YEAR_FIELD;
      case 'W': return WEEK_OF_MONTH_FIELD;
      case 'a': return AM_PM_FIELD;
      case 'h': return HOUR1_FIELD;
      case 'K': return HOUR0_FIELD;
      case 'z': case 'Z': return TIMEZONE_FIELD;
      default: return -1;
    }
  }

  private void formatField(char c, int n, StringBuffer out)
  {
    Calendar cal = mCalendar;
    switch (c)
    {
      case 'G': out.append(name(mSymbols.getEras(), cal.get(Calendar.ERA))); break;
      case 'y':
      {
        int y = cal.get(Calendar.YEAR);
        if (n == 2)
          number(out, y % 100, 2);
        else
          number(out, y, n);
        break;
      }
      case 'M':
      {
        int m = cal.get(Calendar.MONTH);
        if (n >= 4)
          out.append(name(mSymbols.getMonths(), m));
        else if (n == 3)
          out.append(name(mSymbols.getShortMonths(), m));
        else
          number(out, m + 1, n);
        break;
      }
      case 'd': number(out, cal.get(Calendar.DATE), n); break;
      case 'E':
        out.append(name(n >= 4 ? mSymbols.getWeekdays() : mSymbols.getShortWeekdays(),
                        cal.get(Calendar.DAY_OF_WEEK)));
        break;
      case 'D': number(out, cal.get(Calendar.DAY_OF_YEAR), n); break;
      case 'F': number(out, cal.get(Calendar.DAY_OF_WEEK_IN_MONTH), n); break;
      case 'w': number(out, cal.get(Calendar.WEEK_OF_YEAR), n); break;
      case 'W': number(out, cal.get(Calendar.WEEK_OF_MONTH), n); break;
      case 'a': out.append(name(mSymbols.getAmPmStrings(), cal.get(Calendar.AM_PM))); break;
      case 'H': number(out, cal.get(Calendar.HOUR_OF_DAY), n); break;
      case 'k':
      {
        int h = cal.get(Calendar.HOUR_OF_DAY);
        number(out, h == 0 ? 24 : h, n);
        break;
      }
      case 'K': number(out, cal.get(Calendar.HOUR), n); break;
      case 'h':
      {
        int h = cal.get(Calendar.HOUR);
        number(out, h == 0 ? 12 : h, n);
        break;
      }
      case 'm': number(out, cal.get(Calendar.MINUTE), n); break;
      case 's': number(out, cal.get(Calendar.SECOND), n); break;
      case 'S': number(out, cal.get(Calendar.MILLISECOND), n); break;
      case 'z':
      {
        TimeZone tz = cal.getTimeZone();
        boolean dst = cal.get(Calendar.DST_OFFSET) != 0;
        out.append(tz.getDisplayName(dst, n >= 4 ? TimeZone.LONG : TimeZone.SHORT, mLocale));
        break;
      }
      case 'Z':
      {
        int off = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000;
        out.append(off < 0 ? '-' : '+');
        off = Math.abs(off);
        number(out, off / 60, 2);
        number(out, off % 60, 2);
        break;
      }
      default:
        throw new IllegalArgumentException("Illegal pattern character '" + c + "'");
    }
  }

  private static String name(String[] names, int i)
  {
    return (names != null && i >= 0 && i < names.length && names[i] != null) ? names[i] : "";
  }

  private static void number(StringBuffer out, int value, int minDigits)
  {
    String s = Integer.toString(Math.abs(value));
    if (value < 0)
      out.append('-');
    for (int k = s.length(); k < minDigits; k++)
      out.append('0');
    out.append(s);
  }

  // ---------------------------------------------------------------- parsing

  public Date parse(String text, ParsePosition pos)
  {
    int start = pos.mIndex;
    int i = start;
    String p = mPattern;
    Calendar cal = (Calendar) mCalendar.clone();
    cal.clear();
    int hour12 = -1, ampm = -1;
    boolean twoDigitYear = false;
    for (int k = 0; k < p.length(); )
    {
      char c = p.charAt(k);
      if (c == '\'')
      {
        StringBuffer lit = new StringBuffer();
        k = literal(p, k, lit);
        if (!text.regionMatches(i, lit.toString(), 0, lit.length()))
          return fail(pos, i);
        i += lit.length();
        continue;
      }
      if (!isLetter(c))
      {
        if (i < text.length() && text.charAt(i) == c)
          i++;
        else if (!(Character.isWhitespace(c) && isLenient()))
          return fail(pos, i);
        k++;
        continue;
      }
      int n = 1;
      while (k + n < p.length() && p.charAt(k + n) == c)
        n++;
      k += n;
      // a numeric field directly followed by another letter takes exactly n digits
      boolean fixed = k < p.length() && isLetter(p.charAt(k));
      int[] r;
      switch (c)
      {
        case 'G':
          r = matchName(text, i, mSymbols.getEras());
          if (r == null) return fail(pos, i);
          cal.set(Calendar.ERA, r[0]);
          i = r[1];
          break;
        case 'M':
          if (n >= 3)
          {
            r = matchName(text, i, n >= 4 ? mSymbols.getMonths() : mSymbols.getShortMonths());
            if (r == null)
              r = matchName(text, i, n >= 4 ? mSymbols.getShortMonths() : mSymbols.getMonths());
            if (r == null) return fail(pos, i);
            cal.set(Calendar.MONTH, r[0]);
            i = r[1];
            break;
          }
          r = digits(text, i, fixed ? n : 0);
          if (r == null) return fail(pos, i);
          cal.set(Calendar.MONTH, r[0] - 1);
          i = r[1];
          break;
        case 'E':
          r = matchName(text, i, mSymbols.getWeekdays());
          if (r == null)
            r = matchName(text, i, mSymbols.getShortWeekdays());
          if (r == null) return fail(pos, i);
          cal.set(Calendar.DAY_OF_WEEK, r[0]);
          i = r[1];
          break;
        case 'a':
          r = matchName(text, i, mSymbols.getAmPmStrings());
          if (r == null) return fail(pos, i);
          ampm = r[0];
          i = r[1];
          break;
        case 'z': case 'Z':
          r = zone(text, i);
          if (r == null) return fail(pos, i);
          cal.set(Calendar.ZONE_OFFSET, r[0]);
          cal.set(Calendar.DST_OFFSET, 0);
          i = r[1];
          break;
        default:
          r = digits(text, i, fixed ? n : 0);
          if (r == null) return fail(pos, i);
          int v = r[0];
          switch (c)
          {
            case 'y':
              if (n <= 2 && r[1] - i == 2)
              {
                twoDigitYear = true;
                int y = m2DigitYear / 100 * 100 + v;
                if (y < m2DigitYear)
                  y += 100;
                v = y;
              }
              cal.set(Calendar.YEAR, v);
              break;
            case 'd': cal.set(Calendar.DATE, v); break;
            case 'D': cal.set(Calendar.DAY_OF_YEAR, v); break;
            case 'F': cal.set(Calendar.DAY_OF_WEEK_IN_MONTH, v); break;
            case 'w': cal.set(Calendar.WEEK_OF_YEAR, v); break;
            case 'W': cal.set(Calendar.WEEK_OF_MONTH, v); break;
            case 'H': cal.set(Calendar.HOUR_OF_DAY, v); break;
            case 'k': cal.set(Calendar.HOUR_OF_DAY, v == 24 ? 0 : v); break;
            case 'K': hour12 = v; break;
            case 'h': hour12 = (v == 12) ? 0 : v; break;
            case 'm': cal.set(Calendar.MINUTE, v); break;
            case 's': cal.set(Calendar.SECOND, v); break;
            case 'S': cal.set(Calendar.MILLISECOND, v); break;
            default: return fail(pos, i);
          }
          i = r[1];
      }
    }
    if (hour12 >= 0 || ampm >= 0)
      cal.set(Calendar.HOUR_OF_DAY, Math.max(hour12, 0) + (ampm == 1 ? 12 : 0));
    cal.setLenient(isLenient());
    try
    {
      Date d = cal.getTime();
      pos.mIndex = i;
      return d;
    }
    catch (IllegalArgumentException e)
    {
      return fail(pos, start);
    }
  }

  private static Date fail(ParsePosition pos, int at)
  {
    pos.mErrorIndex = at;
    return null;
  }

  /** {value, end} of the digits at i (exactly n of them when n > 0), or null. */
  private static int[] digits(String text, int i, int n)
  {
    int j = i;
    boolean neg = j < text.length() && text.charAt(j) == '-';
    if (neg)
      j++;
    int from = j;
    while (j < text.length() && Character.isDigit(text.charAt(j)) && (n <= 0 || j - from < n))
      j++;
    if (j == from || (n > 0 && j - from != n && n > 1 && j < text.length()
                      && Character.isDigit(text.charAt(j))))
      return null;
    int v = Integer.parseInt(text.substring(from, j));
    return new int[] { neg ? -v : v, j };
  }

  /** {index of the longest name matching at i (case ignored), end}, or null. */
  private static int[] matchName(String text, int i, String[] names)
  {
    int best = -1, bestLen = 0;
    for (int k = 0; names != null && k < names.length; k++)
    {
      String s = names[k];
      if (s != null && s.length() > bestLen && text.regionMatches(true, i, s, 0, s.length()))
      {
        best = k;
        bestLen = s.length();
      }
    }
    return best < 0 ? null : new int[] { best, i + bestLen };
  }

  /** {offset in ms, end} of a zone written "+hhmm", "GMT+hh:mm" or as a zone id, or null. */
  private int[] zone(String text, int i)
  {
    int j = i;
    if (text.regionMatches(true, j, "GMT", 0, 3) || text.regionMatches(true, j, "UTC", 0, 3))
      j += 3;
    if (j < text.length() && (text.charAt(j) == '+' || text.charAt(j) == '-'))
    {
      int sign = text.charAt(j) == '-' ? -1 : 1;
      int k = j + 1;
      int[] h = digits(text, k, 2);
      if (h == null) return null;
      k = h[1];
      if (k < text.length() && text.charAt(k) == ':')
        k++;
      int[] m = digits(text, k, 2);
      int min = (m == null) ? 0 : m[0];
      return new int[] { sign * (h[0] * 3600000 + min * 60000), m == null ? h[1] : m[1] };
    }
    if (j > i)
      return new int[] { 0, j };
    String[] ids = TimeZone.getAvailableIDs();
    String best = null;
    for (int k = 0; k < ids.length; k++)
    {
      String name = TimeZone.getTimeZone(ids[k]).getDisplayName(false, TimeZone.SHORT, mLocale);
      if (text.regionMatches(true, i, name, 0, name.length()) && (best == null || name.length() > best.length()))
        best = name + "\u0000" + ids[k];
    }
    if (best == null)
      return null;
    int cut = best.indexOf('\u0000');
    return new int[] { TimeZone.getTimeZone(best.substring(cut + 1)).getRawOffset(), i + cut };
  }

  public int hashCode()
  {
    return mPattern.hashCode();
  }

  public boolean equals(Object obj)
  {
    return super.equals(obj) && mPattern.equals(((SimpleDateFormat) obj).mPattern);
  }

  public Object clone()
  {
    SimpleDateFormat other = (SimpleDateFormat) super.clone();
    other.mSymbols = (DateFormatSymbols) mSymbols.clone();
    return other;
  }
}
