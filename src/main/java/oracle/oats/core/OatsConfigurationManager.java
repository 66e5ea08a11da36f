package oracle.oats.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import oracle.oats.utilities.JAEncryptionService;

import org.apache.log4j.Logger;

/**
 * The server's install configuration, read once from oats-config.properties in the
 * configuration folder (system property oats.config.file overrides the path):
 * <pre>
 * cluster.url, cluster.username, cluster.password   the JMS cluster the server and agents use
 * olt.supported.modules, otm.supported.modules       script modules (comma separated) that the
 *                                                    load and test managers accept
 * </pre>
 */
public final class OatsConfigurationManager {

	public static final String CONFIG_FILE_NAME = "oats-config.properties";

	private static final Logger s_logger = Logger.getLogger(OatsConfigurationManager.class);
	private static OatsConfigurationManager s_instance;

	private final Properties m_props = new Properties();
	private OatsEncryption m_encryption;

	private OatsConfigurationManager(Properties props) {
		m_props.putAll(props);
	}

	public static synchronized OatsConfigurationManager getInstance() {
		if (s_instance == null) {
			Properties props = new Properties();
			File file = new File(System.getProperty("oats.config.file",
					SettingsConstants.OATS_CONFIG_DIR + File.separator + CONFIG_FILE_NAME));
			if (file.isFile()) {
				try {
					InputStream in = new FileInputStream(file);
					try {
						props.load(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					s_logger.warn("cannot read " + file, e);
				}
			}
			s_instance = new OatsConfigurationManager(props);
		}
		return s_instance;
	}

	/** The JMS cluster, or null when the configuration names none. */
	public NodeConnectionSpec getClusterConnectionSpec() {
		String url = m_props.getProperty("cluster.url");
		if (url == null)
			return null;
		try {
			return new NodeConnectionSpec(url, m_props.getProperty("cluster.username"), m_props.getProperty("cluster.password"));
		} catch (Exception e) {
			s_logger.warn("unusable cluster.url " + url, e);
			return null;
		}
	}

	public synchronized OatsEncryption getOatsEncryption() {
		if (m_encryption == null)
			m_encryption = new OatsEncryption(JAEncryptionService.getOldEncryptionService());
		return m_encryption;
	}

	public Set<String> getOltSupportedOSEModules() {
		return modules("olt.supported.modules");
	}

	public Set<String> getOtmSupportedOSEModules() {
		return modules("otm.supported.modules");
	}

	private Set<String> modules(String key) {
		Set<String> set = new LinkedHashSet<String>();
		for (String module : m_props.getProperty(key, "").split(","))
			if (module.trim().length() > 0)
				set.add(module.trim());
		return Collections.unmodifiableSet(set);
	}

	/**
	 * Loads the installation's configuration file (system property "oats.config.file", else
	 * SettingsConstants.OATS_CONFIG_FILE), which holds its version information; a file that
	 * cannot be read fails.
	 */
	public static synchronized void loadVersionInformation() throws IOException {
		File file = new File(System.getProperty("oats.config.file", SettingsConstants.OATS_CONFIG_FILE));
		Properties props = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			props.load(in);
		} finally {
			in.close();
		}
		s_instance = new OatsConfigurationManager(props);
	}
}
