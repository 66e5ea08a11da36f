/*
 * Checks whether an OSGi bundle, looked up by id, is in a usable state and contains a resource at
 * a given path. The public check relies on two private isReady overloads and turns any exception
 * into a false result logged at debug level.
 */
package oracle.oats.scripting.modules.forms.common.utility;

import java.net.URL;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class BundleUtility {

	private static final Logger m_logger = Logger.getLogger(BundleUtility.class.getName());

	public static boolean hasExternalPluginResource(String bundleId, String resourcePath) {

		try {
			Bundle bundle = Platform.getBundle(bundleId);
			if (!isReady(bundle))
				return false;

			// FileLocator.find returns null when the resource is absent, and a found URL must
			// still yield a file part.
			URL url = FileLocator.find(bundle, new Path(resourcePath), null);
			String fullPathString = null;
			if (url != null)
				fullPathString = url.getFile();
			else
				return false;

			if (fullPathString != null)
				return true;
			else
				return false;

		} catch (Exception e) {
			m_logger.debug("getExternalPluginResourceAsFile", e);
			return false;
		}
	}

	private static boolean isReady(Bundle bundle) {
		boolean ready = false;
		if (bundle != null)
			if (isReady(bundle.getState()))
				ready = true;
		return ready;
	}

	private static boolean isReady(int bundleState) {
		// Bitwise test against the OSGi state flags: RESOLVED, STARTING, ACTIVE and STOPPING pass,
		// while INSTALLED and UNINSTALLED fail.
		return ((bundleState & (Bundle.RESOLVED | Bundle.STARTING | Bundle.ACTIVE | Bundle.STOPPING)) != 0);
	}
}
