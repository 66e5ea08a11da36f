/*
 * Maps message keys to localized text. The string constants are the keys themselves, each equal to
 * an entry name looked up in the bundle named by RESOURCE_BUNDLE, and callers pass one of them to
 * getLocalizedMessage. The one- and two-argument overloads fill in the default locale and, for the
 * one-argument form, null parameters. Both then delegate to the three-argument form, which loads
 * the bundle and returns the key itself when no entry exists. Otherwise it formats the entry with
 * MessageFormat.
 */
package oracle.oats.jagent.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 *         Localized resources for JavaAgent.
 */
public class JavaAgentResources {

	/**
	 * Resource bundle name for JavaAgent localized messages.
	 */
	public static final String RESOURCE_BUNDLE = "oracle.oats.jagent.bundles.JavaAgentMessage";

	/**
	 * Keys under the ja.exception.ResultNotFoundException prefix. Each value is exactly the
	 * property name looked up, so changing a string without changing the bundle entry makes the
	 * lookup fall back to returning that raw string.
	 */
	public static final String ja_exception_ResultNotFoundException_FileNotFoundException = "ja.exception.ResultNotFoundException.FileNotFoundException";
	public static final String ja_exception_ResultNotFoundException_NoSuchAlgorithmException = "ja.exception.ResultNotFoundException.NoSuchAlgorithmException";
	public static final String ja_exception_ResultNotFoundException_InvalidSyntaxTransformFunction = "ja.exception.ResultNotFoundException.InvalidSyntaxTransformFunction";
	public static final String ja_exception_ResultNotFoundException_NoTransformFunction = "ja.exception.ResultNotFoundException.NoTransformFunction";
	public static final String ja_exception_ResultNotFoundException_NullResultException = "ja.exception.ResultNotFoundException.NullResultException";
	public static final String ja_exception_ResultNotFoundException_databank = "ja.exception.ResultNotFoundException.databank";
	public static final String ja_exception_ResultNotFoundException_MalformedURLException = "ja.exception.ResultNotFoundException.MalformedURLException";
	public static final String ja_exception_ResultNotFoundException_UnsupportedEncodingException = "ja.exception.ResultNotFoundException.UnsupportedEncodingException";
	public static final String ja_exception_ResultNotFoundException_NullVariableException = "ja.exception.ResultNotFoundException.NullVariableException";
	/**
	 * This key has no ResultNotFoundException segment even though it sits in that group.
	 */
	public static final String ja_exception_TimerTestException = "ja.exception.TimerTestException";

	/**
	 * The numeric suffix is only part of the key text; nothing in this class maps an integer to
	 * one of these constants.
	 */
	public static final String ja_exception_VUserException_descriptions_0 = "ja.exception.VUserException.descriptions.0";
	public static final String ja_exception_VUserException_descriptions_1 = "ja.exception.VUserException.descriptions.1";
	public static final String ja_exception_VUserException_descriptions_2 = "ja.exception.VUserException.descriptions.2";
	public static final String ja_exception_VUserException_descriptions_3 = "ja.exception.VUserException.descriptions.3";	
	public static final String ja_exception_VUserException_descriptions_4 = "ja.exception.VUserException.descriptions.4";
	public static final String ja_exception_VUserException_descriptions_5 = "ja.exception.VUserException.descriptions.5";
	public static final String ja_exception_VUserException_descriptions_6 = "ja.exception.VUserException.descriptions.6";
	public static final String ja_exception_VUserException_descriptions_8 = "ja.exception.VUserException.descriptions.8";
	public static final String ja_exception_VUserException_descriptions_9 = "ja.exception.VUserException.descriptions.9";
	public static final String ja_exception_VUserException_runitemerror = "ja.exception.VUserException.runitemerror";
	public static final String ja_exception_VUserException_error = "ja.exception.VUserException.error";
	public static final String ja_exception_VUserException_unknownexception = "ja.exception.VUserException.unknownexception";	
	public static final String ja_exception_VUserException_nonavigation = "ja.exception.VUserException.nonavigation";
	public static final String ja_exception_VUserException_nobrowser = "ja.exception.VUserException.nobrowser";
	
	/**
	 * Databank keys: eleven numbered descriptions, 0 through 10, followed by named cases.
	 */
	public static final String ja_exception_DatabankException_descriptions_0 = "ja.exception.DatabankException.descriptions.0";
	public static final String ja_exception_DatabankException_descriptions_1 = "ja.exception.DatabankException.descriptions.1";
	public static final String ja_exception_DatabankException_descriptions_2 = "ja.exception.DatabankException.descriptions.2";
	public static final String ja_exception_DatabankException_descriptions_3 = "ja.exception.DatabankException.descriptions.3";
	public static final String ja_exception_DatabankException_descriptions_4 = "ja.exception.DatabankException.descriptions.4";
	public static final String ja_exception_DatabankException_descriptions_5 = "ja.exception.DatabankException.descriptions.5";
	public static final String ja_exception_DatabankException_descriptions_6 = "ja.exception.DatabankException.descriptions.6";
	public static final String ja_exception_DatabankException_descriptions_7 = "ja.exception.DatabankException.descriptions.7";
	public static final String ja_exception_DatabankException_descriptions_8 = "ja.exception.DatabankException.descriptions.8";
	public static final String ja_exception_DatabankException_descriptions_9 = "ja.exception.DatabankException.descriptions.9";
	public static final String ja_exception_DatabankException_descriptions_10 = "ja.exception.DatabankException.descriptions.10";
	public static final String ja_exception_DatabankException_initializefail = "ja.exception.DatabankException.initializefail";
	public static final String ja_exception_DatabankException_nofetcher = "ja.exception.DatabankException.nofetcher";
	public static final String ja_exception_DatabankException_scriptnotfound = "ja.exception.DatabankException.scriptnotfound";
	public static final String ja_exception_DatabankException_variablenotfound = "ja.exception.DatabankException.variablenotfound";
	public static final String ja_exception_DatabankException_nodatabankexist = "ja.exception.DatabankException.nodatabankexist";
	/**
	 * Although it sits among the databank keys, this key uses the ja.exception.Warning prefix.
	 */
	public static final String ja_exception_Warning_TextMatchingTest_prefix = "ja.exception.Warning.TextMatchingTest.prefix";

	public static final String ja_exception_CustomTransformFunctionException_novariable = "ja.exception.CustomTransformFunctionException.novariable";
	public static final String ja_exception_CustomTransformFunctionException_findfail = "ja.exception.CustomTransformFunctionException.findfail";
	
	/**
	 * Keys under the JavaAgentException prefix; the NTML key is used exactly as spelled.
	 */
	public static final String ja_exception_JavaAgentException_noscript = "ja.exception.JavaAgentException.noscript";
	public static final String ja_exception_JavaAgentException_novuinfo = "ja.exception.JavaAgentException.novuinfo";
	public static final String ja_exception_JavaAgentException_nocache= "ja.exception.JavaAgentException.nocache";
	public static final String ja_exception_JavaAgentException_NTML= "ja.exception.JavaAgentException.NTML";
	
	/**
	 * Each key here is the ja.exception. prefix followed by the simple class name of a java.net or
	 * java.io exception, e.g. ja.exception.SocketTimeoutException.
	 */
	public static final String ja_exception_UnknownHostException= "ja.exception.UnknownHostException";
	public static final String ja_exception_NoRouteToHostException= "ja.exception.NoRouteToHostException";
	public static final String ja_exception_ConnectException= "ja.exception.ConnectException";
	public static final String ja_exception_BindException= "ja.exception.BindException";
	public static final String ja_exception_MalformedURLException= "ja.exception.MalformedURLException";
	public static final String ja_exception_ProtocolException= "ja.exception.ProtocolException";
	public static final String ja_exception_SocketTimeoutException= "ja.exception.SocketTimeoutException";
	public static final String ja_exception_SocketException= "ja.exception.SocketException";
	public static final String ja_exception_FileNotFoundException= "ja.exception.FileNotFoundException";
	public static final String ja_exception_IOException= "ja.exception.IOException";
	public static final String ja_exception_UnsupportedEncodingException= "ja.exception.UnsupportedEncodingException";
	public static final String ja_exception_DetailMessage= "ja.exception.DetailMessage";
	
	
	/**
	 * These keys drop the dotted ja.exception. style and are plain upper-case names, so the bundle
	 * must hold entries with exactly these names.
	 */
	public static final String CANNOT_FIND_BUNDLE = "CANNOT_FIND_BUNDLE";
	public static final String CANNOT_FIND_BUNDLE_CONTROLLER_NOT_READY = "CANNOT_FIND_BUNDLE_CONTROLLER_NOT_READY";
	public static final String INCOMPATIBLE_BUNDLE_VERSIONS = "INCOMPATIBLE_BUNDLE_VERSIONS";
	public static final String CANNOT_LOAD_JAR_ENTRY = "CANNOT_LOAD_JAR_ENTRY";
	public static final String CANNOT_LOAD_JAR = "CANNOT_LOAD_JAR";
	public static final String ERROR_LOADING_BUNDLES = "ERROR_LOADING_BUNDLES";
	public static final String SCRIPT_NOT_FOUND = "SCRIPT_NOT_FOUND";
	public static final String FAILED_TO_LOAD_SCRIPT_CLASS = "FAILED_TO_LOAD_SCRIPT_CLASS";
	public static final String FAILED_TO_CREATE_SCRIPT_INSTANCE = "FAILED_TO_CREATE_SCRIPT_INSTANCE";
	public static final String FAILED_TO_READ_SCRIPT_PACKAGE = "FAILED_TO_READ_SCRIPT_PACKAGE";
	public static final String NO_SCRIPT_CLASS_EXISTS = "NO_SCRIPT_CLASS_EXISTS";
	public static final String NO_SCRIPT_MF = "NO_SCRIPT_MF";
	public static final String ASSETS_NOT_FOUND = "ASSETS_NOT_FOUND";
	public static final String BAD_ASSET = "BAD_ASSET";
	
	/**
	 * Gets a localized message based on the key passed. This method is intended
	 * for simple messages. For messages with parameters, please call
	 * <code>{@link #getLocalizedMessage(String, Object[])}</code>
	 * 
	 * @param key
	 * 		  key of the message. Must be one of the static final 
	 * 	      fields in this class.
	 * @return localized message
	 */
	public static String getLocalizedMessage(String key) {
		// With null parameters MessageFormat leaves any {n} placeholder in the entry as literal
		// text, so "Script {0} not found" comes back unchanged. A single apostrophe in the entry
		// is still treated as MessageFormat quoting and does not appear in the output.
		return getLocalizedMessage(key, Locale.getDefault(), null);
	}

	/**
	 * Gets a localized message based on the key passed, formatted with the
	 * given parameters, using the default locale.
	 * 
	 * @param key
	 * 		  key of the message. Must be one of the static final 
	 * 	      fields in this class.
	 * @param parts
	 * 		  parameters for the message
	 * @return localized message
	 */
	public static String getLocalizedMessage(String key, Object parts[]) {
		// Reads Locale.getDefault() at call time, so a later change to the JVM default locale
		// affects later messages.
		return getLocalizedMessage(key, Locale.getDefault(), parts);
	}

	/**
	 * Gets a localized message based on the key passed and locale 
	 * 
	 * @param key
	 * 		  key of the message. Must be one of the static final 
	 * 	      fields in this class.
	 * @param locale
	 * 		  locale of the message.
	 * @param parts
	 * 		  parameters for the message
	 * @return localized message
	 */

	public static String getLocalizedMessage(String key, Locale locale, Object parts[]) {
		// ResourceBundle.getBundle searches the candidate locales and falls back toward the base
		// bundle. If no bundle can be found it throws MissingResourceException, which this method
		// does not catch.
		ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
		// A key with no entry gives null rather than an exception.
		String str = rb.containsKey(key) ? rb.getString(key) : null;
		// Returns the raw key when the bundle has no entry for it.
		if( str==null ) return key;
		// Formatting applies only to a found entry; the raw-key fallback skips it, so parts are
		// never inserted into a returned key. Example: entry "Cannot load {0}" with parts
		// {"a.jar"} gives "Cannot load a.jar", and an index beyond parts.length stays as a literal
		// {n}.
		return MessageFormat.format(str, parts);
	}
}
