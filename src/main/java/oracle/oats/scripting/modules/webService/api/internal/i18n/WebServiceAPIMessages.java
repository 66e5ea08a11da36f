/*
 * Resolves message keys against a locale-specific resource bundle and fills any placeholders with
 * MessageFormat. Callers pass one of the key constants below, such as XML_PARSING_ERROR from
 * XMLParserException. The two-argument overload uses the JVM default locale and delegates to the
 * locale-taking method, which does all the lookup and formatting.
 */
package oracle.oats.scripting.modules.webService.api.internal.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Internationalize Messages for API modules
 *
 *
 */
public class WebServiceAPIMessages
{
    /**
     * Each key constant's value equals its own name, so the constant is the bundle key itself.
     */
    public static final String WSResultReporter_Script = "WSResultReporter_Script";
    public static final String WSResultReporter_New = "WSResultReporter_New";
    public static final String WSResultReporter_Unknown = "WSResultReporter_Unknown";
    public static final String WSResultReporter_Missing = "WSResultReporter_Missing";
    public static final String WSResultReporter_Difference = "WSResultReporter_Difference";
    public static final String WSResultReporter_TestDate = "WSResultReporter_TestDate";
    public static final String WSResultReporter_ReportTime = "WSResultReporter_ReportTime";
    public static final String WSResultReporter_Method = "WSResultReporter_Method";
    public static final String WSResultReporter_ElapsedTime = "WSResultReporter_ElapsedTime";
    public static final String WSResultReporter_PageResult = "WSResultReporter_PageResult";
    public static final String WSResultReporter_Description = "WSResultReporter_Description";
    public static final String WSResultReporter_RequestSource = "WSResultReporter_RequestSource";
    public static final String WSResultReporter_ResponseSource = "WSResultReporter_ResponseSource";
    public static final String WSResultReporter_HTML = "WSResultReporter_HTML";
    public static final String WSResultReporter_CustomObjectTests = "WSResultReporter_CustomObjectTests";    
    public static final String WSResultReporter_WebServiceRequest = "WSResultReporter_WebServiceRequest";
    public static final String WSResultReporter_ErrorDescription = "WSResultReporter_ErrorDescription";
    public static final String WSResultReporter_ScriptDetails = "WSResultReporter_ScriptDetails";
    public static final String WSResultReporter_GoToTop = "WSResultReporter_GoToTop";
    public static final String XML_PARSING_ERROR = "XML_PARSING_ERROR";
    
    /**
     * Base name of the bundle; ResourceBundle picks the best locale variant of it and throws
     * MissingResourceException if no bundle exists at all.
     */
    private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.webService.api.internal.i18n.WebServiceAPIMessages";

    /**
     * 
     * @param strKey
     *            a String indicating the message to return in the resource bundle
     * @param locale
     *            Locale
     * @param arguments
     *            an Object[] with the arguments to be replaced in the message
     * @return the message, MessageFormat'ed
     */
    public static String getLocalizedMessage(String strKey, Locale locale, Object... arguments)
    {
        // The bundle is fetched on every call; ResourceBundle caches loaded bundles itself.
        ResourceBundle rb = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
        // An unknown key gives null, so the key itself is returned.
        final String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
        if (strPattern == null)
        {
            return strKey;
        }
        // Arguments are null only when a caller passes an explicit null array; the pattern is then
        // returned raw, with quotes and braces untouched.
        if (arguments == null)
        {
            return strPattern;
        }
        // An empty argument array still goes through MessageFormat, so a doubled quote collapses
        // to one and an unmatched "{0}" stays as written; e.g. pattern "Failed: {0}" with argument
        // "bad tag" gives "Failed: bad tag".
        return MessageFormat.format(strPattern, arguments);
    }

    /**
     * Same lookup with Locale.getDefault(), so output depends on the JVM's current default locale.
     */
    public static String getLocalizedMessage(String strKey, Object... arguments)
    {
        return getLocalizedMessage(strKey, Locale.getDefault(), arguments);
    }

}
