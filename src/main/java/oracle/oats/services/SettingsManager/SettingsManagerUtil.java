package oracle.oats.services.SettingsManager;

/**
 * Helpers for the dotted setting names ("oracle.load.profile.VUCount").
 */
public final class SettingsManagerUtil {

	private SettingsManagerUtil() {
	}

	/** The last part of a dotted name ("VUCount"); a name without dots is its own key. */
	public static String getKey(String fullName) {
		if (fullName == null)
			return null;
		return fullName.substring(fullName.lastIndexOf('.') + 1);
	}
}
