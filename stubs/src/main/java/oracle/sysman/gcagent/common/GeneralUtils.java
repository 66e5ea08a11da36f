// Stand-in for the monitoring agent's common utilities (the agent is not part of this program).
package oracle.sysman.gcagent.common;

public class GeneralUtils {

	/** The number in the text, or the default when there is none. */
	public static int parseInt(String text, int defaultValue) {
		try {
			return text == null ? defaultValue : Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
