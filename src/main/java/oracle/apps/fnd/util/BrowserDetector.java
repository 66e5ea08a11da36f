package oracle.apps.fnd.util;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Class: BrowserDetector
 */
public class BrowserDetector {
    public static final String RCS_ID = "$Header: BrowserDetector.java 115.3 2005/03/22 02:56:58 rsuzuki ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
	(RCS_ID, "oracle.apps.fnd.util");
	
	/**
	 * Identifier of Browser
	 */
	public static final int BROWSER_UNKNOWN  = 0;
	public static final int BROWSER_NETSCAPE = 1;
	public static final int BROWSER_IE       = 2;
	public static final int BROWSER_MOZZILA  = 3;
	public static final int BROWSER_FIREFOX  = 4;
		
	/**
	 * Identifier of OS
	 */
    public static final int OS_UNKNOWN = 0;
    public static final int OS_WINDOWS = 1;
    public static final int OS_MAC     = 2;
    public static final int OS_SUN     = 3;
    public static final int OS_LINUX   = 4;
	
	/**
	 * Special value
	 */
	public static final String VERSION_UNKNOWN = null;
	public static final int MAJOR_VERSION_UNKNOWN = 0;
	
	/**
	 * Private Members
	 */
	private int                _browser      = BROWSER_UNKNOWN;
	private int                _os           = OS_UNKNOWN;
	private int                _majorVersion = MAJOR_VERSION_UNKNOWN;
	private String             _version      = VERSION_UNKNOWN;
    private boolean                 _ie      = false;
	private boolean                 _ns      = false;
	private boolean                 _ff      = false;
	private boolean                 _mz      = false;
	private boolean                 _win     = false;
	private boolean                 _sun     = false;
	private boolean                 _mac     = false;
    private boolean                 _linux   = false;
	private String[]           _languages;
	private String             _language     = null;
			
	/**
     * Constructor.
     * 
     * @param req HttpServletRequest
     */
	public BrowserDetector(HttpServletRequest req) {
		// Either header may be missing; each parser treats null as unknown.
		String agent = req.getHeader("User-Agent");
		String accept = req.getHeader("Accept-Language");
		// Browser detection runs before OS detection, because _detectBrowser also resets _os when
		// the agent is null.
		_detectBrowser(agent);
		_detectOS(agent);
		_parseLang(accept);		
	}

	/* * * * * * * * * * * * * * * * * * * * * *
	 * Private Methods - Logic                 *
	 * * * * * * * * * * * * * * * * * * * * * */
	/**
     * Detect which browser, and version string.
     * 
     * @param uas User-Agent string
     */
	private void _detectBrowser(String uas) {
		if (uas == null) {
			_browser      = BROWSER_UNKNOWN;
			_os           = OS_UNKNOWN;
			_majorVersion = MAJOR_VERSION_UNKNOWN;
			_version      = VERSION_UNKNOWN;
			return;
		}

		String ua = uas.toLowerCase();
		
		// Only user agents containing the Mozilla token are recognized.
		int mz = ua.indexOf("mozilla");
		// Agents without the "mozilla" token keep BROWSER_UNKNOWN and all browser flags false.
		if (mz != -1) {
			// Check if IE
			int ie = ua.indexOf("msie");
			if (ie != -1) {
				_browser = BROWSER_IE;
				_ie = true;
				try {
					// The version is taken from after "msie " up to the next ';'. For "msie 6.0;"
					// this gives "6.0", major 6. With no ';', indexOf returns -1 and the substring
					// throws, so the version becomes unknown.
					_version = ua.substring(ie+5, ua.indexOf(";", ie));
					_majorVersion = _getMajorVersion(_version);
				} catch (StringIndexOutOfBoundsException e){
					_majorVersion = MAJOR_VERSION_UNKNOWN;
					_version = VERSION_UNKNOWN;					
				}
			} else {
				// Check if Netscape
				int ns = ua.indexOf("netscape");
				if (ns != -1) {
					_browser = BROWSER_NETSCAPE;
					_ns = true;
					try {
						// Everything after the '/' following "netscape" becomes the version, to
						// the end of the agent string.
						_version = ua.substring(ua.indexOf("/", ns)+1, ua.length());
						_majorVersion = _getMajorVersion(_version);
					} catch (StringIndexOutOfBoundsException e) {
						_majorVersion = MAJOR_VERSION_UNKNOWN;
						_version = VERSION_UNKNOWN;						
					}
				} else {
					// Check if Firefox
					int ff = ua.indexOf("firefox");
					if (ff != -1) {
						_browser = BROWSER_FIREFOX;
						_ff = true;	
						try {
							_version = ua.substring(ua.indexOf("/", ff)+1, ua.length());
							_majorVersion = _getMajorVersion(_version);
						} catch (StringIndexOutOfBoundsException e) {
							_majorVersion = MAJOR_VERSION_UNKNOWN;
							_version = VERSION_UNKNOWN;							
						}	
					} else {
						int gecko = ua.indexOf("gecko");
						if (gecko != -1){
							_browser = BROWSER_MOZZILA;
							_mz = true;
							try
							{
								// The version runs from just after "rv:" to two characters before
								// "gecko", which skips the ") " in front of it. For "rv:1.7.5)
								// gecko" this gives "1.7.5".
								int rv = ua.indexOf("rv:");
								if (rv == -1) {
									throw new StringIndexOutOfBoundsException(rv);
								}
								_version = ua.substring(rv+3, gecko-2);
								_majorVersion = _getMajorVersion(_version);							
							}
							catch (StringIndexOutOfBoundsException e)
							{
								_majorVersion = MAJOR_VERSION_UNKNOWN;
								_version = VERSION_UNKNOWN;								
							}							
						} else {
							// A Mozilla agent with none of the known tokens is reported as
							// Netscape, with the version taken after "mozilla/" up to the first
							// space.
							_browser = BROWSER_NETSCAPE;
							_ns = true;
							try
							{
								_version = ua.substring(mz+8, ua.indexOf(" ", mz));
								_majorVersion = _getMajorVersion(_version);	
							} 
							catch (StringIndexOutOfBoundsException e)
							{
								_majorVersion = MAJOR_VERSION_UNKNOWN;
								_version = VERSION_UNKNOWN;								
							}							
						}
					}
				}
			}
		}
	}

	/**
     * Detect OS.
     * 
     * @param uas User-Agent string
     */
	private void _detectOS(String uas) {
		// Detect OS

        if (uas != null) {		
            String ua = uas.toLowerCase();		
            // Plain substring tests, checked in order; the first match wins.
            if (ua.indexOf("win") != -1) {			
                _os = OS_WINDOWS;
                _win = true;
            } else if (ua.indexOf("mac") != -1) {
                _os = OS_MAC;
                _mac = true;				
            } else if (ua.indexOf("sun") != -1) {
                _os = OS_SUN;
                _sun = true;				
            } else if (ua.indexOf("linux") != -1) {
                _os = OS_LINUX;
                _linux = true;            
            }
		}
	}
	
	/**
     * Detect which is the user selected language.
     * 
     * @param acs Accept-Language string.
     */
    private void _parseLang(String acs) {
        
        if (acs != null) {
            // Split the accept language string : format en,ja;q=0.5 (en:1.0,ja:0.5)
            String accept = acs.toLowerCase();

            // Each comma-separated entry has any ";q=" part removed. Entries keep header order and
            // are not sorted by q value; an empty header gives an empty array.
            StringTokenizer st = new StringTokenizer(accept, ",");            
            int size = st.countTokens();
            _languages = new String[size];
            String language = null;
            for (int i = 0; i < size; i++) {
                String cols = st.nextToken();
                int pos = cols.indexOf(";");
                if (pos != -1) {
                    language = cols.substring(0, pos).trim();
                } else {
                    language = cols.trim();
                }

                _languages[i] = language;
                // The first entry becomes the preferred language.
                if (_language == null)
                    _language = language;
            }
        }
    }

	/**
     * Retrive Major version.
     * 
     * @param version UA version string.
     * @return major version.
     */
	private int _getMajorVersion(String version) {
        // Only the digits before the first '.' are parsed. For "6.0" the result is 6; non-numeric
        // text gives 0.
        int idx = version.indexOf(".");
	    int major = MAJOR_VERSION_UNKNOWN;
		if (idx != -1) {			
			try {
                major = Integer.parseInt(version.substring(0, idx));
			} catch (StringIndexOutOfBoundsException sbe) {
				major = MAJOR_VERSION_UNKNOWN;
			} catch (NumberFormatException nfe) {
				major = MAJOR_VERSION_UNKNOWN;
			}
		} else {
			try {
				major = Integer.parseInt(version);
			} catch (NumberFormatException nfe) {
				major = MAJOR_VERSION_UNKNOWN;
			}
		}
        
		return major;
	}

	/* * * * * * * * * * * * * * * * * * * * * *
	 * Public Methods - Utility                *
	 * * * * * * * * * * * * * * * * * * * * * */

	/**
     * Retrives browser ident.
     * @see #BROWSER_UNKNOWN
     * @see #BROWSER_NETSCAPE
     * @see #BROWSER_IE
     * @see #BROWSER_MOZZILA
     * @see #BROWSER_FIREFOX
     *
     * @return int browser ident.
     */ 
	public int getBrowser() {
		return _browser;
	}	

    /**
     *  Retrives OS ident.
     *  @see #OS_UNKNOWN
     *  @see #OS_WINDOWS
     *  @see #OS_LINUX
     *  @see #OS_SUN
     *  @see #OS_MAC
     * This list supports only major OS.
     *
     * @return int OS ident.
     */ 
	public int getOS() {
		return _os;
	}

    /**
     * Retrives major version.
     *
     * @return int major version.
     */ 
	public int getMajorVersion() {
		return _majorVersion;
	}
	
    /**
     * Retrives browser version.
     *
     * @return String browser version.
     */ 
	public String getVersion() {
		return _version;
	}

	/** 
     * If the browser is IE, this method returns true.
     *
     * @return boolean If the browser is IE, this returns true.
     */
	public boolean isIE() {
		return _ie;
	}

	/** 
     * If the browser is Netscape, this method returns true.
     *
     * @return boolean If the browser is Netscape, this returns true.
     */
	public boolean isNS() {
		return _ns;
	}

	/** 
     * If the browser is Firefox, this method returns true.
     *
     * @return boolean If the browser is Firefox, this returns true.
     */
	public boolean isFirefox() {
		return _ff;
	}

	/** 
     * If the browser is Mozzila, this method returns true.
     *
     * @return boolean If the browser is Mozzila, this returns true.
     */
	public boolean isMozzila() {
		return _mz;
	}

	/** 
     * If OS is Windows, this returns true.
     *
     * @return boolean If OS is Windows, this returns true.
     */
	public boolean isWindows() {
		return _win;
	}

	/** 
     * If OS is MacOS, this returns true.
     *
     * @return boolean If OS is MacOS, this returns true.
     */
	public boolean isMac() {
		return _mac;
	}

	/** 
     * If OS is SunOS, this returns true.
     *
     * @return boolean If OS is SunOS, this returns true.
     */
	public boolean isSunOS() {
		return _sun;
	}

	/** 
     * If OS is Linux, this returns true.
     *
     * @return boolean If OS is Linux, this returns true.
     */
    public boolean isLinux() {
        return _linux;
    }

    /**
     * Return all language in the priority order.
     *
     * @return String[] The array of all language.
     */
    public String[] getLanguages() {
        // This is null when the request had no Accept-Language header.
        return _languages;
    }
    
    /**
     *  Return most significant language.
     *  
     * @return The most significant language.
     */
    public String getLanguage() {
        return _language;    
    }
}
