package oracle.oats.client.script;

import java.io.File;

/**
 * A location given by a path relative to a base location: to the base folder, or to the folder
 * of the base file.
 */
public abstract class AbstractRelativeLocation extends AbstractLocation {

	protected final String m_relativePath;
	protected final ILocation m_baseLocation;

	public AbstractRelativeLocation(String relativePath, ILocation baseLocation) {
		m_relativePath = relativePath;
		m_baseLocation = baseLocation;
	}

	public String getRelativePath() {
		return m_relativePath;
	}

	public ILocation getBaseLocation() {
		return m_baseLocation;
	}

	public Type getType() {
		return Type.RELATIVE;
	}

	public File getFile() {
		File base = m_baseLocation == null ? null : m_baseLocation.getFile();
		if (base == null)
			return null;
		return new File(base.isDirectory() ? base : base.getParentFile(), m_relativePath);
	}
}
