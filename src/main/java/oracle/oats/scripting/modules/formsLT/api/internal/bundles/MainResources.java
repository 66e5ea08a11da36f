package oracle.oats.scripting.modules.formsLT.api.internal.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The resource class for the Main module
 * 
 */
public class MainResources
{
	// unique set of resources for Main
    public static final String IO_ERROR_MESSAGE_SERIALIZATION_EXCEPTION = "IO_ERROR_MESSAGE_SERIALIZATION_EXCEPTION";
    public static final String IO_ERROR_FAILED_TO_READ_TEN_MESSAGES = "IO_ERROR_FAILED_TO_READ_TEN_MESSAGES";
    public static final String IO_ERROR = "IO_ERROR";
    public static final String IO_ERROR_ENCRYPTION_EXCEPTION = "IO_ERROR_ENCRYPTION_EXCEPTION";
    public static final String IO_ERROR_COMM_BROKEN = "IO_ERROR_COMM_BROKEN";
    public static final String IO_ERROR_THROTTLING_NUMBER_FORMAT_EXCEPTION = "IO_ERROR_THROTTLING_NUMBER_FORMAT_EXCEPTION";
    public static final String IO_ERROR_MESSAGE_READ_EXCEPTION = "IO_ERROR_MESSAGE_READ_EXCEPTION";
    public static final String IO_ERROR_TERMINAL_MESSAGE_READ_EXCEPTION = "IO_ERROR_TERMINAL_MESSAGE_READ_EXCEPTION";
    
    public static final String CONN_ERROR_HTTP_CONNECT_EXCEPTION = "CONN_ERROR_HTTP_CONNECT_EXCEPTION";
    public static final String CONN_ERROR_SOCKET_CONNECT_EXCEPTION = "CONN_ERROR_SOCKET_CONNECT_EXCEPTION";
    public static final String CONN_ERROR_GENERIC = "CONN_ERROR_GENERIC";
    public static final String CONN_ERROR_NOSERVLETSESSIONID = "CONN_ERROR_NOSERVLETSESSIONID";
    public static final String CONN_ERROR_NEED_COOKIE = "CONN_ERROR_NEED_COOKIE";
    public static final String CONN_ERROR_FAILED_TO_INITIALIZE_PROCESS = "CONN_ERROR_FAILED_TO_INITIALIZE_PROCESS";
    public static final String CONN_ERROR_PROCESS_STARTUP_TERMINATED = "CONN_ERROR_PROCESS_STARTUP_TERMINATED";
    public static final String CONN_ERROR_SESSION_MIGRATION_IN_PROGRESS = "CONN_ERROR_SESSION_MIGRATION_IN_PROGRESS";
    
    public static final String CONN_ERROR_OID_CONNECTION_ERROR = "CONN_ERROR_TYPE_OID_CONN";
    public static final String CONN_ERROR_OID_AUTHENTICATION_ERROR = "CONN_ERROR_TYPE_OID_AUTH";
    public static final String CONN_ERROR_INVALID_SSO = "CONN_ERROR_TYPE_SSO_AUTH_FAIL";
    public static final String CONN_ERROR_MULTIPLE_SESSIONS = "CONN_ERROR_TYPE_MULTIPLE_SESSIONS";
    public static final String CONN_ERROR_RUNTIME_PROCESS_CREATION_ERROR = "CONN_ERROR_TYPE_PROCESS_CREATE_FAIL";
    
    public static final String MATCH_ERROR_STATUSBAR_FAILED_TO_MATCH = "MATCH_ERROR_STATUSBAR_FAILED_TO_MATCH";
    public static final String MATCH_ERROR_TEXT_FAILED_TO_MATCH = "MATCH_ERROR_TEXT_FAILED_TO_MATCH";
    
    public static final String CONTROL_INITIALIZE_ERROR = "CONTROL_INITIALIZE_ERROR" ;
    
    public static final String NOT_CONNECTED_ERROR = "NOT_CONNECTED_ERROR";
    public static final String COMPONENT_DOES_NOT_EXIST = "COMPONENT_DOES_NOT_EXIST";
    public static final String COMPONENT_ID_DOES_NOT_EXIST = "COMPONENT_ID_DOES_NOT_EXIST";
    public static final String COMPONENT_ID_DOES_NOT_EXIST_WITH_STATUS = "COMPONENT_ID_DOES_NOT_EXIST_WITH_STATUS";
    public static final String INVALID_STATE_EXCEPTION = "INVALID_STATE_EXCEPTION";
    public static final String INVALID_STATE_EXCEPTION_COMPONENT_ALREADY_EXISTS = "INVALID_STATE_EXCEPTION_COMPONENT_ALREADY_EXISTS";
    public static final String MALFORMED_MESSAGE_EXCEPTION = "MALFORMED_MESSAGE_EXCEPTION";
    public static final String UNEXPECTED_ERROR = "UNEXPECTED_ERROR";
    
    public static final String UNABLE_TO_CREATE_OBJECT = "UNABLE_TO_CREATE_OBJECT";
    public static final String UNABLE_TO_GET_ROW_COUNT = "UNABLE_TO_GET_ROW_COUNT";
  
    /**
     * Accessor method for the localized string.
     * 
     * @param strKey the key to lookup the string
     * @param arguments the substitution arguments
     *
     * @return the localized string
     */
    public static String getLocalizedMessage(String strKey, Object... arguments)
    {
        // The cast passes the varargs array straight through, so it is not wrapped as a single
        // argument in another array.
        return getLocalizedMessage(strKey, Locale.getDefault(), (Object[])arguments);
    }
    
    /**
     * Accessor method for the localized string.
     * 
     * @param strKey the key to lookup the string
     * @param locale the locale of the string
     * @param arguments the substitution arguments
     *
     * @return the localized string
     */
    public static String getLocalizedMessage(String strKey, Locale locale, Object... arguments)
    {
        // The bundle is looked up on every call; a missing bundle throws
        // MissingResourceException, while a missing key falls back to strKey.
        ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
        String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
        
        // The resource bundle should never return null!
        if (strPattern == null) return strKey;
        
        // When there are no arguments, the pattern is returned unformatted, so quotes and braces
        // stay as written.
        if (arguments == null)  return strPattern;
        
        // MessageFormat treats single quotes as escapes, so text in the bundle needs doubled
        // apostrophes; for example "it''s {0}" with "x" gives "it's x".
        return MessageFormat.format(strPattern, arguments);
    }
    
	/**
	 * Used by both accessors; the base name must match the properties or class bundle on the
	 * classpath.
	 */
	private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.formsLT.api.internal.bundles.MainMessages";
}
