package oracle.oats.lbrowser.http;

/**
 * Read-Only 3-tuple data structure. Object encapsulates an original client 
 * certificate, its key and the CA certificate to the authorize the client
 * certificate
 * 
 * 
 */
public final class ClientCertificate {
    /**
     * The fields are never reassigned after construction.
     */
    private String m_clientCert;
    private String m_clientKey;
    private String m_clientCACert;
    
    /**
     * Construct a new client certificate tuple
     * 
     * @param cert The client certificate
     * @param key The private key of the certificate
     * @param CACert The CA certificate (who signed the the client certificate)
     */
    public ClientCertificate(String cert, String key, String CACert) {
	m_clientCert = cert;
	m_clientKey = key;
	m_clientCACert = CACert;
    }
    
    /**
     * Retrieve the field Cert
     * @return the field Cert
     */
    public String getCert() {
	return m_clientCert;
    }
    
    /**
     * Retrieve the field Key
     * @return the field Key
     */
    public String getKey() {
	return m_clientKey;
    }
    
    /**
     * Retrieve the field CACert
     * @return the field CACert
     */
    public String getCACert() {
	return m_clientCACert;
    }
    
    @Override
    public String toString() {
	// The private key text is left out of the result.
	return "Cert=" + m_clientCert + ", CACert=" + m_clientCACert;
    }
    
    @Override
    public boolean equals(Object o) {
	if(o == null) return false;
	if(!(o instanceof ClientCertificate)) return false;
	
	ClientCertificate cc = (ClientCertificate) o;
	
	// Each field matches when both are null or when they are equal.
	if(!(
		(m_clientCert == cc.m_clientCert || (m_clientCert != null && m_clientCert.equals(cc.m_clientCert))) && 
		(m_clientKey == cc.m_clientKey || (m_clientKey != null && m_clientKey.equals(cc.m_clientKey))) &&
		(m_clientCACert == cc.m_clientCACert || (m_clientCACert != null && m_clientCACert.equals(cc.m_clientCACert)))
	    )) return false;
	
	return true;
    }
    
    @Override
    public int hashCode() {
	int h = 17;
	h = 31 * h + (m_clientCert == null ? 0 : m_clientCert.hashCode());
	h = 31 * h + (m_clientKey == null ? 0 : m_clientKey.hashCode());
	h = 31 * h + (m_clientCACert == null ? 0 : m_clientCACert.hashCode());
	return h;
    }
}
