/*
 * XML-decodes a value via XmlEncoder.xmlDecode; the decoding sits under IEncoder.encode so
 * EncodingUtil can treat it like any other option.
 */
package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.utilities.XmlEncoder;

public class EncodeOptionXMLDecode implements IEncoder {
	static EncodeOptionXMLDecode getInstance() {
		if(instance == null) {
			instance = new EncodeOptionXMLDecode();
		}
		return instance;
	}

	private static EncodeOptionXMLDecode instance;

	private EncodeOptionXMLDecode() {
	}

	public String encode(String value) {
		return XmlEncoder.xmlDecode(value);
	}

	public String getEncoderName() {
		return "EncodeOptions.XMLDecode";
	}

}
