/*
 * Adapts URLEncoder.encodeURIComponent to the IEncoder interface through one lazily created shared
 * instance, and turns the checked UnsupportedEncodingException into a URLEncodingException that
 * carries the input value.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.io.UnsupportedEncodingException;

import oracle.oats.scripting.modules.basic.api.exceptions.URLEncodingException;
import oracle.oats.util.URLEncoder;

public class EncodeOptionEncodeURIComponent implements IEncoder {
	/**
	 * Package-private, so EncodingUtil.encode gets it for the EncodeURIComponent option; the first
	 * call creates the instance.
	 */
	static EncodeOptionEncodeURIComponent getInstance() {
		if(instance == null) {
			instance = new EncodeOptionEncodeURIComponent();
		}
		return instance;
	}

	private static EncodeOptionEncodeURIComponent instance;

	private EncodeOptionEncodeURIComponent() {
	}

	public String encode(String value) throws URLEncodingException {
		try {
			return URLEncoder.encodeURIComponent(value, null);
		} catch (UnsupportedEncodingException e) {
			throw new URLEncodingException(value, e);
		}
	}

	public String getEncoderName() {
		return "EncodeOptions.EncodeURIComponent";
	}


}
