package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.scripting.modules.http.api.Header;

public class HeadersUtil {
	/**
	 * Injects "Referer" header into headers.
	 * @param headers original headers
	 * @param refererURL referer URL
	 * @return new headers with "Referer" header. headers is returned
	 * directly if there's already a "Referer" header present in the headers
	 */
	public static Header[] addRefererHeader(Header[] headers,
											String refererURL) {
		if (headers == null) {
			return new Header[]{new Header("Referer", refererURL, Header.HeaderAction.Add)};
		}
		for (Header hd: headers) {
			// Matching is case-insensitive, so "REFERER" or "referer" also counts as present and
			// the caller's headers array is returned unchanged.
			String hdName = hd.getName().toLowerCase();
			if ("referer".equalsIgnoreCase(hdName)) {
				return headers;
			} 
		}
		// A new array one slot longer is built, so the caller's array is never modified; the
		// Referer header always goes last.
		Header[] newHeaders = new Header[headers.length + 1];
		System.arraycopy(headers, 0, newHeaders, 0, headers.length);
		newHeaders[headers.length] = new Header("Referer", refererURL, Header.HeaderAction.Add);
		return newHeaders;
	}
}
