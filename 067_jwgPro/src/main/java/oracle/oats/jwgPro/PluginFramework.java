package oracle.oats.jwgPro;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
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
			EclipseStarter.setInitialProperties(props);
			g_systemContext = EclipseStarter.startup(new String[0], null);
			g_logger.info("OSGi framework started");
		}
		for (String activator : activatorClasses) {
			Bundle bundle = g_systemContext.installBundle("plugin:" + activator, new ByteArrayInputStream(bundleFor(activator)));
			bundle.start();
		}
		return g_systemContext;
	}

	/** A bundle with no content of its own, whose activator is the given class. */
	private static byte[] bundleFor(String activator) throws IOException {
		Manifest mf = new Manifest();
		mf.getMainAttributes().putValue("Manifest-Version", "1.0");
		mf.getMainAttributes().putValue("Bundle-ManifestVersion", "2");
		mf.getMainAttributes().putValue("Bundle-SymbolicName", activator.substring(0, activator.lastIndexOf('.')));
		mf.getMainAttributes().putValue("Bundle-Activator", activator);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		new JarOutputStream(bos, mf).close();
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
