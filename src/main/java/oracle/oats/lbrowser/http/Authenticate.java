package oracle.oats.lbrowser.http;

import oracle.oats.util.UriUtil;


/**
 * <code>Authenticate</code> contains Basic Authentication information for a realm.
 */
public final class Authenticate
{
    /**
     * We have only one encoder so that we can avoid repeated creation.
     */
    private static java.util.Base64.Encoder   s_encoder = java.util.Base64.getEncoder();

    /**
     * Realm
     */
    private String                 m_realm = "";

    /**
     * Domain. If userid contains a domain, then this member keeps the domain.
     */
    private String                 m_domain = "";
    /**
     * Userid
     * m_userid will not contain the nt domain.
     */
    private String                 m_userid = "";

    /**
     * Password
     */
    private String                 m_password = "";

    /**
     * Cache base64 encoding. When the information of this object changes, then this
     * value is set to null.
     */
    private String                 m_cachedBase64Encoding;
    
    /**
     * Userid with domain
     */
    private String                 m_originUserid = "";

    /**
     * Whether NTLMv2 is used
     */
    private boolean                 m_bNTLMv2 = false;
    
    /**
     * Authentication mechanism 
     */
    private String                 m_mechanism = Mechanism.Default.toString();    
    
    /**
     * Supported authentication mechanisms
     */
    public enum Mechanism {
    	/**
    	 * The mechanism is stored as the enum's name string.
    	 */
    	Default,
    	NTLMv2,
    	Kerberos;
    }
    
    /**
     * Constructor.
     * 
     * @param realm
     * @param userid
     * @param password
     */
    public Authenticate(String realm, String userid, String password)
    {
        set(realm, userid, password, false);
    }

    /**
     * Constructor.
     * 
     * @param realm
     * @param userid
     * @param password
     */
    public Authenticate(String realm, String userid, String password, boolean bNTLMv2)
    {
        set(realm, userid, password, bNTLMv2);
    }
    
    /**
     * The mechanism must be an exact enum name, such as "Kerberos"; anything else makes valueOf
     * throw IllegalArgumentException after the other fields are set.
     */
    public Authenticate(String realm, String userid, String password, String mechanism)
    {
        set(realm, userid, password, mechanism);
    }
    
    private void set(String realm, String userid, String password, boolean bNTLMv2)
    {
        setRealm(realm);
        setUserid(userid);
        setPassword(password);
        setNTLMv2(bNTLMv2);
        // The boolean form sets NTLMv2 or leaves the default mechanism, never Kerberos.
        if (bNTLMv2) {
        	m_mechanism = Mechanism.NTLMv2.toString();
        }
    }

    private void set(String realm, String userid, String password, String mechanism)
    {
        setRealm(realm);
        setUserid(userid);
        setPassword(password);
        setMechanism(mechanism);
        // The NTLMv2 flag is derived from the mechanism so the two stay consistent.
        Mechanism mech = Mechanism.valueOf(mechanism);
        
        switch (mech) {
        case NTLMv2:
        	setNTLMv2(true);
        	break;
        default:
        	setNTLMv2(false);
        }
    }

    /**
     * Set realm
     * 
     * @param realm
     */
    public synchronized void setRealm(String realm)
    {
        // Non-null, non-"*" realms are reduced by UriUtil.parseHostLowercase. "*" and null become
        // "", which matches everything in non-exact lookup.
        if (realm != null && "*".equalsIgnoreCase(realm) == false)
            m_realm = UriUtil.parseHostLowercase(realm);
        else
            m_realm = "";
    }

    /**
     * Set userid
     * 
     * @param userid
     */
    public synchronized void setUserid(String userid)
    {
        if (userid == null)
            m_userid = "";
        else
        {
            //---------------------------------------------------------------------------------
            // Search the NT domain
            if (userid.length() > 1 && userid.charAt(0) == ';')
            {
                // If the first character is ';', we don't parse it
                // Just we use the entire 'userid' as userid
                m_userid = userid;
                // m_originUserid also takes the entire 'userid' for the Basic credential.
                m_originUserid = userid;
                m_domain = "";
            }
            else
            {
                m_originUserid = userid;
                // If a '/' or '\\' is found, we regard the part as a nt domain
                int index = userid.indexOf('/');
                if (index == -1) 
                    index = userid.indexOf('\\');
                if (index != -1)
                {
                    // The split removes the domain from m_userid only; m_originUserid keeps it for
                    // Basic authorization.
                    m_userid = userid.substring(index + 1);
                    m_domain = userid.substring(0, index);
                }
                else
                {
                    // Just we use the entire 'userid' as userid
                    m_userid = userid;
                    m_domain = "";
                }
            }
        }
        // Clears the cached encoding so the next getAuthorization() reflects the new user id.
        m_cachedBase64Encoding = null;
    }

    /**
     * Set password
     * 
     * @param password
     */
    public synchronized void setPassword(String password)
    {
        m_password = password == null ? "" : password;
        // Clears the cached encoding so the next getAuthorization() reflects the new password.
        m_cachedBase64Encoding = null;
    }

    /**
     * Set NTLMv2 value
     * 
     * @param bNTLMv2
     */
    public synchronized void setNTLMv2(boolean bNTLMv2)
    {
        m_bNTLMv2 = bNTLMv2;
    }

    public synchronized void setMechanism(String mechanism)
    {
        m_mechanism = mechanism;
    }
    
    /**
     * @return Get NTLMv2 value
     */
    public synchronized boolean isNTLMv2()
    {
        return m_bNTLMv2;
    }

    /**
     * @return Get realm.
     */
    public synchronized String getRealm()
    {
        return m_realm;
    }

    /**
     * @return Return domain part of userid field.
     */
    public synchronized String getDomain()
    {
        return m_domain;
    }

    /**
     * @return Get userid.
     */
    public synchronized String getUserid()
    {
        return m_userid;
    }

    /**
     * @return Get password.
     */
    public synchronized String getPassword()
    {
        return m_password;
    }
    
    /**
     * @return Get authentication mechanism
     */
    public synchronized String getMechanism()
    {
        return m_mechanism;
    }  

    /**
     * @return Get base64 encoded string of "userid:password"
     * If both of userid and password are both "" then null is returned.
     */
    public synchronized String getAuthorization()
    {
        // Checks the stripped user id, not m_originUserid, to decide that no credentials exist.
        if (m_userid.equals("") && m_password.equals(""))
            return null;
        
        if (m_cachedBase64Encoding == null)
        {
            StringBuilder sb = new StringBuilder();

            sb.append(m_originUserid).append(':').append(m_password);

            // Encodes with the platform default charset, so non-ASCII credentials depend on the
            // JVM locale.
            m_cachedBase64Encoding = s_encoder.encodeToString(sb.toString().getBytes());
        }
        return m_cachedBase64Encoding;
    }

    /**
     * Judges whether another entry holds the same information.
     * 
     * @param other
     * @return <code>true</code> if <code>m_realm</code>, <code>m_userid</code> and <code>m_password</code> is the same
     */
    public synchronized boolean equals(Authenticate other)
    {
        // The mechanism, domain and NTLMv2 flag are ignored, and this overloads rather than
        // overrides Object.equals.
        if (m_realm.equals(other.getRealm()) &&
            m_userid.equals(other.getUserid()) &&
            m_password.equals(other.getPassword()))
            return true;
        return false;
    }

    /**
     * @param leadingSpace
     * @return Returns entry information as a string.
     */
    public String dumpAsStrng(String leadingSpace)
    {
        StringBuilder buf = new StringBuilder();
        
        // The password is left out of the dump.
        buf.append(leadingSpace).append("realm=").append(m_realm).append(",");
        buf.append("username=").append(m_userid).append(",");
        return buf.toString();
        
    }
}
