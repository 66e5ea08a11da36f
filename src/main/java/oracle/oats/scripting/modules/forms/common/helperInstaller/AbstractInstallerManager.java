/*
 * Resolves named helper files to locations on disk and caches each result by entry name, so later
 * lookups skip the search. getPathImpl first looks for an external copy of the entry's relative
 * path under its plugin. If there is none, it falls back to the root file of that installed
 * bundle. A null result is logged with the entry's description and thrown. FileEntry carries the
 * cache key, that description, the plugin name and the path inside the plugin.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.scripting.modules.forms.common.utility.BundleUtility;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public abstract class AbstractInstallerManager {

	protected Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * Keyed by FileEntry name, so two entries with the same name share one cached File whichever
	 * is looked up first.
	 */
	protected Map<String, File> pathPool = new HashMap<String, File>();

	protected AbstractInstallerManager() {
	}

	protected File getPathImpl(FileEntry fileEntry) throws Exception {

		File path = pathPool.get(fileEntry.getName());

		if (path == null) {
			if (BundleUtility.hasExternalPluginResource(fileEntry.getPluginName(), fileEntry
					.getRelativePath())) {
				path = BundleUtil.getExternalPluginResourceAsFile(fileEntry
						.getPluginName(), fileEntry.getRelativePath());
			} else {
				Bundle bundle = Platform.getBundle(fileEntry.getPluginName());
				// This fallback yields the bundle's own location, not the relative path inside it.
				path = FileLocator.getBundleFile(bundle);
			}
			
			if (path == null) {
				String errMsg = fileEntry.getDesc() + " is missing!";
				Exception ex = new Exception(errMsg);
				this.logger.error(errMsg, ex);
				throw ex;
			}

			pathPool.put(fileEntry.getName(), path);
		}

		return path;
	}

	protected static class FileEntry {
		private String name;
		private String desc;
		private String pluginName;
		private String relativePath;

		public FileEntry(String name, String desc, String pluginName,
				String relativePath) {
			this.name = name;
			this.desc = desc;
			this.pluginName = pluginName;
			this.relativePath = relativePath;
		}

		public String getName() {
			return name;
		}

		public String getDesc() {
			return desc;
		}

		public String getPluginName() {
			return pluginName;
		}

		public String getRelativePath() {
			return relativePath;
		}
	}
}
