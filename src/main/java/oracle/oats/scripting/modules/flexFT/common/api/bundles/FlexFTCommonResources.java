/*
 * Looks up message patterns by key in a resource bundle for the given or default locale and fills
 * them with MessageFormat; a key the bundle lacks is returned unchanged as the message.
 */
package oracle.oats.scripting.modules.flexFT.common.api.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

@SuppressWarnings("nls")
public class FlexFTCommonResources 
{
	private static String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.flexFT.common.api.bundles.FlexFTMessages";

	public static String getLocalizedMessage(String strKey, Locale locale, Object...arguments)
	{
		String strPattern;
		ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
		strPattern = getResourceString(rb, strKey);

		if(strPattern == null)
		{
			return strKey;
		}
		else if(arguments == null)
		{
			return strPattern;
		}

		// With arguments, the pattern is filled in, e.g. pattern "Found {0}" with argument 5 gives
		// "Found 5".
		return MessageFormat.format(strPattern, arguments);
	}

	private static String getResourceString(ResourceBundle rb, String key)
	{
		try 
		{
			return rb.getString(key);
		}
		catch(MissingResourceException e) 
		{
			// do nothing
		}

		// A missing key yields null so the caller can fall back to the key itself.
		return null;
	}

	public static String getLocalizedMessage(String strKey, Object...arguments)
	{
		return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
	}
}
