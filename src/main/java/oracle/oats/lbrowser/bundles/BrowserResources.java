package oracle.oats.lbrowser.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * the resources of this module
 */
public final class BrowserResources
{
	// module resources
    public static final String RESOURCE_BUNDLE = "oracle.oats.lbrowser.bundles"+".BrowserMessages";

    /**
     * gets NLS message
     * @param key the message key
     * @return the message
     */
    public static String getLocalizedMessage(String key)
    {
        final Locale loc = Locale.getDefault();
        return getLocalizedMessage(key, loc, null);
    }

    /**
     * gets NLS message
     * @param key the message key
     * @param params array of parameters to pass to the message
     * @return the message
     */
    public static String getLocalizedMessage(String key, Object[] params)
    {
        final Locale loc = Locale.getDefault();
    	return getLocalizedMessage(key, loc, params);
    }

    /**
     * gets NLS message
     * @param key the message key
     * @param loc the locale
     * @param params array of parameters to pass to the message
     * @return the message
     */
    public static String getLocalizedMessage(final String key, final Locale loc, final Object[] params)
    {
    	// The bundle is looked up again on each call; a missing bundle throws
    	// MissingResourceException rather than falling back to the key.
    	final ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, loc);
        // An unknown key gives null, so the key itself is returned below.
        final String message = rb.containsKey(key) ? rb.getString(key) : null;
        if( message == null )
        {
            return key;
        }
        // With no params, MessageFormat still runs, so apostrophes in the message are treated as
        // quoting and "''" collapses to one quote.
        return MessageFormat.format(message, params);
    }

}
