package oracle.oats.core;

import java.io.File;

/**
 * Where the installation keeps its parts. The installation folder is the system property
 * "oats.install.dir", else the parent of the working folder.
 */
public class SettingsConstants {

	public static final String OATS_INSTALL_DIR = System.getProperty("oats.install.dir",
			new File(System.getProperty("user.dir")).getAbsoluteFile().getParent());

	/** The agent's folder (its cache and configuration): &lt;install&gt;/agent. */
	public static final String OATS_AGENT_DIR = OATS_INSTALL_DIR + File.separator + "agent";
	/** The folder of the functional-test settings (authentication data, encryption keys): &lt;install&gt;/oft. */
	public static final String OATS_OFT_DIR = OATS_INSTALL_DIR + File.separator + "oft";
	/** The sign-in configuration (JAAS) and the Kerberos configuration that the HTTP module's authentication uses. */
	public static final String OATS_OPENSCRIPT_JAAS_FILE = OATS_INSTALL_DIR + File.separator + "openScript" + File.separator + "jaas.conf";
	public static final String OATS_OPENSCRIPT_KERBEROS_FILE = OATS_INSTALL_DIR + File.separator + "openScript" + File.separator + "krb5.conf";

	/** The folder for temporary files: the system property "java.io.tmpdir". */
	public static String getOATSTempDir() {
		return new File(System.getProperty("java.io.tmpdir")).getPath();
	}

	/** The installation's configuration folder: &lt;install&gt;/config. */
	public static final String OATS_CONFIG_DIR = OATS_INSTALL_DIR + File.separator + "config";
	/** The data-collector configuration folder: &lt;install&gt;/config/datasources. */
	public static final String OATS_CONFIG_DS_DIR = OATS_CONFIG_DIR + File.separator + "datasources";
	/** The installation's configuration file (its version information among others). */
	public static final String OATS_CONFIG_FILE = OATS_CONFIG_DIR + File.separator + "oats-config.properties";

	/** The data source agents (name and metadata class of each), read by Finder. */
	public static final String OATS_AGENT_CONFIG = OATS_CONFIG_DS_DIR + File.separator + "agents.xml";

	/** The discovery types of the data source agents, beside the agent configuration. */
	public static final String OATS_DISCOVERY_CONFIG = OATS_CONFIG_DS_DIR + File.separator + "discovery.xml";

	/** The folder of the SNMP MIB files. */
	public static final String OATS_MIB_PATH = OATS_CONFIG_DS_DIR + File.separator + "mibs";

	/** The data collector's agent properties. */
	public static final String OATS_DC_PROPERTIES = OATS_CONFIG_DS_DIR + File.separator + "agents.properties";

	/** True when the code runs inside an application server, which sets the thread's class loader itself. */
	public static final boolean OATS_RUNNING_IN_CONTAINER = Boolean.getBoolean("oats.running.in.container");
}
