package oracle.oats.client.script;

/**
 * A location relative to the folder of the script that uses it.
 */
public class ScriptRelativeLocation {

	/**
	 * The path relative to the script folder's location, from the path as the asset list keeps it
	 * (with '/' separators). A script or function library is a folder, so its path names the
	 * folder itself, without a trailing separator.
	 */
	public static String getRestoredRelativePath(String relPath, IAsset.Type assetType) {
		String p = relPath.replace('\\', '/');
		if ((assetType == IAsset.Type.SCRIPT || assetType == IAsset.Type.FUNCLIB) && p.endsWith("/"))
			p = p.substring(0, p.length() - 1);
		return p;
	}
}
