package oracle.oats.jagent.cntlproxy.vudisplay;

import oracle.oats.utilities.CaseInsensitiveProperties;

/**
 * The following class records the VU logging options from user defined
 * properties. These values determine what kind of VU content
 * needs to be logged
 * 
 */
public class VULoggingOptions
{

    public static final String ENABLE_LOGGING = "vuLogging.enableLogging";
    public static final String MESSAGE_DELIVERY = "vuLogging.messageDelivery";
    public static final String LOGGED_MESSAGES = "vuLogging.loggedMessages";
    public static final String SERVER_COMMUNICATION_CONTENT = "vuLogging.serverCommunicationContent";

    public static final String PARAMETER_SUBSTITUTION = "vuLogging.parameterSubstitution";
    public static final String ERROR_STACK_TRACE = "vuLogging.errorStackTrace";
    public static final String VERIFICATION_NOTIFICATION = "vuLogging.verificationNotifications";
    public static final String USER_DEFINED_MESSAGES = "vuLogging.userDefinedMessages";
    public static final String SCREENSHOT = "vuLogging.screenshot";
    public static final String XML_TEST_RESULT = "vuLogging.xmlTestResult";
    public static final String TABLE_TEST_RESULT = "vuLogging.tableTestResult";
    public static final String OBJECT_TEST_RESULT = "vuLogging.objectTestResult";

    public static final String BROWSER_CHROME_DEVICEMODE = "browser.chromDeviceMode";
    public static final String ENABLE_LOCAL_LOGGING = "ENABLE_LOCAL_LOGGING";
    public static final String MAX_CACHED_LOG_NUM = "MAX_CACHED_LOG_NUM";
    public static final String MAX_CACHED_PER_LOG_LENGTH = "MAX_SIZE_PER_CACHED_LOG";

    public static final String OPTION_ON = "ON";
    public static final String OPTION_OFF = "OFF";
    public static final String OPTION_ON_ERROR = "ON_ERROR";
    public static final String OPTION_ALWAYS = "ALWAYS";
    public static final String OPTION_STANDARD = "STANDARD";
    public static final String OPTION_EXTENDED = "EXTENDED";
    public static final String OPTION_TRUE = "True";
    public static final String OPTION_FALSE = "False";

    public static final String OPTION_NONE = "NONE";

    /**
     * Holds the options read by divineFlagSettings. Options that are missing take the defaults
     * noted there.
     */
    private boolean m_isEnableLogging;

    // "True" / "False" -> True / False
    // "ON_ERROR" / "ALWAYS" -> True / False
    // "STANDARD" / "EXTENDED" -> True / False
    // all others -> "ON" / "OFF"

    private boolean m_isOnError;
    private boolean m_isLoggingStandard;

    private boolean m_isServerCommunicationContent;
    private boolean m_isParameterSubstitution;
    private boolean m_isErrorStackTrace;
    private boolean m_isVerificationNotification;
    private boolean m_isUserDefinedMessages;
    private boolean m_isScreenshot;
    private boolean m_isXMLTest;
    private boolean m_isTableTest;
    private boolean m_isObjectTest;
    private boolean m_isEnableLocalLogging;

    /**
     * These starting values match the defaults used by divineFlagSettings, which always overwrites
     * them.
     */
    private int m_maxCachedLogNumber = 20;
    private int m_maxLengthPerCachedLog = 10 * 1024;
    /**
     * Neither threshold is ever assigned, so both getters return zero.
     */
    private int m_thresholdOfCacheSize;
    private long m_thresholdOfLogAge;

    private String m_chromeDeviceMode;


    private static String WEB_CAPTURE_SCREENSHOT = "web.CAPTURE_SCREENSHOT";
    private static String WEB_CAPTURE_BROWSER = "web.CAPTURE_BROWSER_ONLY";
    private static String WEB_CAPTURE_HTML = "web.CAPTURE_HTML";
    private static String FORMS_CAPTURE_SCREENSHOT = "formsft.CAPTURE_SCREENSHOT";

    public VULoggingOptions()
    {
        // With empty properties every default applies: logging is on, messages are sent on error,
        // and standard logging is used.
        this(new CaseInsensitiveProperties());
    }

    public VULoggingOptions(CaseInsensitiveProperties properties)
    {
        this.divineFlagSettings(properties);
    }

    /**
     * This method reads the VU logging options from the given properties.
     * 
     * @param properties
     *            - The script. properties from the script properties
     */
    public void divineFlagSettings(final CaseInsensitiveProperties properties)
    {

        // analyze the properties
        // initialize the options in current context

        // get the value of enableLogging option
        if (OPTION_TRUE.equalsIgnoreCase(properties.getProperty(ENABLE_LOGGING, OPTION_TRUE)))
        {
            // if the value of ENABLE_LOGGING is TRUE, enable logging

            m_isEnableLogging = true;

            // Only a missing property or "ON_ERROR" sets on-error delivery; any other value, not
            // just "ALWAYS", clears it.
            if (OPTION_ON_ERROR.equalsIgnoreCase(properties.getProperty(MESSAGE_DELIVERY, OPTION_ON_ERROR)))
                m_isOnError = true;
            else
                m_isOnError = false;

            // Any value other than "STANDARD" counts as extended logging, and only then are the
            // detailed options read.
            if (OPTION_STANDARD.equalsIgnoreCase(properties.getProperty(LOGGED_MESSAGES, OPTION_STANDARD)))
            {
                m_isLoggingStandard = true;

                m_isServerCommunicationContent = false;
                m_isParameterSubstitution = false;
                m_isErrorStackTrace = false;
                m_isVerificationNotification = false;
                m_isUserDefinedMessages = false;
                m_isScreenshot = false;
                m_isXMLTest = false;
                m_isTableTest = false;
                m_isObjectTest = false;
                m_chromeDeviceMode = OPTION_NONE;
            }
            else
            {
                m_isLoggingStandard = false;

                // In extended mode, server content, parameter substitution and stack traces are on
                // by default, while the rest are off by default.
                m_isServerCommunicationContent = OPTION_ON.equalsIgnoreCase(properties.getProperty(SERVER_COMMUNICATION_CONTENT, OPTION_ON));
                m_isParameterSubstitution = OPTION_ON.equalsIgnoreCase(properties.getProperty(PARAMETER_SUBSTITUTION, OPTION_ON));
                m_isErrorStackTrace = OPTION_ON.equalsIgnoreCase(properties.getProperty(ERROR_STACK_TRACE, OPTION_ON));
                m_isVerificationNotification = OPTION_ON.equalsIgnoreCase(properties.getProperty(VERIFICATION_NOTIFICATION, OPTION_OFF));
                m_isUserDefinedMessages = OPTION_ON.equalsIgnoreCase(properties.getProperty(USER_DEFINED_MESSAGES, OPTION_OFF));
                m_isScreenshot = OPTION_ON.equalsIgnoreCase(properties.getProperty(SCREENSHOT, OPTION_OFF));
                m_isXMLTest = OPTION_ON.equalsIgnoreCase(properties.getProperty(XML_TEST_RESULT, OPTION_OFF));
                m_isTableTest = OPTION_ON.equalsIgnoreCase(properties.getProperty(TABLE_TEST_RESULT, OPTION_OFF));
                m_isObjectTest = OPTION_ON.equalsIgnoreCase(properties.getProperty(OBJECT_TEST_RESULT, OPTION_OFF));

                // The device mode is returned as given, so any case or value the caller supplies
                // is kept unchanged.
                m_chromeDeviceMode = properties.getProperty(BROWSER_CHROME_DEVICEMODE, OPTION_NONE);
            }

            // set the isEnableLocalLogging immediately
            m_isEnableLocalLogging = OPTION_ON.equalsIgnoreCase(properties.getProperty(ENABLE_LOCAL_LOGGING, OPTION_OFF));
        }
        else
        // if ENABLE_LOGGING is false, then disable the logging
        {

            // When logging is disabled, the flags are set to the most restrictive values, so no
            // detailed option is reported as on.
            m_isEnableLogging = false;
            m_isOnError = true;
            m_isLoggingStandard = true;

            m_isServerCommunicationContent = false;
            m_isParameterSubstitution = false;
            m_isErrorStackTrace = false;
            m_isVerificationNotification = false;
            m_isUserDefinedMessages = false;
            m_isScreenshot = false;
            m_isXMLTest = false;
            m_isTableTest = false;
            m_isObjectTest = false;

            m_isEnableLocalLogging = false;
            m_chromeDeviceMode = OPTION_NONE;
        }

        // The cache limits are read whether or not logging is enabled.
        m_maxCachedLogNumber = properties.getIntProperty(MAX_CACHED_LOG_NUM, 20);
        m_maxLengthPerCachedLog = properties.getIntProperty(MAX_CACHED_PER_LOG_LENGTH, 10 * 1024);

        /*
        Set some properties to ensure web plug-in can capture the right information
        when screenshot logging is on.
        */
        if (m_isScreenshot)
        {
            // These writes change the caller's properties object, so plug-ins reading the same
            // properties see screenshot capture turned on.
            properties.setProperty(WEB_CAPTURE_BROWSER, true);
            properties.setProperty(WEB_CAPTURE_SCREENSHOT, true);
            properties.setProperty(FORMS_CAPTURE_SCREENSHOT, true);
        }

        /*
        Set some properties to ensure web plug-in can capture the right information
        when server communication content is on.
        */
        if (m_isServerCommunicationContent)
        {
            // Like the screenshot settings, this write is visible to every other reader of the
            // same properties.
            properties.setProperty(WEB_CAPTURE_HTML, true);
        }

    }

    /**
     * Check if logging is enabled
     * @return - boolean check if logging is enabled
     */
    public boolean isEnableLogging()
    {
        // deliver the value of isEnableLogging
        return this.m_isEnableLogging;
    }

    /**
     * Check if it's enabled under error
     * @return - boolean is it enabled under error
     */
    public boolean isOnError()
    {
        return this.m_isOnError;
    }

    /**
     * Check if it's standard
     * @return - boolean is it standard
     */
    public boolean isLoggingStandard()
    {
        return this.m_isLoggingStandard;
    }

    /**
     * Check if it's server communication contents
     * @return - boolean is it server communication contents
     */
    public boolean isServerCommunicationContent()
    {
        return this.m_isServerCommunicationContent;
    }

    /**
     * Check if parameter subsitution is enabled or not
     * @return - boolean is parameter subsitution
     */
    public boolean isParameterSubstitution()
    {
        // The detailed getters return false in standard mode even if a field is true, so check the
        // getter and not the field.
        if (this.m_isLoggingStandard)
            return false;
        return this.m_isParameterSubstitution;
    }

    /**
     * Check if it should error stack trace
     * @return - boolean is it an error stack trace
     */
    public boolean isErrorStackTrace()
    {
        if (this.m_isLoggingStandard)
            return false;
        return this.m_isErrorStackTrace;
    }

    /**
     * Check if is it a verification notification
     * @return - boolean check if verification notification
     */
    public boolean isVerificationNotification()
    {
        if (this.m_isLoggingStandard)
            return false;
        return this.m_isVerificationNotification;
    }

    /**
     * Check if it should be user defined messages
     */
    public boolean isUserDefinedMessages()
    {
        if (this.m_isLoggingStandard)
            return false;
        return this.m_isUserDefinedMessages;
    }

    /**
     * Check if it's a screenshot
     * @return - boolean check if it's a screenshot or not
     */
    public boolean isScreenshot()
    {
        if (this.m_isLoggingStandard)
            return false;
        return this.m_isScreenshot;
    }

    /**
     * Check if it's a xml test
     * @return - boolean check if it's a XML test
     */
    public boolean isXMLTest()
    {
        if (this.m_isLoggingStandard)
            return false;
        return this.m_isXMLTest;
    }

    /**
     * Check if it's a extended mode table test case
     */
    public boolean isTableTest()
    {
        if (this.m_isLoggingStandard)
            return false;
        return this.m_isTableTest;
    }

    /**
     * Check if it's a extended mode object test case
     */
    public boolean isObjectTest()
    {
        if (this.m_isLoggingStandard)
            return false;
        return this.m_isObjectTest;
    }

    /**
     * Check if it's enabled to local logging
     */
    public boolean isEnableLocalLogging()
    {
        return this.m_isEnableLocalLogging;
    }

    /**
     * Check if it should be allowed to log server contents
     */
    public boolean isShouldLogServerContents(final boolean isError)
    {
        // The isError argument is not used; the result depends only on the server communication
        // content option.
        if ((m_isServerCommunicationContent))
            return true;
        return false;
    }

    public int getMaxCachedLogNumber()
    {
        return m_maxCachedLogNumber;
    }

    public int getMaxLengthPerCachedLog()
    {
        return m_maxLengthPerCachedLog;
    }

    /**
     * This returns the never-assigned cache size threshold, which is always zero.
     */
    public int getThresholdSizeOfCachedData()
    {
        return this.m_thresholdOfCacheSize;
    }

    public long getThresholdOfLogAge()
    {
        return m_thresholdOfLogAge;
    }

    public String getChromeDeviceMode()
    {
        return m_chromeDeviceMode;
    }
}
