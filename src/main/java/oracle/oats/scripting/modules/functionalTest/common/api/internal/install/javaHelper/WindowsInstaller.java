/*
 * Windows version of the installer: the JRE home and version come from the registry lookup
 * helpers, and the deployment profile folder is built under the user's home.
 */
package oracle.oats.scripting.modules.functionalTest.common.api.internal.install.javaHelper;

import java.io.File;
import java.util.List;

import oracle.oats.utilities.EnvironmentUtil;

public class WindowsInstaller extends Installer {
	public WindowsInstaller(File optTemplate, List<File> bootJars, File swapFile, String initiatorClass) {
		super(optTemplate, bootJars, swapFile, initiatorClass);
	}

	protected String getJREProfileHome() throws InstallJavaHelperException {
		// Resolves to <user home>\Application Data\Sun\Java, under which Installer then appends
		// Deployment\deployment.properties.
		return EnvironmentUtil.getUserHome() + File.separator + "Application Data" + File.separator + "Sun" + File.separator + "Java";
	}

	public String getJREHome() throws InstallJavaHelperException {
		return JavaHelperInstallUtilities.getJREHome();
	}

	protected String getJREVersion() throws InstallJavaHelperException {
		return JavaHelperInstallUtilities.getJREVersion();
	}
}
