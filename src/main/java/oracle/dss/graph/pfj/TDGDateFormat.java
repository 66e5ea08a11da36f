package oracle.dss.graph.pfj;

import java.sql.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts the dates of a time axis to and from text.
 */
public interface TDGDateFormat
{
    void setLocale(Locale locale);

    void setTimeZone(TimeZone zone);

    void setDateFormat(String pattern);

    String dateToString(Date date);

    Date stringToDate(String text);
}
