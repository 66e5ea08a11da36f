/*
 * Looks up message texts by key in one resource bundle and fills their placeholders with
 * MessageFormat. The public static fields hold the keys that callers pass in. The shorter overload
 * uses the JVM default locale and passes its arguments to the locale-aware one.
 */
package oracle.oats.scripting.modules.siebel.api.internal.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class SiebelResources {

	/**
	 * Base name given to ResourceBundle.getBundle, which throws MissingResourceException if no
	 * bundle of this name exists for the locale or any fallback.
	 */
	private static String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.siebel.api.internal.bundles.SiebelMessages";
	
	//Resource Keys
	public static String Alert_Message = "Alert_Message";
	public static String Alert_Pattern = "Alert_Pattern";
	public static String Cannot_Load_Correlation_Lib = "Cannot_Load_Correlation_Lib";
	public static String Html_Error_Description = "Html_Error_Description";
	public static String Html_Error_FailMode = "Html_Error_FailMode";
	public static String Html_Error_Message = "Html_Error_Message";	
	public static String Html_Error_Pattern = "Html_Error_Pattern";	
	public static String Html_Error_Unknown = "Html_Error_Unknown";
	
	public static String Login_Failed_Message = "Login_Failed_Message";
	public static String Login_Failed_Pattern_1 = "Login_Failed_Pattern_1";
	public static String Login_Failed_Pattern_2 = "Login_Failed_Pattern_2";
	public static String Response_Error_Message = "Response_Error_Message";
	public static String Response_Error_Pattern = "Response_Error_Pattern";
	public static String Server_Busy_Message = "Server_Busy_Message";
	public static String Server_Busy_Pattern_1 = "Server_Busy_Pattern_1";
	public static String Server_Busy_Pattern_2 = "Server_Busy_Pattern_2";
	public static String Siebel_Correlation_Not_Enabled = "Siebel_Correlation_Not_Enabled";
	public static String Unable_Load_Communication_Message = "Unable_Load_Communication_Message";
	public static String Unable_Load_Communication_Pattern = "Unable_Load_Communication_Pattern";
	public static String Unknown_Error_Message = "Unknown_Error_Message";
	
	
	public static String getLocalizedMessage(String strKey, java.util.Locale locale, Object... arguments) {
		// Locale fallback picks the nearest bundle, so fr_CA falls back to fr and then to the base
		// bundle.
		ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
		
		// A key absent from the bundle gives null, so the key itself is returned.
		String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;

		if(strPattern == null){
			return strKey;
		}
		
		// Only an explicit null array skips formatting. Calling with no varargs passes an empty
		// array, so MessageFormat still runs and strips single quotes, e.g. "can't" becomes
		// "cant".
		if(arguments==null){
			return strPattern;
		}
		
	    // Pattern "Error {0} at {1}" with arguments "x" and 5 gives "Error x at 5".
	    return MessageFormat.format(strPattern, arguments);
	}
	
	public static String getLocalizedMessage(String strKey, Object... arguments){
		// The default locale is read again on each call.
		return getLocalizedMessage(strKey,Locale.getDefault(),arguments);
	}

}
