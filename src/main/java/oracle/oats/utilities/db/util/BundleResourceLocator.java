/*
 * Finds a resource inside an Eclipse OSGi bundle, either as a URL or as a local File.
 * locateResourceAsFile gets the URL from locateResource, then opens a bundle URL connection to
 * obtain its file URL. Failures are reported by returning null, except null arguments, which throw
 * IllegalArgumentException.
 */
package oracle.oats.utilities.db.util;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.framework.internal.core.BundleURLConnection;
import org.osgi.framework.Bundle;

public class BundleResourceLocator {
	public static File locateResourceAsFile(String bundleId, String resourcePath) {
		try {
			URL url = locateResource(bundleId, resourcePath);
			if (null == url) {
				return null;
			}

			BundleURLConnection burl = (BundleURLConnection) url.openConnection();
			if (null == burl) {
				return null;
			}

			// getFileURL turns the bundle entry into a file URL, whose path part becomes the File.
			return new File(burl.getFileURL().getFile());
		} catch (IOException e) {
			return null;
		}
	}
	
	public static URL locateResource(String pluginId, String resourcePath) {
		
		if(pluginId == null || resourcePath == null) {
			throw new IllegalArgumentException();
		}
		
		Bundle bundle = Platform.getBundle(pluginId);
		
		if(! isReady(bundle)) {
			// bundle missing or not in a usable state
			return null;
		}
		
		URL fullPathString = FileLocator.find(bundle, new Path(resourcePath), null);
		
		if(null == fullPathString) {
			// fall back to treating the path as a URL
			try {
				// A path that is neither found in the bundle nor a well-formed URL yields null.
				fullPathString = new URL(resourcePath);
			} catch (MalformedURLException e) {
				return null;
			}
		}
		return fullPathString;
	}
	
	private static boolean isReady(Bundle bundle) {
		if(bundle != null && isReady(bundle.getState()))
			return true;
		return false;
	}
	
	private static boolean isReady(int bundleState) {
		// Bundle state constants are single-bit flags, so this mask accepts any of the four listed
		// states; INSTALLED and UNINSTALLED bundles fail it.
		if ((bundleState & (Bundle.RESOLVED | Bundle.STARTING | Bundle.ACTIVE | Bundle.STOPPING )) !=0)
			return true;
		return false;
	}
}
