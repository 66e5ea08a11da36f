package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleResource class - holds localized resources.
 *
 */
public class LocaleElements_nl_BE extends ListResourceBundle
{
    /**
     * RCS file id.
     */
    public static final String RCS_ID =
        "$Header: LocaleElements_nl_BE.java 120.0 2005/05/07 08:25:35 buildacct noship $" ;

    /**
     * Will be true when RCS_ID is recorded.
    */
    public static final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion( RCS_ID,
                "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    /**
     * Overrides only the short date mask; every other key falls through to the parent bundle in
     * the usual ResourceBundle chain, here the nl bundle if one exists, then the base bundle.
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
{ "Date_Short_Format_Mask", "d/MM/yy" },
                    };

        // "d/MM/yy" pads the month but not the day, so 5 March 2007 prints as 5/03/07. Adding a
        // key here changes Belgian output alone and leaves nl_NL untouched.
        return contents;
    }

}
