package oracle.sysman.ccr.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The properties of a configuration file (configDir/filename) over the given defaults. A system
 * property named by overrideProperty, when set, names one more properties file whose values win.
 */
public class Config {

	private final Properties m_props;

	public Config(String filename, String configDir, Properties defaults, String overrideProperty) throws IOException {
		m_props = defaults == null ? new Properties() : new Properties(defaults);
		load(m_props, new File(configDir, filename));
		String override = overrideProperty == null ? null : System.getProperty(overrideProperty);
		if (override != null && new File(override).isFile())
			load(m_props, new File(override));
	}

	private static void load(Properties props, File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			props.load(in);
		}
	}

	public Properties getProperties() {
		return m_props;
	}

	public String getProperty(String name) {
		return m_props.getProperty(name);
	}

	public String getProperty(String name, String defaultValue) {
		return m_props.getProperty(name, defaultValue);
	}
}
