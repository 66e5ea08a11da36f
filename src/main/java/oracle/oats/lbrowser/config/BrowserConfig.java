/*
 * Holds one browser session's HTTP, cache, SSL and server-virtualizer settings, loaded from a
 * CaseInsensitiveProperties store that the instance keeps and writes back to. The constructor
 * first applies the SSL choices through updateSSL, then loadProperties fills every field, using a
 * default for any absent key. Most setters update the field and the matching property together, so
 * the two stay in step. updateSetting re-reads a single key by reflection over the SettingField
 * annotations. Static state is shared by all instances: the resolved host addresses in hostIPs,
 * the SSL socket factory name, and a cache of read buffer size keys.
 */
package oracle.oats.lbrowser.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import oracle.oats.lbrowser.http.HostResolverConfig;
import oracle.oats.lbrowser.ssl.SSLConstant;
import oracle.oats.utilities.CaseInsensitiveProperties;

/**
 * This class is intended to be a central place for all HTTP configuration parameters.<BR>
 * Configuration fields in this class is automatically mapped (by setting name) to corresponding config files.<BR>
 *
 */
public final class BrowserConfig {
	/**
	 * Interning table for read buffer sizes, filled only through getReadBufferSizeCacheKey. Each
	 * size maps to itself, so every config using the same size gets back one shared Integer
	 * instance.
	 */
	private static final ConcurrentHashMap< Integer, Integer> receiveBufferSizeCacheKeySet = new ConcurrentHashMap< Integer, Integer>(128, 0.75f, 16);

	/**
	 * Backing property store, shared with the caller and returned by getProperties. Setters write
	 * into it, so the caller sees those changes.
	 */
	private CaseInsensitiveProperties m_properties;
    /**
     * Stays null until setLocalAddress is called; nothing in this class reads it.
     */
    private java.net.InetAddress m_localAddress;

    /**
     * Lets initialize do its work only once, even if it is called again or from several threads.
     */
    private static boolean g_isInitialized = false;
    /**
     * Static, so each updateSSL call on any instance overwrites it for all of them.
     */
    private static String g_sslSocketFactoryName = null;
	/**
	 * Replaced as a whole array by either initAvailableIPs overload. It stays null, or keeps its
	 * old contents, when resolution fails.
	 */
	public static java.net.InetAddress hostIPs[];

    private static final String DEFAULT_USER_AGENT =
            "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 6.0)";
    /**
     * The default agent with its header prefix, which setUserAgentString still treats as an
     * unchanged default.
     */
    private static final String OLT_DEFAULT_USER_AGENT = "User-Agent: " + DEFAULT_USER_AGENT;

    private static final String DEFAULT_ACCEPT_STRING =
            "text/html, image/gif, image/jpeg, */*";

    private static final String DEFAULT_HTTP_VERSION = "HTTP/1.1";

    private static final String USER_AGENT_HEADER_STRING = "User-Agent: ";

    private static final String EMPTY_STRING = "";

	private static final String JSSE_SOCKET_FACTORY_NAME= "oracle.oats.lbrowser.ssl.JSSEWrapper";

    private static final String NAMESPACE = "javaagent.browser.";

    public static final String CONNECT_TIMEOUT = NAMESPACE + "ConnectTimeout";
    public static final int    CONNECT_TIMEOUT_DEFAULT = 120000;

    public static final String HTTP10_KEEPALIVE = NAMESPACE + "http10keepAlive";
    public static final String HTTP10_KEEPALIVE_DEFAULT = "false";

    public static final String MAX_FOLLOW_REDIRECT_TIMES = NAMESPACE + "FollowRedirectTimes";
    public static final String MAX_FOLLOW_REDIRECT_TIMES_DEFAULT = "30";

    public static final String IGNORE_CACHE_LOOKUP_FAILURES = NAMESPACE + "IgnoreCacheLookupFailures";
    public static final String IGNORE_CACHE_LOOKUP_FAILURES_DEFAULT = "false";

    public static final String READ_BUFFER = NAMESPACE + "readBuffer";

    public static final String SOCKET_BUFFER_SIZE = NAMESPACE + "socketBufferSize";

	public static final String USE_BUFFER_CACHE = NAMESPACE + "useBufferCache";
	public static final String BUFFER_CACHE_MAX_SIZE = NAMESPACE + "maxBufferCacheSize";

	//////// Configuration settings

	public static final String DEBUG_KEEPALIVE = NAMESPACE + "DebugKeepAlive";
	public static final String DEBUG_KEEPALIVE_DEFAULT = "false";

	public static final String DEBUG_SPEED_EMULATION = NAMESPACE + "DebugSpeedEmulation";
	public static final String DEBUG_SPEED_EMULATION_DEFAULT = "false";

	/**
	 * Default value for expire duration: 60 seconds
	 */
	public static final int EXPIRE_DURATION_DEFAULT = 60;

    /**
     * Each SettingField name is the property key that updateSetting compares, ignoring case, to
     * pick this field.
     */
    @SettingField(name = "http.useCookies")
    private boolean m_acceptCookie;
    @SettingField(name = "http.accept")
    private String m_acceptString;
    @SettingField(name = "http.cacheEmulation")
    private int m_cachingMethod;
    @SettingField(name = "http.clearCacheAfterIteration")
    private boolean m_clearCacheAfterIteration;
    @SettingField(name = CONNECT_TIMEOUT)
    private int m_connectTimeout;
    @SettingField(name = DEBUG_KEEPALIVE)
    private boolean m_debugKeepAlive;
	@SettingField(name = DEBUG_SPEED_EMULATION)
	private boolean m_debugSpeedEmulation;
    @SettingField(name = HTTP10_KEEPALIVE)
    private boolean m_http10KeepAlive;
    @SettingField(name = "http.version")
    private String m_httpVersion;
    @SettingField(name = IGNORE_CACHE_LOOKUP_FAILURES)
    private boolean m_ignoreCacheLookupFailures;
    @SettingField(name = "http.downloadLocalFiles")
    private boolean m_isDownloadLocalFiles;
    @SettingField(name = "http.useDeflate")
    private boolean m_isHandleDeflate;
    @SettingField(name = "http.useGzip")
    private boolean m_isHandleGZIP;
    @SettingField(name = "http.useKeepAlive")
    private boolean m_keepAlivePolicy;
    @SettingField(name = "http.language")
    private String m_language;
    @SettingField(name = "http.maxCacheSize")
    private long m_maxCacheSize;
    @SettingField(name = "http.maxConnections")
    private int m_maxConnectionAllowed;
    @SettingField(name = "http.maxKeepAliveRequests")
    private int m_maxKeepAliveRequests;
    @SettingField(name = MAX_FOLLOW_REDIRECT_TIMES)
    private int m_maxRedirects;
    @SettingField(name = READ_BUFFER)
    private Integer m_readBufferSize;
    @SettingField(name = USE_BUFFER_CACHE)
    private boolean m_useBufferCache;
    @SettingField(name = BUFFER_CACHE_MAX_SIZE)
    private int m_bufferCacheMaxSize;
    @SettingField(name = SOCKET_BUFFER_SIZE)
    private int m_socketBufferSize;
    /**
     * Stored in milliseconds while the property holds seconds, so updateSetting scales it by 1000.
     */
    @SettingField(name = "http.socketTimeout", scale = 1000)
    private float m_socketTimeout;
    @SettingField(name = "http.userAgentHeader")
    private String m_userAgentString;
    @SettingField(name = "http.requestInOne")
    private boolean m_requestInOne;
    @SettingField(name = "http.maxContentSize")
    private int m_maxDownloadContentSize;
    @SettingField(name = "http.maxInMemoryContentSize")
    private int m_maxInMemoryContentSize;
	/**
	 * Same seconds-to-milliseconds scaling as the socket timeout.
	 */
	@SettingField(name = "http.expireDuration", scale = 1000)
	private int m_expireDuration;

    @SettingField(name = "sv.Enabled")
    private boolean m_svEnabled;

    @SettingField(name = "sv.host")
    private String m_svHost;

    @SettingField(name = "sv.port")
    private String m_svPort;

    @SettingField(name = "sv.SessionId")
    private String m_svSessionId;

    /**
     * Runtime retention is required, because updateSetting reads these annotations by reflection.
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface SettingField {
        String name();
        /** Field units per setting unit, e.g. 1000 for a setting in seconds kept in milliseconds. */
        int scale() default 1;
    }

    /**
     * Only the flag check is synchronized. The first caller sets the flag and then resolves
     * addresses outside the lock, so a second caller may return before hostIPs is filled.
     */
    private static void initialize() {
        // this will make sure the static block get executed only once
        synchronized (BrowserConfig.class) {
            if (!g_isInitialized) {
                g_isInitialized = true;
            } else {
                return; // return immediately
            }
        }

        // A null server name resolves the local host's own name.
        initAvailableIPs( (String) null);
    }

    public BrowserConfig(final CaseInsensitiveProperties settings) {
        // Must be assigned before the next two calls, because both read it, so settings must not
        // be null.
        m_properties = settings;
        // Runs before loadProperties, so the SSL version is set from http.sslVersion before any
        // other field.
        updateSSL();
        loadProperties();
    }

    /**
     * Copies each setting into its field. Some lookups also write back: the cache branch stores
     * the caching method it chose, and a prefixed user agent is stored stripped.
     */
    @SuppressWarnings("deprecation")
	private void loadProperties() {
		m_acceptCookie = m_properties.getBooleanProperty("http.useCookies", true);
        m_acceptString = m_properties.getProperty("http.accept", DEFAULT_ACCEPT_STRING);

		// With page caching on, everyVisit true and auto false gives method 5; any other pair
		// gives 4. With it off, http.cacheEmulation is read, with 3 as the default.
		boolean cacheEnabled = m_properties.getBooleanProperty("http.cacheDownloadPages", false);
		if (cacheEnabled) {
			boolean auto = m_properties.getBooleanProperty("http.autoCheckNewCache", false);
			boolean everyVisit = m_properties.getBooleanProperty("http.everyVisitCheckNewCache", false);

			// setCachingMethod also overwrites http.cacheEmulation, so the chosen 4 or 5 replaces
			// whatever was stored there.
			if (auto || !everyVisit) {
				// auto (default)
				setCachingMethod(4);
			} else {
				// every visit
				if (everyVisit) {
					setCachingMethod(5);
				}
			}
		} else {
            m_cachingMethod = m_properties.getIntProperty("http.cacheEmulation", 3);
		}

        m_clearCacheAfterIteration = m_properties.getBooleanProperty("http.clearCacheAfterIteration", true);
        m_connectTimeout = m_properties.getIntProperty(CONNECT_TIMEOUT, CONNECT_TIMEOUT_DEFAULT);
        m_debugKeepAlive = m_properties.getBooleanProperty(DEBUG_KEEPALIVE, false);
		m_debugSpeedEmulation = m_properties.getBooleanProperty(DEBUG_SPEED_EMULATION, false);

        m_http10KeepAlive = m_properties.getBooleanProperty(HTTP10_KEEPALIVE, false);
        m_httpVersion = m_properties.getProperty("http.version", DEFAULT_HTTP_VERSION);

        m_ignoreCacheLookupFailures = m_properties.getBooleanProperty(IGNORE_CACHE_LOOKUP_FAILURES, true);
        m_isDownloadLocalFiles = m_properties.getBooleanProperty("http.downloadLocalFiles", false);
        m_isHandleDeflate = m_properties.getBooleanProperty("http.useDeflate", false);
        m_isHandleGZIP = m_properties.getBooleanProperty("http.useGzip", true);

        m_keepAlivePolicy = m_properties.getBooleanProperty("http.useKeepAlive", true);
        // No default is passed here, so an absent key comes back null and is then replaced below.
        m_language = m_properties.getProperty("http.language");
        // Null and empty both fall back to the JVM default locale, for example "en-us" under an
        // English US locale.
        if (m_language == null || EMPTY_STRING.equals(m_language)) {
            m_language = getDefaultLanguage();
        }

        m_maxCacheSize = m_properties.getLongProperty("http.maxCacheSize", 16);
        m_maxConnectionAllowed = m_properties.getIntProperty("http.maxConnections", 2);
        m_maxKeepAliveRequests = m_properties.getIntProperty("http.maxKeepAliveRequests", -2);
        m_maxRedirects = m_properties.getIntProperty(MAX_FOLLOW_REDIRECT_TIMES, 30);

        m_socketBufferSize = m_properties.getIntProperty(SOCKET_BUFFER_SIZE, 32768);

        // Stored as the shared interned Integer rather than a fresh box, so getReadBufferCacheKey
        // hands out one instance per size.
        m_readBufferSize = getReadBufferSizeCacheKey(m_properties.getIntProperty(READ_BUFFER, 8192));
        m_useBufferCache = m_properties.getBooleanProperty(USE_BUFFER_CACHE, true);
        m_bufferCacheMaxSize = m_properties.getIntProperty(BUFFER_CACHE_MAX_SIZE, 15000000);
        // The float is read in seconds and kept in milliseconds, for example 2.5 becomes 2500.0
        // and the default 120 becomes 120000.0.
        m_socketTimeout = m_properties.getFloatProperty("http.socketTimeout", 120) * 1000;
		// Seconds to milliseconds, so the default 60 becomes 60000. setExpireDuration stores whole
		// seconds, as setSocketTimeout does.
		m_expireDuration = m_properties.getIntProperty("http.expireDuration", EXPIRE_DURATION_DEFAULT) * 1000;

        // get setting value from property, if null or "" then use the default
        m_userAgentString = m_properties.getProperty("http.userAgentHeader", DEFAULT_USER_AGENT);
        // An empty value is treated the same as an absent one.
        if ("".equals(m_userAgentString)) {
            m_userAgentString = DEFAULT_USER_AGENT;
        }

        // Strips a full header line down to its value, for example "User-Agent: X" becomes "X".
        // The stripped form is written back so later reads of the property agree with the field.
        if (m_userAgentString.startsWith(USER_AGENT_HEADER_STRING)) {
            m_userAgentString = m_userAgentString.substring(USER_AGENT_HEADER_STRING.length());
            m_properties.setProperty("http.userAgentHeader", m_userAgentString);
        }
        m_requestInOne = m_properties.getBooleanProperty("http.requestInOne", false);
        m_maxDownloadContentSize = m_properties.getIntProperty("http.maxContentSize", -1);
        m_maxInMemoryContentSize = m_properties.getIntProperty("http.maxInMemoryContentSize", -1);

        // Server virtualizer
        m_svEnabled = m_properties.getBooleanProperty("sv.Enabled", false);
        // No defaults here, so each of the three virtualizer strings is null when its key is
        // absent.
        m_svHost = m_properties.getProperty("sv.host");
        m_svPort = m_properties.getProperty("sv.port");
        m_svSessionId = m_properties.getProperty("sv.SessionId");
    }

    /**
     * Re-reads one setting by name into the field whose SettingField name matches, ignoring case,
     * times the field's scale.
     * Primitive fields fall back to their current value when the property is absent; String fields
     * take the raw property and so become null when it is missing. Fields of other types, such as
     * the Integer read buffer, are left unchanged, and reflection failures are ignored.
     */
    public void updateSetting(final String settingName) {
        // The class is final, so this lists exactly the fields declared above, including the
        // non-annotated ones that are skipped.
        final Class< ? > clazz = this.getClass();
        for (final Field field : clazz.getDeclaredFields()) {
            final SettingField anno = field.getAnnotation(SettingField.class);
            if (anno != null) {
                // A null name matches no field, so the call does nothing. Several fields never
                // share a name here, so at most one field changes.
                if (settingName != null && settingName.equalsIgnoreCase(anno.name())) {
                    final Class< ? > fieldClazz = field.getType();
                    try {
                        // isAssignableFrom with a primitive TYPE is true only for a field of that
                        // exact primitive type, so a boxed field such as Integer matches no
                        // branch.
                        if (fieldClazz.isAssignableFrom(Boolean.TYPE)) {
                            // The current value is the fallback, so an absent key leaves the field
                            // unchanged.
                            field.setBoolean(this, m_properties.getBooleanProperty(settingName, field
                                            .getBoolean(this)));
                        } else if (fieldClazz.isAssignableFrom(String.class)) {
                            // Unlike the primitive branches, there is no fallback here; an absent
                            // key sets the field to null.
                            field.set(this, m_properties.getProperty(settingName));
                        } else if (fieldClazz.isAssignableFrom(Integer.TYPE)) {
                            // The current value is divided back to setting units for the fallback
                            // and then scaled again. For the expire duration, 60000 falls back as
                            // 60 and is stored as 60000, and a property of 30 stores 30000.
                            field.setInt(this, m_properties.getIntProperty(settingName, field.getInt(this) / anno.scale()) * anno.scale());
                        } else if (fieldClazz.isAssignableFrom(Long.TYPE)) {
                            // Long fields carry no scale, so the property value is stored as read.
                            field.setLong(this, m_properties.getLongProperty(settingName, field.getLong(this)));
                        } else if (fieldClazz.isAssignableFrom(Float.TYPE)) {
                            // For the socket timeout, a property of 2.5 stores 2500.0, and an
                            // absent key keeps the current value.
                            field.setFloat(this, m_properties.getFloatProperty(settingName, field.getFloat(this) / anno.scale()) * anno.scale());
                        }
                    } catch (final IllegalArgumentException e) {
                        // PASS
                    } catch (final IllegalAccessException e) {
                        // PASS
                    }
                }
            }
        }
    }

    /**
     * Returns the live store, not a copy, so writes made through it are not reflected in fields
     * until updateSetting or a setter runs.
     */
    public CaseInsensitiveProperties getProperties() {
        return m_properties;
    }

    /**
     * Registers a JSSE provider whose class is chosen by VM vendor. It is loaded by reflection so
     * there is no compile-time dependency. A missing or uninstantiable class is ignored, and
     * Security.addProvider does not add a provider that is already installed.
     */
    private static void addSSLProvider() {
		// try to add provider manually
        try {
            // the below use reflection to avoid coding dependency, as we know
            // the loading of the classes are conditional
            if (System.getProperty("java.vm.vendor").equals("IBM Corporation")) {
                Security.addProvider((Provider) Class.forName("com.ibm.jsse2.IBMJSSEProvider2").newInstance());
            } else {
                Security.addProvider((Provider) Class.forName("com.sun.net.ssl.internal.ssl.Provider").newInstance());
            }
        } catch (final ClassNotFoundException e) {}
        catch (final IllegalAccessException e) {}
        catch (final InstantiationException e) {}
    }

    /**
     * Synchronized per instance, but it writes static state: the factory name and
     * SSLConstant.SSL_VERSION. Each constructed config therefore resets both for the whole JVM.
     */
    public synchronized void updateSSL() {
    	setSSLSocketFactoryName(JSSE_SOCKET_FACTORY_NAME);

    	// Try to create an SSL socket on an unused port.
    	try {
			// Only with SSL debugging on is the provider registered and the default SSL socket
			// factory loaded by creating a socket. Every Throwable from this probe is swallowed,
			// so construction never fails here.
			if (SSLConstant.SSL_DEBUG) {
    			addSSLProvider();
                final SSLSocket s = (SSLSocket) SSLSocketFactory.getDefault().createSocket("nowhere", -1);
                s.close();
    		}
    	} catch (final Throwable e) {
    		// PASS
    	}

		// The match is case-sensitive. Only "TLS" gives 1 and "SSL", also the default, gives 0;
		// any other value, such as "tls", leaves SSL_VERSION as it was.
		final String sslVersion = m_properties.getProperty("http.sslVersion", "SSL");
		if ("TLS".equals(sslVersion)) {
			SSLConstant.SSL_VERSION = 1;
		} else if ("SSL".equals(sslVersion)) {
			SSLConstant.SSL_VERSION = 0;
		} else {
			// PASS
		}
	}

	private static void setSSLSocketFactoryName(final String str) {
		g_sslSocketFactoryName = str;
	}

	/**
	 * Each call with the JSSE wrapper name registers the provider again, so callers get the
	 * factory name only after the provider is in place.
	 */
	public static String getSSLSocketFactoryName() {
	    if (JSSE_SOCKET_FACTORY_NAME.equals(g_sslSocketFactoryName)) {
            // ensure I added the provider
            addSSLProvider();
        }

		return g_sslSocketFactoryName;
	}

    /**
     * Only English gains a country suffix. For example en_US gives "en-us" and fr_FR gives "fr".
     * Any exception falls back to "en-us".
     */
    private static String getDefaultLanguage() {
        try {
            final Locale language = Locale.getDefault();
            String sLanguage = language.getLanguage();
            if (sLanguage.equals("en")) {
                sLanguage = sLanguage + "-" + language.getCountry().toLowerCase();
            }
            return sLanguage;
        } catch (final Exception e) {
            return "en-us";
        }
    }

    /**
     * Replaces hostIPs with one address per key, each keeping the key as its host name. Keys that
     * cannot be resolved are left out.
     */
    public static void initAvailableIPs(final Map allowedIP)
    {
        	// i counts only the keys that resolved, so it is both the next free slot and the final
        	// length.
        	int i = 0;
        	hostIPs = new InetAddress[allowedIP.size()];
        	final Set<String> keySet = allowedIP.keySet();
        	// Keys are read as Strings from a raw Map, so a non-String key fails with
        	// ClassCastException.
        	for (final String ip : keySet) {
        		try {
        			// Resolved through the configured host resolver. getByAddress keeps the map
        			// key as the host name instead of doing a reverse lookup.
        			hostIPs[i] = InetAddress.getByAddress(ip, HostResolverConfig.getHostResolver().getByName(ip).getAddress());
        			i++;
        		} catch (final UnknownHostException e) {
        		}
        	}
        	// Trims the unused tail. For example, three keys with one unresolvable leaves an array
        	// of two.
        	hostIPs = Arrays.copyOf(hostIPs, i);
    }

    /**
     * Given a name, it tries that host first and falls back to the local host on any exception. If
     * the local host lookup itself fails, hostIPs keeps its previous value.
     */
    public static void initAvailableIPs(final String servername)
    {
        try {
            if (servername == null) {
                hostIPs = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
            } else {
                try {
                    hostIPs = InetAddress.getAllByName(servername);
                } catch (final Exception e) {
                    hostIPs = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
                }
            }
        } catch (final UnknownHostException e) {
        }
    }

	/**
	 * Zero until it is loaded lazily or set. The Long object also serves as the lock in
	 * getBytesPerSecond.
	 */
	private Long m_bytesPerSecond = 0L;	// when the setting is unavailable
    private boolean m_bytesPerSecondInitialized = false;

    static {
        // Runs once when the class loads, so the local addresses are resolved before the first
        // instance exists.
        initialize();
    }

    /**
     * Loads the rate from BrowserSettings on the first call only. setBytesPerSecond marks the
     * value as initialized, so calling it earlier stops this lookup.
     */
    public long getBytesPerSecond() {
        if (!m_bytesPerSecondInitialized) {
            synchronized (m_bytesPerSecond) {
                if (!m_bytesPerSecondInitialized) {
                    // setBytesPerSecond sets the flag that the double check above tests, so later
                    // calls skip the lock.
                    final long bytesPerSecond = BrowserSettings.getBytesPerSecond(m_properties);
                    setBytesPerSecond(bytesPerSecond);
                }
            }
        }

        return m_bytesPerSecond;
    }

    public void setBytesPerSecond(final long Bps) {
        m_bytesPerSecondInitialized = true;
        m_bytesPerSecond = Bps;
    }

    /**
     * Converts bits to bytes with integer division, for example 8000 gives 1000 and 100 gives 12.
     * It leaves the initialized flag alone, so a first getBytesPerSecond call made afterwards
     * replaces this value with the one from BrowserSettings.
     */
    public void setBitsPerSecond(final long bps) {
        m_bytesPerSecond = bps/8;
    }

    /**
     * The field takes the interned key, while the property gets the plain int.
     */
    public void setReadBufferSize(final int value) {
        m_readBufferSize = getReadBufferSizeCacheKey(value);
        m_properties.setProperty(READ_BUFFER, value);
    }

    public int getReadBufferSize() {
        return m_readBufferSize;
    }

    /**
     * Returns the same interned instance for every config with this size, so it can serve as a
     * shared key.
     */
    public Integer getReadBufferCacheKey() {
        return m_readBufferSize;
    }

    public boolean getUseBufferCache() {
        return m_useBufferCache;
    }

    public int getBufferCacheMaxSize() {
        return m_bufferCacheMaxSize;
    }

    public boolean getDebugKeepAlive() {
        return m_debugKeepAlive;
    }

    public void setDebugKeepAlive(final boolean value) {
        m_debugKeepAlive = value;
        m_properties.setProperty(DEBUG_KEEPALIVE, value);
    }

	public boolean getDebugSpeedEmulation() {
		return m_debugSpeedEmulation;
	}

	public void setDebugSpeedEmulation(final boolean value){
		m_debugSpeedEmulation = value;
            m_properties.setProperty(DEBUG_SPEED_EMULATION, value);
	}

    public boolean getHTTP10KeepAlive() {
        return m_http10KeepAlive;
    }

    public void setHTTP10KeepAlive(final boolean value) {
        m_http10KeepAlive = value;
        m_properties.setProperty(HTTP10_KEEPALIVE, value);
    }

    public java.net.InetAddress getLocalAddress() {
        return m_localAddress;
    }

    public void setLocalAddress(final InetAddress addr) {
        m_localAddress = addr;
    }

    public String getUserAgentString() {
        return m_userAgentString;
    }

    /**
     * Only replaces a value the user has not customised: unset, empty, or one of the two default
     * forms. Any other configured agent wins over the argument, and both field and property are
     * then left unchanged.
     */
    public void setUserAgentString(final String value) {
        final String userAgent = m_properties.getProperty("http.userAgentHeader");
        // if userAgent is null, "", equals to default value, or equals to OLT_DEFAULT_USER_AGENT,
        // set it as the setting passed in.
        if (userAgent == null || EMPTY_STRING.equals(userAgent) || DEFAULT_USER_AGENT.equals(userAgent)
                        || OLT_DEFAULT_USER_AGENT.equals(userAgent)) {
            m_userAgentString = value;
            m_properties.setProperty("http.userAgentHeader", value);
        }
    }

    /**
     * Same rule as the user agent: an explicit language in the properties is kept, unless it
     * equals the current locale default.
     */
    public void setLanguage(final String value) {
        final String language = m_properties.getProperty("http.language");
        if (language == null || EMPTY_STRING.equals(language) || getDefaultLanguage().equals(language)) {
            m_language = value;
            m_properties.setProperty("http.language", value);
        }
    }

    public String getLanguage() {
        return m_language;
    }

    public void setAcceptString(final String value) {
        m_acceptString = value;
        m_properties.setProperty("http.accept", value);
    }

    public String getAcceptString() {
        return m_acceptString;
    }

    public void setHttpVersion(final String value) {
        m_httpVersion = value;
        m_properties.setProperty("http.version", value);
    }

    public String getHttpVersion() {
        return m_httpVersion;
    }

	public long getMaxCacheSize() {
		return m_maxCacheSize;
	}

    public void setMaxCacheSize(final long maxCacheSize) {
        m_maxCacheSize = maxCacheSize;
        m_properties.setProperty("http.maxCacheSize", maxCacheSize);
    }

    public boolean getIsDownloadLocalFiles() {
        return m_isDownloadLocalFiles;
    }

    public void setIsDownloadLocalFiles(final boolean value) {
        m_isDownloadLocalFiles = value;
        m_properties.setProperty("http.downloadLocalFiles", value);
    }

    /**
     * The cast truncates, for example 2500.7 gives 2500.
     */
    public int getSocketTimeout() {
        return (int)m_socketTimeout;
    }

    /**
     * The property holds whole seconds, so 2500 is stored as 2 and reloads as 2000.
     */
    public void setSocketTimeout(final int millis) {
        m_socketTimeout = millis;
        m_properties.setProperty("http.socketTimeout", millis/1000);
    }

	public int getConnectTimeout() {
        return m_connectTimeout;
    }

    /**
     * Unlike the socket timeout, the connect timeout is kept in milliseconds in the property as
     * well.
     */
    public void setConnectTimeout(final int millis) {
        m_connectTimeout = millis;
        m_properties.setProperty(CONNECT_TIMEOUT, millis);
    }

	public int getExpireDuration() {
		return m_expireDuration;
	}

	/**
	 * For example, 90500 stores 90 in the property, so a reload gives 90000.
	 */
	public void setExpireDuration(final int millis) {
		m_expireDuration = millis;
		m_properties.setProperty("http.expireDuration", millis/1000);
	}

    public int getMaxKeepAliveRequests() {
        return m_maxKeepAliveRequests;
    }

    public void setMaxKeepAliveRequests(final int value) {
        m_maxKeepAliveRequests = value;
        m_properties.setProperty("http.maxKeepAliveRequests", value);
    }

    public int getMaxConnectionAllowed() {
        return m_maxConnectionAllowed;
    }

    public void setMaxConnectionAllowed(final int value) {
        m_maxConnectionAllowed = value;
        m_properties.setProperty("http.maxConnections", value);
    }

    public boolean getKeepAlivePolicy() {
        return m_keepAlivePolicy;
    }

    public void setKeepAlivePolicy(final boolean value) {
        m_keepAlivePolicy = value;
        m_properties.setProperty("http.useKeepAlive", value);
    }

    public boolean getAcceptCookie() {
        return m_acceptCookie;
    }

    public void setAcceptCookies(final boolean value) {
        m_acceptCookie = value;
        m_properties.setProperty("http.useCookies", value);
    }

    public boolean getIsHandleGZIP() {
        return m_isHandleGZIP;
    }

    public void setIsHandleGZIP(final boolean value) {
        m_isHandleGZIP = value;
        m_properties.setProperty("http.useGzip", value);
    }

    public boolean getIsHandleDeflate() {
        return m_isHandleDeflate;
    }

    public void setIsHandleDeflate(final boolean value) {
        m_isHandleDeflate = value;
        m_properties.setProperty("http.useDeflate", value);
    }

    public boolean isClearCacheAfterIteration() {
        return m_clearCacheAfterIteration;
    }

    public void setClearCacheAfterIteration(final boolean clearCacheAfterIteration) {
        m_clearCacheAfterIteration = clearCacheAfterIteration;
        m_properties.setProperty("http.clearCacheAfterIteration", clearCacheAfterIteration);
    }

    public int getCachingMethod() {
        return m_cachingMethod;
    }

    public void setCachingMethod(final int cachingMethod) {
        m_cachingMethod = cachingMethod;
        m_properties.setProperty("http.cacheEmulation", cachingMethod);
    }

    public boolean getUseCache() {
        // useCache is getting phased out. Will use caching method from now on. If caching method is not NONE, assume using cache.
        if (getCachingMethod() != 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps true to method 2 and false to 3. It writes through setCachingMethod, so the property
     * changes as well.
     */
    @Deprecated
    public void setUseCache(final boolean value) {
		if (value) {
            setCachingMethod(2);
		} else {
            setCachingMethod(3);
		}
    }

    public boolean getIgnoreCacheLookupFailures() {
        return m_ignoreCacheLookupFailures;
    }

    public void setIgnoreCacheLookupFailures(final boolean value) {
        m_ignoreCacheLookupFailures = value;
        m_properties.setProperty(IGNORE_CACHE_LOOKUP_FAILURES, value);
    }

    public int getMaxRedirects() {
        return m_maxRedirects;
    }

    public void setMaxRedirects(final int value) {
        m_maxRedirects = value;
        m_properties.setProperty(MAX_FOLLOW_REDIRECT_TIMES, value);
    }

    public boolean getRequestInOne() {
        return m_requestInOne;
	}

	public int getMaxDownloadContentSize() {
        return m_maxDownloadContentSize;
	}

    public int getMaxInMemoryContentSize() {
        return m_maxInMemoryContentSize;
	}

	/**
	 * Resolves a public host name into hostIPs and prints nothing, so it is only useful under a
	 * debugger.
	 */
	public static void main(final String[] args) {
	 	initAvailableIPs("www.google.com");
    }

    /**
     * Returns one shared Integer per size. The get avoids a write in the common case. The
     * putIfAbsent handles a race: when two threads insert 8192 at once, the loser receives the
     * winner's instance.
     */
    private static Integer getReadBufferSizeCacheKey(final int readBufferSize) {
        final Integer key = readBufferSize;
        Integer returnedKey = receiveBufferSizeCacheKeySet.get(key);
        if (returnedKey == null) {
            returnedKey = receiveBufferSizeCacheKeySet.putIfAbsent(key, key);
            returnedKey = returnedKey == null ? key : returnedKey;
        }
        return returnedKey;
    }

    public void setSocketBufferSize(final int value) {
        m_socketBufferSize = value;
        m_properties.setProperty(SOCKET_BUFFER_SIZE, value);
    }

    public int getSocketBufferSize() {
        return m_socketBufferSize;
    }

    /**
     * The three virtualizer getters below return null when their key was absent at load time.
     */
    public boolean isVirtualizerEnabled() {
        return m_svEnabled;
    }

    public String getServerVirtualizerHost() {
        return m_svHost;
    }

    public String getServerVirtualizerPort() {
        return m_svPort;
    }

    public String getServerVirtualizerSessionId() {
        return m_svSessionId;
    }

}
