package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.Hashtable;
import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleResource class - holds localized resources.
 *
 */
public class LocaleElements_zh__ROCCAL extends ListResourceBundle
{
    /**
     * RCS file id.
     */
    public static final String RCS_ID =
        "$Header: LocaleElements_zh__ROCCAL.java 120.0 2005/05/07 08:26:08 buildacct noship $" ;

    /**
     * Will be true when RCS_ID is recorded.
    */
    public static final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion( RCS_ID,
                "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    // Hashtable for timezone resources
    private static Hashtable m_TimezoneRes;

    /**
     * Bundle for language zh with an empty country and the ROCCAL variant, so it applies to any zh
     * locale carrying that variant when no country-specific bundle matches. Its masks use g and o
     * just as the zh_TW table does.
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
{ "Date_Short_Format_Mask", "goooo/M/d" },
{ "Date_Long_Format_Mask", "ggoooo'\u5e74'M'\u6708'd'\u65e5' EEEE" },
{ "Date_Medium_Format_Mask", "goooo'\u5e74'M'\u6708'd'\u65e5'" },
{ "Date_Month_Year_Format_Mask", "ggoooo'\u5e74'M'\u6708'" },
                    };

        // Keys not listed here, such as the time settings, resolve through the parent chain for zh
        // and not through zh_TW_ROCCAL, since that bundle is a sibling, not a parent.
        return contents;
    }

}
