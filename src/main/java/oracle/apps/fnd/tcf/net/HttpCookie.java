package oracle.apps.fnd.tcf.net;

import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Converts HTTP "Set-Cookie" strings into a local format.
 * Only the name, value and path of a cookie are kept.
 */
public class HttpCookie {
    public static final String RCS_ID="$Header: HttpCookie.java 115.1 2003/04/16 02:49:04 rou noship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");
    protected static final String SET_COOKIE = "SET-COOKIE";
    protected static final String SET_COOKIE_PREFIX = SET_COOKIE + ":";
    protected static final String SET_COOKIE2_PREFIX = "SET-COOKIE2:";

    // Cookie attributes.
    private static final String PATH = "PATH";

    protected static final String COOKIE_HEADER = "Cookie";
    private static final String COOKIE_HEADER_PREFIX = COOKIE_HEADER + ": ";
    private static final String COOKIE_SEPARATOR = ";";
    private static final String EQUALS = "=";
    private static final String CR_LF = "\r\n";
    private String mName;
    private String mValue;
    private String mPath;
    
    /**
     * This class stores the cookie name and value.
     */
    public HttpCookie(String name, String value) {
	if( name == null || value == null ){
		throw new NullPointerException();
	}
        this.mName = name;
        this.mValue = value;
    }

    /**
     * Parses the value of a "Set-Cookie" header and stores it in 
     * the list of cookies.  
     */
    public static void parseSetCookie(String setCookieHeader, 
				      Vector cookies) {
    	
        StringTokenizer tok = new StringTokenizer(setCookieHeader, ":");
        tok.nextToken();
        if (!tok.hasMoreTokens())
            return;
            parseSetCookieValue(tok.nextToken("").substring(1), cookies);
    }

    /**
     * Parses a "Set-Cookie" header value and stores it in the list of cookies.
     */
    public static void parseSetCookieValue(String setCookieValue, 
					   Vector cookies) {
        parseSetCookieValue(new StringTokenizer(setCookieValue, ";= "),
                            cookies);
    }

    /**
     * Tok - tokens of the cookie value.
     */
    private static void parseSetCookieValue(StringTokenizer tok, Vector cookies) {
        
        String name = tok.nextToken(";= ");
        if (!tok.hasMoreTokens())
            return;

        String value = tok.nextToken(";");
        value = value.substring(value.indexOf('=') + 1).trim();
        HttpCookie cookie = new HttpCookie(name, value);
        
        //Parse the attributes.

        while (tok.hasMoreTokens()) {
            name = tok.nextToken(";= ");
            if (!tok.hasMoreTokens()) {
                break;
            }

            if (name.equalsIgnoreCase(PATH)) {
                cookie.mPath = tok.nextToken();
            }
        }
            
        // Now add the cookie to the cookies list in some order.
        boolean added = false;
        boolean foundName = false;
        for (int i = 0; i < cookies.size() && !added; i++) {
            HttpCookie current = (HttpCookie) cookies.elementAt(i);
            if (cookie.mName.equals(current.mName)) {
                foundName = true;
                if (cookie.matches(current)) {
                    current.mValue = cookie.mValue;
                    added = true;
                } else if (cookie.moreSpecificThan(current)) {
                    cookies.insertElementAt(cookie, i);
                    added = true;
                }
            } else if (foundName) {
                // Past the cookies with the same name.  Insert here.
                cookies.insertElementAt(cookie, i);
                added = true;                
            }
        }

        if (!added) {
            // Add to the end. 
            cookies.addElement(cookie);
        }
        return;
    }
    
    public static String makeCookieHeader(Vector cookies) {
        if (cookies.size() == 0)
            return null;
        StringBuffer s = new StringBuffer(200);
        s.append(COOKIE_HEADER_PREFIX);
        appendCookieHeaderValue(cookies, s);
        s.append(CR_LF); 
        return s.toString();
     }

    public static String makeCookieHeaderValue(Vector cookies) {
        if (cookies.size() == 0)
            return null;
        StringBuffer s = new StringBuffer(200);
        appendCookieHeaderValue(cookies, s);
        return s.toString();
    }

    private static void appendCookieHeaderValue(Vector cookies, StringBuffer s) {
        HttpCookie cookie;
        for (int i = 0; i < cookies.size(); i++) {
            cookie = (HttpCookie) cookies.elementAt(i);
            if (i > 0)
                s.append(COOKIE_SEPARATOR);
            s.append(cookie.mName);
            s.append(EQUALS);
            s.append(cookie.mValue);
        }
    }

    /**
     * Returns a string that list the name, value and path (if not null).
     */
    public String toString() {
        StringBuffer s = new StringBuffer(50);
        s.append(
            new StringBuffer("Cookie ").append(mName).append(":\n")
                 .append("       Value = ").append(mValue).toString());

        if (mPath != null) {
            s.append(new StringBuffer(",\n")
                     .append("       Path  = ").append(mPath).toString());
        }

        return s.toString();
    }

    /**
     * Determines whether another cookie exactly matches this cookie.
     */
    private boolean matches(HttpCookie cookie) {
        boolean match;
        if (cookie.mName.equals(mName)) {
            if (cookie.mPath == null && mPath == null) {
                match = true;
            } else if (cookie.mPath != null && mPath != null) {
                if (cookie.mPath.equals(mPath)) {
                    match = true;
                } else {
                    match = false;
                }
            } else {
                // One of the path attributes is null
                match = false;
            }
        } else {
            match = false;
        }
        return match;
    }

    /**
     * Returns whether the local path of this cookie is 
     * more specific than some other cookie.
     */
    private boolean moreSpecificThan(HttpCookie cookie) {
        boolean match;
        if (mPath == null) {
            match = true;
        } else if (cookie.mPath == null) {
            match = false;
        } else if (mPath.startsWith(cookie.mPath)) {
            match = true;
        } else {
            match = false;
        }
        return match;
    }
}
