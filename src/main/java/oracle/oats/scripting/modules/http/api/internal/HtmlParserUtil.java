/*
 * Returns the element tree for an HTML string, reusing the list stored on the cached response when
 * there is one. Otherwise it parses with HttpContentParser and stores the result back on that
 * response.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.util.List;

import oracle.oats.scripting.modules.http.api.exceptions.HTMLParserException;
import oracle.oats.scripting.modules.http.api.internal.dom.JavaDomElement;
import oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerSettings;

import org.htmlparser.util.ParserException;

public class HtmlParserUtil {
	public static List<JavaDomElement> getAllHTMLNodes(String data, CachedResponse cachedResponse,
													   DownloadManagerSettings downloadManagerSettings) throws HTMLParserException {
		// The cache is read only when data is non-null. It is still written after a parse when
		// data is null, as long as a cached response was given.
		if (data != null && cachedResponse != null) {
			if (cachedResponse.getCachedHTMLNodes() != null) {
				return cachedResponse.getCachedHTMLNodes();
			}
		}

		List<JavaDomElement> htmlNodes = null;
		HttpContentParser parser = new HttpContentParser(downloadManagerSettings);
		try {
			htmlNodes = parser.parseAllHTMLNodes(data, null);
		} catch (ParserException e) {
			throw new HTMLParserException(e);
		}
		
		if (cachedResponse != null) {
			cachedResponse.setCachedHTMLNodes(htmlNodes);
		}
		return htmlNodes;
	}
}
