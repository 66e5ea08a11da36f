/*
 * Resolves the module's localized messages from the properties bundle named by RESOURCE_BUNDLE.
 * When the class loads, the static block hands that bundle and this class to
 * NLS.initializeMessages. The getLocalizedMessage methods look up a key directly in a
 * java.util.ResourceBundle for a locale and format the pattern with MessageFormat. The constants
 * are keys that the exception classes and result messages share.
 */
package oracle.oats.scripting.modules.sharedData.internal.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * A class to handle internationalization
 */
public class SharedDataMessages extends NLS {
	/**
	 * The base name resolves to SharedDataMessages properties files in this package on the class
	 * path, with locale suffixes for translations.
	 */
	private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.sharedData.internal.i18n.SharedDataMessages"; //$NON-NLS-1$

    //Exceptions
	public static final String PUT_TO_QUEUE_EXCEPTION = "PUT_TO_QUEUE_EXCEPTION"; //$NON-NLS-1$
	/**
	 * The exception classes keep their own copies of these key strings, so renaming a key means
	 * changing both places.
	 */
	public static final String REQUEST_DATA_FROM_QUEUE_EXCEPTION = "REQUEST_DATA_FROM_QUEUE_EXCEPTION"; //$NON-NLS-1$
	public static final String REQUEST_DATA_FROM_MAP_EXCEPTION = "REQUEST_DATA_FROM_MAP_EXCEPTION"; //$NON-NLS-1$
	public static final String SHARED_DATA_INITIALIZE_EXCEPTION = "SHARED_DATA_INITIALIZE_EXCEPTION"; //$NON-NLS-1$
	public static final String OATS_CREDENTIAL_EXCEPTION = "OATS_CREDENTIAL_EXCEPTION"; //$NON-NLS-1$

    //Results
	public static final String RESULT_SET_CONN_PARAMS = "RESULT_SET_CONN_PARAMS"; //$NON-NLS-1$
    public static final String RESULT_CREATE_QUEUE = "RESULT_CREATE_QUEUE"; //$NON-NLS-1$
    public static final String RESULT_CREATE_MAP = "RESULT_CREATE_MAP"; //$NON-NLS-1$
	public static final String CREATE_QUEUE_EXCEPTION = "CREATE_QUEUE_EXCEPTION"; //$NON-NLS-1$
	public static final String CREATE_MAP_EXCEPTION = "CREATE_MAP_EXCEPTION"; //$NON-NLS-1$
	public static final String RESULT_PUT_TO_QUEUE = "RESULT_PUT_TO_QUEUE"; //$NON-NLS-1$
    public static final String RESULT_PEEK_HEAD = "RESULT_PEEK_HEAD"; //$NON-NLS-1$
    public static final String RESULT_TAKE_HEAD = "RESULT_TAKE_HEAD"; //$NON-NLS-1$
    public static final String RESULT_PEEK_TAIL = "RESULT_PEEK_TAIL"; //$NON-NLS-1$
    public static final String RESULT_TAKE_TAIL = "RESULT_TAKE_TAIL"; //$NON-NLS-1$
    public static final String RESULT_GET_QUEUE_LENGTH = "RESULT_GET_QUEUE_LENGTH"; //$NON-NLS-1$
    public static final String RESULT_WAIT_FOR_QUEUE = "RESULT_WAIT_FOR_QUEUE"; //$NON-NLS-1$
    public static final String RESULT_CLEAR_QUEUE = "RESULT_CLEAR_QUEUE"; //$NON-NLS-1$
    public static final String RESULT_DESTROY_QUEUE = "RESULT_DESTROY_QUEUE"; //$NON-NLS-1$
    public static final String RESULT_PUT_TO_MAP = "RESULT_PUT_TO_MAP"; //$NON-NLS-1$
    public static final String RESULT_GET_FROM_MAP = "RESULT_GET_FROM_MAP"; //$NON-NLS-1$
    public static final String RESULT_GET_KEYS = "RESULT_GET_KEYS"; //$NON-NLS-1$
    public static final String RESULT_CLEAR_MAP = "RESULT_CLEAR_MAP"; //$NON-NLS-1$
    public static final String RESULT_DESTROY_MAP = "RESULT_DESTROY_MAP"; //$NON-NLS-1$
    public static final String RESULT_REMOVE_FROM_MAP = "RESULT_REMOVE_FROM_MAP"; //$NON-NLS-1$
    
	static {
		// initialize resource bundle
		NLS.initializeMessages(RESOURCE_BUNDLE, SharedDataMessages.class);
	}

	/**
	 * Get localized message for an identifier
	 */
	public static String getLocalizedMessage(String strKey, Locale locale,
			Object... arguments) {
		// getBundle picks the closest match for the locale, then falls back to the default locale
		// and then to the base file. It throws MissingResourceException if none of these exist.
		ResourceBundle rb = ResourceBundle
				.getBundle(RESOURCE_BUNDLE, locale);
		// When the key is missing from every candidate bundle, the key itself is returned.
		String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
		if (strPattern == null)
			return strKey;
		// Only an explicit null from a caller reaches this branch; a call with no arguments
		// produces an empty array.
		if (arguments == null)
			return strPattern;
		// A pattern such as "Cannot create map {0}" with argument "orders" gives "Cannot create
		// map orders". Single quotes in a pattern are escape characters and must be doubled to
		// print.
		return MessageFormat.format(strPattern, arguments);
	}

	public static String getLocalizedMessage(String strKey, Object... arguments) {
		// Locale.getDefault is read on every call, so a later Locale.setDefault changes the
		// language of the messages that follow.
		return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
	}
}
