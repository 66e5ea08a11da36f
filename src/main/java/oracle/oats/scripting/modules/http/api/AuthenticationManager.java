package oracle.oats.scripting.modules.http.api;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import oracle.oats.core.SettingsConstants;
import oracle.oats.scripting.modules.http.modelElements.step.AuthenticationElement;

/**
 * This class manages HTTP authentication information for many different URLs.
 */
public class AuthenticationManager {
    public static final String JAVA_SECURITY_AUTH_LOGIN_CONFIG = "java.security.auth.login.config";
	public static final String JAVA_SECURITY_KRB5_CONFIG = "java.security.krb5.conf";

    /**
     * Create a new AuthenticationManager
     */
    public AuthenticationManager()
    {
    }

    /**
     * Add new authentication information for a url
     * 
     * @param url
     *            The url for which the username and password are used. This
     *            includes the protocol and domain e.g. http://example.com.
     * @param username
     *            The username to send to the server
     * @param securcode
     *            The password to send to the server
     * 
     */
    public void add(String url, String username, String securcode)
    {
    	// Delegates with NTLMv2 off, so the mechanism stored is "Default".
    	add(url, username, securcode, false);
    }

	/**
     * Add new authentication information for a url
     * 
     * @param url
     *            The url for which the username and password are used. This
     *            includes the protocol and domain e.g. http://example.com.
     * @param username
     *            The username to send to the server
     * @param securcode
     *            The password to send to the server
     * @param bNTLMv2
     *            set to true if NTLMv2 should be used for authentication
     * 
     */
    public void add(String url, String username, String securcode, boolean bNTLMv2)
    {
        // Only the names "Default" and "NTLMv2" come out of the flag; any other mechanism needs
        // the String overload.
        String mechanism = "Default";
        if(bNTLMv2) {
            mechanism = "NTLMv2";
        }
        add(url, username, securcode, mechanism);
    }

    /**
     * Add new authentication information for a url
     * 
     * @param url
     *            The url for which the username and password are used. This
     *            includes the protocol and domain e.g. http://example.com.
     * @param username
     *            The username to send to the server
     * @param securcode
     *            The password to send to the server
     * @param mechanism
     *            The authentication mechanism such as Default, NTLMv2 or Kerberos
     * 
     */
    public void add(String url, String username, String securcode, String mechanism)
    {
        if (url == null) {
            throw new NullPointerException("String url");
        }
        if (username == null) {
            throw new NullPointerException("String username");
        }
        if (securcode == null) {
            throw new NullPointerException("String password");
        }
        
        // Names are matched ignoring case, as AuthenticationInfo compares "NTLMv2" ignoring case,
        // and stored with the AuthenticationType spelling that the browser expects.
        if (mechanism != null) {
            for (AuthenticationElement.AuthenticationType t : AuthenticationElement.AuthenticationType.values()) {
                if (t.name().equalsIgnoreCase(mechanism)) {
                    mechanism = t.name();
                    break;
                }
            }
        }
        AuthenticationInfo info = new AuthenticationInfo(url, username, securcode, mechanism);
        // Runs before the entry is stored, so a mechanism name with no matching AuthenticationType
        // constant makes valueOf throw IllegalArgumentException and nothing is added. A null
        // mechanism is treated as "Default", as AuthenticationInfo does.
        setSysConfig(mechanism);
        m_hInfo.put(url, info);
    }

    private void setSysConfig(String mechanism) {
		if (mechanism == null) {
			return;
		}
		AuthenticationElement.AuthenticationType type = AuthenticationElement.AuthenticationType.valueOf(mechanism);
		switch (type) {
    	// Kerberos sets JVM-wide system properties, so they affect every connection in the
    	// process, not just this URL, and stay set after remove or clear.
    	case Kerberos:
    		 System.setProperty(JAVA_SECURITY_AUTH_LOGIN_CONFIG, SettingsConstants.OATS_OPENSCRIPT_JAAS_FILE);
    		 System.setProperty(JAVA_SECURITY_KRB5_CONFIG, SettingsConstants.OATS_OPENSCRIPT_KERBEROS_FILE);
    		 break;
    	default:
    		break;
		}
	}

    /**
     * Remove the authentication information for the given url
     * 
     * @param url
     *            The url for which the information should be removed.
     */
    public void remove(String url)
    {
        if (url == null) {
            throw new NullPointerException("String url");
        }
        m_hInfo.remove(url);
    }

    /**
     * This method returns the username for the given URL
     * 
     * @param url
     *            The url for which authentication information is needed
     * @return Either the username to be used with the URL or null if there is
     *         no authentication information for the URL
     */
    public String getUsername(String url)
    {
        if (url == null) {
            throw new NullPointerException("String url");
        }
        // Lookup is by exact string match, with no normalisation of scheme, case or trailing
        // slash.
        AuthenticationInfo info = m_hInfo.get(url);

        if (info != null) {
            return info.getUsername();
        }
        else {
            return null;
        }
    }

    /**
     * This method returns the password for the given URL
     * 
     * @param url
     *            The url for which authentication information is needed
     * @return Either the password to be used with the URL or null if there is
     *         no authentication information for the URL
     */
    public String getPassword(String url)
    {
        if (url == null) {
            throw new NullPointerException("String url");
        }
        
        AuthenticationInfo info = m_hInfo.get(url);

        if (info != null) {
            return info.getPassword();
        }
        else {
            return null;
        }
    }

    /**
     * This method returns the authentication mechanism for the given URL
     * 
     * @param url
     *            The url for which authentication information is needed
     * @return Either the mechanism to be used with the URL or "Default" if there is
     *         no authentication information for the URL
     */
    public String getMechanism(String url)
    {
        if (url == null) {
            throw new NullPointerException("String url");
        }
        
        AuthenticationInfo info = m_hInfo.get(url);

        if (info != null) {
            return info.getMechanism();
        }
        else {
            // A missing entry reads as "Default", matching what add stores when NTLMv2 is off.
            return "Default";
        }
    }

    /**
     * if set to true then the NLTMv2 mechanism should be used
     * @return true if NTLMv2 is set for the URL, false otherwise or if there is
     *         no authentication information for the URL
     */
    public boolean isNTLMv2(String url)
    {
        if (url == null) {
            throw new NullPointerException("String url");
        }
        AuthenticationInfo info = m_hInfo.get(url);

        if (info != null) {
            // True when the mechanism passed to add was "NTLMv2" in any letter case.
            return info.isNTLMv2();
        }
        else {
            return false;
        }
    }

    /**
     * This method clears the internal hash table contents
     */
    public void clear() {
        // Replaces the map rather than emptying it; system properties set for Kerberos are left as
        // they are.
        m_hInfo = new Hashtable<String, AuthenticationInfo>();
    }

    /**
     * This method returns the list of all URLs for which there is
     * authentication information available
     * 
     * @return An array of URLs
     */
    public String[] getURLs() {
        Set<String> urls = m_hInfo.keySet();
        // Returns a snapshot array; later add or remove calls do not change it.
        return urls.toArray(new String[urls.size()]);
    }
    
    /**
     * Holds one URL's credentials. The NTLMv2 flag and the mechanism name are kept in separate
     * fields, and setNTLMv2 and setMechanism change only one of them.
     */
    private class AuthenticationInfo
    {
        private String m_sUrl;
        private String m_sUsername;
        private String m_sUsercode;
        private String m_sMechanism;
        private boolean m_bNTLMv2 = false;
    
        public AuthenticationInfo(String url, String username, String password) {
            this(url, username, password, false);
        }
    
        public AuthenticationInfo(String url, String username, String password, boolean bNTLMv2) {
            // Starts as "Default" and switches both fields only when the flag is true.
            this(url, username, password, "Default");
            if(bNTLMv2) {
                m_sMechanism = "NTLMv2";
                m_bNTLMv2 = true;
            }
        }
    
        public AuthenticationInfo(String url, String username, String password, String mechanism) {
            if (url == null) {
                throw new NullPointerException("String url");
            }
            if (username == null) {
                throw new NullPointerException("String username");
            }
            if (password == null) {
                throw new NullPointerException("String password");
            }
            m_sUrl = url;
            m_sUsername = username;
            m_sUsercode = password;
            // A null mechanism is stored as "Default".
            if(mechanism == null) {
                m_sMechanism = "Default";
            } else {
                // "ntlmv2" in any case is stored as the canonical "NTLMv2" with the flag set;
                // other names are stored unchanged.
                if(mechanism.equalsIgnoreCase("NTLMv2")) {
                    m_bNTLMv2 = true;
                    m_sMechanism = "NTLMv2";
                } else {
                    m_sMechanism = mechanism;
                }
            }
        }
    
    
        public String getUrl()
        {
            return m_sUrl;
        }
    
        public void setUrl(String url)
        {
            if (url == null) {
                throw new NullPointerException("String url");
            }
            m_sUrl = url;
        }
    
        public String getPassword()
        {
            return m_sUsercode;
        }
    
        public void setPassword(String securcode)
        {
            if (securcode == null) {
                throw new NullPointerException("String password");
            }
            m_sUsercode = securcode;
        }
    
        public String getUsername()
        {
            return m_sUsername;
        }
    
        public void setUsername(String username)
        {
            if (username == null) {
                throw new NullPointerException("String username");
            }
            m_sUsername = username;
        }
    
        public boolean isNTLMv2()
        {
            return m_bNTLMv2;
        }
    
        public void setNTLMv2(boolean bVersion2)
        {
            m_bNTLMv2 = bVersion2;
        }
    
        public void setMechanism(String mechanism)
        {
            m_sMechanism = mechanism;
        }
    
        public String getMechanism()
        {
            return m_sMechanism;
        }
    }
    
    /**
     * Not synchronized; concurrent add, remove and get calls need external locking.
     */
    private Map<String, AuthenticationInfo> m_hInfo = new HashMap<String, AuthenticationInfo>();
}
