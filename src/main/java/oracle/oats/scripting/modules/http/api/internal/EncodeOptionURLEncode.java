/*
 * URL-encodes a value by letting URLEncoder.encode write into a fresh StringBuilder, with null
 * charset and null exclusion arguments, behind one lazily created shared instance.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.modules.basic.api.exceptions.URLEncodingException;
import oracle.oats.util.URLEncoder;

public class EncodeOptionURLEncode implements IEncoder {
	static EncodeOptionURLEncode getInstance() {
		if(instance == null) {
			instance = new EncodeOptionURLEncode();
		}
		return instance;
	}

	private static EncodeOptionURLEncode instance;

	public String encode(String value) throws URLEncodingException {
		// A new builder per call keeps the shared instance free of state between calls.
		StringBuilder out = new StringBuilder();
		try {
			URLEncoder.encode(out, value, null, null);
			return out.toString();
		} catch (UnsupportedEncodingException e) {
			throw new URLEncodingException(value, e);
		}

	}

	private EncodeOptionURLEncode() {
	}

	public String getEncoderName() {
		return "EncodeOptions.URLEncode";
	}

}
