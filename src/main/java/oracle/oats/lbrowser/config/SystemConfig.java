package oracle.oats.lbrowser.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import oracle.oats.core.SettingsConstants;

/**
 * The installation's settings: {@link #Config()} reads &lt;install&gt;/config/system.properties
 * once (when it is there) into the system properties, leaving those already set alone.
 */
public class SystemConfig {

	private static String g_installDir = SettingsConstants.OATS_INSTALL_DIR;
	private static boolean g_loaded;

	public static synchronized void setInstallDir(String installDir) {
		g_installDir = installDir;
		g_loaded = false;
	}

	public static synchronized void Config() {
		if (g_loaded)
			return;
		g_loaded = true;
		File file = new File(new File(g_installDir, "config"), "system.properties");
		if (!file.isFile())
			return;
		Properties p = new Properties();
		try {
			InputStream in = new FileInputStream(file);
			try {
				p.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return;
		}
		for (String name : p.stringPropertyNames())
			if (System.getProperty(name) == null)
				System.setProperty(name, p.getProperty(name));
	}
}
