package oracle.oats.client.script;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * What the locations share: the error text, the properties and the path of the file.
 */
abstract class AbstractLocation implements ILocation {

	private String m_error;
	private final Map<String, String> m_properties = new HashMap<String, String>();

	public String getAbsolutePath() {
		File f = getFile();
		return f == null ? null : f.getAbsolutePath();
	}

	public boolean isEmpty() {
		return getFile() == null;
	}

	public boolean isLocal() {
		return true;
	}

	public boolean isValid() {
		return m_error == null;
	}

	public String getError() {
		return m_error;
	}

	public void setError(String error) {
		m_error = error;
	}

	public Map<String, String> getProperties() {
		return m_properties;
	}
}
