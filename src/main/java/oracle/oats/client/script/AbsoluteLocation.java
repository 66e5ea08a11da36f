package oracle.oats.client.script;

import java.io.File;

/**
 * A location given by an absolute path.
 */
public class AbsoluteLocation extends AbstractLocation {

	protected final String m_path;

	public AbsoluteLocation(String path) {
		m_path = path;
	}

	public String getPath() {
		return m_path;
	}

	public Type getType() {
		return Type.ABSOLUTE;
	}

	public File getFile() {
		return m_path == null ? null : new File(m_path);
	}

	/** The path itself, so that a subclass that fetches the file can ask for it. */
	@Override
	public String getAbsolutePath() {
		return m_path == null ? null : new File(m_path).getAbsolutePath();
	}

	@Override
	public String toString() {
		return m_path;
	}
}
