/*
 * Formats and parses combined date-time text by adding " HH24:MI:SS" to the session's Oracle date
 * mask and handing the work to AppsDateFormatter. An instance wraps one AppsDateFormatter built at
 * construction, and its calendar and leniency setters pass straight through. The static methods
 * rebuild the mask on each call and use AppsDateFormatter's static path. Parse results come back
 * as Timestamps, with null when parsing fails.
 */
package oracle.apps.fnd.i18n.text;

import java.sql.Timestamp;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.util.SessionInfo;

public class AppsDateTimeFormatter
{
    private AppsDateFormatter m_DateFormatter;
    public static final String RCS_ID =
            "$Header: AppsDateTimeFormatter.java 120.2 2008/05/14 01:17:38 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.text");
    private static final int RESOURCE_DEFAULT = 9;
    private static final String ORACLE_TIME_FORMAT_DEFAULT = " HH24:MI:SS";

    public AppsDateTimeFormatter(AppsContext appsContext)
    {
        Locale locale = SessionInfo.getUserLocale(appsContext);
        // For example, a session mask "DD-MON-RRRR" becomes "DD-MON-RRRR HH24:MI:SS". The 10 and 9
        // passed below equal AppsDateFormatter.FORMAT_ORACLE and RESOURCE_ORACLE.
        String formatMask = (new StringBuffer()).append(SessionInfo.getDateFormatMask(appsContext)).append(" HH24:MI:SS").toString();
        m_DateFormatter = new AppsDateFormatter(10, formatMask, 9,
                                                locale);
    }

    public String format(Date date)
    {
        return m_DateFormatter.format(date);
    }

    public String format(Timestamp timeStamp)
    {
        return m_DateFormatter.format(timeStamp);
    }

    public static String format(AppsContext appsContext, Date date)
    {
        return format(appsContext, new Timestamp(date.getTime()));
    }

    public static String format(AppsContext appsContext, Timestamp timeStamp)
    {
        Locale locale = SessionInfo.getUserLocale(appsContext);
        String formatMask = (new StringBuffer()).append(SessionInfo.getDateFormatMask(appsContext)).append(" HH24:MI:SS").toString();
        return AppsDateFormatter.format(timeStamp, 10, formatMask, 9,
                                        locale);
    }

    public static String getDateTimeFormatMaskExample(AppsContext appsContext)
    {
        // java.util.GregorianCalendar months start at 0, so this is 31 December 2000, 20:45:00, in
        // the default time zone.
        GregorianCalendar cal = new GregorianCalendar(2000, 11, 31, 20, 45, 0);
        Timestamp timeStamp = new Timestamp(cal.getTime().getTime());
        Locale locale = SessionInfo.getUserLocale(appsContext);
        String formatMask = (new StringBuffer()).append(SessionInfo.getDateFormatMask(appsContext)).append(" HH24:MI:SS").toString();
        return AppsDateFormatter.format(timeStamp, 10, formatMask, 9,
                                        locale);
    }

    public Timestamp parse(String str)
    {
        // The instance parse falls back to the version 8 and Java symbols and returns null when
        // all attempts fail.
        Date date = m_DateFormatter.parse(str);
        if (date == null)
            return null;
        else
            return new Timestamp(date.getTime());
    }

    public static Timestamp parse(AppsContext appsContext, String str)
    {
        Locale locale = SessionInfo.getUserLocale(appsContext);
        String formatMask = (new StringBuffer()).append(SessionInfo.getDateFormatMask(appsContext)).append(" HH24:MI:SS").toString();
        // Unlike the instance parse, this tries only resource type 9 and has no fallback to other
        // symbols.
        Date date = AppsDateFormatter.parse(str, 10, formatMask, 9,
                                            locale);
        if (date == null)
            return null;
        else
            return new Timestamp(date.getTime());
    }

    public void setCalendar(int calendarType)
    {
        m_DateFormatter.setCalendar(calendarType);
    }

    public void setCalendar(String calendarName)
    {
        m_DateFormatter.setCalendar(calendarName);
    }

    public void setLenient(boolean lenient)
    {
        m_DateFormatter.setLenient(lenient);
    }

    public boolean isLenient()
    {
        return m_DateFormatter.isLenient();
    }
}
