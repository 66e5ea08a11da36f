/*
 * Takes the text after the first '=' in a meta refresh content value, strips one pair of matching
 * quotes around it, and resolves it against base, returning the absolute URL string. It returns
 * null for null content or when the URL cannot be built.
 */
package oracle.oats.lbrowser.utils;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;

public class MetaRefreshUtil {
	private static final Logger logger = Logger.getLogger(MetaRefreshUtil.class.getName());

	public static String parseMetaRefresh(String content, URL base) {
		if (content != null) {
			char[] copy = content.toCharArray();
			int index = 0;
			// Stops at the first '='. If there is none, index ends equal to copy.length.
			for (index = 0; index < copy.length; index++) {
				if (copy[index] == '=') {
					break;
				}
			}
			String urlString = null;
			// Needs at least one character after '='. For "5;url='a.html'" the rest is "'a.html'",
			// which becomes "a.html". When there is no '=' or '=' is last, urlString stays null.
			if (index < copy.length - 1) {
				urlString = content.substring(index + 1);
				// Quotes are removed only when both ends hold the same quote character;
				// surrounding spaces are kept.
				if (urlString.length() > 1 && ((urlString.charAt(0) == '\'' && urlString.charAt(urlString.length() - 1) == '\'')
						|| (urlString.charAt(0) == '"' && urlString.charAt(urlString.length() - 1) == '"'))) {
					urlString = urlString.substring(1, urlString.length() - 1);
				}
			}
			try {
				URL metaURL = new URL(base, urlString);
				return metaURL.toString();
			} catch (MalformedURLException e) {
				logger.error("parseMetaRefresh", e);
				return null;
			}
		}
		return null;
	}

}
