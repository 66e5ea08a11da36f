/*
 * Holds the run settings for one agent run as a case-insensitive string property map that can be
 * loaded from and saved to XML. Typed getters read each setting with a built-in default, and
 * setters write values back under the same keys. Two values live outside the map: the databank
 * options with their format flag, and the map of encryption passwords. The resources-as-timers
 * flag is cached in a field, which is refreshed after an XML load and whenever a value passes
 * through the string setProperty override. The delay and stop helpers combine several settings to
 * pace pages and decide when a virtual user ends.
 */
package oracle.oats.jagent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.utilities.CaseInsensitiveProperties;

import org.apache.log4j.Logger;

public class AgentRunSettings extends CaseInsensitiveProperties
{
	private static final Logger s_logger = Logger.getLogger(AgentRunSettings.class);
	/**
	 * Set only through setDatabankOptions. It is returned as the same array reference, so it stays
	 * null until a caller supplies it.
	 */
	protected DatabankOptions[] m_dbOptions; 
	
	 
	/**
	 * Stays false unless the two-argument setDatabankOptions is called with true; the one-argument
	 * form always resets it to false.
	 */
	private boolean m_isImprovedFormat;
	/**
	 * Cached copy of RUNFLAG_TREAT_RESOURCES_AS_TIMERS, so isTreatResourcesAsTimers does not parse
	 * the property on every call. It must be refreshed by both createFromXML and the setProperty
	 * override, or it will drift from the map.
	 */
	private boolean m_treatResourcesAsTimers = false;

	
	/*
	 * Database encryption related properties
	 */
	private Map<String, String> encryptPasswordMap = new HashMap<String, String>();
	
	private static final long serialVersionUID = 1L;

	public static final String REPORT_COUNTERS = "REPORT_COUNTERS";
	public static final String ZERO_LENGTH_DOWNLOADS_ARE_FATAL = "ZERO_LENGTH_DOWNLOADS_ARE_FATAL";
	
	public static final String RUNFLAG_EXECUTE_VBA = "RUNFLAG_EXECUTE_VBA";
	public static final String RUNFLAG_TRACE_ON = "RUNFLAG_TRACE_ON";
	public static final String RUNFLAG_DOWNLOAD_IMAGES_RUNFLAG = "RUNFLAG_DOWNLOAD_IMAGES_RUNFLAG";
	
	public static final String STOP_VUSER_ON_FAILURE_SETTING = "RUNFLAG_ON_ERROR_STOP_ITERATIONS";
	public static final String USE_RECORDED_VALUE = "USE_RECORDED_VALUE";
	public static final String USE_DATABANK = "USE_DATABANK";
	public static final String DATABANK_PREPARATION_TIMEOUT = "databank_preparation_timeout";
	public static final String DATABANK_READ_TIMEOUT = "databank_read_timeout";
	public static final String RUNFLAG_TREAT_RESOURCES_AS_TIMERS = "RUNFLAG_TREAT_RESOURCES_AS_TIMERS";
	
	public static final String RUNFLAG_TREAT_TESTS_AS_TIMERS = "RUNFLAG_TREAT_TESTS_AS_TIMERS";
	public static final String RUNFLAG_DO_USER_TESTS = "RUNFLAG_DO_USER_TESTS";
	
	public static final String DEBUG_USERS = "DEBUG_USERS";
	
	public static final String RUN_FLAG_RAISE_ERROR_ON_404_IMAGES = "RUN_FLAG_RAISE_ERROR_ON_404_IMAGES";
	public static final String DO_NOT_LOG_REDIRECTS_IN_VU_DISPLAY = "DO_NOT_LOG_REDIRECTS_IN_VU_DISPLAY";
	public static final String RUNFLAG_USE_EXTERNAL_SRVR_FOR_WRITEs = "RUNFLAG_USE_EXTERNAL_SRVR_FOR_WRITEs";
	public static final String RUNFLAG_DO_CALLOUTs = "RUNFLAG_DO_CALLOUTs";

	public static final String RUNFLAG_SEND_REPORTS = "RUNFLAG_SEND_REPORTS";
	public static final String RUNFLAG_REPORT_ON_RUN_END_ONLY = "RUNFLAG_REPORT_ON_RUN_END_ONLY";
	public static final String MISSING_FRAMES_ARE_FATAL = "MISSING_FRAMES_ARE_FATAL";
	
	public static final String RUNFLAG_TREAT_PAGES_AS_TIMERS = "RUNFLAG_TREAT_PAGES_AS_TIMERS";
		
	// Set to use Cookies.
	public static final String HTTP_USE_COOKIES_SETTING = "http.useCookies";
	
	// Set to follow a CONNECTION speed other than true line speed. Constants below.
	public static final String HTTP_CONNECTION_SPEED_SETTING = "http.connectionSpeed";
	public static final int HTTP_CONNECTION_SPEED_TRUE_LINE_SPEED = 0;
	public static final int HTTP_CONNECTION_SPEED_DEFAULT = HTTP_CONNECTION_SPEED_TRUE_LINE_SPEED;
	
	// Settings for configure how the emulator fetches the contents from server.
	public static final String HTTP_CACHE_EMULATION_SETTING = "http.cacheEmulation";
	@Deprecated
	public static final int HTTP_CACHE_EMULATION_getFromServerOnlyIfDoesNotExist = 1;
	@Deprecated
	public static final int HTTP_CACHE_EMULATION_getFromServerOnlyIfModified = 2;
	public static final int HTTP_CACHE_EMULATION_getFromServerAlways = 3;
	public static final int HTTP_CACHE_EMULATION_DEFAULT = HTTP_CACHE_EMULATION_getFromServerAlways;
	public static final int HTTP_CACHE_EMULATION_AUTOMATICALLY = 4;
	public static final int HTTP_CACHE_EMULATION_EVERY_VISIT = 5;

	public static final String HTTP_CLEAR_CACHE_PER_ITERATION = "http.clearCacheAfterIteration";

	// Set default format of the date text field.
	public static final String DATE_FORMAT = "dateFormat";

	// Set value to use in the User-Agent HTTP header.
	public static final String HTTP_USER_AGENT_HEADER_SETTING = "http.userAgentHeader";
	
	// Set the custom socket timeout period
	public static final String HTTP_SOCKET_TIMEOUT_SETTING = "http.socketTimeout";

	// Set the delay between 2 iterations in seconds
	public static final String ITERATION_DELAY_SECONDS = "iterationDelay";
	
	public static final String DELAY_PERCENTAGE ="delayPercentage";
	public static final String DELAY_MIN_SECONDS = "delayMin";
	public static final String DELAY_MAX_SECONDS = "delayMax";
	public static final String DELAY_LOWER_PERCENT = "delayLower";
	public static final String DELAY_UPPER_PERCENT = "delayUpper";
	

	// Specify the value to be used with HttpOpenRequest for
	// HTTP non-cached data.
	public static final String WININET_OBJECT_FLAGS = "wininetObjectFlags";

	// Define the name of a file to log dialog activity to
	public static final String DIALOG_SPY_FILENAME = "dialogSpyFilename";
	
	/**
	 * Property that is used to configure when the VU should be stopped.
	 */
	public static final String STOP_AFTER_TIME = "stopAfterTime"; // date and time
	public static final String STOP_AFTER_SECONDS = "stopAfterSeconds";
	public static final String ITERATIONS = "iterations";
	
	public static final String RESULT_REPORT_FOLDER = "resultReportFolder";
	public static final String NO_REPORT = "noReport";
	public static final String NO_TREEVIEWDEBUGGING = "noTreeviewDebugging";

	public static final String PORT_NUMBER_MINIMUM = "portNumberMinimum";
	public static final String PORT_NUMBER_MAXIMUM = "portNumberMaximum";
	
	public static final String CUSTOMIZED_CONTROLLER_CLASS = "customizedController";

	public static AgentRunSettings createFromXML(String propetiesXml)
	{
		// The instance is returned even when loading fails. A null or malformed string yields an
		// empty or partly loaded object rather than an exception.
		AgentRunSettings as = new AgentRunSettings();
		try
		{
			as.loadFromXML(new ByteArrayInputStream(propetiesXml.getBytes("UTF-8")));
			// Refreshes the cached flag, because loadFromXML may fill the map without going
			// through the setProperty override. If loading throws first, this line is skipped and
			// the flag keeps its false default.
			as.m_treatResourcesAsTimers = as.getBooleanProperty(RUNFLAG_TREAT_RESOURCES_AS_TIMERS,false);

		} catch (Exception e)
		{
			s_logger.error("Exception loading properties from XML " + propetiesXml, e);
		}
		return as;
	}

	/**
	 * Returns an empty string on failure. The XML is written and decoded as UTF-8.
	 */
	public String toXml()
	{
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// The comment argument is null, so no comment element is written. The UTF-8 decoding
			// below matches the encoding that storeToXML uses by default.
			storeToXML(bos, null);
			return bos.toString("UTF-8");
		} catch (Exception e)
		{
			s_logger.error("Exception saving run settings as XML", e);
			return "";
		}
	}

	/**
	 * Routes through the overridden setProperty so that the cached resources-as-timers flag
	 * follows the update.
	 */
	public void updateSetting(String name, String value)
	{
		setProperty(name, value);
	}
	
	/**
	 *To update configuration properties.
	 */
	@Override
	public Object setProperty(String propertyName, String value)
	{
		// Stores the value first, then syncs the cache. The returned previous value comes from the
		// superclass unchanged.
		Object o = super.setProperty(propertyName, value);
		// The key is compared ignoring case to match the case-insensitive store, so
		// "runflag_treat_resources_as_timers" also updates the field. A null name simply fails the
		// comparison.
		if (RUNFLAG_TREAT_RESOURCES_AS_TIMERS.equalsIgnoreCase(propertyName))
		{
			// Boolean.parseBoolean yields true only for "true" in any letter case. Null, "yes" or
			// "1" all clear the flag.
			m_treatResourcesAsTimers = Boolean.parseBoolean(value);
		}
		return o;
	}
		
	/**
	 * Read once, when the class is initialised. With no system property the value is 10. A
	 * non-numeric value throws NumberFormatException during class initialisation, so the class
	 * fails to load.
	 */
	public static final int MAX_WORKER_THREADS_PER_PROCESS = Integer.parseInt(System.getProperty(
	 	      "MaxWorkerThreadsPerProcess", "10"));

	/**
	 * With the default of 10 worker threads, this comes to 20.
	 */
	public static final int CONCURRENCY_COEFFICIENT = MAX_WORKER_THREADS_PER_PROCESS + 10;
		
		
	public static final String USE_DOWNLOAD_MANAGER = "USE_DOWNLOAD_MANAGER";
	
	public static final String PRESERVE_VARIABLES_SETTING = "preserveVariables";

	public static final String LOG_LOCAL_VU_DISPLAY = "LOG_LOCAL_VU_DISPLAY";

	public static final String ENCRYPTION_PROPERTIES_FILE = "ENCRYPTION_PROPERTIES_FILE";

	public static final String HTTP_MAX_CONTENT_SIZE_SETTING = "http.maxContentSize";
			
	public static final String REPLACE_URLS= "replaceURLs";
	
	// Page pacing modes, selected by the delay percentage setting
	public static final int V_PACING_100PCT_RECORDED = 1;
	public static final int V_PACING_RANDOM_MINMAXED_AROUND_RECORDED = 0;
	public static final int V_PACING_NONE = -2;
	public static final int V_PACING_RANDOM = -1;

	public String getMaxSaveContentSize()
	{
		// Returned as a string rather than parsed. Callers must convert the text themselves,
		// including the "-1" default.
		return getProperty(HTTP_MAX_CONTENT_SIZE_SETTING, "-1");
	}


	public boolean getLogLocalVUDisplayFile()
	{
		return getBooleanProperty(LOG_LOCAL_VU_DISPLAY, false);
	}

	public void setLogLocalVUDisplayFile(boolean value)
	{
		setProperty(LOG_LOCAL_VU_DISPLAY, value);
	}

	public String getEncryptionPropertiesFile()
	{
		return getProperty(ENCRYPTION_PROPERTIES_FILE);
	}

	public void setEncryptionPropertiesFile(String encryptionPropertiesFile)
	{
		setProperty(ENCRYPTION_PROPERTIES_FILE, encryptionPropertiesFile);
	}
	
	public void setDelayBetweenIterations(float seconds)
	{
		setProperty(ITERATION_DELAY_SECONDS, seconds);
	}
	
	public long getDelayBetweenIterationsInMs()
	{
		float delayBetweenIterationsSeconds = getFloatProperty(ITERATION_DELAY_SECONDS, 1.0f);
		// The default of 1.0 second gives 1000 ms, and 2.5 gives 2500. The cast truncates, so
		// 0.0015 seconds becomes 1 ms.
		return (long)(delayBetweenIterationsSeconds*1000.0f);
	}
	
	public void setSocketTimeout(float seconds)
	{
		setProperty(HTTP_SOCKET_TIMEOUT_SETTING, seconds);
	}
	
	public float getSocketTimeout()
	{
		return getFloatProperty(HTTP_SOCKET_TIMEOUT_SETTING, 120f);
	}
	
	public void setDelayPercentage(float value)
	{
		setProperty(DELAY_PERCENTAGE, value);
	}
	
	public float getDelayPercentage()
	{
		return getFloatProperty(DELAY_PERCENTAGE, 1);
	}
	
	public void setDelayLowerPercent(float value)
	{
		setProperty(DELAY_LOWER_PERCENT, value);
	}
	
	public float getDelayLowerPercent()
	{
		return getFloatProperty(DELAY_LOWER_PERCENT, 0);
	}
	
	public void setDelayUpperPercent(float value)
	{
		setProperty(DELAY_UPPER_PERCENT, value);
	}
	
	public float getDelayUpperPercent()
	{
		return getFloatProperty(DELAY_UPPER_PERCENT, 0);
	}
	
	public void setDelayMinSeconds(float value)
	{
		setProperty(DELAY_MIN_SECONDS, value);
	}
	
	public float getDelayMinSeconds()
	{
		return getFloatProperty(DELAY_MIN_SECONDS, 0);
	}
	
	public void setDelayMaxSeconds(float value)
	{
		setProperty(DELAY_MAX_SECONDS, value);
	}
	
	public float getDelayMaxSeconds()
	{
		return getFloatProperty(DELAY_MAX_SECONDS, 5);
	}
	
	public int getDelayMinMS()
	{
		// Seconds are converted to milliseconds with truncation. The defaults of 0 and 5 seconds
		// give a range of 0 to 5000 ms.
		return (int)(getDelayMinSeconds() * 1000.0f);
	}

 
	public int getDelayMaxMS()
	{
		return (int)(getDelayMaxSeconds() * 1000.0f);
	}
	
	public int getDelayBetweenPagesTimeInMs(int recorded, Random random)
	{
		// The float setting is truncated to pick a pacing mode, so 1.7 selects
		// V_PACING_100PCT_RECORDED. With no setting, the default of 1 means recorded pacing.
		int percentage= (int)getDelayPercentage();
		
		switch (percentage) {
		   case V_PACING_RANDOM:
			   // Both random modes return V_PACING_RANDOM (-1) when no Random is supplied. Callers
			   // can read that value as "no delay computed", since it is never a valid delay.
			   if(random == null)
                    return V_PACING_RANDOM;
			   float f = random.nextFloat();
               // Draws a uniform time between the minimum and maximum seconds and converts it to
               // ms. For example, with min 0, max 5 and f 0.5, the result is (5*0.5+0)*1000 =
               // 2500.
               return (int)(((getDelayMaxSeconds()-getDelayMinSeconds())*f + getDelayMinSeconds())*1000.0f);
		   case V_PACING_RANDOM_MINMAXED_AROUND_RECORDED:
			   if(random == null)
					return V_PACING_RANDOM;			   
                // Builds a window around the recorded time from the lower and upper percentages.
                // For recorded 1000 with lower 10 and upper 20, min is 900 and max is 1200. A draw
                // of 0.5 then returns 1050.
                float min = recorded - getDelayLowerPercent()/100.0f * recorded;
                float max = recorded + getDelayUpperPercent()/100.0f * recorded;
				return (int)((max-min)*random.nextFloat()+min);
            case V_PACING_100PCT_RECORDED:
                // Clamps the recorded time to the min/max ms range. With the defaults, a recorded
                // 7000 returns 5000 and a recorded 300 stays 300. The maximum is checked first, so
                // if min exceeds max, a large value gets the maximum.
                if (recorded > getDelayMaxMS())
                    return getDelayMaxMS();
                else if (recorded < getDelayMinMS())
                    return getDelayMinMS();
                
                return recorded;
            // V_PACING_NONE (-2) and any other unlisted value add no delay.
            default:
            	return 0;
		}
	}
	
	public void setWinInetObjectFlags(int value)
	{
		setProperty(WININET_OBJECT_FLAGS, value);
	}

	public int getWinInetObjectFlags()
	{
		return getIntProperty(WININET_OBJECT_FLAGS, 0);
	}

	public void setDialogSpyFilename(String value)
	{
		setProperty(DIALOG_SPY_FILENAME, value);
	}

	public String getDialogSpyFilename()
	{
		return getProperty(DIALOG_SPY_FILENAME);
	}

	/**
	 * To set the date and time the VU should end.
	 */
	public void setStopAfterTime(long value)
	{
		setProperty(STOP_AFTER_TIME, value);
	}

	public long getStopAfterTime()
	{
		return getLongProperty(STOP_AFTER_TIME, 0l);
	}

	/**
	 * To set the number of seconds the VU should last
	 */
	public void setStopAfterSeconds(long value)
	{
		setProperty(STOP_AFTER_SECONDS, value);
	}

	public long getStopAfterSeconds()
	{
		return getLongProperty(STOP_AFTER_SECONDS, 0l);
	}

	/**
	 * To set the number of iteration the VU should execute
	 */
	public void setIterations(int value)
	{
		setProperty(ITERATIONS, value);
	}

	public int getIterations()
	{
		return getIntProperty(ITERATIONS, 1);
	}

	/**
	 * Indicates if the VU should end.
	 */
	public boolean shouldIStop(long controllerStartTime, long startTime, long currentTime, int iterationNumber)
	{
		// The checks run in priority order. An absolute stop time wins over a duration, and a
		// duration wins over an iteration count. A zero value means the setting is unset and the
		// next one is checked.
		if (getStopAfterTime() != 0l)
		{
			// Controller start time + running time
			if (controllerStartTime + (currentTime - startTime) > getStopAfterTime())
			{
				return true;
			}
			return false;
		} else if (getStopAfterSeconds() != 0l)
		{
			// The elapsed difference is compared with the stored value directly, with no unit
			// conversion here.
			if (currentTime - startTime > getStopAfterSeconds())
			{
				return true;
			}
			return false;
		} 
		else if(getIterations()>0)
		{
			// iterationNumber counts completed iterations. With the default of 1 iteration, the
			// user stops once it reaches 1. A count of 0 or less means the user never stops on
			// iterations.
			if (iterationNumber >= getIterations())
			{
				return true;
			}
			return false;
		} else
			return false;
	}

	/**
	 * If the VU should cache data.
	 */
	public void setCachingMethod(int cachingMethod)
	{
		setProperty(HTTP_CACHE_EMULATION_SETTING, cachingMethod);
	}

	public int getCachingMethod()
	{
		return getIntProperty(HTTP_CACHE_EMULATION_SETTING, HTTP_CACHE_EMULATION_getFromServerAlways);
	}
	
	public boolean isUseCache()
	{
		// Any method other than getFromServerAlways, including unknown numbers, counts as caching.
		return (getCachingMethod() == HTTP_CACHE_EMULATION_getFromServerAlways)?false:true;
	}
	
	/**
	 * The cache is never cleared when the getFromServerOnlyIfDoesNotExist method is used.
	 */
	public boolean isClearCacheAfterIteration()
	{
		int cachingMethod = getCachingMethod();
		// Defaults to clearing after each iteration. Only the getFromServerOnlyIfDoesNotExist
		// method forces the value to false, whatever the setting says.
		boolean clearCache = getBooleanProperty(HTTP_CLEAR_CACHE_PER_ITERATION, true);
		if(cachingMethod == HTTP_CACHE_EMULATION_getFromServerOnlyIfDoesNotExist)
		{
			clearCache = false;
		}
		return clearCache;
	}

	public String getUserAgentString()
	{
		return getProperty(HTTP_USER_AGENT_HEADER_SETTING);
	}

	public void setUserAgentString(String userAgentString)
	{
		setProperty(HTTP_USER_AGENT_HEADER_SETTING, userAgentString);
	}

	/**
	 * If specified tests should be executed.
	 */
	public boolean isExecuteUserDefinedTests()
	{
		return getBooleanProperty(RUNFLAG_DO_USER_TESTS, true);
	}

	public void setIsExecutingUserDefinedTests(boolean b)
	{
		setProperty(RUNFLAG_DO_USER_TESTS, b);
	}
	
	public boolean isTreatPageAsTimers()
	{
       return getBooleanProperty(RUNFLAG_TREAT_PAGES_AS_TIMERS, true); //by default treat pages as timers
	}
	
	/**
	 * If resources should be treated as timers.
	 */
	public boolean isTreatResourcesAsTimers()
	{	
		// Reads the cached field rather than the map; see the setProperty override for how it
		// stays current.
		return m_treatResourcesAsTimers;
	}

	/**
	 * If tests should be treated as timers.
	 */
	public boolean isTreatTestsAsTimers()
	{
		return getBooleanProperty(RUNFLAG_TREAT_TESTS_AS_TIMERS, false);
	}

	/**
	 * If downloads of 0 length are ok to continue.
	 */
	@Deprecated
	public boolean isZeroLengthDownloadOK()
	{
		// The stored flag is the inverse of this getter. The default of "fatal" true makes
		// zero-length downloads not OK.
		return !getBooleanProperty(ZERO_LENGTH_DOWNLOADS_ARE_FATAL, true);
	}

	@Deprecated
	public void setIsZeroLengthDownloadOK(boolean zeroBytesOk)
	{
		// Stores the negation, so the key keeps meaning "fatal" and matches
		// isZeroLengthDownloadOK.
		setProperty(ZERO_LENGTH_DOWNLOADS_ARE_FATAL, !zeroBytesOk);
	}

	public boolean isOnErrorStopVU()
	{
		return getBooleanProperty(STOP_VUSER_ON_FAILURE_SETTING, true);
	}

	public void setIsOnErrorStopVu(boolean b)
	{
		setProperty(STOP_VUSER_ON_FAILURE_SETTING, b);
	}

	/**
	 * If images that are not found (404) are treated as errors.
	 */
	public boolean isObjectErrorFatal()
	{
		return getBooleanProperty(RUN_FLAG_RAISE_ERROR_ON_404_IMAGES, false);
	}

	public boolean isDoNotLogRedirectsToVUDisplay()
	{
		return getBooleanProperty(DO_NOT_LOG_REDIRECTS_IN_VU_DISPLAY, false);
	}

	public void setIsDoNotLogRedirectsToVUDisplay(boolean b)
	{
		setProperty(DO_NOT_LOG_REDIRECTS_IN_VU_DISPLAY, b);
	}

	public boolean isUsingDatabank()
	{
		return getBooleanProperty(USE_DATABANK, true);
	}

	public void setIsUsingDatabank(boolean useDatabanks)
	{
		setProperty(USE_DATABANK, useDatabanks);
	}

	public boolean isAcceptCookie()
	{
		return getBooleanProperty(HTTP_USE_COOKIES_SETTING, true);
	}

	public boolean isDownloadManagerOn()
	{
		return getBooleanProperty(RUNFLAG_DOWNLOAD_IMAGES_RUNFLAG, false);
	}

	public void setIsDownloadManagerOn(boolean turnOn)
	{
		setProperty(RUNFLAG_DOWNLOAD_IMAGES_RUNFLAG, turnOn);
	}

	public String getResultReportFolder()
	{
		return getProperty(RESULT_REPORT_FOLDER);
	}

	public void setResultReportFolder(String resultReportFolder)
	{
		setProperty(RESULT_REPORT_FOLDER, resultReportFolder);
	}

	public int getPortNumberMinimum()
	{
		// Together with getPortNumberMaximum, this gives a default range of 7777 to 8888.
		return getIntProperty(PORT_NUMBER_MINIMUM, 7777);
	}

	public int getPortNumberMaximum()
	{
		return getIntProperty(PORT_NUMBER_MAXIMUM, 8888);
	}
	
	public DatabankOptions[] getDatabankOptions()
	{
		// Returns the stored array reference, so changes a caller makes to its elements are seen
		// by this object too.
		return m_dbOptions;
	}
	
	public int getDatabankPreparationTimeout()
	{
		return getIntProperty(DATABANK_PREPARATION_TIMEOUT, 30);
	}
	
	public int getDatabankReadTimeout()
	{
		return getIntProperty(DATABANK_READ_TIMEOUT,20);
	}
	
	public void setDatabankOptions(DatabankOptions[] dbOptions, boolean isImprovedFormat)
	{
		m_dbOptions = dbOptions;
		m_isImprovedFormat = isImprovedFormat;
	}
	
	/**
	 * If improved databank (ie. ability to bind multiple repositories with a single
	 * script) is turned on
	 */
	public boolean isImprovedFormat() 
	{
		return m_isImprovedFormat;
	}
	
	public void setDatabankOptions(DatabankOptions[] dbOptions) 
	{
		setDatabankOptions(dbOptions, false);
	}
	
	/**
	 * Get the locally saved encryption passwords.
	 */
	public Map<String, String> getAllEncryptPasswords() 
	{
		return encryptPasswordMap;
	}
	
	public void setAllEncryptPasswords(Map<String, String> allPasswords)
	{
		// Replaces the map reference without copying or a null check. getAllEncryptPasswords then
		// returns this same map, so later changes by either side are shared.
		this.encryptPasswordMap = allPasswords;		
	}
	
}
