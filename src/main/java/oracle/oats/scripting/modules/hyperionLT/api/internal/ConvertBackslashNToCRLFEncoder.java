/*
 * Encoder that turns each two-character sequence backslash-n into CR LF. HyperionEncodeDelegate
 * registers its lazily created singleton under REPLACE_BN_CRLF.
 */
package oracle.oats.scripting.modules.hyperionLT.api.internal;

import oracle.oats.scripting.modules.basic.api.exceptions.EncodingException;
import oracle.oats.scripting.modules.http.api.internal.IEncoder;

public class ConvertBackslashNToCRLFEncoder implements IEncoder {
	private static ConvertBackslashNToCRLFEncoder m_instance;

	public static ConvertBackslashNToCRLFEncoder getInstance() {
		if (m_instance == null) {
			m_instance = new ConvertBackslashNToCRLFEncoder();
		}
		return m_instance;
	}

	private ConvertBackslashNToCRLFEncoder() {

	}

	public String encode(String value) throws EncodingException {
		// Example: "a\nb" written with a literal backslash becomes "a", CR, LF, "b". A real
		// newline character is left unchanged, and a null value throws NullPointerException.
		return value.replace("\\n", "\r\n");
	}

	public String getEncoderName() {
		return HyperionEncodeDelegate.REPLACE_BN_CRLF;
	}

}
