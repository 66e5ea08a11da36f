/*
 * Builds a platform Installer after preparing its inputs. It first writes the merged caller
 * properties to the option swap file, then resolves the requested boot jars from plugin resources,
 * then locates the JVM option template. Swap and template paths are looked up once and cached in
 * static fields shared by all instances. The jar list and properties grow per instance, so calling
 * getInstaller again on the same manager adds to both. Only Windows gets an installer; elsewhere a
 * dialog is shown and null returned.
 */
package oracle.oats.scripting.modules.functionalTest.common.api.internal.install.javaHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;

import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;

import org.apache.log4j.Logger;

public class InstallerManager {
	/**
	 * This same list object is handed to each installer, so jars added by later getInstaller calls
	 * also appear in earlier installers.
	 */
	private List<File> m_bootJars = new ArrayList<File>();
	
	private static File g_optionSwapPath;

	private static File g_jvmOptTemplatePath;

	private Properties m_properties = new Properties();
	
	private static final Logger g_logger = Logger.getLogger(InstallerManager.class.getName());

	/**
	 * Adds no jars, initiator or properties, so the swap file is written with whatever this
	 * manager already holds.
	 */
	public Installer getInstaller() throws InstallJavaHelperException {
		return getInstaller(null, null, null);
	}

	public Installer getInstaller(java.util.List<String[]> bootJars, String initiatorClass, Properties properties) throws InstallJavaHelperException {
		OutputStream outStream = null;
		
		try {
			// Opening the stream truncates the swap file before the properties are merged and
			// stored with the current time as header. Any failure, including a missing swap
			// resource, is logged and rethrown without its cause.
			outStream = new FileOutputStream(getOptionSwapPath());
			setSystemProperties(properties);
			m_properties.store(outStream, Calendar.getInstance().getTime().toString());
		} catch(Exception e) {
			g_logger.error("Initialize swap properties error!", e);
			throw new InstallJavaHelperException("Initialize swap properties error!");
		} finally {
			if(outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
				}
			}
		}
		
		// Jars that cannot be found are skipped, so the installer may get fewer jars than were
		// asked for.
		setBootjarPaths(bootJars);
		return newInstance(getJvmOptTemplatePath(), initiatorClass);
	}
	
	/**
	 * Matches on the substring "Windows" in os.name. Any other or missing name shows a modal error
	 * dialog and returns null, so callers must check the result.
	 */
	private Installer newInstance(File optTemplate, String initiatorClass) {
		String osname = System.getProperty("os.name");
		if (osname != null && osname.contains("Windows"))
			return new WindowsInstaller(optTemplate, m_bootJars, g_optionSwapPath, initiatorClass);
		
		JOptionPane.showMessageDialog(null, "Installer for <" + osname + "> is not available now",
		"Install Failed", JOptionPane.ERROR_MESSAGE);
		return null;
	}
	
	/**
	 * A found path is cached for the life of the class; a failed lookup is not cached, so the next
	 * call tries again.
	 */
	private static File getOptionSwapPath() throws Exception {
		if(g_optionSwapPath == null) {
			g_optionSwapPath = BundleUtil.getExternalPluginResourceAsFile(InstallerConsts.PLUGIN_COMMON_SYMBOLIC_NAME, InstallerConsts.OPTIONSWAP_PATH);   
			if(g_optionSwapPath == null) {
				String errMsg = "Option swap file is missing";
				Exception ex = new Exception(errMsg);
				g_logger.error(errMsg, ex);
				throw ex;
			}
		}
		
		return g_optionSwapPath;
	}
	
	/**
	 * Cached the same way as the swap path, but it fails with this package's exception type.
	 */
	private static File getJvmOptTemplatePath() throws InstallJavaHelperException {
		if(g_jvmOptTemplatePath == null) {
			g_jvmOptTemplatePath = BundleUtil.getExternalPluginResourceAsFile(InstallerConsts.PLUGIN_COMMON_SYMBOLIC_NAME, InstallerConsts.JVMOPT_TEMPLATE);
			if(g_jvmOptTemplatePath == null) {
				String errMsg = "JVM option template is missing";
				InstallJavaHelperException ex = new InstallJavaHelperException(errMsg);
				g_logger.error(errMsg, ex);
				throw ex;
			}
		}
		
		return g_jvmOptTemplatePath;
	}

	
	private void setSystemProperties(Properties prop) {
		if(prop != null) {
			m_properties.putAll(prop);
		}
	}
	
	/**
	 * Each pair is {plugin symbolic name, path inside that plugin}. A missing file is logged in
	 * addBootJarPath and then skipped here.
	 */
	private void setBootjarPaths(List<String[]> pluginFilePairs) {
		if(pluginFilePairs == null) {
			return;
		}
		
		for (String[] pluginFilePair : pluginFilePairs) {
			String pluginSymbolicName = pluginFilePair[0];
			String relativePath = pluginFilePair[1];
			try {
				addBootJarPath(pluginSymbolicName, relativePath);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Appends in request order without checking for duplicates.
	 */
	private void addBootJarPath(String pluginSymbolicName, String relativePath) throws InstallJavaHelperException {
		File jarPath = BundleUtil.getExternalPluginResourceAsFile(pluginSymbolicName, relativePath);   
		if (jarPath == null) {
			String errMsg = relativePath + " in " + pluginSymbolicName + " is missing!";
			InstallJavaHelperException ex = new InstallJavaHelperException(errMsg);
			g_logger.error(errMsg, ex);
			throw ex;
		}
		
		m_bootJars.add(jarPath);
	}
}
