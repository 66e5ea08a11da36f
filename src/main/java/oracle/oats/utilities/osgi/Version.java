package oracle.oats.utilities.osgi;

/**
 * A version major.minor.micro[.qualifier], compared part by part.
 */
public class Version implements Comparable<Version> {

	public static final Version emptyVersion = new Version(0, 0, 0, "");

	private final int major, minor, micro;
	private final String qualifier;

	public Version(int major, int minor, int micro, String qualifier) {
		this.major = major;
		this.minor = minor;
		this.micro = micro;
		this.qualifier = qualifier == null ? "" : qualifier;
	}

	/** Parses the text as parseVersion does. */
	public Version(String text) {
		this(parseVersion(text));
	}

	private Version(Version v) {
		this(v.major, v.minor, v.micro, v.qualifier);
	}

	/** Parses "1", "1.2", "1.2.3" or "1.2.3.q"; null or empty text gives {@link #emptyVersion}. */
	public static Version parseVersion(String text) {
		if (text == null || text.trim().length() == 0)
			return emptyVersion;
		String[] p = text.trim().split("\\.", 4);
		try {
			return new Version(Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 0,
					p.length > 2 ? Integer.parseInt(p[2]) : 0, p.length > 3 ? p[3] : "");
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("invalid version \"" + text + "\"", e);
		}
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getMicro() {
		return micro;
	}

	public int compareTo(Version o) {
		if (major != o.major)
			return major < o.major ? -1 : 1;
		if (minor != o.minor)
			return minor < o.minor ? -1 : 1;
		if (micro != o.micro)
			return micro < o.micro ? -1 : 1;
		return qualifier.compareTo(o.qualifier);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Version && compareTo((Version) o) == 0;
	}

	@Override
	public int hashCode() {
		return ((major * 31 + minor) * 31 + micro) * 31 + qualifier.hashCode();
	}

	@Override
	public String toString() {
		return major + "." + minor + "." + micro + (qualifier.length() > 0 ? "." + qualifier : "");
	}
}
