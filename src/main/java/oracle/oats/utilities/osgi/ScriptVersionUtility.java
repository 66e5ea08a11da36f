package oracle.oats.utilities.osgi;

import java.io.IOException;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

/**
 * Reads a script's version and GUID from the main attributes of its .jwg manifest
 * ("Script-Version" and "Script-GUID"). Scripts from version {@link #ASSET_VERSION} on list their
 * assets (child scripts, libraries, databanks) in the package; older ones describe databanks in
 * script.xml.
 */
public class ScriptVersionUtility {

	public static final String SCRIPT_VERSION = "Script-Version";
	public static final String SCRIPT_GUID = "Script-GUID";
	public static final Version ASSET_VERSION = new Version(2, 0, 0, "");

	public static Version getScriptVersion(JarInputStream jar) throws IOException {
		Manifest mf = jar.getManifest();
		return mf == null ? Version.emptyVersion : Version.parseVersion(mf.getMainAttributes().getValue(SCRIPT_VERSION));
	}

	/** The GUID, or null when the manifest has none. */
	public static String getScriptGUID(JarInputStream jar) throws IOException {
		Manifest mf = jar.getManifest();
		return mf == null ? null : mf.getMainAttributes().getValue(SCRIPT_GUID);
	}

	public static boolean isAssetVersion(Version version) {
		return version != null && version.compareTo(ASSET_VERSION) >= 0;
	}

	/** Script packages from 9.2 on carry sync points in their descriptors. */
	public static final Version VERSION_92 = new Version(9, 2, 0, "");

	public static boolean isVersion92(Version version) {
		return version != null && version.compareTo(VERSION_92) >= 0;
	}

	/**
	 * Whether the package may carry its encryption data in script.properties; the packages name
	 * no later threshold than 9.2 for it.
	 */
	public static boolean isScriptEncryptionImprovementVersion(Version version) {
		return isVersion92(version);
	}
}
