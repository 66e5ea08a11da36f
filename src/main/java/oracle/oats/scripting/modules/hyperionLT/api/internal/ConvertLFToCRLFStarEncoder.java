/*
 * Encoder that expands each LF into CR LF followed by '*'. Its singleton is registered under
 * REPLACE_CRLFS.
 */
package oracle.oats.scripting.modules.hyperionLT.api.internal;

import oracle.oats.scripting.modules.basic.api.exceptions.EncodingException;
import oracle.oats.scripting.modules.http.api.internal.IEncoder;

public class ConvertLFToCRLFStarEncoder implements IEncoder {
	private static ConvertLFToCRLFStarEncoder m_instance;

	public static ConvertLFToCRLFStarEncoder getInstance() {
		if (m_instance == null) {
			m_instance = new ConvertLFToCRLFStarEncoder();
		}
		return m_instance;
	}

	private ConvertLFToCRLFStarEncoder() {

	}

	public String encode(String value) throws EncodingException {
		// Example: "a", LF, "b" gives "a", CR, LF, "*b". An existing CR LF pair becomes CR CR LF
		// '*', because only the LF is matched.
		return value.replace("\n", "\r\n*");
	}

	public String getEncoderName() {
		return HyperionEncodeDelegate.REPLACE_CRLFS;
	}

}
