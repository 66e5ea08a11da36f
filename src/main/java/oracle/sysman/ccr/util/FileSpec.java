package oracle.sysman.ccr.util;

import java.io.File;

public class FileSpec {

	/** Joins the parts into one path with the platform's separator, e.g. {"home", "ocm", "config"} gives "home/ocm/config". */
	public static String catfile(String[] parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (sb.length() > 0 && sb.charAt(sb.length() - 1) != File.separatorChar)
				sb.append(File.separatorChar);
			sb.append(part);
		}
		return sb.toString();
	}
}
