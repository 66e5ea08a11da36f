package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleResource class - holds localized resources.
 *
 */
public class LocaleElements_uk extends ListResourceBundle
{
    /**
     * RCS file id.
     */
    public static final String RCS_ID =
        "$Header: LocaleElements_uk.java 120.0 2005/05/07 08:26:00 buildacct noship $" ;

    /**
     * Will be true when RCS_ID is recorded.
    */
    public static final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion( RCS_ID,
                "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    /**
     * Day-first masks with "/" separators: "d/M/yyyy" gives 5/3/2007. This matches mk apart from
     * the separator and Time_Digit, which is "1" here and "0" in mk.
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
{ "Date_Short_Format_Mask", "d/M/yy" },
{ "Date_Long_Format_Mask", "EEEE, d, MMMM yyyy" },
{ "Date_Medium_Format_Mask", "d/M/yyyy" },
{ "Date_Month_Year_Format_Mask", "MMMM yyyy" },
{ "Date_Dow_Month_Day_Format_Mask", "EEEE, d, MMMM" },
{ "Time_AM_PM_Position", "0" },
{ "Time_PM_Symbol", "PM" },
{ "Time_AM_Symbol", "AM" },
{ "Time_AM_PM", "1" },
{ "Time_Digit", "1" },
{ "Time_Separator", ":" },
{ "Calendar_Start_Dow", "1" },
                    };

        // All twelve keys are set, so nothing from this key set falls back to a parent bundle. Any
        // literal text in the masks would need quoting, as the warning above describes.
        return contents;
    }

}
