package oracle.sysman.ccr.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** Changes the values of a configuration and writes properties files back to disk. */
public class ConfigWriter {

	private Config m_config;

	public ConfigWriter(Config config) {
		m_config = config;
	}

	/** The properties of configDir/filename (empty when the file does not exist yet). */
	protected Properties loadProperties(String configDir, String filename) throws FileReadException {
		Properties props = new Properties();
		File file = new File(configDir, filename);
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				props.load(in);
			} catch (IOException e) {
				throw new FileReadException("Cannot read " + file, e);
			}
		}
		return props;
	}

	protected void reload(Config config) {
		m_config = config;
	}

	/** Has the configuration read again from disk (a subclass knows how to make it). */
	protected void reloadConfigInstance() {
	}

	/** Sets a value in the configuration; with reload, the configuration is read again first. Whether it was set. */
	public boolean setProperty(String name, String value, boolean reload) {
		if (reload)
			reloadConfigInstance();
		m_config.getProperties().setProperty(name, value);
		return true;
	}

	public void remove(String name, boolean reload) {
		if (reload)
			reloadConfigInstance();
		m_config.getProperties().remove(name);
	}

	public String propertyValue(String name) {
		return m_config.getProperty(name);
	}

	/** Writes the properties to configDir/filename, replacing it. */
	protected void persistProperties(String configDir, String filename, Properties props) throws FileWriteException {
		File file = new File(configDir, filename);
		try (OutputStream out = new FileOutputStream(file)) {
			props.store(out, null);
		} catch (IOException e) {
			throw new FileWriteException("Cannot write " + file, e);
		}
	}
}
