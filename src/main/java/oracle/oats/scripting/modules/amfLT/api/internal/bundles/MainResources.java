/*
 * Looks up message patterns by ID in the MainMessages resource bundle and, when arguments are
 * supplied, fills them into the pattern with MessageFormat. The default-locale overload only
 * resolves the locale and delegates, so both overloads share the same lookup and formatting path.
 * The public constants are the IDs callers pass as keys.
 */
package oracle.oats.scripting.modules.amfLT.api.internal.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Internationalization messages resource class for the AMF module.
 * The class contains IDs of messages and provides methods for retrieval of
 * localized messages by their ID.
 */
public class MainResources {
    public static final String  MALFORMED_MESSAGE_XML_EXCEPTION = "MALFORMED_MESSAGE_XML_EXCEPTION";
    public static final String  SERIALIZATION_EXCEPTION         = "SERIALIZATION_EXCEPTION";
    public static final String  UNEXPECTED_ERROR                = "UNEXPECTED_ERROR";
    public static final String  OPERATION_INVOCATION_ERROR      = "OPERATION_INVOCATION_ERROR";

    /**
     * Retrieves the localized message for the specified message ID and locale.
     * If arguments are given, they are formatted into the message pattern.
     * @param key the ID of localized message.
     * @param locale the locale to use for determination of locale specific messages.
     * @param arguments the arguments to format into the message, may be null.
     * @return the localized message.
     */
    public static String getLocalizedMessage( String key, Locale locale, Object...arguments) {
		// getBundle throws MissingResourceException when no bundle of this name can be found for
		// the locale or its fallbacks.
		ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
	    // A key that the bundle does not contain gives null, so the key itself is returned.
	    String pattern = bundle.containsKey(key) ? bundle.getString(key) : null;
		if (pattern == null) {
			return key;
		}
		// A call with no trailing arguments passes an empty array, not null, so it still goes
		// through MessageFormat; only an explicit null skips formatting and returns the raw
		// pattern.
		if(arguments == null) {
			return pattern;
		} else {
			// For example, the pattern "Failed {0}" with argument "op" gives "Failed op"; single
			// quotes in the pattern are MessageFormat quoting characters here.
			return MessageFormat.format(pattern, arguments);
		}
    }

    /**
     * Retrieves the localized message for the specified message ID using the default locale.
     * If arguments are given, they are formatted into the message pattern.
     * @param key the ID of localized message.
     * @param arguments the arguments to format into the message, may be null.
     * @return the localized message.
     */
    public static String getLocalizedMessage( String key, Object ... arguments) {
        // The default locale is read again on every call, so a change to it affects later lookups.
        return getLocalizedMessage(key, Locale.getDefault(), arguments);
    }

    /**
     * The bundle resource where the messages are placed.
     */
    private final static String RESOURCE_BUNDLE                 = "oracle.oats.scripting.modules.amfLT.api.internal.bundles.MainMessages";
};
