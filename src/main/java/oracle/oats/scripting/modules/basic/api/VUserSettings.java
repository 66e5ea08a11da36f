/*
 * Holds the settings a virtual user's script sees, built from the agent's process settings, run
 * settings and JVM system properties, and answers typed questions from them. Some getters read the
 * stored key/value settings, others go straight to the AgentInfoVUser run or process settings, and
 * a few stored keys override the run-settings value when they are present. Two flags and the
 * logging options are cached in fields. An inner listener keeps those fields current when the
 * matching settings change, and it also pushes the SSL version setting into a global constant. A
 * few getters return 0 when the object was built without vuser info.
 */
package oracle.oats.scripting.modules.basic.api;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Locale;

import oracle.oats.jagent.AgentProcessSettings;
import oracle.oats.jagent.AgentRunSettings;
import oracle.oats.jagent.cntlproxy.vudisplay.VULoggingOptions;
import oracle.oats.jagent.ivus.AgentInfoProfile;
import oracle.oats.jagent.ivus.AgentInfoVUser;
import oracle.oats.lbrowser.ssl.SSLConstant;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;

public class VUserSettings extends Settings implements IVUserSettings {
    /**
     * Settings information for this virtual user.
     */
    private AgentInfoVUser m_vuserInfo;

    /**
     * The settings related to VU Display information available to scripters.
     */
    private final VULoggingOptions m_vuLoggingOptions;

    /**
     * The custom option with a comma delimited list of URL's to ignore.
     */
    @Deprecated
    private static final String IGNORED_URLS = "ignored_urls";

    /**
     * The http SSL version key.
     */
    private static final String HTTP_SSL_VERSION = "http.sslVersion";

    /**
     * Flag indicating whether a databank is used.
     */
    private boolean m_isUsingDatabank;

    /**
     * Flag indicating whether recorded values are used.
     */
    private boolean m_useRecordedValue;

    /**
     * Coarse display level that getVUDisplayOption derives from the logging options.
     */
    @Deprecated
    public enum VUDisplayOption {
        ON_ERROR, ALWAYS, NEVER
    }

    /**
     * Builds settings with no vuser info, and derives the logging options from the properties
     * present at this point.
     */
    public VUserSettings() {
        addSettingsListener(new VUserSettingListener());
        m_vuLoggingOptions = new VULoggingOptions(getProperties());
    }

    public VUserSettings(AgentInfoProfile script,
                         AgentInfoVUser vuserInfo,
                         VULoggingOptions vuLoggingOptions) {
        m_vuserInfo = vuserInfo;

        // Copies every process setting, then every run setting, then every system property, so a
        // key found in several sources is set once per source, in this order.
        AgentProcessSettings procSettings = m_vuserInfo.getProcessSettings();
        if (procSettings != null) {
            Enumeration keys = procSettings.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                set(key, procSettings.getProperty(key));
            }
        }
        AgentRunSettings runSettings = m_vuserInfo.getRunSettings();
        if (runSettings != null) {
            Enumeration keys = runSettings.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                set(key, runSettings.getProperty(key));
            }
        }
        Enumeration keys = System.getProperties().keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            set(key, System.getProperties().getProperty(key));
        }

        // Read after the copies so the cached flags match the loaded values; from then on the
        // listener refreshes them.
        m_isUsingDatabank = getBoolean("USE_DATABANK");
        m_useRecordedValue = getBoolean("USE_RECORDED_VALUE");
        // A supplied logging options object is used as is; otherwise one is derived from the
        // loaded properties.
        if (vuLoggingOptions != null) {
            m_vuLoggingOptions = vuLoggingOptions;
        } else {
            m_vuLoggingOptions = new VULoggingOptions(getProperties());
        }
        // Registered only after the copy loops, so those bulk sets do not reach the listener.
        addSettingsListener(new VUserSettingListener());
    }

    public boolean isExecuteUserDefinedTests() {
        return m_vuserInfo.getRunSettings().isExecuteUserDefinedTests();
    }

    public int getMachineUniqueNumber() {
        // Guarded so settings built without vuser info give 0 instead of dereferencing null.
        if (m_vuserInfo == null) {
            return 0;
        }
        return m_vuserInfo.getMachineUniqueNumber();
    }

    public long getDelayBetweenIterations() {
        if (m_vuserInfo == null) {
            return 0;
        }
        // Comes straight from the run settings, in milliseconds; it is 0 without vuser info.
        return m_vuserInfo.getRunSettings().getDelayBetweenIterationsInMs();
    }

    /**
     * @param recorded the recorded delay.
     */
    public int getDelayBetweenSteps(int recorded) {
        if (m_vuserInfo == null) {
            return 0;
        }
        // The run settings turn the recorded delay into a delay in milliseconds, given this user's
        // random source; without vuser info the result is 0.
        return m_vuserInfo.getRunSettings().getDelayBetweenPagesTimeInMs(recorded, m_vuserInfo.getRandom());
    }

    public boolean getReportCounters() {
        return m_vuserInfo.getProcessSettings().getIsReportCounters();
    }

    @Deprecated
    public int getMaxVUDisplayBytes() {
        // Always -1, whatever the settings hold.
        return -1;
    }

    public int getMaxSaveContSize() {
        // The run setting is a string in kilobytes: "100" gives 102400 bytes and any negative
        // value gives -1. A non-numeric value makes parseInt throw NumberFormatException.
        int maxSaveSize = Integer.parseInt(m_vuserInfo.getRunSettings().getMaxSaveContentSize());
        if (maxSaveSize >= 0) {
            return maxSaveSize * 1024;
        } else {
            return -1;
        }
    }

    public int getReportSenderInterval() {
        return getInt("REPORT_SENDER_INTERVAL");
    }

    public boolean getIsOnErrorStopVU() {
        return getBoolean("RUNFLAG_ON_ERROR_STOP_ITERATIONS");
    }

    @Override
    public boolean getUseRecordedValue() {
        return m_useRecordedValue;
    }

    @Override
    public boolean getIsUsingDatabank() {
        return m_isUsingDatabank;
    }

    @Deprecated
    public VUDisplayOption getViewHTML() {
        return getVUDisplayOption();
    }

    @Deprecated
    public VUDisplayOption getViewRequestHeaders() {
        return getVUDisplayOption();
    }

    @Deprecated
    public VUDisplayOption getViewResponseHeaders() {
        return getVUDisplayOption();
    }

    /**
     * Only enabled, non-standard logging yields ON_ERROR or ALWAYS. For example, enabled,
     * non-standard and on-error gives ON_ERROR, while standard logging gives NEVER.
     */
    private VUDisplayOption getVUDisplayOption() {
        if (m_vuLoggingOptions.isEnableLogging() && !m_vuLoggingOptions.isLoggingStandard()) {
            if (m_vuLoggingOptions.isOnError()) {
                return VUDisplayOption.ON_ERROR;
            } else {
                return VUDisplayOption.ALWAYS;
            }
        } else {
            return VUDisplayOption.NEVER;
        }
    }

    public VULoggingOptions getVULoggingOptions() {
        return m_vuLoggingOptions;
    }

    public String getReplaceURLs() {
        // Empty string when unset.
        return get("replaceURLs", "");
    }

    @Deprecated
    public String[] getIgnoredUrls() {
        // Null when unset; otherwise the value is split on commas without trimming, so "a.com,
        // b.com" yields "a.com" and " b.com".
        String ignoreUrls = get(IGNORED_URLS);
        String[] urls = (String[]) null;

        if (ignoreUrls != null) {
            urls = ignoreUrls.split(",");
        }
        return urls;
    }

    public String getEncryptionPropertiesFile() {
        // A stored ENCRYPTION_PROPERTIES_FILE setting wins over the run-settings value.
        String filePath = (get("ENCRYPTION_PROPERTIES_FILE") == null) ? m_vuserInfo.getRunSettings()
            .getEncryptionPropertiesFile() : get("ENCRYPTION_PROPERTIES_FILE");
        return filePath;
    }

    public void setErrorRecovery(ErrorRecoveryId id, ErrorRecoveryAction action) {
        set(id.getValue(), action.toString());
    }

    public ErrorRecoveryAction getErrorRecovery(ErrorRecoveryId id) {
        // Reads the lowercased id key and title-cases its value before valueOf, so a stored "fAIL"
        // becomes Fail. An unset key also yields Fail, and a value that matches no constant makes
        // valueOf throw IllegalArgumentException.
        String errSetting = getTitleCaseString(get(id.getValue().toLowerCase()));
        return (errSetting == null) ? ErrorRecoveryAction.Fail : ErrorRecoveryAction.valueOf(errSetting);
    }

    public String getResultReportFolder() {
        // A stored resultReportFolder setting wins over the run-settings value.
        String reportFolder = get("resultReportFolder") == null ? m_vuserInfo.getRunSettings().getResultReportFolder()
            : get("resultReportFolder");
        return reportFolder;
    }

    public boolean isNoReport() {
        // False unless the setting is present and true.
        boolean isNoReport = getBoolean("noReport", false);
        return isNoReport;
    }

    /**
     * Change the specified String to Title case (left most character capitalized)
     * 
     * @param inputStr The string to change to Title case
     * @return The converted string
     */
    private String getTitleCaseString(String inputStr) {
        String result = null;

        if (inputStr != null) {
            // Capitalises the first character and lowercases the rest, so "fAIL" gives "Fail". A
            // non-null input must have at least one character for substring(0, 1).
            result = inputStr.substring(0, 1).toUpperCase() + inputStr.substring(1).toLowerCase();
        }

        return result;
    }

    /**
     * Used internally to react on certain settings.
     */
    private class VUserSettingListener implements ISettingsListener {
        @Override
        public void onSettingChanged(String settingName) {
            // Writes the static SSLConstant.SSL_VERSION, which every user of that constant sees:
            // TLS gives 1, SSL or an unset key gives 0, and any other value leaves it unchanged.
            if (HTTP_SSL_VERSION.equals(settingName)) {
                String sslVersion = get(HTTP_SSL_VERSION, "SSL");
                if ("TLS".equals(sslVersion)) {
                    SSLConstant.SSL_VERSION = 1;
                } else if ("SSL".equals(sslVersion)) {
                    SSLConstant.SSL_VERSION = 0;
                }
            }
            // Refreshes the cached flags that the getters return, matching these names regardless
            // of case. Any of the listed logging keys instead re-derives all logging flags from
            // the full property set.
            if ("USE_DATABANK".equalsIgnoreCase(settingName)) {
                m_isUsingDatabank = getBoolean("USE_DATABANK");
            } else if ("USE_RECORDED_VALUE".equalsIgnoreCase(settingName)) {
                m_useRecordedValue = getBoolean("USE_RECORDED_VALUE");
            } else if ("vuLogging.enableLogging".equals(settingName)
                       || "vuLogging.messageDelivery".equals(settingName)
                       || "vuLogging.loggedMessages".equals(settingName)
                       || "vuLogging.serverCommunicationContent".equals(settingName)
                       || "vuLogging.parameterSubstitution".equals(settingName)
                       || "vuLogging.errorStackTrace".equals(settingName)
                       || "vuLogging.verificationNotifications".equals(settingName)
                       || "vuLogging.userDefinedMessages".equals(settingName)
                       || "ENABLE_LOCAL_LOGGING".equals(settingName)
                       || "vuLogging.screenshot".equals(settingName)
                       || "vuLogging.xmlTestResult".equals(settingName)
                       || "vuLogging.tableTestResult".equals(settingName)
                       || "vuLogging.objectTestResult".equals(settingName)
                       || "browser.chromDeviceMode".equals(settingName)) {
                // reset VU display options for all event changes
                // update VU Display settings information
                m_vuLoggingOptions.divineFlagSettings(getProperties());
            }
        }
    }

    /**
     * @param databankingEnabled a boolean value.
     */
    @Override
    public void setIsUsingDatabank(boolean databankingEnabled) {
        // Updates only the cached flag and not the stored USE_DATABANK setting, so a later change
        // to that setting overwrites it through the listener.
        m_isUsingDatabank = databankingEnabled;
    }

	public int getPortNumberMinimum() 
	{
		// The port range comes from the run settings and not from the stored settings.
		return this.m_vuserInfo.getRunSettings().getPortNumberMinimum();
	}

	public int getPortNumberMaximum() 
	{
		return this.m_vuserInfo.getRunSettings().getPortNumberMaximum();
	}

	public String getDateFormat() 
	{
		// A blank or whitespace-only value counts as unset.
		String newDateFormat = get("dateFormat");
		
		// If the date format is defined, return it
		if (newDateFormat != null && newDateFormat.trim().length() > 0)
		{
			return newDateFormat;
		}
		
		// Default to the locale's short date format pattern
		String defaultShortDateByLocale = null;
		// Falls back to the default locale's short date pattern. If the returned format is not a
		// SimpleDateFormat, the result is null.
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
		
		if (df instanceof SimpleDateFormat) 
		{
			SimpleDateFormat sdf = (SimpleDateFormat) df;
			defaultShortDateByLocale = sdf.toPattern();
		}
		
		return defaultShortDateByLocale;
	}

	public void setDateFormat(String dateFormat) 
	{
		set("dateFormat", dateFormat);
	}
}
