/*
 * XML-encodes a value via XmlEncoder.xmlEncode, exposed as one lazily created shared IEncoder that
 * EncodingUtil picks for the XMLEncode option.
 */
package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.utilities.XmlEncoder;

public class EncodeOptionXMLEncode implements IEncoder {
	static EncodeOptionXMLEncode getInstance() {
		if(instance == null) {
			instance = new EncodeOptionXMLEncode();
		}
		return instance;
	}

	private static EncodeOptionXMLEncode instance;

	private EncodeOptionXMLEncode() {
	}

	public String encode(String value) {
		return XmlEncoder.xmlEncode(value);
	}

	public String getEncoderName() {
		return "EncodeOptions.XMLEncode";
	}

}
