package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleResource class - holds localized resources.
 *
 */
public class LocaleElements_mk extends ListResourceBundle
{
    /**
     * RCS file id.
     */
    public static final String RCS_ID =
        "$Header: LocaleElements_mk.java 120.0 2005/05/07 08:25:33 buildacct noship $" ;

    /**
     * Will be true when RCS_ID is recorded.
    */
    public static final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion( RCS_ID,
                "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    /**
     * Returns this locale's calendar keys as key/value pairs; ListResourceBundle builds its lookup
     * table from this array. Keys left out here are looked up in the parent bundle, and the masks
     * are read as SimpleDateFormat patterns, so "d.M.yy" gives 5.3.07 for 5 March 2007, with no
     * zero padding on day or month.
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
{ "Date_Short_Format_Mask", "d.M.yy" },
{ "Date_Long_Format_Mask", "EEEE, d, MMMM yyyy" },
{ "Date_Medium_Format_Mask", "d.M.yyyy" },
{ "Date_Month_Year_Format_Mask", "MMMM yyyy" },
{ "Date_Dow_Month_Day_Format_Mask", "EEEE, d, MMMM" },
{ "Time_AM_PM_Position", "0" },
{ "Time_PM_Symbol", "PM" },
{ "Time_AM_Symbol", "AM" },
{ "Time_AM_PM", "1" },
{ "Time_Digit", "0" },
{ "Time_Separator", ":" },
{ "Calendar_Start_Dow", "1" },
                    };

        // Always twelve rows here; each key must appear only once, because ListResourceBundle
        // keeps one value per key and a repeated key cannot be relied on to hold the intended
        // value.
        return contents;
    }

}
