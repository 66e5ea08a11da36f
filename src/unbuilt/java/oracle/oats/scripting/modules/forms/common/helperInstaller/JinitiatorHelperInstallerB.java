/*
 * Stores the given VM options as javaplugin.jre.params in the per-user JInitiator properties file
 * under .jinit in the home directory, whose name ends with the javaplugin.nodotversion system
 * property. Any existing file is loaded first, so its other keys survive, and then the whole file
 * is rewritten. Each failure, including creating the folder or closing a stream, surfaces as a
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

public class JinitiatorHelperInstallerB extends JinitiatorHelperInstaller {

	/*
	 * (non-Javadoc)
	 *
	 * @see oracle.oats.scripting.modules.forms.common.helperInstaller.JinitiatorHelperInstaller#executeImpl(java.lang.String)
	 */
	@Override
	protected void executeImpl(String vmOptions) {
		String noDotVersion = System.getProperty("javaplugin.nodotversion");
		if (noDotVersion == null) {
			throw new RuntimeException("Unknown Jinitiator!");
		}
		// With nodotversion X the file is <user.home>/.jinit/propertiesX, with no separator before
		// X.
		File jinitPropertiesFile = new File(System.getProperty("user.home") + File.separator + ".jinit" + File.separator + "properties" + noDotVersion);
		File propHome = jinitPropertiesFile.getParentFile();
		if (!propHome.exists() && !propHome.mkdirs()) {
			throw new RuntimeException("Failed to create Jinitiator property home to: " + propHome);
		}
		Properties ps = new Properties();
		// Without an existing file, the new file holds only the one key set below.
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
		ps.setProperty("javaplugin.jre.params", vmOptions);
		OutputStream out = null;
		try {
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
