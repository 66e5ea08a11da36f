package oracle.oats.utilities.repository;

import java.io.File;
import java.net.URI;

/**
 * A path in a script repository, with '/' between its parts: "/repository/workspace/script".
 * A path that starts with a URL scheme ("http://...") stands for that URL.
 */
public final class RepositoryPath {

	private final String path;

	RepositoryPath(String path) {
		this.path = path;
	}

	public boolean isAbsolute() {
		return path.startsWith("/") || hasScheme();
	}

	private boolean hasScheme() {
		return path.matches("^[A-Za-z][A-Za-z0-9+.-]+://.*");
	}

	/** The path with rel appended; "." parts are dropped and ".." goes up one part. */
	public RepositoryPath resolve(String rel) {
		if (rel == null || rel.length() == 0)
			return this;
		String r = RepositoryPaths.convertSeparatorFsToRepository(rel);
		if (r.startsWith("/"))
			return RepositoryPaths.get(r);
		return RepositoryPaths.get(path + "/" + r);
	}

	/** The URL of a path with a scheme, else the file URI of the path. */
	public URI toUri() {
		return hasScheme() ? URI.create(path) : new File(path).toURI();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RepositoryPath && ((RepositoryPath) o).path.equals(path);
	}

	@Override
	public int hashCode() {
		return path.hashCode();
	}

	@Override
	public String toString() {
		return path;
	}

	/** The last part of the path ("script" for "/repository/workspace/script"). */
	public String getName() {
		String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		return p.substring(p.lastIndexOf('/') + 1);
	}

	private String[] parts() {
		java.util.List<String> parts = new java.util.ArrayList<String>();
		for (String p : path.split("/"))
			if (p.length() > 0)
				parts.add(p);
		return parts.toArray(new String[parts.size()]);
	}

	/** The relative path of the parts from the index on; an absolute path's root is part 0 ("c" of "/a/b/c" at 3). */
	public RepositoryPath subpath(int beginIndex) {
		String[] parts = parts();
		StringBuilder sb = new StringBuilder();
		for (int i = beginIndex - (isAbsolute() ? 1 : 0); i < parts.length; i++) {
			if (sb.length() > 0)
				sb.append('/');
			sb.append(parts[i]);
		}
		return RepositoryPaths.get(sb.toString());
	}

	public RepositoryPath resolve(RepositoryPath rel) {
		return resolve(rel == null ? null : rel.toString());
	}

	/** The first part of "/repository/workspace/..."; null when there is none. */
	public String getRepository() {
		String[] parts = parts();
		return parts.length > 0 ? parts[0] : null;
	}

	/** The second part of "/repository/workspace/..."; null when there is none. */
	public String getWorkspace() {
		String[] parts = parts();
		return parts.length > 1 ? parts[1] : null;
	}

	/** The script a script folder path names: its last part, without a ".jwg" ending. */
	public String getFullScriptName() {
		String name = getName();
		return name.toLowerCase().endsWith(".jwg") ? name.substring(0, name.length() - 4) : name;
	}

	/** The relative path "." (a folder itself). */
	public static final RepositoryPath CURRENT_DIR_PATH = new RepositoryPath(".");

	/** The number of parts, an absolute path's root included ("/a/b/c" has 4). */
	public int getNameCount() {
		return parts().length + (isAbsolute() ? 1 : 0);
	}
}
