package oracle.oats.utilities.repository;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes repository paths.
 */
public class RepositoryPaths {

	/** The path, with separators made '/', "." parts dropped and ".." parts applied. */
	public static RepositoryPath get(String path) {
		String p = convertSeparatorFsToRepository(path);
		if (p.matches("^[A-Za-z][A-Za-z0-9+.-]+://.*"))
			return new RepositoryPath(p);
		List<String> parts = new ArrayList<String>();
		for (String part : p.split("/")) {
			if (part.length() == 0 || part.equals("."))
				continue;
			if (part.equals("..") && !parts.isEmpty() && !parts.get(parts.size() - 1).equals(".."))
				parts.remove(parts.size() - 1);
			else
				parts.add(part);
		}
		StringBuilder sb = new StringBuilder(p.startsWith("/") ? "/" : "");
		for (int i = 0; i < parts.size(); i++)
			sb.append(i > 0 ? "/" : "").append(parts.get(i));
		return new RepositoryPath(sb.toString());
	}

	/** The path of a script: /repository/workspace/script (an empty workspace is left out). */
	public static RepositoryPath toScriptPath(String repository, String workspace, String scriptName) {
		StringBuilder sb = new StringBuilder("/").append(repository);
		if (workspace != null && workspace.length() > 0)
			sb.append('/').append(workspace);
		sb.append('/').append(scriptName);
		return get(sb.toString());
	}

	/** The text with file-system separators ('\\') made repository separators ('/'). */
	public static String convertSeparatorFsToRepository(String path) {
		return path == null ? null : path.replace('\\', '/');
	}

	/** Makes the builder's separators repository separators, in place. */
	public static StringBuilder convertSeparatorFsToRepository(StringBuilder path) {
		for (int i = 0; i < path.length(); i++)
			if (path.charAt(i) == '\\')
				path.setCharAt(i, '/');
		return path;
	}

	/** The text with repository separators ('/') made this file system's separators. */
	public static String convertSeparatorRepositoryToFs(String path) {
		return path == null ? null : path.replace('/', java.io.File.separatorChar);
	}
}
