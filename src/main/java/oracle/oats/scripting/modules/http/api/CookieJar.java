package oracle.oats.scripting.modules.http.api;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.lbrowser.http.RBrowser;
import oracle.oats.scripting.modules.basic.api.internal.utilities.URLReplacementSetting;
import oracle.oats.util.URLEncoder;

/**
 * This class manages the cookies of many different sites.
 */
public class CookieJar {

	private RBrowser m_wrappedBrowser;

	/**
	 * Construct a new CookieJar
	 * @param browser - RBrowser to be managed
	 */
	public CookieJar(RBrowser browser) {
		this.m_wrappedBrowser = browser;
	}

	/**
	 * Store a cookie given as String into the CookieJar. If a character set is given, the cookie value
	 * is URL-encoded using it. The cookie domain is replaced according to the replaceURLs setting.
	 * @param cookieString The Cookie as String
	 * @param charSet The character set used to URL-encode the cookie value, or null.
	 * @throws UnsupportedEncodingException - if the given character set is not supported
	 */
	public void addCookie(String cookieString, String charSet) throws UnsupportedEncodingException {
		assert cookieString != null;
		if (charSet != null) {
			// Encoding runs before the domain is replaced, so only the first name=value pair is
			// encoded and the domain attribute stays as it was given.
			cookieString = urlEncodeCookieValue(cookieString, charSet);
		}
		// The replaceURLs browser property may be absent, in which case null is passed on to
		// URLReplacementSetting.
		cookieString = replaceDomain(cookieString, m_wrappedBrowser.getBrowserConfig().getProperties().getProperty("replaceURLs"));
		Cookie cookie = new Cookie(cookieString);
		addCookie(cookie);
	}

	/**
	 * Store a cookie in the Cookie Jar
	 * @param cookie The Cookie to be stored
	 */
	public void addCookie(Cookie cookie) {
		// Adds straight to the browser's jar, while addCookies goes through RBrowser.addCookie;
		// the two paths may not behave the same.
		m_wrappedBrowser.getCookies().add(cookie.getWrappedCookie());
	}

	/**
	 * This method extracts the value of the cookie from a string, URLEncodes it and merges it
	 * back into the cookie.
	 * @param cookieString A string representing the cookie, in the same format as a cookie header
	 * @param charSet The encoding to use, using URLEncoding rules.
	 * @return The passed in cookie string, with the cookievalue URLEncoded.
	 * @throws UnsupportedEncodingException if the given character set is not supported
	 */
	private static String urlEncodeCookieValue(String cookieString, String charSet) throws UnsupportedEncodingException {
		int cookieStringLen = cookieString.length();
		int equalsPos = cookieString.indexOf('=');
		// An '=' at index 0 (no name) or no '=' at all leaves the string unchanged.
		if (equalsPos <= 0) {
			return cookieString;
		}
		int semiColonPos = cookieString.indexOf(';');
		int endOfValuePos = (semiColonPos == -1) ? cookieStringLen : semiColonPos;
		// A ';' before the first '=' means the first pair has no value, so nothing is encoded. For
		// "a=b c; path=/" only "b c" is encoded.
		if (equalsPos >= endOfValuePos) {
			return cookieString;
		}
		String value = cookieString.substring(equalsPos+1, endOfValuePos);
		String beforeValue = cookieString.substring(0,equalsPos+1);
		String afterValue = cookieString.substring(endOfValuePos);
		StringBuilder sb = new StringBuilder();
		URLEncoder.encode(sb, value, charSet, null);
	    return beforeValue + sb.toString() + afterValue;
	}

	/**
	 * Matches "domain=value" up to the next ';' or the end of the string; the match is
	 * case-sensitive, so "Domain=" is not replaced.
	 */
	private static String domainPattern = "(?<=$|\\s+)(domain)=([^;]*)(?=[;]|$)";
	/**
	 * Replace the value of the cookie domain
	 * @param cookieHeader a cookie String
	 * @param replaceURLs a list of replaceURLs, in the form as required by the replaceURLs config option
	 * @return a new cookie header String, with replaced cookie domain value, or original cookieHeader if it could not be replaced
	 */
	private static String replaceDomain(String cookieHeader, String replaceURLs) {
		Pattern  p = Pattern.compile(domainPattern);
		Matcher m = p.matcher(cookieHeader);
		if (m.find()) {
			String domain = URLReplacementSetting.replace(m.group(2), replaceURLs);
			// replaceAll writes the same replaced domain over every match. A '$' or '\' in the
			// domain would be read as a group reference.
			return m.replaceAll("$1="+domain);
		}
		return cookieHeader;
	}

	/**
	 * Add multiple cookies to the CookieJar
	 * @param cookies - list of Cookies
	 */
	public void addCookies(List<Cookie> cookies) {
		// A null list is treated as empty.
		for (int i = 0; cookies != null && i < cookies.size(); i++) {
			Cookie cookie = cookies.get(i);
			m_wrappedBrowser.addCookie(cookie.getWrappedCookie());
		}
	}

	/**
	 * Remove a cookie by name
	 * @param cookieName name of the cookie which should be removed
	 */
	public void removeCookie(String cookieName) {
		m_wrappedBrowser.deleteCookie(cookieName);
	}

	/**
	 * Remove all cookies from the Cookie Jar
	 */
	public void removeAllCookies() {
		m_wrappedBrowser.emptyCookies();
	}

	/**
	 * Remove all session cookies from the Cookie Jar
	 */
	public void removeSessionCookies() {
		m_wrappedBrowser.emptyCookieJar(false, true);
	}

	/**
	 * Remove all persistent cookies from the Cookie Jar
	 */
	public void removePersistentCookies() {
		m_wrappedBrowser.emptyCookieJar(true, false);
	}

	/**
	 * Get all cookies from the Cookie Jar
	 * @return List of all Cookies
	 */
	public List<Cookie> getAllCookies() {
		List<Cookie> newCookies = new ArrayList<Cookie>();
		
		oracle.oats.lbrowser.http.CookieJar cookieJar = m_wrappedBrowser.getCookies();
		if (cookieJar != null) {
			List<oracle.oats.lbrowser.http.Cookie> cookies = cookieJar.getCookies();
			for (oracle.oats.lbrowser.http.Cookie cookie : cookies){
				Cookie newCookie = new Cookie(cookie);
				newCookies.add(newCookie);
			}
		}
		return newCookies;
	}

	/**
	 * Save a copy of the current Cookie Jar
	 */
	public void preserveCookies() {
		// Only one saved copy is referred to here; restoreCookies brings back the jar as it was at
		// the last call.
		m_wrappedBrowser.saveACopyOfCookieJar();
	}

	/**
	 * Restore a preserved Cookie Jar (@see preserveCookies)
	 */
	public void restoreCookies() {
		m_wrappedBrowser.setCookiesToSaved();
	}
}
