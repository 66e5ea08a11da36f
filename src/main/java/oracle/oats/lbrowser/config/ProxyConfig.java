package oracle.oats.lbrowser.config;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import oracle.oats.lbrowser.config.BrowserConfig.SettingField;
import oracle.oats.lbrowser.http.HostResolverConfig;
import oracle.oats.util.JavaScriptHandler;
import oracle.oats.utilities.CaseInsensitiveProperties;

import org.apache.log4j.Logger;

import jdkcompat.REException;
import jdkcompat.RegexpPool;

/**
 * A class for holding the Proxy related configuration of a Lightweight Browser.
 */
public final class ProxyConfig {

	/** The logger for this class. */
	private static final Logger logger = Logger.getLogger(ProxyConfig.class.getName());

	/**
	 * The properties source for this ProxyConfig.
	 */
	private CaseInsensitiveProperties m_properties;

	/**
	 * The source string from which m_dontProxy is derived.
	 */
	private String m_dontProxySource;

	/**
	 * String represendation of IP of proxy host
	 */
	private String m_proxyHostNameIPFormat;

	/**
	 * InetAddress of proxy host
	 */
	private InetAddress m_proxyHostNameInetAddress;

	/**
	 * Proxy server host name.
	 */
	@SettingField(name = "http.proxyHost")
	private String m_proxyHostName;

	/**
	 * Proxy port.
	 */
	@SettingField(name = "http.proxyPort")
	private int m_proxyPort;

	/**
	 * The proxy user name if required.
	 */
	@SettingField(name = "http.proxyUsername")
	private String m_proxyUsername;

	/**
	 * The proxy password if required.
	 */
	@SettingField(name = "http.proxyPassword")
	private String m_proxyPassword;

	/**
	 * Indicates if a proxy server should be used.
	 */
	@SettingField(name = "http.useProxy")
	private boolean m_useProxy;
	
	/**
	 * When true and a non-empty http.proxyScriptAddress is set, the script is loaded at refresh
	 * and m_useProxyServer is forced to false.
	 */
	@SettingField(name = "http.useProxyConfigurationScript")
	private boolean m_useProxyConfigurationScript;
	
	@SettingField(name = "http.proxyScriptAddress")
	private String m_proxyScriptAddress;
	
	/**
	 * Always recomputed at refresh as the opposite of the script choice, so the stored property
	 * only survives until then.
	 */
	@SettingField(name = "http.useProxyServer")
	private boolean m_useProxyServer;


	/**
	 * The machines for which the proxy server should not be used
	 */
	@SettingField(name = "http.nonProxyHosts")
	private RegexpPool m_dontProxy;

	/**
	 * Constructor for creating a ProxyConfig
	 *
	 * @param settings
	 * 		the properties supplying the values for this proxy configuration.
	 */
	public ProxyConfig(CaseInsensitiveProperties settings) {
		m_properties = settings;
		refreshProxySettings();
	}

	/**
	 * Returns <code>true</code> if the host should be connected via the proxy server.
	 *
	 * @param hostname the host to check
	 * @return <code>true</code> if the host should be connected via the proxy server,
	 *         <code>false</code> if the host should be accessed directly.
	 */
	public boolean isUsingProxyFor(String hostname) {
		// A null hostname throws NullPointerException here. Patterns are stored lower-cased, so
		// the host is lower-cased to match without regard to case.
		if (m_useProxy && m_proxyHostName != null &&
				m_dontProxy.match(hostname.toLowerCase()) == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Enable/disable the proxy.
	 *
	 * @param value
	 *            <code>true</code> if the proxy should be enabled, <code>false</code> if the proxy should be disabled.
	 */
	public void setProxyEnabled(boolean value) {
		m_useProxy = value;
	}

	/**
	 * Method to find out if using proxy
	 *
	 * @return 'true' is using proxy; 'false' is not using proxy
	 */
	public boolean isProxyEnabled() {
		return m_useProxy;
	}

	public boolean isUseProxyConfigurationScript() {
		return m_useProxyConfigurationScript;
	}

	public boolean isUseProxyServer() {
		return m_useProxyServer;
	}
	/**
	 * Sets the value of the host name of the proxy
	 *
	 * @param proxyHostName
	 *            the proxy host name
	 */
	public void setProxyHostName(String proxyHostName) {
		m_proxyHostName = proxyHostName;
	}

	/**
	 * Gets the configured proxy host name, or null if none is set.
	 *
	 * @return the proxy host name or <code>null</code>.
	 */
	public String getProxyHostName() {
		return m_proxyHostName;
	}

	/**
	 * Sets the value of the port of the proxy.
	 *
	 * @param proxyPort
	 *            the proxy port.
	 */
	public void setProxyPort(int proxyPort) {
		m_proxyPort = proxyPort;
	}

	/**
	 * Returns the value of the port of the proxy.
	 *
	 * @return the port.
	 */
	public int getProxyPort() {
		return m_proxyPort;
	}

	/**
	 * Returns the value of the username of the proxy or null.
	 *
	 * @return the username.
	 */
	public String getProxyUsername() {
		return m_proxyUsername;
	}

	/**
	 * Returns the value of the password of the proxy or null.
	 *
	 * @return the password.
	 */
	public String getProxyPassword() {
		return m_proxyPassword;
	}
	
	public String getProxyHostNameIP(){
		return m_proxyHostNameIPFormat;
	}
	
	public InetAddress getProxyHostNameInetAddress(){
		return m_proxyHostNameInetAddress;
	}

	/**
	 * Refresh the proxy server settings from the properties source.
	 */
	private void refreshProxySettings() {
		m_dontProxySource = null;
		m_dontProxy = new RegexpPool();
		m_dontProxy = refreshDontProxy();
		m_proxyHostName = refreshProxyHost();
		m_proxyPort = refreshProxyPort();
		m_proxyUsername = refreshProxyUsername();
		m_proxyPassword = refreshProxyPassword();
		
		// The proxy defaults to enabled when http.useProxy is absent, but isUsingProxyFor still
		// returns false while no host is set.
		m_useProxy = m_properties.getBooleanProperty("http.useProxy", true);
		m_useProxyConfigurationScript = m_properties.getBooleanProperty("http.useProxyConfigurationScript", false);
		m_proxyScriptAddress = m_properties.getProperty("http.proxyScriptAddress", null);
		m_useProxyServer = m_properties.getBooleanProperty("http.useProxyServer", false);
		
		// Exactly one of script and proxy server ends up true; a script flag with a missing or
		// empty address falls back to the proxy server.
		if(m_useProxyConfigurationScript && m_proxyScriptAddress != null && !m_proxyScriptAddress.equals(""))
		{
			JavaScriptHandler.getGlobalInstance().loadAutoConfigScript(m_proxyScriptAddress);
			m_useProxyServer = false;
		}
		else
		{
			m_useProxyConfigurationScript = false;
			m_useProxyServer = true;
		}

		// Resolution runs last so it sees the host read above; if resolution fails, the address
		// fields keep their previous values.
		refreshIpAndInetAddress();

		logger.info("Proxy set to: " + m_proxyHostName + ":" + m_proxyPort + ", nonproxyhosts="
				+ m_dontProxySource);
	}
	
	/**
	 * A null host leaves both address fields as they were. Building the address with getByAddress
	 * keeps the configured name attached to the address the configured resolver returns.
	 */
	public void refreshIpAndInetAddress(){
		if(m_proxyHostName != null){
			try {
				m_proxyHostNameInetAddress = InetAddress.getByAddress(m_proxyHostName, HostResolverConfig.getHostResolver().getByName(m_proxyHostName).getAddress());
				m_proxyHostNameIPFormat = m_proxyHostNameInetAddress.getHostAddress();
			}
			catch (UnknownHostException e) {
				//No-op
			}
		}
	}

	/**
	 * Refreshes the host name of the proxy.
	 *
	 * @return the host name of the proxy.
	 */
	private String refreshProxyHost() {
		String proxyHost = m_properties.getProperty("http.proxyHost");
		// An empty property is treated like an absent one, so that isUsingProxyFor and
		// refreshIpAndInetAddress see no proxy host.
		if (proxyHost != null && proxyHost.length() == 0) {
			proxyHost = null;
		}
		return proxyHost;
	}

	/**
	 * Refreshes the port of the proxy.
	 *
	 * @return the port of the proxy.
	 */
	private int refreshProxyPort() {
		return m_properties.getIntProperty("http.proxyPort", 0);
	}

	/**
	 * Refreshes the username of the proxy.
	 *
	 * @return the username of the proxy.
	 */
	private String refreshProxyUsername() {
		return m_properties.getProperty("http.proxyUsername", null);
	}

	/**
	 * Refreshes the password of the proxy.
	 *
	 * @return the password of the proxy.
	 */
	private String refreshProxyPassword() {
		return m_properties.getProperty("http.proxyPassword", null);
	}

	/**
	 * Updates the RegEx pool for which requests should not be sent via a proxy if the source property has changed.
	 *
	 * @return the non-proxy host name RegEx pool.
	 */
	private RegexpPool refreshDontProxy() {
		// Locks on the pool object that refreshProxySettings has just replaced, so the lock covers
		// only that instance.
		synchronized (m_dontProxy) {
		  String userSpecifiedNonProxyHosts = m_properties.getProperty("http.nonProxyHosts");
		  String rawList = userSpecifiedNonProxyHosts;
		  // This is an identity comparison, not equals. It only short-circuits when the same
		  // String object is returned again, and both null counts as unchanged.
		  if (rawList == m_dontProxySource) {
			  return m_dontProxy;
		  }
		  m_dontProxySource = rawList;
		  m_dontProxy = buildRegexpPoolFromSource(rawList);
		}
		return m_dontProxy;
	}

	private RegexpPool buildRegexpPoolFromSource(String rawList) {
		  RegexpPool newPool = new RegexpPool();
		  if (rawList != null) {
		     // Entries are separated by '|', and empty tokens are skipped. For example,
		     // "localhost|*.corp" gives two patterns: "localhost" and "*.corp".
		     final StringTokenizer st = new StringTokenizer(rawList, "|", false);
		     try {
		        while (st.hasMoreTokens()) {
					final String newTok = st.nextToken().toLowerCase();
		           newPool.add(newTok, Boolean.TRUE);
		        }
		     } catch (REException ex) {
		        logger.error("Error in non-proxy hosts setting: " + ex, ex);
		     }
		  }
		  return newPool;
	}

	/**
	 * Pushes new proxy configuration parameters.
	 *
	 * @param proxyHost
	 *            the proxy host name
	 * @param proxyPort
	 *            the proxy port
	 * @throws IllegalArgumentException
	 *             if the proxy host name cannot be resolved to an IP address or if the proxy port is not a valid
	 *             integer
	 */
	public void pushProxyConfig(String proxyHost, String proxyPort) throws IllegalArgumentException {
		try {
			// Host and port are assigned before validation. On failure the refresh below restores
			// every setting from the properties before throwing.
			m_proxyHostName = proxyHost;
			m_proxyPort = Integer.parseInt(proxyPort);
			m_proxyHostNameInetAddress = InetAddress.getByAddress(m_proxyHostName, HostResolverConfig.getHostResolver().getByName(m_proxyHostName).getAddress());
			m_proxyHostNameIPFormat = m_proxyHostNameInetAddress.getHostAddress();
		} catch (UnknownHostException e) {
			refreshProxySettings();
			throw new IllegalArgumentException("Unknown Proxy Host: " + proxyHost);
		} catch (Exception e) {
			refreshProxySettings();
			throw new IllegalArgumentException("Invalid Proxy Port: " + proxyPort);
		}
	}
	
	public void pushUserInfor(String userName, String pwd){
		m_proxyUsername = userName;
		m_proxyPassword = pwd;
	}

	/**
	 * Pushes a new list of nonProxyHosts to use for bypassing the proxy, for all request.
	 *
	 * @param hosts the hosts
	 */
	public void setNonProxyHosts(String hosts){
		// Sets the pool directly without the lock that refreshDontProxy uses; a later refresh
		// rebuilds it from the properties only if the property string object differs.
		m_dontProxySource = hosts;
		m_dontProxy = buildRegexpPoolFromSource(hosts);
	}

	/**
	 * Gets the string with the current nonProxyHost list. 
	 *
	 * @return the non proxy hosts
	 */
	public String getNonProxyHosts() {
		return m_dontProxySource;
	}

	/**
	 * Re-reads one annotated property by name, ignoring case. Boolean, int, long and float fields
	 * keep their current value as the default when the property is absent; String fields become
	 * null.
	 */
	public void updateSetting(final String settingName) {
		final Class<?> clazz = this.getClass();
		Class<?> fieldClazz;
		for (final Field field : clazz.getDeclaredFields()) {
			SettingField anno = field.getAnnotation(SettingField.class);
		    if (anno != null  && settingName != null && settingName.equalsIgnoreCase(anno.name())) {
		    	fieldClazz = field.getType();
		    	try {
			    	if (fieldClazz.isAssignableFrom(boolean.class)) {
			    		field.setBoolean(this, m_properties.getBooleanProperty(settingName, field.getBoolean(this)));
			    	} else if (fieldClazz.isAssignableFrom(String.class)) {
			    		field.set(this, m_properties.getProperty(settingName));
			    	} else if (fieldClazz.isAssignableFrom(int.class)) {
			    		field.setInt(this, m_properties.getIntProperty(settingName, field.getInt(this)));
			    	} else if (fieldClazz.isAssignableFrom(long.class)) {
			    		field.setLong(this, m_properties.getLongProperty(settingName, field.getLong(this)));
			    	} else if (fieldClazz.isAssignableFrom(float.class)) {
			    		field.setFloat(this, m_properties.getFloatProperty(settingName, field.getFloat(this)));
			    	} else if (fieldClazz.isAssignableFrom(RegexpPool.class)) {
			    		// The non-proxy pool is rebuilt together with m_dontProxySource, so
			    		// getNonProxyHosts reports the current list.
			    		setNonProxyHosts(m_properties.getProperty(settingName));
			    	}
		    	} catch (IllegalArgumentException | IllegalAccessException e) {
					//The setting cannot be applied; the field keeps its current value.
				}
		    }
		}
	}
}
