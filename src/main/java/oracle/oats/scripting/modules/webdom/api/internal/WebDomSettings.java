package oracle.oats.scripting.modules.webdom.api.internal;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import oracle.oats.scripting.modules.basic.api.VUserSettings;

/**
 * web DomSettings encapsulates all the user-defined settings for the web DOM module.
 *
 */
public class WebDomSettings {
	/**
	 * DOM setting for timeout.
	 */
	public final static String EVENT_TIME_OUT = "web.EVENT_TIME_OUT";
	/**
	 * DOM setting for capturing HTML.
	 */
	public final static String CAPTURE_HTML = "web.CAPTURE_HTML";
	/**
	 * DOM setting for capturing screenshots.
	 */
	public final static String CAPTURE_SCREENSHOT = "web.CAPTURE_SCREENSHOT";
	/**
	 * Dom setting for capturing the browser's screenshot only
	 */
	public final static String CAPTURE_BROWSERONLY = "web.CAPTURE_BROWSER_ONLY";
	/**
	 * Dom setting for capturing the entire screen
	 */
	public final static String CAPTURE_ENTIRESCREEN = "web.CAPTURE_ENTIRE_SCREEN";
	/**
	 * DOM setting for capturing JSevents.
	 */
	public final static String LOG_JSEVENT = "web.LOG_JSEVENT";
	
	/**
	 * DOM setting for auto dismiss javascript alert.
	 */
	public final static String AUTO_DISMISS_ALERT = "web.AUTO_DISMISS_ALERT";	
	
	/**
	 * DOM setting for logging JavaScript errors.
	 */
	public final static String LOG_JAVASCRIPT_ERROR = "web.LOG_JAVASCRIPT_ERROR";	
	
	public final static String FORCE_TO_USE_FIREEVENT = "web.FORCE_TO_USE_FIREEVENT";
	
	public final static String DISABLE_SETTEXT_ONCHANGE = "web.DISABLE_SETTEXT_ONCHANGE";
	/**
	 * DOM setting for capturing page URL.
	 */
	public final static String CAPTURE_URL = "web.CAPTURE_URL";
	/**
	 * DOM setting for capturing frames.
	 */
	public final static String CAPTURE_FRAME = "web.CAPTURE_FRAME";
	/**
	 * DOM setting for capturing screenshot interval.
	 */
	public final static String CAPTURE_SCREENSHOT_INTERVAL = "web.CAPTURE_SCREENSHOT_INTERVAL";
	/**
	 * DOM setting for clearing session cookies.
	 */
	public final static String CLEAR_SESSION_COOKIES = "web.CLEAR_SESSION_COOKIES";
	/**
	 * DOM setting for clearing persistent cookies.
	 */
	public final static String CLEAR_PERSISTENT_COOKIES = "web.CLEAR_PERSISTENT_COOKIES";
	/**
	 * DOM setting for clearing caches.
	 */
	public final static String CLEAR_CACHES = "web.CLEAR_CACHE";
	/**
	 * DOM setting for clearing session cookies before playback.
	 */
	public final static String CLEAR_SESSION_COOKIES_BEFORE = "web.CLEAR_SESSION_COOKIES_BEFORE";
	/**
	 * DOM setting for clearing persistent cookies before playback.
	 */
	public final static String CLEAR_PERSISTENT_COOKIES_BEFORE = "web.CLEAR_PERSISTENT_COOKIES_BEFORE";
	/**
	 * DOM setting for clearing caches before playback.
	 */
	public final static String CLEAR_CACHE_BEFORE = "web.CLEAR_CACHE_BEFORE";
	/**
	 * Sets the browser log level.
	 * Default is NONE.
	 */
	public final static String BROWSER_LOG_LEVEL = "web.BROWSER_LOG_LEVEL";
	
	
	/**
	 * Setting to display an error dialog when there are DOM errors.
	 */
	final static String DISPLAY_ERROR_DLG_ON_EVERY_ERROR = "web.DISPLAY_ERROR_DLG_ON_EVERY_ERROR";

	/**
	 * Setting to replace a wait for page statment with delay.
	 */
	final static String REPLACE_WAITFORPAGE_WITH_DELAY = "web.REPLACE_WAITFORPAGE_WITH_DELAY";
	
	/**
	 * Deprecated. Use vuserSettings.dateFormat.   
	 * DOM Setting for default date format pattern used for generating test verification statement. 
	 * If set to null or an empty pattern, the date format as in default locale will be used. 
	 */
	@Deprecated
	public final static String DATE_FORMAT = "web.DATE_FORMAT";
	
	/**
	 * DOM setting for the browser ID.
	 */
	public final static String BROWSER_ID = "web.BROWSER_ID";
	/**
	 *  DOM setting to determine if a new browser should be launched after the setting change or not
	 */
	public final static String LAUNCH_NEW_BROWSER = "web.LAUNCH_NEW_BROWSER";
	
	/**
	 * Default DOM setting of the timeout value.
	 */
	public final static int DEFAULT_EVENT_TIME_OUT = 120;
	
	/**
	 * Used by getBrowserLogLevel when web.BROWSER_LOG_LEVEL is unset.
	 */
	public final static String DEFAULT_BROWSER_LOG_LEVEL = "NONE";
	
	public final static String CHROME_AUTH_USERNAME = "web.CHROME_AUTH_USERNAME";
	public final static String CHROME_AUTH_PASSWORD = "web.CHROME_AUTH_PASSWORD";
	/**
	 * Every accessor reads and writes through this shared store; this class keeps no state of its
	 * own.
	 */
	private VUserSettings m_settings;
	
	public WebDomSettings(VUserSettings settings){
		m_settings = settings;
	}
	
	String displayErrorDlgOnEveryError() {
		// Empty string when unset; lowercased so callers can compare case-insensitively.
		return m_settings.get(DISPLAY_ERROR_DLG_ON_EVERY_ERROR, "").toLowerCase();
	}
	
	long replaceWaitforpageWithDelay() {
		// Returns -1 when unset, which callers can treat as "no delay replacement".
		return m_settings.getLong(REPLACE_WAITFORPAGE_WITH_DELAY, -1);
	}
    
    
    boolean debug(String BugId) {
    	// Holds "all" or a list of IDs; a match is a case-insensitive substring test, so "12" also
    	// matches an entry of "123".
    	String s = m_settings.get("ft.internal_debug", "").toLowerCase();
    	if (s != null && s.length() > 0) {
    		// BugId must be non-null, or toLowerCase throws.
    		if ("all".equals(s) || s.indexOf(BugId.toLowerCase()) >= 0) {	
    			return true;
    		}
    	}
    	return false;
    }

    /**
	 * Gets the DOM event timeout setting.
	 * @return The setting
	 */
	public int getEventTimeout() {
		// Falls back to 120 when the setting is absent.
		return m_settings.getInt(EVENT_TIME_OUT, DEFAULT_EVENT_TIME_OUT);
	}
	
	/**
	 * Changes the DOM event timeout setting. 
	 * @param timeout The value of the new timeout setting
	 */
	public void setEventTimeout(int timeout) {
		m_settings.set(EVENT_TIME_OUT,timeout);
	}

	public String getBrowserLogLevel() {
		return m_settings.get(BROWSER_LOG_LEVEL,DEFAULT_BROWSER_LOG_LEVEL);
	}
	
	public void setBrowserLogLevel(String loglevel) {
		m_settings.set(BROWSER_LOG_LEVEL, loglevel);
	}
	
	public void setBugWorkaround(String bugNumbers) {
		// Stored under a key without the "web." prefix, unlike the other settings.
		m_settings.set("BUG_WORKAROUND", bugNumbers);
	}
	
	public String getBugWorkaround() {
		return m_settings.get("BUG_WORKAROUND", "");
	}
	
	public void setClearSessionCookies(boolean flg) {
		m_settings.set(CLEAR_SESSION_COOKIES, flg);
	}
	
	public boolean isClearSessionCookies() {
		return m_settings.getBoolean(CLEAR_SESSION_COOKIES, false);
	}

	public void setClearPersistentCookies(boolean flg) {
		m_settings.set(CLEAR_PERSISTENT_COOKIES, flg);
	}
	
	public boolean isClearPersistentCookies() {
		return m_settings.getBoolean(CLEAR_PERSISTENT_COOKIES, false);
	}

	public void setClearCaches(boolean flg) {
		m_settings.set(CLEAR_CACHES, flg);
	}
	
	public boolean isClearCaches() {
		return m_settings.getBoolean(CLEAR_CACHES, false);
	}	
	
	public void setClearSessionCookiesBeforePlayback(boolean flg) {
		m_settings.set(CLEAR_SESSION_COOKIES_BEFORE, flg);
	}
	
	public boolean isClearSessionCookiesBeforePlayback() {
		return m_settings.getBoolean(CLEAR_SESSION_COOKIES_BEFORE, false);
	}

	public void setClearPersistentCookiesBeforePlayback(boolean flg) {
		m_settings.set(CLEAR_PERSISTENT_COOKIES_BEFORE, flg);
	}
	
	public boolean isClearPersistentCookiesBeforePlayback() {
		return m_settings.getBoolean(CLEAR_PERSISTENT_COOKIES_BEFORE, false);
	}
	
	public void setClearCacheBeforePlayback(boolean flg) {
		m_settings.set(CLEAR_CACHE_BEFORE, flg);
	}
	
	public boolean isClearCacheBeforePlayback() {
		return m_settings.getBoolean(CLEAR_CACHE_BEFORE, false);
	}		
	
	/**
	 * Sets if module will capture html snapshots as a payload to the results stream.
	 */
	public void setCaptureHTML(boolean flg) {
		m_settings.set(CAPTURE_HTML, flg);
	}
	/**
	 * Gets the setting for capturing html.
	 * @return If html will be captured or not
	 */
	public boolean isCaptureHTML() {
		// HTML, screenshot, URL and frame capture all default to true when unset.
		return m_settings.getBoolean(CAPTURE_HTML, true);
	}
	
	/**
	 * Sets if module will capture screenshots of the target screen as a payload to the results stream.
	 * @param capture Flag for screen capturing
	 */
	public void setCaptureScreenShot(boolean capture) {
            m_settings.set(CAPTURE_SCREENSHOT, capture);
	}

	/**
	 * Gets the setting for capturing screenshots.
	 * @return If screenshot will be captured or not
	 */
	public boolean isCaptureScreenShot() {
		return m_settings.getBoolean(CAPTURE_SCREENSHOT, true);
	}
	
	
	/**
	 * Writes both keys so browser-only and entire-screen are always each other's opposite after
	 * this call.
	 */
	public void setCaptureBrowserOnly(boolean flg) {
		m_settings.set(CAPTURE_BROWSERONLY, flg);	
		m_settings.set(CAPTURE_ENTIRESCREEN, !flg);	
	}
	
	public boolean isCaptureBrowserOnly() {
		
		// An explicit browser-only value always wins; entire-screen is consulted only when
		// browser-only has never been set.
		if (m_settings.get(CAPTURE_BROWSERONLY)!= null)
			return	m_settings.getBoolean(CAPTURE_BROWSERONLY);
		else if(m_settings.get(CAPTURE_ENTIRESCREEN)!= null)
		{
			// Derives browser-only from a stored entire-screen value and persists both keys, so
			// later calls take the first branch and the two flags stay opposite.
			setCaptureBrowserOnly(!m_settings.getBoolean(CAPTURE_ENTIRESCREEN));
		}
		// With neither key set, capture defaults to the browser only.
		return m_settings.getBoolean(CAPTURE_BROWSERONLY, true);
	}
	
	/**
	 * Mirror of setCaptureBrowserOnly; both keys are written to keep them opposite.
	 */
	public void setCaptureEntireScreen(boolean flg) 
	{
		m_settings.set(CAPTURE_ENTIRESCREEN, flg);
		m_settings.set(CAPTURE_BROWSERONLY, !flg);		
	
	}
	
	public boolean isCaptureEntireScreen() {
		// Browser-only takes precedence here too: if it is set, entire-screen is rewritten as its
		// opposite before being read, so the pair cannot disagree.
		if (m_settings.get(CAPTURE_BROWSERONLY)!= null)
			setCaptureEntireScreen(!m_settings.getBoolean(CAPTURE_BROWSERONLY));
        
		// Defaults to false, matching the browser-only default of true when neither key exists.
		return m_settings.getBoolean(CAPTURE_ENTIRESCREEN, false);
		
	}
	
	/**
	 * Sets the interval for automatic screenshot capture. By default screenshots are not created automatically.
	 * Set interval to 0 to disable it.
	 * @param interval Screenshot capture interval
	 */
	public void setCaptureScreenShotInterval(int interval) {
		m_settings.set(CAPTURE_SCREENSHOT_INTERVAL, interval);
	}
        
    /**
	 * Gets the interval for automatic screenshot capture.
	 * @return The interval setting. 0 (default) - disabled 
	 */
	public int getCaptureScreenShotInterval() {
		// 0 means automatic screenshots are off.
		return m_settings.getInt(CAPTURE_SCREENSHOT_INTERVAL, 0);
	}
        
    /**
	 * Sets if the url will be captured as a payload to the results stream.
	 * @param capture Flag for URL capturing
	 */
	public void setCaptureURL(boolean capture) {
		m_settings.set(CAPTURE_URL, capture);
	}
        
    /**
	 * Gets the setting for capturing the page URL.
	 * @return If url will be captured or not
	 */
	public boolean isCaptureURL() {
		return m_settings.getBoolean(CAPTURE_URL, true);
	}
        
    /**
	 * Sets if module will capture html snapshot of a frame or the entire document as a payload to the results stream.
	 * @param capture Flag for Frame capturing
	 */
	public void setCaptureFrame(boolean capture) {
		m_settings.set(CAPTURE_FRAME, capture);
	}
        
    /**
	 * Gets the setting for html payload to be from a frame or the document.
	 * @return If frame will be captured or not
	 */
	public boolean isCaptureFrame() {
		return m_settings.getBoolean(CAPTURE_FRAME, true);
	}
        
    /**
     * Resolution order: the "dateFormat" setting, then the legacy web.DATE_FORMAT, then the short
     * date pattern of the default locale.
     */
    public String getDateFormat() {
        String defaultShortDateByLocale = null;
        
        // get pattern of short date style for current locale
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        // Only a SimpleDateFormat exposes a pattern; otherwise the locale fallback stays null and
        // may be returned as null.
        if (df instanceof SimpleDateFormat) {
            SimpleDateFormat sdf = (SimpleDateFormat) df;
            defaultShortDateByLocale = sdf.toPattern();
        }
        
        //if "DateFormat" setting is set, use its value
        String newDateFormat = m_settings.get("dateFormat");
        // A present but blank "dateFormat" deliberately skips the legacy setting and falls back to
        // the locale pattern.
        if (newDateFormat != null) {
            if (newDateFormat.trim().length()> 0 ) {			
                return newDateFormat;
            }
            else { //if "DateFormat" setting is valued as an empty string, use the default format exclude the legacy setting
                return defaultShortDateByLocale;
            }
        }
        else {
            //if "DateFormat" setting doesn't exist, try get the value of legacy setting "web.DATE_FORMAT"
            String oldDateFormat = m_settings.get(DATE_FORMAT);
            // The legacy value counts only when it has non-whitespace content.
            if (oldDateFormat != null && oldDateFormat.trim().length()> 0) {
                return oldDateFormat;
            }
            else { //if the legacy setting is missing or empty, use the default format
                return defaultShortDateByLocale;
            }
        }
    }
    
    public void setLogJSEvent(boolean flg) {
		m_settings.set(LOG_JSEVENT, flg);
	}
    
    public boolean isLogJSEvent() {
		return m_settings.getBoolean(LOG_JSEVENT, false);
	}
       
   public boolean isLogJavaScriptError() {
	 return m_settings.getBoolean(LOG_JAVASCRIPT_ERROR, false);
    }
    
    public boolean isAutoDismissAlertDialog() {
    	return m_settings.getBoolean(AUTO_DISMISS_ALERT, false);
    }
    public boolean isForceToUseFireEvent() {
    	return m_settings.getBoolean(FORCE_TO_USE_FIREEVENT, false);
    }

    public boolean isSetTextOnchangeDisabled() {
    	return m_settings.getBoolean(DISABLE_SETTEXT_ONCHANGE, false);
    }
    
    
	public String getBrowserID(){
		// A missing, empty or "0" browser ID all mean no specific browser and are reported as
		// null.
		String bid = m_settings.get(BROWSER_ID,null);
		if (bid==null || bid.isEmpty() || bid.equalsIgnoreCase("0"))
			return null;
		return bid;
	}

	public void setLauchNewBrowser(boolean flg) {
		m_settings.set(LAUNCH_NEW_BROWSER, flg);
	}
    
    public boolean isLaunchNewBrowser() {
		// Defaults to true, so a new browser is launched unless the setting says otherwise.
		return m_settings.getBoolean(LAUNCH_NEW_BROWSER, true);
	}
    
    public String getChromeAuthUsername(){
    	// Returns null when unset; no default is applied.
    	return m_settings.get(CHROME_AUTH_USERNAME);
	}
    
    public String getChromeAuthPassword(){
    	return m_settings.get(CHROME_AUTH_PASSWORD);
	}
}
