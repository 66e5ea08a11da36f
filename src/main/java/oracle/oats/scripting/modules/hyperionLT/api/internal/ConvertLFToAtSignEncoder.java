/*
 * Encoder that replaces every LF with '@'. Its singleton is registered under REPLACE_ATSIGN.
 */
package oracle.oats.scripting.modules.hyperionLT.api.internal;

import oracle.oats.scripting.modules.http.api.internal.IEncoder;

public class ConvertLFToAtSignEncoder implements IEncoder {
	private static ConvertLFToAtSignEncoder instance;

	public static ConvertLFToAtSignEncoder getInstance() {
		if (instance == null) {
			instance = new ConvertLFToAtSignEncoder();
		}
		return instance;
	}

	private ConvertLFToAtSignEncoder() {

	}

	public String encode(String value) {
		// Example: "a", LF, "b" gives "a@b". A CR before the LF is kept, so CR LF becomes CR '@'.
		return value.replace('\n', '@');
	}

	public String getEncoderName() {
		return HyperionEncodeDelegate.REPLACE_ATSIGN;
	}

}
