/*
 * URL-decodes a value through URLEncoder.decode with a null charset argument, even though IEncoder
 * names the method encode; one lazily created instance is shared.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.modules.basic.api.exceptions.URLEncodingException;
import oracle.oats.util.URLEncoder;

public class EncodeOptionURLDecode implements IEncoder {
	static EncodeOptionURLDecode getInstance() {
		if(instance == null) {
			instance = new EncodeOptionURLDecode();
		}
		return instance;
	}

	private static EncodeOptionURLDecode instance;

	public String encode(String value) throws URLEncodingException {
		try {
			return URLEncoder.decode(value, null);
		} catch (UnsupportedEncodingException e) {
			throw new URLEncodingException(value, e);
		}
	}

	private EncodeOptionURLDecode() {
	}

	public String getEncoderName() {
		return "EncodeOptions.URLDecode";
	}


}
