package oracle.oats.lbrowser.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cookies are stored by name, domain and path; m_cookieKeys and m_cookiePathLengths run in
 * parallel, ordered by path length descending, so longer paths come first in request headers.
 */
public class CookieJar
{
	private final int INITIAL_COOKIE_COUNT = 20;
	private final Map<String, Cookie> m_cookies;
	//cookie keys to cookies
	private final List<String> m_cookieKeys;
	//the matching priority depends on path length of cookie
	private final List<Integer> m_cookiePathLengths;
	
	public CookieJar()
	{
		m_cookies = new HashMap<String, Cookie>(INITIAL_COOKIE_COUNT*2, (float)0.75);
		m_cookiePathLengths = new ArrayList<Integer>(INITIAL_COOKIE_COUNT*2);
		m_cookieKeys = new ArrayList<String>(INITIAL_COOKIE_COUNT*2);
	}

	/**
	 * The copy shares the Cookie objects, which are immutable, but owns its own map and lists.
	 */
	public CookieJar(CookieJar copy) {
		synchronized (copy) {
			m_cookies = new HashMap<String, Cookie>(copy.m_cookies);
			m_cookieKeys = new ArrayList<String>(copy.m_cookieKeys);
			m_cookiePathLengths = new ArrayList<Integer>(copy.m_cookiePathLengths);
		}
	}

	/**
	 * add the cookie with rule, if the key is not existing.
	 * @param cookie
	 */
	public synchronized void add(Cookie cookie)
	{
		String key = computeKey(cookie);
		Cookie existingCookie = m_cookies.get(key);
		if (existingCookie == null) {
			m_cookies.put(key, cookie);
			
			int insertAt = 0;
			int pathLen = cookie.getPath() == null ? 0 : cookie.getPath().length();
			{
				int comparePathLen;
				// Scans from the end for the last entry whose length is at least pathLen and
				// inserts after it, so equal lengths keep arrival order. Example: lengths [5,3,1]
				// with a new 3 gives [5,3,3,1].
				for (int i=m_cookiePathLengths.size()-1; i>=0; i--) {
					comparePathLen = m_cookiePathLengths.get(i);
					if (pathLen <= comparePathLen) {
						insertAt = i+1;
						break;
					}
				}
			}
			
			m_cookiePathLengths.add(insertAt, new Integer(pathLen));
			m_cookieKeys.add(insertAt, key);
		}
		else if (!cookie.equals(existingCookie)) {
			//tricky way: if existing, then remove it and put the cookie
			m_cookies.remove(key); 
			m_cookies.put(key, cookie);
		}
	}
	
	/**
	 * remove cookies
	 * @param delPersist
	 * @param delSession
	 */
	public synchronized void empty(boolean delPersist, boolean delSession)
	{
		if (delPersist && delSession) {
			m_cookies.clear();
			m_cookieKeys.clear();
			m_cookiePathLengths.clear();
		}
		else
		{
			// Walks backwards so removing index i leaves lower indices valid; persistence is
			// judged by the presence of an expires date.
			for (int i=m_cookieKeys.size()-1; i>=0; i--)
			{
				String key = m_cookieKeys.get(i);
				Cookie cookie = m_cookies.get(key);
				if ((cookie.getExpires() != null && delPersist) || (cookie.getExpires() == null && delSession))
				{
					m_cookieKeys.remove(i);
					m_cookiePathLengths.remove(i);
					m_cookies.remove(key);
				}
			}
		}
	}
	
	
	/**
	 * return all the cookies in cookies.
	 * @return All cookies encapsulated in CookieJar.
	 */
	public synchronized List<Cookie> getCookies() 
	{
		return new ArrayList<Cookie>(m_cookies.values());
	}

	/**
	 * check whether the cookie is existing
	 * @param cookie the cookie to be checked.
	 * @return true if the cookie exists in this CookieJar
	 */
	public synchronized boolean isCookieExisting(Cookie cookie)
	{
		if (cookie == null)
		{
			return false;
		}
		return m_cookies.containsKey(computeKey(cookie));
	}
	
	
	/**
	 * @return All cookie fields formatted as an HTTP request header
	 */
	public synchronized String getCookieRequestHeader(String protocol, String host, String file, boolean includeExpiredCookies)
	{
		assert host != null;
		assert file != null;
		StringBuilder header = new StringBuilder();

		// An empty jar returns null, but a jar with no applicable cookies returns an empty string.
		if (m_cookies.size() == 0) {
			return null;
		}
		
		boolean first = true;
		
		for (String key : m_cookieKeys) {
			Cookie cookie = m_cookies.get(key);
			if (cookie.isApplicable(protocol, host, file, includeExpiredCookies)) {
				// $Version goes first and is taken only from the first applicable cookie.
				if (!Cookie.IgnoreCookieVersion && first && cookie.getVersion() != -1) {
					header.append("$Version=\"");
					header.append(cookie.getVersion());
					header.append("\";");
				}
				
				if (!first) {
					header.append("; ");
				}
				else {
					first = false;
				}

				header.append(cookie.get());
			}
		}

		return header.toString();
	}

	
	/**
	 * remove all the Cookies with the name defined in cookieName, regardless which domain/path set it
	 * @param cookieName the name of Cookie to delete
	 */
	public synchronized void deleteCookie(String cookieName) {
		assert cookieName != null;
		
		// Keys are gathered first, since removing from m_cookies while iterating its values would
		// throw ConcurrentModificationException.
		List<String> keysToRemove = new ArrayList<String>();
		for (Cookie currentCookie : m_cookies.values()) {
			if (cookieName.equals(currentCookie.getName())) {
				keysToRemove.add(computeKey(currentCookie));
			}
		}
		
		for (String key : keysToRemove) {
			m_cookies.remove(key);
			int cookieIndex = this.m_cookieKeys.indexOf(key);
			m_cookiePathLengths.remove(cookieIndex);
			m_cookieKeys.remove(cookieIndex);
		}
	}
	
	/**
	 * compute the key of cookie
	 * @param cookie the cookie to calculate the key, cannot be null.
	 * @return the key of the cookie, which will be like: cookieName@domain+path
	 */
	private static String computeKey(Cookie cookie)
	{
		StringBuilder key = new StringBuilder();
		if (cookie.getName() != null) {
			key.append(cookie.getName());
		}
		
		key.append('@');
		
		if (cookie.getDomain() != null)
		{
			key.append(cookie.getDomain());
		}
		
		// Path "/" and an absent path give the same key, so the two overwrite each other.
		if (cookie.getPath() != null && !"/".equals(cookie.getPath())) {
			key.append(cookie.getPath());
		}
		return key.toString();
	}
	
	/**
	 * nicely print the content of CookieJar, mainly used for human reading.
	 * @return
	 */
	@Override
	public synchronized String toString()
	{
		StringBuilder buffer = new StringBuilder("<Cookies>\r\n");
		if (m_cookies != null)
		{
			for (Cookie cookie : m_cookies.values()) {
				buffer.append(cookie.toString());
			}
		}
		buffer.append("</Cookies>\r\n");
		return buffer.toString();
	}
	
	/**
	 * return all the cookies formatted the same as it's in HTTP Header
	 * @return
	 */
	public synchronized String toRequestHeaderString()
	{
		StringBuilder buffer = null;
		for (Cookie cookie : m_cookies.values())
		{
			if (buffer == null)
			{
				buffer = new StringBuilder();
			}
			else
			{
				buffer.append(";");
			}
			buffer.append(cookie.getName());
			buffer.append("=");
			buffer.append(cookie.getValue());
		}
		if (buffer != null)
		{
			return buffer.toString();
		}
		else
		{
			return null;
		}
		
	}
}
