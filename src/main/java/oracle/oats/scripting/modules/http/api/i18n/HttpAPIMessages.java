/*
 * Holds the message keys for the HTTP scripting API and turns a key into localized text. Each
 * lookup loads the named resource bundle for a locale, reads the pattern stored under the key, and
 * fills in arguments with MessageFormat. The one-argument-list overload forwards to the
 * locale-taking method using the JVM default locale.
 */
package oracle.oats.scripting.modules.http.api.i18n;

/**
 * Localized messages for HttpAPI.<br>
 * Use MessageFormat for formatting.
 */
@SuppressWarnings("nls")
public class HttpAPIMessages {

    /**
     * Each constant's value equals its own name and is used as a lookup key in the resource
     * bundle, not as display text.
     */
    public static final String WebHTTP_XMLPost = "WebHTTP_XMLPost";
    public static final String WebHTTP_Post = "WebHTTP_Post";
    public static final String WebHTTP_Put = "WebHTTP_Put";
    public static final String WebHTTP_Patch = "WebHTTP_Patch";
    public static final String WebHTTP_Delete = "WebHTTP_Delete";
    public static final String WebHTTP_MultipartPost = "WebHTTP_MultipartPost";
    public static final String WebHTTPForm_Submit = "WebHTTPForm_Submit";
    public static final String WebHTTPFrame_Navigate = "WebHTTPFrame_Navigate";
    public static final String WebHTTPLink_Click = "WebHTTPLink_Click";
    public static final String WebHTTP_Get = "WebHTTP_Get";
    public static final String WebHTTP_frame = "WebHTTP_frame";
    public static final String WebHTTPException_NodeNotFound = "WebHTTPException_NodeNotFound";
    public static final String WebHTTPException_DomObjectNotCreated = "WebHTTPException_DomObjectNotCreated";

    /**
     * Base name of the bundle that ResourceBundle.getBundle resolves per locale, falling back
     * through the usual locale chain.
     */
    private static final String RESOURCE_BUNDLE = "oracle.oats.scripting.modules.http.api.i18n.HttpAPIMessages";

    /**
     * Gets localized message with given parameter values.
     * @param strKey The key in resources string pool
     * @param locale Locale for which message is retrieved
     * @param arguments Defines message parameters to be formatted into message;
     *                  given arguments will be accessible from 0..N in key string
     * @return Localized message
     */
    public static String getLocalizedMessage(String strKey, java.util.Locale locale, Object... arguments) {
        java.util.ResourceBundle rb = java.util.ResourceBundle.getBundle(RESOURCE_BUNDLE, locale);
        // A key not in the bundle gives null, so the key itself is returned.
        String strPattern = rb.containsKey(strKey) ? rb.getString(strKey) : null;
        if (strPattern == null) {
            return strKey;
        }
        // Called with no varargs, arguments is an empty array rather than null, so the pattern
        // still goes through MessageFormat, where a doubled quote '' becomes a single quote.
        if (arguments == null) {
            return strPattern;
        }
        return java.text.MessageFormat.format(strPattern, arguments);
    }

    /**
     * Gets localized message with given parameter values.
     * @param strKey The key in resources string pool
     * @param arguments Defines message parameters to be formatted into message;
     *                  given arguments will be accessible from 0..N in key string
     * @return Localized message
     */
    public static String getLocalizedMessage(String strKey, Object... arguments) {
        return getLocalizedMessage(strKey, java.util.Locale.getDefault(), arguments);
    }
}
