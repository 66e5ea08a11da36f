/*
 * Supplies the webdom utility message keys and turns a key into localized text. The static block
 * hands this class to Eclipse NLS, which fills the public static fields from the bundle of the
 * same name. The final key constants cannot be reassigned and keep their key names.
 * getLocalizedMessage loads the bundle for a locale, looks up the key and, when arguments are
 * given, formats the pattern with MessageFormat. The overload without a locale delegates with
 * Locale.getDefault().
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Messages for WebDomUtil.
 *
 */
public class WebDomUtilResources extends NLS
{
    // The resource bundle file name.
    private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.webdom.common.api.internal.i18n.WebDomUtilResources";
    
    // Error messages
	public static String ERROR_SAVE_DLL_VERSION = "ERROR_SAVE_DLL_VERSION";
	/**
	 * These fields are not final, so NLS may overwrite each one with bundle text. Read them only
	 * after class initialisation.
	 */
	public static String ERROR_SAVE_UNREG_COMMAND = "ERROR_SAVE_UNREG_COMMAND";
	public static String ERROR_RETRIEVE_DLL_VERSION = "ERROR_RETRIEVE_DLL_VERSION";
	public static String ERROR_RUN_REGASM_COMMAND = "ERROR_RUN_REGASM_COMMAND";
	public static String ERROR_INSTALL_DOTNET = "ERROR_INSTALL_DOTNET";
	public static String ERROR_REG_DOTNET = "ERROR_REG_DOTNET";
	public static String ERROR_COPY_TOOLBAR_FILES = "ERROR_COPY_TOOLBAR_FILES";
	public static String ERROR_INSTALL_IEBHO_GENERAL = "ERROR_INSTALL_IEBHO_GENERAL";
	public static String INSTALL_IE_BHO_EXCEPTION_TITLE = "INSTALL_IE_BHO_EXCEPTION_TITLE";
   
    // Error messages
	public static final String ERR_IDENTIFICATION_NOT_FOUND = "ERR_IDENTIFICATION_NOT_FOUND";
	public static final String FAIL_TO_PLAYBACK = "FAIL_TO_PLAYBACK";
	public static final String FAIL_TO_PLAYBACK_ACTION = "FAIL_TO_PLAYBACK_ACTION";
	public static final String FAIL_TO_GET_RESULT = "FAIL_TO_GET_RESULT";
	public static final String FAIL_TO_LAUNCH_BROWSER = "FAIL_TO_LAUNCH_BROWSER";
	public static final String ERR_BUILD_MESSAGE = "ERR_BUILD_MESSAGE";
	public static final String INVALID_ACTION_ON_ELEMENT = "INVALID_ACTION_ON_ELEMENT";
	public static final String FIND_OBJECT_TIME_OUT = "FIND_OBJECT_TIME_OUT";
	public static final String ERR_INVALID_PATH = "ERR_INVALID_PATH";
	public static final String ERR_TIMEOUT_WAITING_FOR_PAGE = "ERR_TIMEOUT_WAITING_FOR_PAGE";
	public static final String WEBDOM_OBJECT_NOT_FOUND = "WEBDOM_OBJECT_NOT_FOUND";
	/**
	 * Holds the same key string as ERR_TIMEOUT_WAITING_FOR_PAGE, so both resolve to one bundle
	 * entry.
	 */
	public static final String ERR_SOCKET_TIMEOUT = "ERR_TIMEOUT_WAITING_FOR_PAGE";
	public static final String FIND_NOTIFICATION_BAR_TIME_OUT = "FIND_NOTIFICATION_BAR_TIME_OUT";
	public static final String NOTIFICATION_BAR_SELECT_OPTION_ERROR = "NOTIFICATION_BAR_SELECT_OPTION_ERROR";
	public static final String NOTIFICATION_BAR_CLICK_BUTTON_ERROR = "NOTIFICATION_BAR_CLICK_BUTTON_ERROR";
	public static final String WAIT_FOR_PAGE_TIMEOUT = "WAIT_FOR_PAGE_TIMEOUT";
	public static final String WAIT_FOR_PAGE_TIMEOUT_REASON = "WAIT_FOR_PAGE_TIMEOUT_REASON";
	
    
    static {
        // initialize resource bundle
        NLS.initializeMessages(RESOURCE_BUNDLE, WebDomUtilResources.class);
    }

    
    /**
     * Looks up strKey in the bundle for locale and substitutes args into {0}, {1} and the other
     * placeholders.
     */
    public static String getLocalizedMessage(String strKey, Locale locale, Object ... args)
    {
        // ResourceBundle.getBundle falls back from the requested locale toward the base bundle
        // when a more specific one is absent.
        ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
        String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
        if(strPattern == null)
            return strKey;
        // A varargs call with no extra arguments passes an empty array, not null, so MessageFormat
        // still runs and applies its quote rules. Only an explicit null array returns the raw
        // pattern.
        if(args == null)
            return strPattern;
        else
            return MessageFormat.format(strPattern, args);        
    }
    
    public static String getLocalizedMessage(String strKey, Object ... args)    
    {
        // The args array is forwarded as-is, not wrapped in another array, so the placeholders
        // line up with the caller's arguments.
        return getLocalizedMessage(strKey, Locale.getDefault(), args);
    }   
}
