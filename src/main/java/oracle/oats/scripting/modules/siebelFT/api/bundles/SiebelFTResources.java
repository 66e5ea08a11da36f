/*
 * Looks up a message pattern by key in a resource bundle for a given or the default locale and
 * fills in arguments with MessageFormat; an absent key comes back as the key text.
 */
package oracle.oats.scripting.modules.siebelFT.api.bundles;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SiebelFTResources {
    private static String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.siebelFT.api.bundles.SiebelFTMessages";

    public static String getLocalizedMessage(String strKey, Locale locale, Object... arguments) {
        ResourceBundle rb = ResourceBundle.getBundle(SiebelFTResources.RESOURCE_BUNDLE, locale);
        String strPattern = SiebelFTResources.getResourceString(rb, strKey);
        if (strPattern == null) {
            return strKey;
        }
        // Null only for an explicit null array; no arguments gives an empty array, which still
        // goes through MessageFormat.
        if (arguments == null) {
            return strPattern;
        }
        // E.g. pattern "Click {0}" with "OK" gives "Click OK".
        return MessageFormat.format(strPattern, arguments);
    }

    private static String getResourceString(final ResourceBundle rb, final String key) {
        try {
            return rb.getString(key);

        } catch (MissingResourceException e) {
            // method will return null if no string is found
        }
        return null;
    }

    public static String getLocalizedMessage(String strKey, Object... arguments) {
        return SiebelFTResources.getLocalizedMessage(strKey, Locale.getDefault(), arguments);
    }

}
