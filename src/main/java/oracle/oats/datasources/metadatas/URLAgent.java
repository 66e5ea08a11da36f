/*
 * Defines the URL availability agent: the constructor registers its visible settings, with choice
 * lists for URL source, request method and metric type, plus hidden crawl limits, timeout and
 * engine flag. The two apply methods run the superclass step and then fixProps. fixProps turns
 * method and metric-type labels into integer codes, switches proxying on when a proxy name is
 * given, and copies the homepage into the root URL when the homepage choice is set. convertProps
 * reverses only the metric-type code. getTuple builds a four-part identity from host, root URL,
 * data source id and metric settings.
 */
package oracle.oats.datasources.metadatas;

import java.util.Map;
import java.util.Properties;

public class URLAgent extends BaseAgent {
    static final long serialVersionUID = 1L;

    public static final String URL_AGENT_NAME = "URL";
    private static int URL_AGENT_OS = 1000;
    private static String URL_AGENT_DESC = "Tests availability of a given URL";
    /**
     * Integer codes that fixProps writes into property sets in place of the matching display
     * strings; convertProps turns the metric codes back into strings.
     */
    public static final int METRIC_TYPE_DOWNLOAD_TIME = 0;
    public static final int METRIC_TYPE_DOWNLOAD_BYTES = 1;
    public static final int METRIC_TYPE_PERL_EXPRESSION = 2;
    public static final int URL_METHOD_GET = 0;
    public static final int URL_METHOD_POST = 1;
    public static final String METRIC_TYPE_DOWNLOAD_TIME_STRING = "Download Time";
    public static final String METRIC_TYPE_DOWNLOAD_BYTES_STRING = "Download Size in Bytes";
    public static final String METRIC_TYPE_PERL_EXPRESSION_STRING = "Result of Perl Expression";
    public static final String URL_METHOD_GET_STRING = "GET";
    public static final String URL_METHOD_POST_STRING = "POST";

    /**
     * Array order matches the codes: index 0 is download time, 1 download size and 2 the Perl
     * expression.
     */
    public static final String[] PROPERTY_METRIC_TYPE_CHOICES = { METRIC_TYPE_DOWNLOAD_TIME_STRING,
                                                                  METRIC_TYPE_DOWNLOAD_BYTES_STRING,
                                                                  METRIC_TYPE_PERL_EXPRESSION_STRING };

    /**
     * Index 0 is GET and 1 is POST, matching URL_METHOD_GET and URL_METHOD_POST.
     */
    public static final String[] PROPERTY_URL_METHOD_CHOICES = { URL_METHOD_GET_STRING, URL_METHOD_POST_STRING };

    /**
     * Each string is the stored key itself, so changing one stops saved values under the old
     * spelling from being found.
     */
    public static final String PROPERTY_USER_AGENT = "UserAgent";
    public static final String PROPERTY_ROOT_URL_FILE = "RootUrlFile";
    public static final String PROPERTY_METRIC_TYPE = "URLMetricType";
    public static final String PROPERTY_PERL_EXPRESSION = "URLPerlExpression";
    public static final String PROPERTY_ROOT_URL_METHOD = "RootUrlGetPostMethod";
    public static final String PROPERTY_ROOT_URL_ARGS = "RootUrlArgs";
    public static final String PROPERTY_RETREIVE_IMAGES = "RetreiveVisuals";
    public static final String PROPERTY_RETREIVE_OBJECTS = "RetreiveObjects";
    public static final String PROPERTY_ENABLE_COOKIES = "EnableCookies";
    public static final String PROPERTY_COOKIE_TO_USE = "CookieToUse";
    public static final String PROPERTY_AUTH_USER = "PageAuthenticationUser";
    public static final String PROPERTY_AUTH_PASSWORD = "PageAuthenticationPassword";
    /**
     * Same strings as the literal keys of the hidden crawl limits registered in the constructor.
     */
    public static final String PROPERTY_MAX_DEPTH = "DepthLimit";
    public static final String PROPERTY_MAX_PAGES = "PageLimit";
    public static final String PROPERTY_MAX_CONNECTIONS = "ConnectionLimit";
    public static final String PROPERTY_OLD_ENGINE = "Old_Engine";
    public static final String PROPERTY_URL_USAGE = "UrlToUse";
    public static final String PROPERTY_HOMEPAGE = "Homepage";

    /**
     * Choices for UrlToUse; only the second makes fixProps copy Homepage into RootUrlFile.
     */
    public static final String PROPERTY_URL_USAGE_SPECIFY = "Specify";
    public static final String PROPERTY_URL_USAGE_HOMEPAGE = "Use System Homepage";

    public static final String[] URL_CHOICES = { PROPERTY_URL_USAGE_SPECIFY, PROPERTY_URL_USAGE_HOMEPAGE };

    // constructor
    public URLAgent() {
        // The placeholder names the RootUrlFile key, so it depends on that key's spelling.
        setNamingFormat("<Agent>: <RootUrlFile>");
        m_category = "System"; //$NON-NLS-1$

        // Its value list is URL_CHOICES; when the stored value is the homepage choice, fixProps
        // copies Homepage over RootUrlFile.
        m_visibleProperties.put(PROPERTY_URL_USAGE,
                                new MetricProperty(PROPERTY_URL_USAGE, PROPERTY_URL_USAGE, true, PROPERTY_URL_USAGE_HOMEPAGE,
                                                   URL_CHOICES, 5, false));

        m_visibleProperties.put(PROPERTY_HOMEPAGE,
                                new MetricProperty(PROPERTY_HOMEPAGE, PROPERTY_HOMEPAGE, true, null,
                                                   1, true));

        m_visibleProperties.put(PROPERTY_ROOT_URL_FILE,
                                new MetricProperty(PROPERTY_ROOT_URL_FILE, PROPERTY_ROOT_URL_FILE, true, null,
                                                   1, false));

        // Entered as GET or POST and stored by fixProps as "0" or "1"; convertProps does not turn
        // it back.
        m_visibleProperties.put(PROPERTY_ROOT_URL_METHOD,
                                // analyze both get and post
                                new MetricProperty(PROPERTY_ROOT_URL_METHOD, PROPERTY_ROOT_URL_METHOD, true, URL_METHOD_GET_STRING,
                                                   PROPERTY_URL_METHOD_CHOICES, 5, false));

        m_visibleProperties.put(PROPERTY_ROOT_URL_ARGS,
                                // post method arguments.
                                new MetricProperty(PROPERTY_ROOT_URL_ARGS, PROPERTY_ROOT_URL_ARGS, false, null,
                                                   1, false));

        m_visibleProperties.put(PROPERTY_USER_AGENT,
                                new MetricProperty(PROPERTY_USER_AGENT, PROPERTY_USER_AGENT, true,
                                                   "Mozilla/4.0 (compatible; MSIE 5.0; Windows 98)", 1, false));

        m_visibleProperties.put(PROPERTY_ENABLE_COOKIES,
                                // true/false
                                new MetricProperty(PROPERTY_ENABLE_COOKIES, PROPERTY_ENABLE_COOKIES, true, "true",
                                                   2, false));

        m_visibleProperties.put(PROPERTY_COOKIE_TO_USE,
                                // use this starting cookie
                                new MetricProperty(PROPERTY_COOKIE_TO_USE, PROPERTY_COOKIE_TO_USE, false, null,
                                                   1, false));

        // Stored by fixProps as "0", "1" or "2" and turned back into a label by convertProps.
        m_visibleProperties.put(PROPERTY_METRIC_TYPE,
                                new MetricProperty(PROPERTY_METRIC_TYPE, PROPERTY_METRIC_TYPE, true,
                                                   METRIC_TYPE_DOWNLOAD_TIME_STRING, PROPERTY_METRIC_TYPE_CHOICES, 5, false));

        m_visibleProperties.put(PROPERTY_RETREIVE_IMAGES,
                                new MetricProperty(PROPERTY_RETREIVE_IMAGES, PROPERTY_RETREIVE_IMAGES, true, "false",
                                                   2, false));

        m_visibleProperties.put(PROPERTY_RETREIVE_OBJECTS,
                                // objects are things like Applets
                                new MetricProperty(PROPERTY_RETREIVE_OBJECTS, PROPERTY_RETREIVE_OBJECTS, true, "false",
                                                   2, false));

        // Only when this key is present does getTuple append the expression to the tuple's last
        // part.
        m_visibleProperties.put(PROPERTY_PERL_EXPRESSION,
                                new MetricProperty(PROPERTY_PERL_EXPRESSION, PROPERTY_PERL_EXPRESSION, false, null,
                                                   1, false));

        m_visibleProperties.put(PROPERTY_AUTH_USER,
                                // http authentication
                                new MetricProperty(PROPERTY_AUTH_USER, PROPERTY_AUTH_USER, false, null,
                                                   1, false));

        m_visibleProperties.put(PROPERTY_AUTH_PASSWORD,
                                new MetricProperty(PROPERTY_AUTH_PASSWORD, PROPERTY_AUTH_PASSWORD, false, null,
                                                   6, false));

        // fixProps sets this to "1" whenever a ProxyName key exists, whatever value is given here.
        m_visibleProperties.put("DoProxy", new MetricProperty("DoProxy", "DoProxy", true, "false", 2, false)); //$NON-NLS-1$

        m_visibleProperties.put("ProxyName",
                                // proxy server
                                new MetricProperty("ProxyName", "ProxyName", false, null, 1, false));

        m_visibleProperties.put("ProxyPort",
                                // port
                                new MetricProperty("ProxyPort", "ProxyPort", false, null, 1, false));

        m_visibleProperties.put("ProxyUserName",
                                // proxy authentication
                                new MetricProperty("ProxyUserName", "ProxyUserName", false, null, 1, false));

        m_visibleProperties.put("ProxyPassword",
                                new MetricProperty("ProxyPassword", "ProxyPassword", false, null, 6, false));

        // Kept in a separate map from the visible properties above.
        m_hiddenProperties.put("DepthLimit",
                               // hidden properties - crawl depth, number of pages, number of connections at any one time
                               new MetricProperty("DepthLimit", "DepthLimit", false, "1", 1, false));

        m_hiddenProperties.put("PageLimit",
                               // hidden
                               new MetricProperty("PageLimit", "PageLimit", false, "1", 1, false));

        m_hiddenProperties.put("ConnectionLimit",
                               // hidden
                               new MetricProperty("ConnectionLimit", "ConnectionLimit", false, "2", 1, false));

        m_hiddenProperties.put("Timeout",
                               // hidden, seconds to wait till a page is loaded
                               new MetricProperty("Timeout", "Timeout", true, "30", 1, false));

        m_hiddenProperties.put(PROPERTY_OLD_ENGINE,
                               // hidden
                               new MetricProperty(PROPERTY_OLD_ENGINE, PROPERTY_OLD_ENGINE, false, "false",
                                                  1, false));
    }

    @Override
    public void applyHiddenProperties(Properties props, String counterDataType) {
        // The superclass runs first, so fixProps sees and rewrites whatever keys are in props
        // after it.
        super.applyHiddenProperties(props, counterDataType);

        fixProps(props);
    }

    @Override
    public void applyVisibleProperties(Properties props) {
        // Same order as applyHiddenProperties, so both paths end with labels turned into codes.
        super.applyVisibleProperties(props);

        fixProps(props);
    }

    /**
     * Only the metric type is turned back into its label: "0" gives Download Time, "1" Download
     * Size in Bytes, and any other integer, such as "2" or "7", the Perl expression label. A value
     * that is not an integer string, such as a label never passed through fixProps, makes parseInt
     * throw NumberFormatException.
     */
    @SuppressWarnings("rawtypes")
	@Override
    public Map convertProps(Map props) { // convert integer value back to string
        int enumVal = -1;

        // metric type
        if (props.containsKey(PROPERTY_METRIC_TYPE)) {
            enumVal = Integer.parseInt((String) props.get(PROPERTY_METRIC_TYPE));

            if (enumVal == URLAgent.METRIC_TYPE_DOWNLOAD_TIME) {
                props.put(PROPERTY_METRIC_TYPE, URLAgent.METRIC_TYPE_DOWNLOAD_TIME_STRING);
            } else if (enumVal == URLAgent.METRIC_TYPE_DOWNLOAD_BYTES) {
                props.put(PROPERTY_METRIC_TYPE, URLAgent.METRIC_TYPE_DOWNLOAD_BYTES_STRING);
            } else {
                props.put(PROPERTY_METRIC_TYPE, URLAgent.METRIC_TYPE_PERL_EXPRESSION_STRING);
            }
        }

        // The superclass conversion runs on the map after the metric label has been restored.
        return super.convertProps(props);
    }

    public String getAgentName() {
        return URL_AGENT_NAME;
    }

    public int getAgentOSType() {
        return URL_AGENT_OS;
    }
    
    public String getDescription() {
        return URL_AGENT_DESC;
    }

    /**
     * Example: root URL file "a", metric type "0", method "1" and no Perl key give host, "URL:a",
     * dsid and "0:1"; with Perl expression "e" the last part is "0:1:e".
     */
    public String[] getTuple(String dsid, Properties props) {
        String[] result = new String[4];
        result[0] = getHostName(props, true);
        result[1] = new StringBuilder("URL:").append(props.getProperty(PROPERTY_ROOT_URL_FILE, "")).toString(); //$NON-NLS-1$
        result[2] = dsid;

        // A missing method prints as "null", since getProperty here has no default, while a
        // missing metric type prints as empty.
        result[3] = new StringBuilder(String.valueOf(props.getProperty(PROPERTY_METRIC_TYPE, ""))).append(":").append(props.getProperty(PROPERTY_ROOT_URL_METHOD)).toString(); //$NON-NLS-1$

        if (props.containsKey(PROPERTY_PERL_EXPRESSION)) { // may not have that property at runtime through the API
            // An empty expression still adds a trailing ":".
            result[3] += ":" + props.getProperty(PROPERTY_PERL_EXPRESSION); //$NON-NLS-1$
        }

        return result;
    }

    /**
     * Rewrites props in place: proxy flag, method and metric-type labels to codes, and the root
     * URL from the homepage. Labels that match no known choice leave the key unchanged because
     * enumVal stays -1, and a second run changes nothing since codes such as "0" match no label.
     */
    private void fixProps(Properties props) {
        int enumVal = -1;

        // The key's presence alone turns proxying on, even if the name is empty.
        if (props.containsKey("ProxyName")) { //$NON-NLS-1$
            props.put("DoProxy", "1"); //$NON-NLS-1$
        }

        if (props.containsKey(PROPERTY_ROOT_URL_METHOD)) {
            String methodStr = props.getProperty(URLAgent.PROPERTY_ROOT_URL_METHOD);

            if (methodStr.equals(URLAgent.URL_METHOD_GET_STRING)) {
                enumVal = URLAgent.URL_METHOD_GET;
            } else if (methodStr.equals(URLAgent.URL_METHOD_POST_STRING)) {
                enumVal = URLAgent.URL_METHOD_POST;
            }

            if (enumVal != -1) {
                props.setProperty(URLAgent.PROPERTY_ROOT_URL_METHOD, Integer.toString(enumVal));
            }
        }

        // Reset so the method code found above is not written as the metric type.
        enumVal = -1;

        if (props.containsKey(PROPERTY_METRIC_TYPE)) {
            String metricTypeStr = props.getProperty(URLAgent.PROPERTY_METRIC_TYPE);

            // Example: "Download Size in Bytes" becomes "1", while "Download Time" becomes "0".
            if (metricTypeStr.equals(URLAgent.METRIC_TYPE_PERL_EXPRESSION_STRING)) {
                enumVal = URLAgent.METRIC_TYPE_PERL_EXPRESSION;
            } else if (metricTypeStr.equals(URLAgent.METRIC_TYPE_DOWNLOAD_BYTES_STRING)) {
                enumVal = URLAgent.METRIC_TYPE_DOWNLOAD_BYTES;
            } else if (metricTypeStr.equals(URLAgent.METRIC_TYPE_DOWNLOAD_TIME_STRING)) {
                enumVal = URLAgent.METRIC_TYPE_DOWNLOAD_TIME;
            }

            if (enumVal != -1) {
                props.setProperty(URLAgent.PROPERTY_METRIC_TYPE, Integer.toString(enumVal));
            }
        }

        // With "Use System Homepage" and a Homepage key present, RootUrlFile is overwritten by the
        // homepage; with "Specify" or no Homepage key it is kept.
        if (props.containsKey(PROPERTY_URL_USAGE)) {
            String val = props.getProperty(PROPERTY_URL_USAGE);

            if (val.equals(PROPERTY_URL_USAGE_HOMEPAGE)) {
                if (props.containsKey(PROPERTY_HOMEPAGE)) {
                    props.put(PROPERTY_ROOT_URL_FILE, props.getProperty(PROPERTY_HOMEPAGE));
                }
            }
        }
    }
}
