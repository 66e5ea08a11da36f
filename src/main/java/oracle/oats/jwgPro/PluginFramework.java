package oracle.oats.jwgPro;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import oracle.oats.utilities.OatsTempFolder;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Gives the program's plug-in classes a running OSGi framework (Equinox) when the program is
 * started on its own rather than inside one: the framework is started once, and each plug-in
 * activator is installed and started as a bundle. The bundles load the program's classes from
 * the program's class path (boot delegation), so an activator's static instance is the one the
 * program sees.
 */
public class PluginFramework {

	private static final Logger g_logger = Logger.getLogger(PluginFramework.class);

	private static BundleContext g_systemContext;

	private static final String MODULES = "oracle.oats.scripting.modules.";

	/** The plug-ins of the script modules (oracle.oats.scripting.modules.<module>...). */
	private static final String[] MODULE_PLUGINS = { "oracle.oats.scripting.modules.amfLT.api.internal.AmfApiPlugin",
			"oracle.oats.scripting.modules.applet.api.AppletApiPlugin", "oracle.oats.scripting.modules.browser.api.BrowserApiPlugin",
			"oracle.oats.scripting.modules.flexFT.api.FlexFTApiPlugin", "oracle.oats.scripting.modules.formsFT.api.Plugin",
			"oracle.oats.scripting.modules.formsLT.api.OracleFormsApiPlugin",
			"oracle.oats.scripting.modules.functionalTest.api.FunctionalTestApiPlugin",
			"oracle.oats.scripting.modules.http.api.HttpApiPlugin", "oracle.oats.scripting.modules.image.api.ImageApiPlugin",
			"oracle.oats.scripting.modules.sharedData.api.SharedDataApiPlugin",
			"oracle.oats.scripting.modules.siebelFT.api.SiebelFTApiPlugin", "oracle.oats.scripting.modules.utilities.api.Plugin",
			"oracle.oats.scripting.modules.webService.api.WebServiceApiPlugin",
			"oracle.oats.scripting.modules.webdom.api.WebdomApiPlugin" };

	/**
	 * Starts the plug-in of the module that a script service belongs to, as a host starts a module's
	 * bundle when a script first uses it; does nothing when the program runs inside a host.
	 */
	public static synchronized void startModulePlugin(Class<?> service) throws Exception {
		if (g_systemContext == null)
			return;
		for (String activator : MODULE_PLUGINS)
			if (service.getName().startsWith(activator.substring(0, activator.indexOf('.', MODULES.length()) + 1)))
				start(activator);
	}

	/** Starts the framework if needed and then the bundles of the given activator classes. */
	public static synchronized BundleContext start(String... activatorClasses) throws Exception {
		if (g_systemContext == null) {
			File area = new File(OatsTempFolder.getFolder(), "osgi");
			Map<String, String> props = new HashMap<String, String>();
			props.put("osgi.configuration.area", new File(area, "configuration").getAbsolutePath());
			props.put("osgi.instance.area", new File(area, "instance").getAbsolutePath());
			props.put("osgi.install.area", area.getAbsolutePath());
			props.put("osgi.parentClassloader", "app");
			props.put("org.osgi.framework.bootdelegation", "*");
			props.put("osgi.clean", "true");
			props.put("eclipse.ignoreApp", "true");
			props.put("osgi.noShutdown", "true");
			// script bundles get the jars of their genericJar assets on their class path
			props.put("osgi.hook.configurators.include", "oracle.oats.jagent.osgi.adapters.OatsJarsClassLoadingHook");
			EclipseStarter.setInitialProperties(props);
			g_systemContext = EclipseStarter.startup(new String[0], null);
			g_logger.info("OSGi framework started");
			// the core runtime plug-in, through which Platform.getBundle finds the plug-ins
			start("org.eclipse.core.internal.runtime.PlatformActivator");
		}
		for (String activator : activatorClasses) {
			Bundle bundle = g_systemContext.installBundle("plugin:" + activator, new ByteArrayInputStream(bundleFor(activator)));
			bundle.start();
		}
		return g_systemContext;
	}

	/**
	 * A bundle whose activator is the given class and whose entries are the plug-in's files (not
	 * classes) that lie in the activator's package folder on the class path, such as its report
	 * stylesheets.
	 */
	private static byte[] bundleFor(String activator) throws Exception {
		Manifest mf = new Manifest();
		mf.getMainAttributes().putValue("Manifest-Version", "1.0");
		mf.getMainAttributes().putValue("Bundle-ManifestVersion", "2");
		mf.getMainAttributes().putValue("Bundle-SymbolicName", activator.substring(0, activator.lastIndexOf('.')));
		mf.getMainAttributes().putValue("Bundle-Activator", activator);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		JarOutputStream jar = new JarOutputStream(bos, mf);
		Enumeration<URL> folders = PluginFramework.class.getClassLoader().getResources(activator.substring(0, activator.lastIndexOf('.')).replace('.', '/'));
		while (folders.hasMoreElements()) {
			URL folder = folders.nextElement();
			File[] files = "file".equals(folder.getProtocol()) ? new File(folder.toURI()).listFiles() : null;
			for (int i = 0; files != null && i < files.length; i++)
				if (files[i].isFile() && !files[i].getName().endsWith(".class")) {
					jar.putNextEntry(new JarEntry(files[i].getName()));
					Files.copy(files[i].toPath(), jar);
				}
		}
		jar.close();
		return bos.toByteArray();
	}

	/** Stops the framework and its bundles. */
	public static synchronized void stop() throws Exception {
		if (g_systemContext != null) {
			EclipseStarter.shutdown();
			g_systemContext = null;
		}
	}
}
