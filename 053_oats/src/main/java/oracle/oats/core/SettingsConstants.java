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
	/** The data-collector configuration folder: &lt;install&gt;/config/datasources. */
	public static final String OATS_CONFIG_DS_DIR = OATS_INSTALL_DIR + File.separator + "config" + File.separator + "datasources";
	/** The installation's configuration file (its version information among others): &lt;install&gt;/config/oats-config.xml. */
	public static final String OATS_CONFIG_FILE = OATS_INSTALL_DIR + File.separator + "config" + File.separator + "oats-config.xml";
	/** The sign-in configuration (JAAS) and the Kerberos configuration that the HTTP module's authentication uses. */
	public static final String OATS_OPENSCRIPT_JAAS_FILE = OATS_INSTALL_DIR + File.separator + "openScript" + File.separator + "jaas.conf";
	public static final String OATS_OPENSCRIPT_KERBEROS_FILE = OATS_INSTALL_DIR + File.separator + "openScript" + File.separator + "krb5.conf";

	/** The folder for temporary files: the system property "java.io.tmpdir". */
	public static File getOATSTempDir() {
		return new File(System.getProperty("java.io.tmpdir"));
	}
}
