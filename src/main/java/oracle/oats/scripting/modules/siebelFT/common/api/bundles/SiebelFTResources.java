/*
 * Looks up message patterns in a resource bundle by key and fills in their arguments with
 * MessageFormat. When no pattern exists for the key, the key itself is returned. The overload
 * without a locale uses the JVM default locale.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SiebelFTResources
{
	private static String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.siebelFT.common.api.bundles.SiebelFTMessages";
	
    public static String getLocalizedMessage(String strKey, Locale locale, Object...arguments)
    {
       // The bundle is fetched on every call. If the bundle itself cannot be found, getBundle
       // throws MissingResourceException, which is not caught here.
       ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);

       String strPattern = getResourceString(rb, strKey);

       // An unknown key comes back unchanged, so callers still get readable text.
       if(strPattern == null)
          return strKey;

       // A varargs call with no arguments passes an empty array, not null, so such patterns still
       // go through MessageFormat; null arrives only when passed explicitly.
       if(arguments == null)
          return strPattern;

       return MessageFormat.format(strPattern, arguments);
    }

    private static String getResourceString(ResourceBundle rb, String key)
    {
       try
       {
          return rb.getString(key);
       }
       catch(MissingResourceException mre)
       {
          return null;
       }
    }

    public static String getLocalizedMessage(String strKey, Object...arguments)
    {
       return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
    }
}
