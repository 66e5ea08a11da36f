package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LocaleResource class - holds localized resources.
 *
 */
public class LocaleElements_nl_NL extends ListResourceBundle
{
    /**
     * RCS file id.
     */
    public static final String RCS_ID =
        "$Header: LocaleElements_nl_NL.java 120.0 2005/05/07 08:25:36 buildacct noship $" ;

    /**
     * Will be true when RCS_ID is recorded.
    */
    public static final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion( RCS_ID,
                "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

    /**
     * Returns no entries, so every lookup for this locale falls through to its parent bundle. The
     * empty array still matters, because this class's presence is what makes nl_NL resolve as its
     * own bundle.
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
                    };

        // An empty array is valid for ListResourceBundle; it yields an empty key set, not an
        // error, and asking for an absent key only fails once the whole parent chain misses.
        return contents;
    }

}
