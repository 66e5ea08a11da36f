/*
 * Identity encoder: encode returns its input unchanged, and getInstance hands out one lazily
 * created shared instance.
 */
package oracle.oats.scripting.modules.http.api.internal;

public class EncodeOptionNone implements IEncoder {
	private EncodeOptionNone() {
	}

	/**
	 * Null in, null out.
	 */
	public String encode(String value) {
		return value;
	}

	public String getEncoderName() {
		return ("EncodeOptions.None");
	}

	public static EncodeOptionNone getInstance() {
		if(instance == null) {
			instance = new EncodeOptionNone();
		}
		return instance;
	}

	private static EncodeOptionNone instance;

}
