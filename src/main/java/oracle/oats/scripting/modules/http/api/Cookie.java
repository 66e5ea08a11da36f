package oracle.oats.scripting.modules.http.api;

import java.util.Date;

/**
 * Class for HTTP Cookies.
 */
public class Cookie
{
	
	/**
	 * Create a new cookie by wrapping an oracle.oats.lbrowser.http.Cookie object
	 * @param cookie The cookie to wrap
	 */
	Cookie(oracle.oats.lbrowser.http.Cookie cookie) {
		// Shares the given lbrowser cookie rather than copying it, so changes to either object are
		// seen by both.
		m_cookie = cookie;
	}
	
	oracle.oats.lbrowser.http.Cookie getWrappedCookie() {
		return m_cookie;
	}
	
	/**
     * Create a new cookie based on a HTTP cookie string.
     * 
     * @param cookieString The String to parse for the cookie
     */
    public Cookie(String cookieString) {
        // Parsing of the string is left entirely to the lbrowser Cookie.
        m_cookie = new oracle.oats.lbrowser.http.Cookie(cookieString);
    }

    /**
     * Return the name of the cookie.
     * 
     * @return The name of the cookie.
     */
    public String getName() {
        return m_cookie.getName();
    }

    /**
     * Return the value of the cookie.
     * 
     * @return The cookie's value.
     */
    public String getValue() {
        return m_cookie.getValue();
    }

    /**
     * Return the expiration date of the cookie.
     * 
     * @return The date when the cookie expires.
     */
    public Date getExpires() {
        return m_cookie.getExpires();
    }

    /**
     * Return the path of the cookie.
     * 
     * @return The cookie's path.
     */
    public String getPath() {
        return m_cookie.getPath();
    }

    /**
     * Return the domain of the cookie.
     * 
     * @return The cookie's domain.
     */
    public String getDomain() {
        return m_cookie.getDomain();
    }

    /**
     * Return the secure-flag of the cookie.
     * 
     * @return The cookie's secure flag.
     */
    public boolean getSecure() {
        return m_cookie.getSecure();
    }

    /**
     * Return the comment attribute of the cookie.
     * 
     * @return The cookie's comment attribute.
     */
    public String getComment() {
        return m_cookie.getComment();
    }

    /**
     * Return the discard flag from the cookie.
     * 
     * @return the discard flag
     */
    public int getDiscard() {
        return m_cookie.getDiscard();
    }

    /**
     * @return the maxage
     */
    public int getMaxage() {
        return m_cookie.getMaxage();
    }

    /**
     * @return the version
     */
    public int getVersion() {
        return m_cookie.getVersion();
    }

    /**
     * Create and return a string that represents this Cookie
     * 
     * @return This Cookie as String
     */
    public String getCookieString() {
        return m_cookie.getCookieString();
    }

    /**
     * Constructs a cookie string.
     * @return The cookie string of the wrapped cookie
     */
    @Override
    public String toString() {
        return m_cookie.getCookieString();
    }

    /**
     * Compare this cookie with another Cookie or a wrapped cookie object, using the wrapped cookie's equality.
     * @return true if the wrapped cookies are equal.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        }
        if(o==this) {
            return true;
        }
        
        if(o instanceof Cookie) {
            // Compares the wrapped cookies, so a wrapper and a raw lbrowser cookie can be equal.
            // hashCode is the wrapped cookie's, so equal Cookie objects land in the same hash
            // bucket.
            return m_cookie.equals(((Cookie)o).m_cookie);
        } else if (o instanceof oracle.oats.lbrowser.http.Cookie) {
            // This only holds in one direction: the raw cookie's own equals does not know about
            // this wrapper.
            return m_cookie.equals(o);
        } else {
            return false;
        }
    }

    /**
     * @return the wrapped cookie's hash code, so that equal cookies hash alike.
     */
    @Override
    public int hashCode() {
        return m_cookie.hashCode();
    }
    
    private final oracle.oats.lbrowser.http.Cookie m_cookie;
}
