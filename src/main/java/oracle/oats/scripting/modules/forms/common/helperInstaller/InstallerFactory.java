/*
 * Chooses the platform installer from the os.name system property. A name containing "Windows"
 * gets WindowsInstaller and one containing "Linux" gets LinuxInstaller, both built from the same
 * five arguments. The private constructor leaves only the static method.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.io.File;
import java.util.Map;

public class InstallerFactory {

	private InstallerFactory() {
	}

	public static Installer newInstance(File optTemplate,
			Map<String, File> optMap, File crackerHome, File jreHelperInstaller,
			File jinitiatorHelperInstaller) {

		String osname = System.getProperty("os.name");
		if (osname != null && osname.contains("Windows")) {
			return new WindowsInstaller(optTemplate, optMap, crackerHome,
					jreHelperInstaller, jinitiatorHelperInstaller);
		} else if (osname != null && osname.contains("Linux")) {
			return new LinuxInstaller(optTemplate, optMap, crackerHome,
					jreHelperInstaller, jinitiatorHelperInstaller);
		}
		// Reached for any other operating system name and also when os.name is unset, which
		// appears as "null" in the message.
		throw new RuntimeException("Installer for <" + osname
				+ "> is not available");
	}
}
