package oracle.oats.lbrowser.http;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.lbrowser.bundles.BrowserResources;
import oracle.oats.lbrowser.exception.BrowserException;
import oracle.oats.util.Base64;
import oracle.oats.util.MD5Util;
import oracle.oats.util.auth.Type1Message;
import oracle.oats.util.auth.Type3Message;

import org.apache.log4j.Logger;

/**
 * The Class AuthenticateHandler is a class of static methods that deal
 * with authentication processes of NTLM, Digest and Basic
 *
 */
public class AuthenticateHandler {
	
	/**
	 * Codes returned by getAuthMethod; only the first matching challenge header decides which one
	 * applies.
	 */
	public static final int UNKNOWN_AUTH = 0;
	public static final int BASIC_AUTH = 1;
	public static final int NTLM_AUTH_PHASE_1 = 2;
	public static final int NTLM_AUTH_PHASE_2 = 3;
	public static final int DIGEST_AUTH = 4;
	
	/**
	 * Cache of NTLM phase 1 messages keyed by "host;domain", shared across all callers and not
	 * synchronized; getNTMLChallenge fails unless getNTLMPhase1 stored an entry under the same key
	 * first.
	 */
	public static Map<String, String> m_ntlmphase1 =
							new HashMap<String, String>();

	public final static String PROXY_AUTH_KEY = "proxy-authenticate"; 
	public final static String WWW_AUTH_KEY = "www-authenticate";
	
	private static final String LINK_MARK = ":";
	
	private static final String DIGEST_REALM_PREFIX = "realm=";
	private static final String DIGEST_NONCE_PREFIX = "nonce=";
	private static final String DIGEST_QOP_PREFIX = "qop=";
	private static final String DIGEST_OPAQUE_PREFIX = "opaque=";
	
	private static Logger m_logger = Logger.getLogger(AuthenticateHandler.class.getName());

	/**
	 * Get the Authentication code, i.e. if it's programmatically handled and what kind of
	 * authentication is required if programmatically handled. 
	 * 
	 * @param headers	The Response header
	 * @param isProxy	HTTP or HTTP proxy authentication
	 * @return	The int identifying the authentication method
	 */
	public static int getAuthMethod(final MessageHeader headers, boolean isProxy) { 
		
		
		int result = UNKNOWN_AUTH;

		// Proxy challenges arrive in Proxy-Authenticate and server challenges in WWW-Authenticate,
		// so only one of the two header names is scanned.
		final String authkey = (isProxy ? PROXY_AUTH_KEY : WWW_AUTH_KEY);
		
		if (headers != null) {
			int find = -1;
			int start = 0;
			// Walks every header with this name; restarting at find + 1 moves past the match just
			// seen so the loop cannot repeat it.
			while ((find = headers.findValue(authkey, start, false)) != -1) {
				final String value = headers.getValue(find);
				if (value != null) {
					// Basic is matched on its first five characters, so "basic" on its own or
					// followed by parameters both count.
					if (value.length() >= 5 && 
						value.substring(0, 5).equalsIgnoreCase("basic")) {
						result = BASIC_AUTH;
						break;
					}
					else if ("ntlm".equalsIgnoreCase(value)) {	// NLTM Phase I
						result = NTLM_AUTH_PHASE_1;
						break;
					}
					else if ((value.toLowerCase().startsWith("ntlm "))) {	// NLTM Phase II
						result = NTLM_AUTH_PHASE_2;
						break;
					}
					else if (value.toLowerCase().startsWith("digest "))   //Digest authentication
					{
						result = DIGEST_AUTH;
						break;
					}					
				}
				start = find + 1;
			}
		}
		return result;
	}

	/**
	 *  Process authentication request headers for NTLM phase 2 & PASS filter.
	 *
	 * @param headers	The Response header
	 * @param host the host
	 * @param user the username to use for authentication
	 * @param domain the domain name
	 * @param password the password
	 * @param isProxy	HTTP or HTTP proxy authentication
	 * @param bNTLMv2 a indicator of if it's intend to use NTLMv2
	 * @return	NTLM phase2 message string after cherry pickup; null otherwise
	 */
	public static String getNTMLChallenge(final MessageHeader headers,
			final String host, String user, String domain, String password, boolean isProxy, boolean bNTLMv2) throws BrowserException {

		String result = null;
		
		// Nulls become empty strings so the log line, the cache key and the type 3 message never
		// hold the text "null".
		if (password == null) {
			password = "";
		}
		if (user == null) {
			user = "";
		}
		if (domain == null) {
			domain = "";
		}
		m_logger.debug("getNTMLChallenge(host=" + host + ",user=" + user + ",domain=" + domain + ",pw=<hidden>)");
		if (headers != null) {
			int find = -1;
			int start = 0;
			final String authkey = isProxy ? PROXY_AUTH_KEY : WWW_AUTH_KEY;
			while ((find = headers.findValue(authkey, start, false)) != -1) {
				final String value = headers.getValue(find);
				if (value != null && (value.toLowerCase().startsWith("ntlm "))) {
					// Everything after the first space, trimmed, is the encoded challenge passed
					// to Type3Message.
					final String sResult = value
							.substring(value.indexOf(' ') + 1).trim();
					if (sResult != null) {
						StringBuilder buf = new StringBuilder();
						// The key has to be built as host;domain, the same way getNTLMPhase1
						// builds it, or the stored phase 1 message will not be found.
						buf.append(host).append(";").append(domain);
						String negotiateMsg = m_ntlmphase1.get(buf.toString());
						if (negotiateMsg == null) {
							throw new BrowserException(BrowserResources.getLocalizedMessage("BROWSER_NTLM_EXCEPTION", new Object[]{"Cannot find NTLM phase1 Message!"}),
									null, "BROWSER_NTLM_EXCEPTION");  
						}
						try {
							final Type3Message msg3 = new Type3Message(user, password, host, Base64.decode(negotiateMsg), sResult, bNTLMv2);
							result = msg3.getResponse();
						} catch (final Exception e) {
							throw new BrowserException(BrowserResources.getLocalizedMessage("BROWSER_NTLM_EXCEPTION", new Object[]{e.getLocalizedMessage()}),
									(e instanceof Exception) ? e : null, "BROWSER_NTLM_EXCEPTION");
						}
					}
					// Only the first NTLM challenge carrying data is answered; if there is none
					// the result is null.
					break;
				}
				start = find + 1;
			}
		}
		return result;
	}
	
	/**
	 * Build NTLM phase 1 message.  
	 *
	 * @param realm the realm
	 * @param domain the domain name
	 * @return	a NTLM phase 1 message
	 * 
	 * @throws BrowserException
	 */	
	static public String getNTLMPhase1(String realm, String domain) throws BrowserException {
		m_logger.debug("getNTLMPhase1(" + realm + "," + domain + ")");
		StringBuilder buf = new StringBuilder();
		// The realm argument takes the place of the host in the cache key used by
		// getNTMLChallenge.
		buf.append(realm).append(";").append(domain);
		String result = m_ntlmphase1.get(buf.toString());
		if (result == null) {
			try {
				Type1Message message = new Type1Message();
				// Domain and workstation are left unset, so the same message is cached under any
				// key.
				message.setDomain(null);
				message.setWorkstation(null);
				m_logger.debug(message.toString());
				result = message.toHeaderValue();
				if (result != null) {
					m_ntlmphase1.put(buf.toString(), result);
				}
			} catch (final Exception e) {
				throw new BrowserException(BrowserResources.getLocalizedMessage("BROWSER_NTLM_EXCEPTION", new Object[]{e.getLocalizedMessage()}),
						(e instanceof Exception) ? e : null, "BROWSER_NTLM_EXCEPTION");
			}
		}
		return result;
	}
	
	 /**
	   * * Calculates an RFC 2617 Digest Response (entity-body not included in the digest
	   *
	   * @param username HTTP authentication user name (cleartext)
	   * @param password HTTP authentication user password (cleartext)
	   * @param realm HTTP authentication realm (cleartext)
	   * @param nonce HTTP authentication nonce (cleartext)
	   * @param uri HTTP request URI e.g. /test.html (cleartext)
	   * @param qop	HTTP (nc header extension, RFC2617)
	   * @param method HTTP request method, e.g. GET, POST, etc. (cleartext)
	   * @param cnonce a client nonce value (cleartext)
	   * @param nc Nonce count , formated in 8 width   
	   * 
	   * @return	Digest response in md5 format of RFC2617 algorithm
	   */
	static public String calculateDigestResponse(String username, String password, String realm, String nonce, String uri, String qop,   
			String method, String cnonce, String nc) throws BrowserException {  

		// HA1 = MD5(user:realm:password), HA2 = MD5(method:uri); with qop the response also covers
		// nc, cnonce and qop.
		String ha1 = MD5Util.getMD5(username + ":" + realm + ":" + password);   //Take user information as input to create an ha1 on the fly
		String ha2 = MD5Util.getMD5(method + ":" + uri);   

		// A qop value such as "auth,auth-int" matches neither case and falls through to the form
		// without qop.
		if (qop != null && ("auth".equalsIgnoreCase(qop) || "auth-int".equalsIgnoreCase(qop))) { 
			return MD5Util.getMD5(ha1 + ":" + nonce + ":" + nc + ":" + cnonce + ":" + qop + ":" + ha2); 
		} else {  
			return MD5Util.getMD5(ha1 + ":" + nonce + ":" + ha2); 
		} 
	}  

	/**
	   * Create a client nonce from the current time	   
	   * 
	   * @return	the current time in milliseconds as a string 
	   */	
	private static String createCNonce() {
		// Two calls within the same millisecond give the same client nonce.
		long currTimestamp = System.currentTimeMillis();

		return String.valueOf(currTimestamp);
	}
	
	/**
	   * Formats the nonce count in 8 width, left padding with 0   
	   * 
	   * @param nc the nonce count   
	   * 
	   * @return nc header value in 8 chars width
	   */	
	private static String getFormatNC(int nc) {

        // Zero-pads to 8 digits, e.g. 1 becomes "00000001"; a number already 8 or more characters
        // long is left as it is.
        StringBuilder ncStr = new StringBuilder();
        ncStr.append(String.valueOf(nc));

        while(ncStr.length() < 8) {
        	ncStr.insert(0, "0");
        }      

        return ncStr.toString();
	}
	
	/**
	   * Extracts parameter value from the given parameter pair {parameter}="{value}"  
	   *   
	   * @param paramNamePrefix
	   * @param pair the given parameter pair, {parameter}="{value}", like realm="circli"
	   * 
	   * @return parameter value
	   */	
	private static String getDigestParamValue(String paramNamePrefix, String pair) {
		String rlt = null;
		  
		// Only a quote at both ends is stripped, e.g. realm="x" gives x; otherwise the raw value
		// is kept.
		String pairValue = pair.substring(paramNamePrefix.length()).trim();				//parameter-value string

		if(pairValue.startsWith("\"") && pairValue.endsWith("\"")) {
			rlt = pairValue.substring(1, pairValue.length()-1);
		} else {
			rlt = pairValue;
		}
		
		return rlt;
	}

	/**
	 * Build a Digest response based on given contextual information.  
	 *
	 * @param headers the response header
	 * @param isProxy	HTTP or HTTP proxy authentication

	 * @param username the username to use for authentication
	 * @param password the password to use for authentication
	 * @param uri HTTP request URI e.g. /test.html (cleartext)
	 * @param method HTTP request method, e.g. GET, POST, etc. (cleartext)
	 * @param nc Nonce count, format in 8 width   
	 * 
	 * @return	a Digest auth message
	 */	
	public static String getDigestChallenge(final MessageHeader headers,
			boolean isProxy, String username, String password, String uri, String method,int nc) throws BrowserException {
		
		String response = null;
		String realm = null;
		String nonce = null;
		String qop = null;
		String opaque = null;
		
		StringBuilder result = new StringBuilder();
		
		final String authkey = isProxy ? PROXY_AUTH_KEY : WWW_AUTH_KEY;
		     			
		if (headers != null) {
			// The cnonce and nc made here are used both in the hash and in the header, so they
			// always agree.
			String cnonce = createCNonce();
			String sNC = getFormatNC(nc);
			
			int find = -1;
			int start = 0;
			
			while ((find = headers.findValue(authkey, start, false)) != -1) {
				final String value = headers.getValue(find);
				if (value != null && (value.toLowerCase().startsWith("digest "))) {
					final String sResult = value
							.substring(value.indexOf(' ') + 1).trim();
					if (sResult != null) {
						// Commas inside quoted values, e.g. qop="auth,auth-int", do not split
						// pairs.
						String[] md5AuthPairs = sResult.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
						for(String md5AuthPair : md5AuthPairs) {
							md5AuthPair = md5AuthPair.trim();  
							// Any parameter not listed here, such as algorithm, is
							// ignored.
							if(md5AuthPair.toLowerCase().startsWith(DIGEST_OPAQUE_PREFIX)) {
								opaque = getDigestParamValue(DIGEST_OPAQUE_PREFIX, md5AuthPair);
							} else if(md5AuthPair.toLowerCase().startsWith(DIGEST_REALM_PREFIX)) {
								realm = getDigestParamValue(DIGEST_REALM_PREFIX, md5AuthPair);								
							} else if(md5AuthPair.toLowerCase().startsWith(DIGEST_NONCE_PREFIX)) {
								nonce = getDigestParamValue(DIGEST_NONCE_PREFIX, md5AuthPair);							
							} else if(md5AuthPair.toLowerCase().startsWith(DIGEST_QOP_PREFIX)) {
								qop = getDigestParamValue(DIGEST_QOP_PREFIX, md5AuthPair);								
								for (String qopOption : qop.split(",")) {
									if ("auth".equalsIgnoreCase(qopOption.trim())) {
										qop = "auth";
									}
								}
							}
						}

			            response = calculateDigestResponse(username, password, realm, nonce, uri, qop,    
			        		method, cnonce, sNC);
					}
					break;
				}
				start = find + 1;
			}
			
			// If no digest challenge is found, realm, nonce and response appear as the
			// literal text null.
			boolean useQop = qop != null && ("auth".equalsIgnoreCase(qop) || "auth-int".equalsIgnoreCase(qop));
			result.append("").append("username=\"").append(username).append("\",");
			result.append("realm=\"").append(realm).append("\",");
			result.append("nonce=\"").append(nonce).append("\",");
			result.append("uri=\"").append(uri).append("\",");
			if (useQop) {
				result.append("cnonce=\"").append(cnonce).append("\",");
				result.append("nc=").append(sNC).append(",");
			}
			result.append("algorithm=MD5,");
			if (opaque != null) {
				result.append("opaque=\"").append(opaque).append("\",");
			}
			result.append("response=\"").append(response).append("\"");
			if (useQop) {
				result.append(",qop=\"").append(qop).append("\"");
			}
		}
		
		return result.toString();
	}
}
