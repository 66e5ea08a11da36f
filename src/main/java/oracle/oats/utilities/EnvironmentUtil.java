package oracle.oats.utilities;

/**
 * Facts about the user's environment.
 */
public class EnvironmentUtil {

	public static String getUserHome() {
		return System.getProperty("user.home");
	}
}
