/*
 * Builds one Installer per JRE found by the detector from JREDetectorFactory, and chooses the
 * installer type from the operating system and the JRE's home path.
 */
package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class InstallerManager {

	/**
	 * Return all the Installers
	 * 
	 * @param jvmOptArgs
	 * @return
	 * @throws InstallJavaHelperException
	 */
	public List<Installer> getInstallers(String jvmOptArgs,
			Properties properties) throws InstallJavaHelperException {
		// JREs whose home path does not contain JInitiator are also registered by version with
		// JRESettings. Because createJREInstaller throws on any system other than Windows, a
		// single detected JRE there fails the whole call, while finding no JREs gives an empty
		// list without error.
		List<Installer> installers = new ArrayList<Installer>();
		JREDetector detector = new JREDetectorFactory().newInstance();
		if (detector == null) {
			return installers;
		}
		List<JRELocation> jres = detector
				.getJREs();
		for (JRELocation jre : jres) {
			if (!jre.getJavaHome().contains("JInitiator")) {
				JRESettings.getInstance().addJRE(jre.getVersion());
			}
			installers.add(createJREInstaller(jre, jvmOptArgs));
		}
		return installers;
	}

	/**
	 * Creates Installer(s).
	 * 
	 * @param location
	 *            The JRE
	 * @param jvmArugs
	 *            The JVM options
	 * @return Installer The Installer to install Java Helper
	 * @throws InstallJavaHelperException
	 *             If can't find installer for this JRE.
	 */
	private Installer createJREInstaller(JRELocation location, String jvmArugs)
			throws InstallJavaHelperException {
		// Only an os.name containing Windows is supported: a home path containing JInitiator gets
		// a WindowsJInitiatorInstaller and any other path gets a WindowsSunJREInstaller. A null or
		// any other os.name throws.
		String osname = System.getProperty("os.name"); //$NON-NLS-1$
		if (osname != null && osname.contains("Windows")) { //$NON-NLS-1$
			if (location.getJavaHome().contains("JInitiator")) {
				return new WindowsJInitiatorInstaller(location, jvmArugs);
			}
			return new WindowsSunJREInstaller(location, jvmArugs);
		} else {
			throw new InstallJavaHelperException("Installer for <" + osname //$NON-NLS-1$
					+ "> is not available now");
		}
	}
}
