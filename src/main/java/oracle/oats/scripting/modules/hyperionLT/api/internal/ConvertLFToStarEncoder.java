/*
 * Encoder that replaces every LF with '*'. Its singleton is registered under REPLACE_STAR.
 */
package oracle.oats.scripting.modules.hyperionLT.api.internal;

import oracle.oats.scripting.modules.http.api.internal.IEncoder;

public class ConvertLFToStarEncoder implements IEncoder {
	private static ConvertLFToStarEncoder instance;

	public static ConvertLFToStarEncoder getInstance() {
		if (instance == null) {
			instance = new ConvertLFToStarEncoder();
		}
		return instance;
	}

	private ConvertLFToStarEncoder() {

	}

	public String encode(String value) {
		// Example: "a", LF, "b" gives "a*b". A preceding CR is kept, so CR LF becomes CR '*'.
		return value.replace('\n', '*');
	}

	public String getEncoderName() {
		return HyperionEncodeDelegate.REPLACE_STAR;
	}

}
