package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleResource class - holds localized resources.
 *
 */
public class LocaleElements_zh_TW_ROCCAL extends ListResourceBundle
{
    /**
     * RCS file id.
     */
    public static final String RCS_ID =
        "$Header: LocaleElements_zh_TW_ROCCAL.java 120.0 2005/05/07 08:26:07 buildacct noship $" ;

    /**
     * Will be true when RCS_ID is recorded.
    */
    public static final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion( RCS_ID,
                "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    // Hashtable for timezone resources
    private static Hashtable m_TimezoneRes;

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
{ "Date_Short_Format_Mask", "goooo/M/d" },
{ "Date_Long_Format_Mask", "ggoooo'\u5e74'M'\u6708'd'\u65e5' EEEE" },
{ "Date_Medium_Format_Mask", "goooo'\u5e74'M'\u6708'd'\u65e5'" },
{ "Date_Month_Year_Format_Mask", "ggoooo'\u5e74'M'\u6708'" },
                    };

        // These rows are identical to the zh__ROCCAL table, so a format change for this calendar
        // must be made in both files.
        return contents;
    }

}
