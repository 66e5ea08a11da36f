package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleResource class - holds localized resources.
 *
 */
public class LocaleElements_sh extends ListResourceBundle
{
    /**
     * RCS file id.
     */
    public static final String RCS_ID =
        "$Header: LocaleElements_sh.java 120.0 2005/05/07 08:25:48 buildacct noship $" ;

    /**
     * Will be true when RCS_ID is recorded.
    */
    public static final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion( RCS_ID,
                "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    /**
     * Year-first masks: "yy.M.d" prints 5 March 2007 as 07.3.5. The time keys are read as strings,
     * so numeric flags such as Time_Digit "1" must stay quoted strings, and the caller is what
     * decides what each one means.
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

        // This table matches the sr table row for row, "." separator included. The sl table
        // differs only in Time_Separator ":". A change meant for one of these locales has to be
        // made in each file that should follow it.
        return contents;
    }

}
