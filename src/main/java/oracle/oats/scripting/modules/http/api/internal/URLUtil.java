/*
 * Static string helpers for URLs taken from recorded traffic and scripts. They split out the
 * scheme, host and query, strip leading dots and surrounding quotes, pull the target out of a
 * request line held in a header name, and resolve relative links against a document URL. Most
 * helpers pass a null input back as null. stripQuoteFromUrlString and isURLXPattern dereference
 * their argument directly. main only prints sample resolutions for manual checking.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.net.URL;

import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Headers;

public class URLUtil {

	/**
	 * Parses the scheme from a URL.
	 * 
	 * @param url
	 *            the URL to parse
	 * @return the scheme or null if no scheme present.
	 */
	public static String parseScheme(String url) {
		if (url == null) {
			return null;
		}
		// check for ://
		int schemeDelimiter = url.indexOf("://");
		if (schemeDelimiter > 0) {
			return url.substring(0, schemeDelimiter);
		}
		// If not found we check for :\\
		schemeDelimiter = url.indexOf(":\\");
		if (schemeDelimiter > 0) {
			return url.substring(0, schemeDelimiter);
		}
		return null;
	}

	/**
	 * Strips the query string from a URL.
	 * 
	 * @param url
	 *            the URL to strip (S=URL.)
	 * @return the stripped URL (e.g. S=URL? = URL, S=URL?search=a&tbs=b = URL)
	 */
	public static String stripQueryString(String url) {
		if(url == null){
			return null;
		}
		int qsDelimiter = url.indexOf('?');
		if (qsDelimiter >= 0) {
			return url.substring(0, qsDelimiter);
		} 
		return url;
	}
	
	/**
	 * Returns the part of a URL before the first '/' following the scheme.
	 * 
	 * @param url
	 *            the URL to parse
	 * @return the scheme and host part, or the whole URL if it has no path
	 */
	public static String parseSchemeAndHost(String url) {
		if(url == null){
			return null;
		}
		int schemeDelimiter = url.indexOf("://");
		int startPos = schemeDelimiter != -1 ? (schemeDelimiter+3) : 0; 
		int end = url.indexOf("/",startPos);
		if (end != -1) {
			return url.substring(0, end);
		} 
		return url;
	}
	
	public static String stripDotFromUrlString(String urlPart){
		if(urlPart == null || urlPart.length() == 0){
			return urlPart;
		}
		
		// Strips every leading dot by recursion, one per call: "../img" becomes "./img", then
		// "/img". A string made only of dots ends as empty.
		if(urlPart.charAt(0) == '.'){
			return stripDotFromUrlString(urlPart.substring(1));
		}else{
			return urlPart;
		}
	}

	public static String stripQuoteFromUrlString(String url){
		// The escaped form is checked first, and each length guard keeps the start and end markers
		// from overlapping. A lone \" of length 2 starts and ends with \", and the guard stops
		// substring(2, 0) from throwing.
		if (url.length() >= 4 && url.startsWith("\\\"") && url.endsWith("\\\"")) {
			//strip escaped quotes
			return url.substring(2, url.length() - 2);
		}
		if (url.length() >= 2 && url.charAt(0) == '"' && url.charAt(url.length()-1) == '"') {
			//strip quotes
			return url.substring(1, url.length() - 1);
		}
		return url;
	}
	
	static public boolean isURLXPattern(String xpath){
		// Lowercasing makes the suffix test case-insensitive, so ".../a/@HREF" counts as a URL
		// attribute.
		xpath = xpath.toLowerCase();
		if (xpath.endsWith("@href") || xpath.endsWith("@action") || xpath.endsWith("@src")){
			return true;
		}
		return false;
	}
	
	public static String getRequestHeaderURL(Headers requestHeaders) {					
		Header[] headers = requestHeaders.toArray();
		for (Header header : headers) {
			String sName = header.getName();
			// Only a header whose name holds a request line counts, e.g. "GET /path HTTP/1.1"
			// splits on spaces to "/path". The first such header wins.
			if (sName.startsWith("GET ") || sName.startsWith("POST ")) {
				String[] array = sName.split(" ");
				if(array.length > 1) {
					return array[1];
				}
			}
		}
		return null;		
	}

	/**
	 * Construct the absolute path of the relative one
	 * 
	 * @param documentUrl
	 *            the URL of the document
	 * @param relativeUrl
	 *            the relative path
	 * @return the absolute path
	 */
	public static URL constructAbsolutePath(String documentUrl, String relativeUrl)
			throws Exception {
		URL url = new URL(documentUrl);
		String urlPath = url.getPath();

		// handle following: 1)
		// http://docs.example/ + ../img/a.gif
		// 2) http://docs.example/ + ./img/a.gif
		// 3) http://docs.example/ + img/a.gif
		// 4) http://docs.example/a.html + ../img/a.gif 
		// all above are expected to translate to
		// http://docs.example/img/a.gif
		// 5) http://docs.example + ../img/a.gif
		// 6) http://docs.example + ./img/a.gif
		// 7) http://docs.example + img/a.gif
		// all 3 should also translate to http://docs.example/img/a.gif	
		if (urlPath.indexOf("/") == urlPath.lastIndexOf("/")) {
			// The test is true when the document path has at most one '/', e.g. "" (both indexes
			// are -1) or "/a.html". Leading dots are then stripped, so "../img/a.gif" and
			// "./img/a.gif" both become "/img/a.gif", which resolves against the host root. A
			// deeper path keeps the dots, and standard URL resolution handles them.
			relativeUrl = stripDotFromUrlString(relativeUrl);
		}

		// A malformed documentUrl or an unresolvable spec throws MalformedURLException out of the
		// constructors.
		return new URL(url, relativeUrl);
	}
	
	/**
	 * Prints the resolution of three relative forms against base URLs with a trailing slash, with
	 * none, with a file, and with a deeper path, for checking by eye.
	 */
	public static void main(String[] args) throws Exception{
		String urlStr1 = "https://docs.example/";
		String urlStr3 = "https://docs.example";
		String urlStr4 = "https://docs.example/a.html";
		String urlStr2 = "http://203.0.113.10:8080/mockup/mockup_demo/DLM_relativepath.html";
		
		System.out.println(URLUtil.constructAbsolutePath(urlStr1, "../img/a.gif").toExternalForm());
		System.out.println(URLUtil.constructAbsolutePath(urlStr1, "./img/a.gif").toExternalForm());
		System.out.println(URLUtil.constructAbsolutePath(urlStr1, "img/a.gif").toExternalForm());
		System.out.println();
		System.out.println(URLUtil.constructAbsolutePath(urlStr3, "../img/a.gif").toExternalForm());
		System.out.println(URLUtil.constructAbsolutePath(urlStr3, "./img/a.gif").toExternalForm());
		System.out.println(URLUtil.constructAbsolutePath(urlStr3, "img/a.gif").toExternalForm());
		System.out.println();
		System.out.println(URLUtil.constructAbsolutePath(urlStr4, "../img/a.gif").toExternalForm());
		System.out.println(URLUtil.constructAbsolutePath(urlStr4, "./img/a.gif").toExternalForm());
		System.out.println(URLUtil.constructAbsolutePath(urlStr4, "img/a.gif").toExternalForm());
		System.out.println();
		System.out.println(URLUtil.constructAbsolutePath(urlStr2, "../img/a.gif").toExternalForm());
		System.out.println(URLUtil.constructAbsolutePath(urlStr2, "./img/a.gif").toExternalForm());
		System.out.println(URLUtil.constructAbsolutePath(urlStr2, "/img/a.gif").toExternalForm());
		
	}

}
