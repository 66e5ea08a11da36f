package oracle.oats.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Accessor class for the License resource bundle.
 */
public class LicenseResources {
    public static final String RESOURCE_BUNDLE = "oracle.oats.i18n.License";
    private static final String RESOURCE_BUNDLE_NAME = RESOURCE_BUNDLE;
    /**
     * Returns the ResourceBundle for the given locale.
     * <p>LicenseResources.getLocalizedResourceBundle(locale).getString(<i>message_key</i>);
     * <p><b>Note:</b> Do not call this method directly, use getLocalizedString instead.
     */
    public static ResourceBundle getLocalizedResourceBundle(Locale locale) {
        ICommonResourceBundle bundle = CommonResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
        return bundle.getResourceBundle(locale);
    }

    /**
     * This method will return the localized string identified by the key in the ResourceBundle for
     * given locale.
     *
     * @param locale locale for which resource bundle accessed to retrive the string.
     * @param key unique identifier of the string to be retrieved from the resource bundle.
     * @return returns the localized string identified by key.
     */
    public static String getLocalizedString(Locale locale, String key) {
        ICommonResourceBundle bundle = CommonResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
        return bundle.getString(key, locale);
    }

    /**
     * This method will read from LicenseResources, and substitute the values from
     * the parameters into the message associated with the key.
     *
     * @param locale
     *      the locale of the resource bundle that is looked up
     * @param key
     *      the message key of the message in the resources
     * @param args
     *      the argument values that are substituted into the message parameters
     */
    public static String getLocalizedString(Locale locale, String key, Object[]args) {
        ICommonResourceBundle bundle = CommonResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
        String s = bundle.getString(key, locale);
        if (s == null) {
            return "Unknown message key: " + key;
        } else {
            return MessageFormat.format(s, args);
        }
    }

    /**
     * This method will read from LicenseResources, and substitute the value from
     * the parameter into the message associated with the key.
     *
     * @param locale
     *      the locale of the resource bundle that is looked up
     * @param key
     *      the message key of the message in the resources
     * @param arg1
     *      the string value that is substituted into the message parameter
     */
    public static String getLocalizedString(Locale locale, String key, String arg1) {
        return getLocalizedString(locale, key, new String[] {arg1});
    }

    /**
     * This method will read from LicenseResources, and substitute the values from
     * the parameters into the message associated with the key.
     *
     * @param locale
     *      the locale of the resource bundle that is looked up
     * @param key
     *      the message key of the message in the resources
     * @param arg1, arg2
     *      the string values that are substituted into the message parameters
     */
    public static String getLocalizedString(Locale locale, String key, String arg1, String arg2) {
        return getLocalizedString(locale, key, new String[] {arg1, arg2});
    }

    /**
     * This method will read from LicenseResources, and substitute the values from 
     * the parameters into the message associated with the key.
     *
     * @param locale
     *      the locale of the resource bundle that is looked up
     * @param key
     *      the message key of the message in the resources 
     * @param arg1, arg2, arg3
     *      the string values that are substituted into the message parameters 
     */
    public static String getLocalizedString(Locale locale, String key, String arg1, String arg2, String arg3) {
        return getLocalizedString(locale, key, new String[] {arg1, arg2, arg3});
    }
}
