package oracle.oats.utilities;

/**
 * A plain tree node value: a name, a key and the separator of its path. Used as the root of
 * discovery trees.
 */
public class DefaultTreeable implements ITreeable {

	private final String m_name;
	private final String m_key;
	private final String m_separator;

	public DefaultTreeable(String name, String key, String separator) {
		m_name = name;
		m_key = key;
		m_separator = separator;
	}

	public String ITreeable_getNodeName() {
		return m_name;
	}

	public String ITreeable_getNodeKey() {
		return m_key;
	}

	public String[] ITreeable_getPath() {
		return TreeBuilder.splitFullPath(m_name, m_separator);
	}

	public String ITreeable_getFullPathName() {
		return m_name == null ? "" : m_name;
	}

	public String ITreeable_getSeparator() {
		return m_separator;
	}

	public void ITreeable_mergeChild(ITreeable child) throws RuntimeException {
		throw new RuntimeException("child merging not supported by this class");
	}

	public String toString() {
		return m_name == null ? "" : m_name;
	}
}
