package oracle.oats.scripting.modules.webdom.api.internal.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Provides locale independent access to the message strings.
 * <p>
 * 
 * Typical usage:
 * <blockquote><code>String  msg = WebDomMessages.getLocalizedMessage(WebDomMessages.WEBDOM_SOLVE);</code></blockquote>
 *
 */
public class WebDomMessages extends NLS {
	
	private final static String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages";
	
	
	/**
	 * Key constants are passed to getLocalizedMessage; the non-final static String fields below
	 * are filled by NLS instead.
	 */
	public static final String WEBDOM_SOLVE = "WEBDOM_SOLVE";
	public static final String WEBDOM_SOLVE_NO_CONTENT = "WEBDOM_SOLVE_NO_CONTENT";
	public static final String WEBDOM_FAIL_TO_SOLVE = "WEBDOM_FAIL_TO_SOLVE";
	public static final String WEBDOM_INDEX_OUT_OF_BOUND = "WEBDOM_INDEX_OUT_OF_BOUND";
	public static final String WEBDOM_FAILED_TO_PLAYBACK = "WEBDOM_FAILED_TO_PLAYBACK";
	public static final String WEBDOM_FIND_DOM_ELEMENT = "WEBDOM_FIND_DOM_ELEMENT";
	public static final String WEBDOM_FAIL_TO_CONNECT_HELPSERVICE = "WEBDOM_FAIL_TO_CONNECT_HELPSERVICE";
	public static final String WEBDOM_SERVER_RESPONSE_EXCEPTION = "WEBDOM_SERVER_RESPONSE_EXCEPTION";
	public static final String WEBDOM_SERVER_RESPONSE_TIME_EXCEPTION = "WEBDOM_SERVER_RESPONSE_TIME_EXCEPTION";
	public static final String WEBDOM_TEXT_MATCHING_TEST = "WEBDOM_TEXT_MATCHING_TEST";
	public static final String WEBDOM_TITLE_TEST = "WEBDOM_TITLE_TEST";
	public static final String WEBDOM_HTML_TEST = "WEBDOM_HTML_TEST";
	public static final String WEBDOM_INVALID_PATH_EXCEPTION = "WEBDOM_INVALID_PATH_EXCEPTION";
	public static final String WEBDOM_PATH_WARNING = "WEBDOM_PATH_WARNING";
	public static final String WEB_TITLE_TEST_FAILED_WITH_DETAIL_INFO = "WEB_TITLE_TEST_FAILED_WITH_DETAIL_INFO";
	public static final String WEB_TITLE_TEST_FAILED = "WEB_TITLE_TEST_FAILED";
	public static final String WEB_HTML_TEST_FAILED_WITH_DETAIL_INFO = "WEB_HTML_TEST_FAILED_WITH_DETAIL_INFO";
	public static final String WEB_HTML_TEST_FAILED = "WEB_HTML_TEST_FAILED";
	public static final String WEB_HTML_TEST_FAILED_CAUSED_BY_PATH = "WEB_HTML_TEST_FAILED_CAUSED_BY_PATH"; 
	public static final String WEB_HTML_TEST_FAILED_CAUSED_BY_RECID = "WEB_HTML_TEST_FAILED_CAUSED_BY_RECID"; 
	public static final String WEB_HTML_TEST_FAILED_CAUSED_BY_ACTUAL_DIGEST = "WEB_HTML_TEST_FAILED_CAUSED_BY_ACTUAL_DIGEST";
	public static final String WEB_HTML_TEST_FAILED_CAUSED_BY_EXPECTED_DIGEST = "WEB_HTML_TEST_FAILED_CAUSED_BY_EXPECTED_DIGEST";
	public static final String WEBDOM_SERVER_RESPONSE_TEST = "WEBDOM_SERVER_RESPONSE_TEST";
	public static final String WAIT_FOR_PAGE_NORMAL_TIMEOUT = "WAIT_FOR_PAGE_NORMAL_TIMEOUT";
	public static final String WAIT_FOR_PAGE_TEST_TEXT_TIMEOUT = "WAIT_FOR_PAGE_TEST_TEXT_TIMEOUT";
	/**
	 * NLS assigns each of these from the bundle entry of the same name, so renaming a field
	 * requires renaming its key.
	 */
	public static String DOMBrowser_DEFAULT_STEP;
	public static String WEB_DISMISSED_ALERT_DIALOG;
	public static String WEB_JAVASCRIPT_ERROR;
	public static String DOMBrowser_RESULT_CAPTURE_PAGE;
	public static String DOMTable_RESULT_TABLE_TEST;
	public static String DOMDocument_RESULT_XML_TEST;
	public static String DOMTestObject_RESULT_OBJECT_TEST;
	public static String DOMTestObject_STORE_ATTRIBUTE;
	public static String WebDomResultsCreator_DifferentHTML;
	public static String WebDom_NotFound;
	static {
		// Runs once on class load and populates the public String fields; it must stay after their
		// declarations.
		NLS.initializeMessages(RESOURCE_BUNDLE, WebDomMessages.class);
	}
	
    /**
     * Gets a Web DOM localized message for the given locale.
     * 
     * @param strKey String identifier used for the messages
     * @param locale Locale of the resource bundle to use
     * @param arguments Substitution strings in the message, if any.
     * <p>
     * Messages are referenced by their index (i.e. {0}, {1}, and so on).
     * </p>
     */
    public static String getLocalizedMessage(String strKey, Locale locale, Object... arguments) {
        String strPattern = null;

        // Throws MissingResourceException when no bundle exists for the base name.
        ResourceBundle rb =  ResourceBundle.getBundle(RESOURCE_BUNDLE,locale);
        // An unknown key gives null, so the key itself is returned below.
        strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
    
        if (strPattern == null) {
            return strKey;
        }

        // A null array skips formatting, so a pattern containing quotes or braces is returned
        // unchanged.
        if (arguments == null) {
            return strPattern;
        }

        // Arguments are substituted by index, e.g. "{0} of {1}" with (3, 5) gives "3 of 5".
        return MessageFormat.format(strPattern, arguments);

    }
	
    /**
     * Gets a Web DOM localized message (for the default locale).
     * 
     * @param strKey String identifier used for the messages
     * @param arguments Substitution strings in the message, if any.
     *<p>Messages are referenced by their index (i.e. {0}, {1}, and so on).
     */
	public static String getLocalizedMessage(String strKey, Object... arguments) {
		// Uses the JVM default locale at call time, not the locale active when the class was
		// loaded.
		return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
	}
}
