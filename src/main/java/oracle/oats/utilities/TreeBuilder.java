package oracle.oats.utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits and joins the separated path names that ITreeable nodes use ("a|b|c" by default).
 */
public final class TreeBuilder {

	public static final String DEFAULT_SEPARATOR = "|";

	private TreeBuilder() {
	}

	public static String[] splitFullPath(String fullPath) {
		return splitFullPath(fullPath, DEFAULT_SEPARATOR);
	}

	/** Splits on the literal separator; a null or empty path gives no segments. */
	public static String[] splitFullPath(String fullPath, String separator) {
		if (fullPath == null || fullPath.length() == 0)
			return new String[0];
		List<String> parts = new ArrayList<String>();
		int start = 0;
		int index;
		while ((index = fullPath.indexOf(separator, start)) >= 0) {
			parts.add(fullPath.substring(start, index));
			start = index + separator.length();
		}
		parts.add(fullPath.substring(start));
		return parts.toArray(new String[parts.size()]);
	}

	public static String buildFullPath(String[] path) {
		return buildFullPath(path, DEFAULT_SEPARATOR);
	}

	public static String buildFullPath(String[] path, String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; path != null && i < path.length; i++) {
			if (i > 0)
				sb.append(separator);
			sb.append(path[i]);
		}
		return sb.toString();
	}
}
