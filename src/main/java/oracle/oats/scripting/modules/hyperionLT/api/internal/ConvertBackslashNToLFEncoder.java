/*
 * Encoder that turns each two-character sequence backslash-n into a single LF. Its lazily created
 * singleton is registered under REPLACE_BN_LF.
 */
package oracle.oats.scripting.modules.hyperionLT.api.internal;

import oracle.oats.scripting.modules.basic.api.exceptions.EncodingException;
import oracle.oats.scripting.modules.http.api.internal.IEncoder;

public class ConvertBackslashNToLFEncoder implements IEncoder {
	private static ConvertBackslashNToLFEncoder m_instance;

	public static ConvertBackslashNToLFEncoder getInstance() {
		if (m_instance == null) {
			m_instance = new ConvertBackslashNToLFEncoder();
		}
		return m_instance;
	}

	private ConvertBackslashNToLFEncoder() {

	}

	public String encode(String value) throws EncodingException {
		// Example: literal "x\ny" becomes "x", LF, "y". Real newlines pass through unchanged, and
		// a null value throws NullPointerException.
		return value.replace("\\n", "\n");
	}

	public String getEncoderName() {
		return HyperionEncodeDelegate.REPLACE_BN_LF;
	}

}
