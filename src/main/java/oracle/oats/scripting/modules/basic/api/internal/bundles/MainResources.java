/*
 * Holds the message keys and a lookup helper that resolves a key against the MainMessages resource
 * bundle for a locale, then fills MessageFormat placeholders. Callers pass one of the key
 * constants and any arguments. When the bundle lacks the key, the key text itself is returned, so
 * a missing entry shows up as a readable identifier rather than an exception. The shorter overload
 * only supplies the JVM default locale. No state is kept here, and each call asks ResourceBundle
 * for the bundle again, relying on its built-in caching.
 */
package oracle.oats.scripting.modules.basic.api.internal.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * No instance state exists, and both lookup methods depend only on their arguments and the bundle
 * contents.
 */
public class MainResources
{

	// ********************* KEYS ******************************************************************

	public static final String INITIALIZE_SERVICE_EXCEPTION = "INITIALIZE_SERVICE_EXCEPTION";
	/**
	 * Each constant's string value is the exact key passed to ResourceBundle.getString, and keys
	 * are case-sensitive. Renaming a field is harmless, but changing its value breaks the match
	 * with MainMessages, and getLocalizedMessage then returns the raw key.
	 */
	public static final String BINARY_DECODING_EXCEPTION = "BINARY_DECODING_EXCEPTION";
	public static final String ENCRYPTION_SERVICE_NOT_INITIALIZED = "ENCRYPTION_SERVICE_NOT_INITIALIZED";
	public static final String ENCRYPTION_FAILED_EXCEPTION = "ENCRYPTION_FAILED_EXCEPTION";
	/**
	 * Any {0}, {1} placeholders in a key's bundle pattern are filled only from the varargs of
	 * getLocalizedMessage. The count and order of arguments at each call site must therefore match
	 * that pattern's indexes.
	 */
	public static final String CREATING_SCRIPT = "CREATING_SCRIPT";
	public static final String DatabankRecord_NotModifiable = "DatabankRecord_NotModifiable";
	public static final String ENCODING_EXCEPTION = "ENCODING_EXCEPTION";
	public static final String EXCEPTION_READING_SCRIPT = "EXCEPTION_READING_SCRIPT";
	public static final String UNABLE_TO_PARSE_NUMBER_EXCEPTION = "UNABLE_TO_PARSE_NUMBER_EXCEPTION";
	public static final String UNABLE_TO_PARSE_ENUM_EXCEPTION = "UNABLE_TO_PARSE_ENUM_EXCEPTION";
	public static final String UNABLE_TO_PARSE_DATE_EXCEPTION = "UNABLE_TO_PARSE_DATE_EXCEPTION";
	public static final String ExceptionUtilities_CausedBy = "ExceptionUtilities_CausedBy";
	public static final String FAILED_TO_CREATE_SCRIPT_INSTANCE = "FAILED_TO_CREATE_SCRIPT_INSTANCE";
	public static final String FAILED_TO_CREATE_LIBRARY_INSTANCE = "FAILED_TO_CREATE_LIBRARY_INSTANCE";
	public static final String FAILED_TO_CREATE_SCRIPT_SERVICE = "FAILED_TO_CREATE_SCRIPT_SERVICE";
	public static final String FUNCTION_NOT_FOUND = "FUNCTION_NOT_FOUND";
	public static final String FAILED_TO_CREATE_VUSER_INSTANCE = "FAILED_TO_CREATE_VUSER_INSTANCE";
	public static final String FAILED_TO_LOAD_SCRIPT_CLASS = "FAILED_TO_LOAD_SCRIPT_CLASS";
	public static final String FAILED_TO_LOAD_SCRIPT_CLASS_NOT_FOUND = "FAILED_TO_LOAD_SCRIPT_CLASS_NOT_FOUND";
	public static final String FAILED_TO_LOAD_VUSER_CLASS = "FAILED_TO_LOAD_VUSER_CLASS";
	public static final String FILE_NOT_FOUND = "FILE_NOT_FOUND";
	public static final String FINISHING_SCRIPT = "FINISHING_SCRIPT";
	public static final String GENERAL_SCRIPT_EXCEPTION = "GENERAL_SCRIPT_EXCEPTION";
	public static final String INITIALIZING_SCRIPT = "INITIALIZING_SCRIPT";
	public static final String INVALID_CHARACTERS_IN_SEGMENT = "INVALID_CHARACTERS_IN_SEGMENT";
	public static final String INVALID_PROFILE = "INVALID_PROFILE";	
	public static final String IteratingAgent_DatabankEnded = "IteratingAgent_DatabankEnded";
	public static final String IteratingAgent_Exception = "IteratingAgent_Exception";
	public static final String IteratingVUser_JwgNotExist = "IteratingVUser_JwgNotExist";
	public static final String IteratingVUser_NoJwgFound = "IteratingVUser_NoJwgFound";
	public static final String IteratingVUser_NumberOfVUs = "IteratingVUser_NumberOfVUs";	
	public static final String PARAMETER_NOT_FOUND = "PARAMETER_NOT_FOUND";
	/**
	 * Here the value differs from the field name, so the MainMessages entry must be written under
	 * the value as it stands.
	 */
	public static final String INVALID_PARAMETER = "INAVALID_PARAMETER";
	public static final String RUNNING_SCRIPT = "RUNNING_SCRIPT";
	public static final String SCRIPT_NOT_FOUND = "SCRIPT_NOT_FOUND";
	public static final String SCRIPT_PATH_NOT_FOUND = "SCRIPT_PATH_NOT_FOUND";
	public static final String StepResult_Comments = "StepResult_Comments";
	public static final String StepResult_DataUsed = "StepResult_DataUsed";
	public static final String StepResult_Warnings = "StepResult_Warnings";
	public static final String StepResult_Errors = "StepResult_Errors";	
	public static final String UNEXPECTED_END_OF_FUNCTION = "UNEXPECTED_END_OF_FUNCTION";	
	public static final String UNEXPECTED_END_OF_VARIABLE = "UNEXPECTED_END_OF_VARIABLE";
	public static final String UNEXPECTED_END_OF_STRING = "UNEXPECTED_END_OF_STRING";
	public static final String UNEXPECTED_PARENT_SEGMENT = "UNEXPECTED_PARENT_SEGMENT";
	public static final String UNKNOWN_SEGMENT_TYPE = "UNKNOWN_SEGMENT_TYPE";
	public static final String UNREGISTERED_FUNCTION = "UNREGISTERED_FUNCTION";
	public static final String URL_ENCODING_EXCEPTION = "URL_ENCODING_EXCEPTION";
	public static final String VARIABLE_NOT_FOUND = "VARIABLE_NOT_FOUND";	
	public static final String VARIABLE_NOT_FOUND_FOR_STRING = "VARIABLE_NOT_FOUND_FOR_STRING";
	public static final String VARIABLE_NOT_FOUND_WITHOUT_RECORDVALUE = "VARIABLE_NOT_FOUND_WITHOUT_RECORDVALUE";
	public static final String ERR_ALL_UNIQUE_RECORDS_USED = "ERR_ALL_UNIQUE_RECORDS_USED";	
	public static final String ERR_DATA_ENDED = "ERR_DATA_ENDED";
	public static final String ERR_END_OF_FILE = "ERR_END_OF_FILE";
	public static final String ERR_NO_RECORDS_IN_DATABANK_FILE = "ERR_NO_RECORDS_IN_DATABANK_FILE";	
	public static final String CSV_EXCEPTION = "CSV_EXCEPTION";	
	public static final String BROWSER_PATH_DOES_NOT_EXIST = "BROWSER_PATH_DOES_NOT_EXIST";
	public static final String BROWSER_CAN_NOT_FOUND = "BROWSER_CAN_NOT_FOUND";
	public static final String BROWSER_LAUNCH = "BROWSER_LAUNCH";
	public static final String BROWSER_CLOSE = "BROWSER_CLOSE";
	public static final String BROWSER_ERROR_KILLING = "BROWSER_ERROR_KILLING";
	public static final String BROWSER_TYPE_CAN_NOT_CHANGE = "BROWSER_TYPE_CAN_NOT_CHANGE";	
	public static final String FIREFOX_PROFILES_INI_EXCEPTION = "FIREFOX_PROFILES_INI_EXCEPTION";	
	public static final String FIREFOX_READ_PROFILES_INI_EXCEPTION = "FIREFOX_READ_PROFILES_INI_EXCEPTION";	
	public static final String FIREFOX_ADD_PROFILE_EXCEPTION = "FIREFOX_ADD_PROFILE_EXCEPTION";	
	public static final String FIREFOX_SAVE_PREFS_EXCEPTION = "FIREFOX_SAVE_PREFS_EXCEPTION";	
	public static final String FIREFOX_READ_PREFS_EXCEPTION = "FIREFOX_READ_PREFS_EXCEPTION";
	public static final String CHROME_ADD_PROFILE_EXCEPTION = "CHROME_ADD_PROFILE_EXCEPTION";
	public static final String ERROR_ORDER_FOR_BROWSER_SERVICE_DECLARATION = "ERROR_ORDER_FOR_BROWSER_SERVICE_DECLARATION";
	public static final String USER_STOP_SCRIPT_EXCEPTION = "USER_STOP_SCRIPT_EXCEPTION";
	public static final String SCRIPT_FAILURE_REQUESTED_BY_USER = "SCRIPT_FAILURE_REQUESTED_BY_USER";
	public static final String ERROR_IN_SECTION = "ERROR_IN_SECTION";
	public static final String UNKNOWN_LINE_NUMBER = "UNKNOWN_LINE_NUMBER";	
	public static final String ITERATION_FAILED = "ITERATION_FAILED";
	public static final String WARNING_ERROR_AT_LINE = "WARNING_ERROR_AT_LINE";	
	public static final String INFO_ERROR_AT_LINE = "INFO_ERROR_AT_LINE";	
	public static final String StepResult_Info = "StepResult_Info";
	public static final String StepResult_Warning = "StepResult_Warning";
	public static final String StepResult_ReportFailure = "StepResult_ReportFailure";
	public static final String StepResult_ReportPassed = "StepResult_ReportPassed";
	public static final String StepResult_Fail = "StepResult_Fail";
	public static final String StepResult_Exception = "StepResult_Exception";
	public static final String RESTRICTED_NAMESPACE = "RESTRICTED_NAMESPACE";
	public static final String THINK_TIME = "THINK_TIME";
	public static final String CHILD_SCRIPT_EXCEPTION = "CHILD_SCRIPT_EXCEPTION";	
	public static final String FUNCTION_EXCEPTION = "FUNCTION_EXCEPTION";	
	public static final String FUNCTION_EXCEPTION_WITH_CAUSE = "FUNCTION_EXCEPTION_WITH_CAUSE";	
	public static final String FUNCTION_EXCEPTION_OUTER = "FUNCTION_EXCEPTION_OUTER";	
	public static final String CALL_FUNCTION_EXCEPTION = "CALL_FUNCTION_EXCEPTION";	
	public static final String RESULT_UNAVAILABLE_EXCEPTION = "RESULT_UNAVAILABLE_EXCEPTION";
	public static final String CIRCULAR_RUN_SCRIPT = "CIRCULAR_RUN_SCRIPT";
	public static final String CHILD_SCRIPT_NOT_FOUND = "CHILD_SCRIPT_NOT_FOUND";
	public static final String RESOURCE_FILE_NOT_FOUND_EXCEPTION = "RESOURCE_FILE_NOT_FOUND_EXCEPTION";
	public static final String DATABANK_FILE_FAILED_READ = "DATABANK_FILE_FAILED_READ";
	public static final String DATABANK_FILE_NOT_FOUND = "DATABANK_FILE_NOT_FOUND";
	public static final String DATABANK_PROVIDER_NOT_PRESENT = "DATABANK_PROVIDER_NOT_PRESENT";
	public static final String FAILED_TO_CREATE_DATABANK_SESSION = "FAILED_TO_CREATE_DATABANK_SESSION";
	public static final String FATAL_UNSUPPORTED_CONTROLLER = "FATAL_UNSUPPORTED_CONTROLLER";
	public static final String INVALID_DATABANK_SETTINGS = "INVALID_DATABANK_SETTINGS";
	public static final String INVALID_DATABANK_SELECTION_SETTINGS = "INVALID_DATABANK_SELECTION_SETTINGS";
	public static final String INVALID_DATABANK_ALIAS = "INVALID_DATABANK_ALIAS";
	public static final String INVALID_DATABANK_REPOSITORY = "INVALID_DATABANK_REPOSITORY";
	public static final String INVALID_DATABANK_FILENAME = "INVALID_DATABANK_FILENAME";
	public static final String INVALID_ENUM_ARGUMENT = "INVALID_ENUM_ARGUMENT";
	public static final String DATABANK_FILE_NOT_FOUND_INVALID_ARGS = "DATABANK_FILE_NOT_FOUND_INVALID_ARGS";
	public static final String NO_ACTIVE_DATABANKCONTEXT = "NO_ACTIVE_DATABANKCONTEXT";
	public static final String LINUX_BROWSER_EXCEPTION = "LINUX_BROWSER_EXCEPTION";
	public static final String SIEBEL_BROWSER_EXCEPTION = "SIEBEL_BROWSER_EXCEPTION";
	public static final String FORMS_BROWSER_EXCEPTION  = "FORMS_BROWSER_EXCEPTION";	
	public static final String FLEX_BROWSER_EXCEPTION = "FLEX_BROWSER_EXCEPTION";
	
	
	/**
	 * A new key needs a constant here and a matching MainMessages entry. A locale-specific bundle
	 * without the entry falls back through ResourceBundle's parent chain to the base bundle, and
	 * then to the key text.
	 */
	public static final String XML_PARSING_ERROR = "XML_PARSING_ERROR";

	// ********************* INIT ******************************************************************

	private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.basic.api.internal.bundles.MainMessages";	

	/**
	 * Looks up the pattern for strKey in the given locale and formats it with the arguments. For
	 * example, a pattern such as Script {0} not found with the argument main yields Script main
	 * not found.
	 */
	public static String getLocalizedMessage(String strKey, Locale locale, Object... arguments)
	{
		
		// Only the per-key miss below is caught, so if no bundle exists at all for the base name,
		// getBundle's MissingResourceException reaches the caller.
		ResourceBundle rb = ResourceBundle.getBundle(MainResources.RESOURCE_BUNDLE, locale);

		String strPattern;
		try
		{
			// getString throws rather than returning null for an absent key, so the catch is what
			// turns a miss into the null tested next.
			strPattern = rb.getString(strKey);
		}
		catch (MissingResourceException e)
		{
			strPattern = null;
		}

		if (strPattern == null)
		{ // Unable to load message
			// Returning the key keeps the log text non-empty and names the entry that is missing.
			return strKey;
		} /* end-if */

		// A call with no extra arguments passes an empty array, not null, so the pattern still
		// goes through MessageFormat. Single quotes are then consumed and a literal apostrophe
		// must be doubled. Only an explicit (Object[]) null skips formatting.
		if (arguments == null)
		{ // No arguments to format
			return strPattern;
		} /* end-if */

		// MessageFormat leaves a placeholder with no matching argument as literal {n} text and
		// ignores surplus arguments.
		return MessageFormat.format(strPattern, arguments);

	} /* method-end */

	/**
	 * Reads the default locale at call time. A call whose second argument is a Locale binds to the
	 * three-parameter overload, so a Locale cannot be passed as the first format argument through
	 * this one.
	 */
	public static String getLocalizedMessage(String strKey, Object... arguments)
	{
		return (getLocalizedMessage(strKey, Locale.getDefault(), arguments));
	} /* method-end */

} /* class-end */
