package oracle.oats.dc.api.constants;

/**
 * The platform an agent runs on; agent infos are registered and found per platform, by identity.
 */
public final class OSType {
	public static final OSType JAVA_OS = new OSType("Java");

	private final String m_name;

	private OSType(String name) {
		m_name = name;
	}

	public String toString() {
		return m_name;
	}
}
