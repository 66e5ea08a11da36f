/*
 * Looks up message text in the FormsFTExceptionResources bundle and fills in arguments. getString
 * uses one bundle, loaded at class initialization for the default locale of that moment, and
 * replaces numbered placeholders through StringEh. getLocalizedMessage loads the bundle for the
 * requested locale on every call and formats with MessageFormat.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.oats.scripting.modules.formsFT.common.api.internal.utilities.StringEh;

public class FormsFTExceptionResources {
	
	private static String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.formsFT.common.api.internal.i18n.FormsFTExceptionResources";
	private static ResourceBundle resBundle = ResourceBundle.getBundle(FormsFTExceptionResources.class.getName());
	
	public static final String STATUSBAR_TEST_FAILED = "STATUSBAR_TEST_FAILED";
	public static final String STATUSBAR_TEST_FAILED_WITH_DETAIL_INFO = "STATUSBAR_TEST_FAILED_WITH_DETAIL_INFO";	
	public static String FormsFTTableTest = "FormsFTTableTest";
	
	public static String getString(int id, String[] arguments)
	{
		// Builds the key from the id, so id 12 reads the entry FormsFT-Error-12.
		return getString("FormsFT-Error-"+id,arguments);
	}
	
	public static String getString(String key, String[] arguments)
	{
		String s = resBundle.getString(key);
		if(arguments==null||arguments.length==0)
		{
			return s;
		}
		else
		{
			StringEh se = new StringEh(s); 
			for(int i=0;i<arguments.length;i++)
			{
				// Each pass hands StringEh a pattern for placeholder {i}, with the braces escaped,
				// together with arguments[i].
				se = se.replace("\\{" +i+"\\}", arguments[i]);
			}
			return se.toString();
		}
	}
	
	public static String getLocalizedMessage(String strKey, Locale locale, Object[] arguments) {
		ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
		String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
		if (strPattern ==null) {
			return strKey;
		}
		else if (arguments==null) {
			return strPattern;
		}
		else {
			// MessageFormat handles apostrophes and number formatting its own way. For example,
			// Row {0} of {1} with 3 and 7 gives Row 3 of 7.
			return MessageFormat.format(strPattern, arguments);
		}
	}
	
	public static String getLocalizedMessage(String strKey, Object[] arguments) {
		return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
	}
	
	public static String getLocalizedMessage(String strKey) {
		return getLocalizedMessage(strKey, Locale.getDefault(), null);
	}
}
