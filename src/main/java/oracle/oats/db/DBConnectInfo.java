package oracle.oats.db;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.Properties;

import oracle.oats.core.OatsConfigurationManager;
import oracle.oats.core.OatsEncryption;
import oracle.oats.core.OatsEncryptionException;
import oracle.oats.utilities.DESCrypt;
import oracle.oats.xml.IXMLSerializable;
import oracle.oats.xml.IXMLSerializationContext;
import oracle.oats.xml.XMLSerializationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * Stores information required to get data to/from a database, such as connect string and database type.
 */
public class DBConnectInfo implements IXMLSerializable, IDBConnectInfo {
    
    static final long serialVersionUID = 1L;

    private static DESCrypt s_crypter;
    private static OatsEncryption s_encryption;
    private static String PW_PROP = "password";
    private static String PWENCODED_PROP = "encodedPassword";
    private static String PWENCRYPTED_PROP = "encryptedPassword";
	
    static {
    	try {
		    s_encryption = OatsConfigurationManager.getInstance().getOatsEncryption();
		    s_crypter = new DESCrypt(getKey());
	    } catch (GeneralSecurityException e) {
	    	Logger.getLogger(DBConnectInfo.class).error("Error setting up database password de/encrypter", e);
	    	s_crypter = null;
	    }
    }

    /** type tag for database vendor and type and version */
    protected DBType m_type;
    
    /** connection string */
    protected String m_connectString;

    
    //  --------------------  database connection properties and credentials, including password  -----------------------
    
    /**
     * DB connection properties consist of associations between property names and values.  The following properties
     * are used for credentials:
     *    NAME                VALUES
     *    user                The database user name associated with the connection
     *    encryptedPassword   Password encrypted with OATS's global AES encryption
     * or
     *    encodedPassword     Password encrypted with oracle.oats.utilities.DESCrypt
     * or 
     *    password            Password in plain-text
     *    
     * Optional properties include:
     *    DSN           The Data Source Name valid on ODBC
     */
    private Properties m_properties;
    
    /** true iff the encryption method used for password data was upgraded for this object, that is,
     *  when this object was last persisted, this version of encryption was not used for the password data; 
     *  typically false */
    private boolean m_bUpgradedEncryption = false;
    
    
    /**
     * Convenience constructor.  DB user account name and password, if any, are to be stored as 
     * ("user", account) and ("password", password) respectively in the Properties object.
     * 
     *@param type database type
     *@param connectString string to get live connection
     *@param account account name to use for DB connection
     *@param pw password for account
     */
    public DBConnectInfo(DBType type, String connectString, String account, String pw) {
        m_type = type;
        m_connectString = connectString;
        m_properties = new Properties();
        m_bUpgradedEncryption = false;
        
        if (account != null) {
        	m_properties.setProperty("user", account);
        	if (pw != null) {
        		m_properties.setProperty(PW_PROP, pw);
				encryptPassword(m_properties); 
        	}
        }
    }

    /**
     * Convenience constructor (no account or password specified)
     *@param type database type
     *@param connectString string to get live connection
     */
    public DBConnectInfo(DBType type, String connectString) {
        this(type, connectString, null, null);
    }
    
    /** 
     * Default constructor
     */
    public DBConnectInfo() {
    	m_type = null;
    	m_connectString = null;
    	m_properties = new Properties();
    }

    /**
     * Returns the database type
     */
    public DBType getType() {
      return m_type;
    }

    /**
     * Returns the connect string
     */
    public String getConnectString() {
      return m_connectString;
    }
    
    public Properties getConnectionProperties() {
    	Properties props = new Properties();
    	props.putAll(m_properties);
    	decryptPassword(props);
    	return props;
    }
    
    protected void setProperties(Properties props) {
    	m_properties.clear();
    	if (props == null)
    		return;
    	m_properties.putAll(props);
    	encryptPassword(m_properties);
    }
    
    protected void setProperty(String name, String value) {
    	if (isEmpty(name)) {
    		throw new NullPointerException("must be non-null: name");
    	} else if (value == null) {
    		m_properties.remove(name);
			return;
		}
    	m_properties.setProperty(name, value);
    	encryptPassword(m_properties);
    }
    
    public String getAccount() {
    	return m_properties.getProperty("user");
    }


    /**
     * Convenience method.
     */
    public String getPW() {    	
    	String encpw = m_properties.getProperty(PWENCRYPTED_PROP);
    	try {	
    		if (isEmpty(encpw)) {
    			if (m_properties.containsKey(PW_PROP) || m_properties.containsKey(PWENCODED_PROP)) {
    				return getEncodedPW();
    			}
    			return encpw; 
    		}
    		return decrypt(encpw);
    	} catch (GeneralSecurityException e) {
    		// fall back to the old encoded or plain-text password
    		return getEncodedPW();
    	}
    }
    
    private String getEncodedPW() {   
        String encpw = m_properties.getProperty(PWENCODED_PROP);
        String pwprop = m_properties.getProperty(PW_PROP);
        
    	try { 
    		if (encpw == null || "".equals(encpw)) {
	            return pwprop != null ? pwprop : encpw;
	        }
	        return decode(encpw);
    	} catch (GeneralSecurityException e) {
    		if (pwprop != null) {
    			return pwprop;
    		}
    		return encpw;
    	} catch (IOException e) {
    		if (pwprop != null) {
    			return pwprop;
    		}
    		return encpw;
    	}
    }
    

	protected void setPassword(String pw) {
		m_properties.remove(PW_PROP);
		m_properties.remove(PWENCODED_PROP);
		m_properties.remove(PWENCRYPTED_PROP);
		if (isEmpty(pw)) {
			return;
		}
		try {
			m_properties.setProperty(PWENCRYPTED_PROP, encrypt(pw));
		} catch (GeneralSecurityException e) {
			m_properties.setProperty(PW_PROP, pw);
			// Falls through to unencrypted property if encryption fails
		}
	}
    
    
    // ==================================
    // = De/encryption utility methods  =  
    // ==================================

    private static String getKey() {
	    String keyStr="dbconnect.invalidType";
	    return keyStr.substring(3, keyStr.length()-5);
	}
    
    private static String encrypt(String instr) throws GeneralSecurityException {
		String outstr;
		if (s_encryption != null) {
			try {
				outstr = s_encryption.encryptPrefixed(instr);
			} catch (OatsEncryptionException x) {
				throw new GeneralSecurityException("error encrypting password", x);
			}
		} else {
	    	throw new GeneralSecurityException("password was not encrypted (due to previous encryption setup failure)");
	    }
		return outstr;
    }
    
    private static String decode(String instr) throws GeneralSecurityException, IOException {
		String outstr;
		if (s_crypter != null) {
			outstr = s_crypter.decrypt(instr);
		} else {
	    	throw new GeneralSecurityException("password was not decrypted (due to previous encryption setup failure)");
	    }
		return outstr;
    }
    
    private static String decrypt(String instr) throws GeneralSecurityException {
		String outstr = null;
		if (s_encryption != null) {
			try {
				if (instr.startsWith("{AES}")) {
					// OATS uses the AES encryption scheme
					outstr = s_encryption.decryptPrefixed(instr);
				} else {
					// any other encryption format is unsupported
					throw new GeneralSecurityException("unsupported encryption format");
				}
			} catch (OatsEncryptionException x) {
				throw new GeneralSecurityException("error decrypting password", x);
			}
		} else {
	    	throw new GeneralSecurityException("password was not decrypted (due to previous encryption setup failure)");
	    }
		return outstr;
    }
    
    
    private void decryptPassword(Properties props) {
  	  
		if (props.containsKey(PW_PROP)) {
			// password was set without encryption;
			return;
		}
	
		// Decode using OATS encryption method
		String encpwStr = props.getProperty(PWENCRYPTED_PROP);
		if (isEmpty(encpwStr)) {
			props.setProperty(PW_PROP, "");
		} else {				
			try {
				String pw = decrypt(encpwStr);
				props.setProperty(PW_PROP, pw);
			} catch (GeneralSecurityException e) {
				Logger.getLogger(DBConnectInfo.class).warn("password was not decrypted", e);		
			}
		}
    }
    
    private boolean encryptPassword(Properties props) {
    	if (!props.containsKey(PW_PROP) && !props.containsKey(PWENCODED_PROP)) {
    		// already encrypted or no password set (null password)
    		return false; 
    	}
    	
    	String pw = null;
    	
    	// Try from unencrypted property
		if (props.containsKey(PW_PROP)) {
			pw = props.getProperty(PW_PROP);
		}
		
		// Try from old encoded property (DESCrypt scheme)
	    if (props.containsKey(PWENCODED_PROP)) {
	    	String encoded = m_properties.getProperty(PWENCODED_PROP);
	    	if (!isEmpty(encoded)) {
		    	try {			
		    		pw = decode(encoded);
		    	} catch (Exception x) {
		    		Logger.getLogger(DBConnectInfo.class).warn("password was not decrypted", x);
		    	}
	    	}
		}
		if (pw == null) pw = ""; // Null passwords should come out as empty strings
		
		try {
			String encpwStr = encrypt(pw);
			props.remove(PWENCODED_PROP);
			props.remove(PW_PROP);
			props.setProperty(PWENCRYPTED_PROP, encpwStr);
		} catch (GeneralSecurityException e) {
			Logger.getLogger(DBConnectInfo.class).warn("password was not encrypted (due to previous encryption setup failure)");
			return false;
		}
		
		m_bUpgradedEncryption = true;
		return true;
    }
    
    
    /**
     * Returns true iff the encryption method used for password data was upgraded for this object, that is,
     * when this object was last persisted, this version of encryption was not used for the password data.
     */
    public boolean isEncryptionUpgraded() {
    	return m_bUpgradedEncryption;
    }

    @Override
    public String toString() {
        return "<DBConnect " + "type=\"" + m_type.getVendorVersionString() + "\" " +
                       "string=\"" + m_connectString + "\" " +
                       "acct=\"" + (getAccount()==null ? "" : getAccount()) + "\">";
    }

// implement IXMLSerializable
    
    public Method creationMethod() {
        return null;
    }

    public Class creationClass() {
        return DBConnectInfo.class;
    }

    public Element saveToXML(IXMLSerializationContext context) throws XMLSerializationException {
        Element elt = context.createElement("dbConnectInfo");
        saveToXML(context, elt);
        return elt;
    }
    
    protected void saveToXML(IXMLSerializationContext context, Element element) throws XMLSerializationException {
    	context.serialize(element, "dbtype", m_type.getVendorVersionString());
        context.serialize(element, "connectString", m_connectString);  
    	context.serializeMap(element, "properties", m_properties);
    	m_bUpgradedEncryption = false; 
    }

    public void restoreFromXML(IXMLSerializationContext context, Element element) throws XMLSerializationException {
    	String dbtype = context.deserializeString(element, "dbtype");
        try {
            m_type = DBType.getType(dbtype);
        } catch (InstantiationException ix) {
            throw new XMLSerializationException("oracle.oats.i18n.Framework", "dbconnect.invalidType", new Object[]{dbtype}, ix);
        }
        
        m_connectString = context.deserializeString(element, "connectString");
        
        // Credentials are persisted via properties map;
        // however, to maintain older-XML format's compatibility, 
        // the "account" and "pw" nodes will still be deserialized.
        String account = null;
        if (context.getChildElement(element, "account") != null) {
        	account = context.deserializeString(element, "account");
        }
        
        String pw = null;
        if (context.getChildElement(element, "pw") != null) {
        	pw = context.deserializeString(element, "pw");	
        }
        
        m_properties = new Properties();
        if (context.getChildElement(element, "properties") != null) {
        	context.deserializeMap(element, "properties", m_properties);
        } else if (m_type == DBType.ACCESS_ODBC || m_type == DBType.SQL_SERVER_ODBC) {
        	// Assume from ODBC connect string ...
        	StringBuilder sb = new StringBuilder(m_connectString);
        	sb.delete(0, "jdbc:odbc:".length());
        	String dsn = sb.toString();
        	m_properties.setProperty("DSN", dsn);
        }
        
        if (account != null) m_properties.setProperty("user", account);
        if (pw != null) m_properties.setProperty(PW_PROP, pw);
        encryptPassword(m_properties); // password still credential, ensure upgrades if needed
    }

    private boolean isEmpty(String s) {
    	return (s == null || s.isEmpty());
    }
}
