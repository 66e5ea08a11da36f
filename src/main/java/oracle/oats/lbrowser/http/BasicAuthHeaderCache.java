package oracle.oats.lbrowser.http;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class BasicAuthHeaderCache caches basic authentication headers
 * per host and url path.
 *
 */
public class BasicAuthHeaderCache {
	/**
	 * host -> (host plus directory path -> header name/value pair); all access goes through a lock
	 * on this map.
	 */
	private Map<String, Map<String, String[]>> m_hostMaps = new HashMap<String, Map<String, String[]>>();

	public BasicAuthHeaderCache() {

	}

	/**
	 * Add an authentication key, authHeader pair to cache the authentication status.  
	 *
	 * @param host host of the current request
	 * @param urlFileWithoutHost file name of the url
	 * @param headerNameValuePair header used for basic authentication request
	 */
	
	public void add(String host, String urlFileWithoutHost, String[] headerNameValuePair) {
		// Keys use the directory, so every file in one directory shares a cached header, e.g. "h"
		// + "/a/b.html" gives "h/a".
		String key = host + stripUrlFileName(urlFileWithoutHost);
		synchronized (m_hostMaps) {
			if (m_hostMaps.get(host) != null) {
				Map<String, String[]> headers = m_hostMaps.get(host);
				headers.put(key, headerNameValuePair);
			} else {
				Map<String, String[]> headers = new HashMap<String, String[]>();
				headers.put(key, headerNameValuePair);
				m_hostMaps.put(host, headers);
			}
		}
	}

	/**
	 * Reset the authentication status of given host and urlFileWithoutHost.  
	 *
	 * @param host host of the current request
	 * @param urlFileWithoutHost file name of the url
	 */
	
	public void reset (String host, String urlFileWithoutHost) {
		
		synchronized (m_hostMaps) {
			if (m_hostMaps.get(host) != null) {
				Map<String, String[]> headers = m_hostMaps.get(host);
				if (headers.size() > 0) {
					String key = host + stripUrlFileName(urlFileWithoutHost);
					if(headers.containsKey(key)) {
						headers.remove(key);
					}
				}
			} 
		}

	}
	
	
	/**
	 * Get the authentication status of given key.  
	 *
	 * @param host host of the current request
	 * @param urlFileWithoutHost file name of the url
	 * 
	 * @return authHeader used to cache the authentication data, null if not found.
	 */
	public String[] get(String host, String urlFileWithoutHost) {
		String key = host + stripUrlFileName(urlFileWithoutHost);
		synchronized (m_hostMaps) {
			if (m_hostMaps.get(host) != null) {
				Map<String, String[]> headers = m_hostMaps.get(host);
				if (headers.containsKey(key)) {
					return headers.get(key);
				}
			}
		}
		return null;
	}

	/**
	 * Remove a host and its authentication information from cache.  
	 *
	 * @param host host to remove
	 */
	public void removeHost(String host) {
		synchronized (m_hostMaps) {
			if (m_hostMaps.containsKey(host)) {
				m_hostMaps.remove(host);
			}
		}

	}

	// method will get rid of the file part of the urlFileName
	private String stripUrlFileName(String filename) {
		int lastSlash = filename.lastIndexOf('/');
		// A path with no slash, or whose only slash is at index 0, maps to "/"; a null filename
		// throws.
		if (lastSlash > 0) {
			return filename.substring(0, lastSlash);
		} else {
			return "/";
		}
	}// stripUrlFileName
}
