/*
 * Holds the setting keys, file-type list and CSS patterns the download manager uses to decide
 * which resources to fetch. Each key is a shared prefix plus a resource name, and extractFileType
 * reverses that.
 */
package oracle.oats.scripting.modules.http.api.internal.downloadmanager;

/**
 * Internal constants required by the downloadmanager
 */
public class DownloadManagerConstants {
	
	public static enum Resource {
		css,
		image,
		embedobject,
		script,
		applet
	};
	
	public static final String[] OBJECT_RESOURCES = {"wmv", "mp3", "ocx", "swf", "mpeg", "class"};
	
	/**
	 * The download manager config prefix 
	 */
	public static final String DOWNLOAD_MANAGER_SUFFIX = "http." + "downloadmanager" + ".";
	public static final String USE_DOWNLOAD_MANAGER = "http." + "usedownloadmanager";
	public static final String DOWNLOAD_MANAGER_CSS = DOWNLOAD_MANAGER_SUFFIX + Resource.css;
	public static final String DOWNLOAD_MANAGER_IMG = DOWNLOAD_MANAGER_SUFFIX + Resource.image;
	public static final String DOWNLOAD_MANAGER_EMBEDED_OBJECT = DOWNLOAD_MANAGER_SUFFIX + "embededobject";
	public static final String DOWNLOAD_MANAGER_SCRIPT = DOWNLOAD_MANAGER_SUFFIX + Resource.script;
	public static final String DOWNLOAD_MANAGER_APPLET = DOWNLOAD_MANAGER_SUFFIX + Resource.applet;
	
	/**
	 * Keeps only the part after the last dot and lowercases it, e.g. "http.downloadmanager.css"
	 * gives "css"; a key without the prefix is only lowercased.
	 */
	public static String extractFileType(String key) {
		String result = key;
		if (result.startsWith(DOWNLOAD_MANAGER_SUFFIX)) {
			result = result.substring(result.lastIndexOf(".") + 1);
		}
		return result.toLowerCase();
	}
	
	public static boolean isObjectResource(String urlString) {
		boolean result = false;
		if (urlString != null) {
			// The text after the last dot is compared exactly against OBJECT_RESOURCES, e.g.
			// "movie.SWF" gives "swf" and matches; with no dot the whole string is compared, and
			// null gives false.
			int index = urlString.lastIndexOf(".");
			String key = urlString.substring(index + 1).toLowerCase();
			for (String type : OBJECT_RESOURCES) {
				if (type.equals(key)) {
					return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Contains patterns used to parse url resources in css styles 
	 */
	public static final String[] STYLE_BACKGOURND_PATTERN_ARRAY = {"background:\\s*url\\((?:'|\"|)(.+?)(?:'|\"|)\\)", "background-image:\\s*url\\((?:'|\"|)(.+?)(?:'|\"|)\\)"};
}
