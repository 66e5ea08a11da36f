package oracle.apps.fnd.util.dateFormat;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates with an Oracle date format mask (DD-MON-YYYY HH24:MI, ...). The mask
 * is read by the Oracle date format of the dss utilities, which does the work.
 */
public class OracleDateFormat extends DateFormat
{
  private final oracle.dss.util.format.dateFormat.OracleDateFormat m_format;

  public OracleDateFormat(String mask) throws BadOracleDateFormatException
  {
    this(mask, Locale.getDefault());
  }

  public OracleDateFormat(String mask, Locale locale) throws BadOracleDateFormatException
  {
    try
    {
      m_format = new oracle.dss.util.format.dateFormat.OracleDateFormat(mask, locale);
    }
    catch (oracle.dss.util.format.dateFormat.BadOracleDateFormatException e)
    {
      throw new BadOracleDateFormatException(e.getMessage());
    }
    setCalendar(m_format.getCalendar());
    setNumberFormat(m_format.getNumberFormat());
  }

  public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition)
  {
    return m_format.format(date, toAppendTo, fieldPosition);
  }

  public Date parse(String text, ParsePosition pos)
  {
    return m_format.parse(text, pos);
  }
}
