/*
 * Strips newlines from a value by delegating to NewLineEncoder.removeNewLines, exposed as one
 * lazily created shared IEncoder.
 */
package oracle.oats.scripting.modules.http.api.internal;

public class EncodeOptionRemoveNewlines implements IEncoder {
	static EncodeOptionRemoveNewlines getInstance() {
		if(instance == null) {
			instance = new EncodeOptionRemoveNewlines();
		}
		return instance;
	}

	private static EncodeOptionRemoveNewlines instance;

	private EncodeOptionRemoveNewlines() {
	}

	public String encode(String value) {
		return NewLineEncoder.removeNewLines(value);
	}

	/**
	 * The label uses the EncodeOptions form, not the class name.
	 */
	public String getEncoderName() {
		return "EncodeOptions.RemoveNewlines";
	}

}
