/*
 * Looks up localized message text by key in one resource bundle and, when arguments are given,
 * fills them in with MessageFormat. The public string constants are the bundle keys, and each
 * one's value is exactly its own name. Callers pass one of them to either getLocalizedMessage
 * overload. The overload without a locale uses the JVM default locale and calls the overload that
 * takes one, so all lookup and formatting happens in that method.
 */
package oracle.oats.scripting.modules.http.api.internal.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class ThinBrowserResources
{
	/**
	 * Base name of the bundle. ResourceBundle resolves it against the requested locale and falls
	 * back to less specific locales and then the base bundle.
	 */
	private static String	RESOURCE_BUNDLE = "oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserMessage";

	/**
	 * Error keys. Like every key below, the string equals the constant's name, so an unresolved
	 * key is returned as readable text.
	 */
	public final static String ERROR_INTERNET_INVALID_URL = "ERROR_INTERNET_INVALID_URL";
	public final static String ERROR_INVALID_HTTP_RESPONSE_CODE = "ERROR_INVALID_HTTP_RESPONSE_CODE"; 
	public final static String ERR_ZERO_LENGTH_DOWNLOAD = "ERR_ZERO_LENGTH_DOWNLOAD"; 
	public final static String HTML_PARSING_ERROR = "HTML_PARSING_ERROR"; 
	public final static String KEYSTORE_LOAD_ERROR = "KEYSTORE_LOAD_ERROR"; 
	public final static String SOLVE_ERROR_REGEX = "SOLVE_ERROR_REGEX"; 
	public final static String SOLVE_ERROR_REFERER_HEADER = "SOLVE_ERROR_REFERER_HEADER"; 
	public final static String SOLVE_ERROR_HEADER = "SOLVE_ERROR_HEADER"; 
	public final static String SOLVE_ERROR_PATH = "SOLVE_ERROR_PATH"; 
	public final static String SOLVE_ERROR_JAVASCRIPT = "SOLVE_ERROR_JAVASCRIPT"; 
	public final static String SOLVE_ERROR_NO_CONTENTS = "SOLVE_ERROR_NO_CONTENTS";
	
	/**
	 * Keys for HTTP service checks and solve steps. Their patterns may contain MessageFormat
	 * placeholders such as {0}, which the varargs fill in.
	 */
	public final static String HTTPService_VarNamePattern = "HTTPService_VarNamePattern";
	public final static String HTTPService_FailedToMatch = "HTTPService_FailedToMatch";
	public final static String HTTPService_TextMatchingTestFailed = "HTTPService_TextMatchingTestFailed";
	public final static String HTTPService_SolveVariable = "HTTPService_SolveVariable";
	public final static String HTTPService_SolveRefererHeader = "HTTPService_SolveRefererHeader";
	public final static String HTTPService_SolveHeader = "HTTPService_SolveHeader";
	public final static String HTTPService_SolveCookieHeader = "HTTPService_SolveCookieHeader";
	public final static String HTTPService_SolveScriptVariable = "HTTPService_SolveScriptVariable";
	public final static String HTTPService_ServerResponseTest = "HTTPService_ServerResponseTest";
	public final static String HTTPService_ResponseTimeFailed = "HTTPService_ResponseTimeFailed";
	public final static String HTTPService_ResponseTimeFailedNoResponse = "HTTPService_ResponseTimeFailedNoResponse";
	public final static String HTTPService_ResponseTimeValidation = "HTTPService_ResponseTimeValidation";
	public final static String HTTPService_ResponseTimeFailedRange = "HTTPService_ResponseTimeFailedRange";
	public final static String HTTPService_NO_REFERER_DATA = "HTTPService_NO_REFERER_DATA";
	public final static String HTTPService_TYPE_MISMATCH = "HTTPService_TYPE_MISMATCH";
	
	public final static String HTTPService_LoadKeystore = "HTTPService_LoadKeystore";
	

	public final static String HTTPService_XPathTest = "HTTPService_XPathTest";

	public final static String HTTPService_XPathTest_FailedToMatch = "HTTPService_XPathTest_FailedToMatch";
	public final static String HTTPService_TitleTest_FailedToMatch = "HTTPService_TitleTest_FailedToMatch";
	public final static String HTTPService_TitleTest = "HTTPService_TitleTest";
	
	/**
	 * Keys for concurrent operations and concurrent sections.
	 */
	public final static String INVALID_CONCURRENT_OPERATION = "INVALID_CONCURRENT_OPERATION";
	public final static String INVALID_CONCURRENT_OPERATION_IN_SECTION = "INVALID_CONCURRENT_OPERATION_IN_SECTION";
	public final static String CONCURRENT_TIMEOUT_EXCEPTION = "CONCURRENT_TIMEOUT_EXCEPTION";
	public final static String CONCURRENT_TIMEOUT_EXCEPTION_IN_SECTION = "CONCURRENT_TIMEOUT_EXCEPTION_IN_SECTION";
	public final static String NO_CONCURRENT_SECTION = "NO_CONCURRENT_SECTION";
	public final static String CONCURRENT_SECTION_NOT_FOUND = "CONCURRENT_SECTION_NOT_FOUND";
	
	public final static String HTTPService_ADD_AUTHENTICATION = "HTTPService_ADD_AUTHENTICATION";
	
	public static final String SiebelService_ROW_UNIQUEID_CHANGE = "SiebelService_ROW_UNIQUEID_CHANGE";

	/**
	 * Retrieve the localized messsage of the specified key on the specified locale
	 * 
	 * @param strKey the message key
	 * @param locale the locale of the message
	 * @param arguments the arguments that is associated with the above message key
	 * @return the message string
	 */
	public static String getLocalizedMessage(final String strKey, Locale locale, Object... arguments)
	{
		// getBundle throws MissingResourceException when no bundle exists for the base name, and
		// NullPointerException for a null locale. Neither is caught here.
		ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);

		// An absent key gives null, so the key itself is returned.
		String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
		if (strPattern == null)
			return strKey;

		// The array is null only when a caller passes null explicitly. A call with no trailing
		// arguments passes an empty array, so MessageFormat still runs and applies its quoting
		// rules to apostrophes. For example, the pattern "Failed {0}" with the argument "abc"
		// gives "Failed abc", and a placeholder with no matching argument is left as written.
		if (arguments == null)
			return strPattern;
		else
			return MessageFormat.format(strPattern, arguments);
	}	

	/**
	 * Retrieve the localized messsage of the specified key on the current default locale
	 * 
	 * @param strKey the message key
	 * @param arguments the arguments that is associated with the above message key
	 * @return the message string
	 */
	public static String getLocalizedMessage(final String strKey, Object... arguments)
	{
		// Reads the default locale on every call, so a change to the default affects later
		// messages.
		return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
	}	
}
