package oracle.sysman.core.beaconagent.pojo.common.utils;

import java.io.File;

public class ZipUtil {

	/** Joins the parts into one path with the platform's separator, e.g. ("run", "12", "t.har") gives "run/12/t.har". */
	public static String buildPath(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (sb.length() > 0 && sb.charAt(sb.length() - 1) != File.separatorChar)
				sb.append(File.separatorChar);
			sb.append(part);
		}
		return sb.toString();
	}
}
