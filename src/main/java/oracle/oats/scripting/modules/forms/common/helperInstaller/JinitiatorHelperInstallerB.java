/*
 * Writes the given JVM options into a per-user properties file whose name ends with the plugin's
 * dot-free version, read from a system property. It creates the parent directory if needed, loads
 * any existing entries so other keys are kept, overwrites the javaplugin.jre.params entry and
 * rewrites the whole file. Each failure, including one while closing a stream, is rethrown as a
 * RuntimeException.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Jinitiator Helper Installer B.
 * <p>
 * Use Jinit property file (@USER_HOME@/.jinit/properties@VERSION@) to install JVM options. 
 */
public class JinitiatorHelperInstallerB extends JinitiatorHelperInstaller {

	protected void executeImpl(String vmOptions) {
		
		// Check current Jinitiator version.
		String noDotVersion = System.getProperty("javaplugin.nodotversion");
		// Without this version the file name cannot be formed, so the method stops before touching
		// the disk.
		if (noDotVersion == null) {
			throw new RuntimeException("Unknown Jinitiator!");
		}
		
		// Construct Jinit property file name:
		File jinitPropertiesFile = new File(System.getProperty("user.home") + File.separator + 
											".jinit" + 
											File.separator + "properties" + noDotVersion);
		File propHome = jinitPropertiesFile.getParentFile();
		// The existence check comes first because mkdirs returns false for a directory that
		// already exists.
		if (!propHome.exists() && !propHome.mkdirs()) {
			throw new RuntimeException("Failed to create Jinitiator property home to: " + propHome);
		}
		
		// Load existing Jinit properties.
		Properties ps = new Properties();
		// A missing file is not an error; the new file then holds only the options key.
		if (jinitPropertiesFile.exists()) {
			InputStream in = null;
			try {
				in = new FileInputStream(jinitPropertiesFile);
				ps.load(in);
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						throw new RuntimeException("Failed to close Jinitiator property file (read): " + e.getMessage());
					}
				}
			}
		}
		
		// Add JVM options.
		ps.setProperty("javaplugin.jre.params", vmOptions);
		
		// Write new Jinit properties.
		OutputStream out = null;
		try {
			// Opening the stream truncates the file, so every earlier entry must already be loaded
			// into ps.
			out = new FileOutputStream(jinitPropertiesFile);
			ps.store(out, null);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					throw new RuntimeException("Failed to close Jinitiator property file (write): " + e.getMessage());
				}
			}
		}
	}
}
