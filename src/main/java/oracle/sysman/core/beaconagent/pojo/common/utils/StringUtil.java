package oracle.sysman.core.beaconagent.pojo.common.utils;

public class StringUtil {

	/** Whether the text is null, empty or only white space. */
	public static boolean isEmptyString(String text) {
		return text == null || text.trim().length() == 0;
	}
}
