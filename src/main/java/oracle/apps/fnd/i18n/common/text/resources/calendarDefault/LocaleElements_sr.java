package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleResource class - holds localized resources.
 *
 */
public class LocaleElements_sr extends ListResourceBundle
{
    /**
     * RCS file id.
     */
    public static final String RCS_ID =
        "$Header: LocaleElements_sr.java 120.0 2005/05/07 08:25:53 buildacct noship $" ;

    /**
     * Will be true when RCS_ID is recorded.
    */
    public static final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion( RCS_ID,
                "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    /**
     * Year-first masks with "." as time separator; "EEEE, yyyy, MMMM d" spells out the weekday and
     * month names, which SimpleDateFormat takes from the locale's DateFormatSymbols and not from
     * this bundle.
     */
    public Object[][] getContents()
    {
        //
        // WARNING - the translatable strings in the line below are
        //           already delimited with '', so be sure not to
        //           put single quotes in the message unless you
        //           are doubling them up like this: ''. If you do,
        //           they wont show up in the application, because
        //           simpleDateFormat gets the string, sees the
        //           quote, ignores it, and ignores all the text
        //           between it and the next quote!!!
        //
        Object[][] contents = {
{ "Date_Short_Format_Mask", "yy.M.d" },
{ "Date_Long_Format_Mask", "EEEE, yyyy, MMMM d" },
{ "Date_Medium_Format_Mask", "yyyy.M.d" },
{ "Date_Month_Year_Format_Mask", "yyyy, MMMM" },
{ "Date_Dow_Month_Day_Format_Mask", "EEEE, MMMM d" },
{ "Time_AM_PM_Position", "0" },
{ "Time_PM_Symbol", "PM" },
{ "Time_AM_Symbol", "AM" },
{ "Time_AM_PM", "1" },
{ "Time_Digit", "1" },
{ "Time_Separator", "." },
{ "Calendar_Start_Dow", "1" },
                    };

        // The rows are identical to sh, so the two locales format dates and times the same way
        // unless one of the files is changed alone.
        return contents;
    }

}
