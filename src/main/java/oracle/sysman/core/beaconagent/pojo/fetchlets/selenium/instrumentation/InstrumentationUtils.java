package oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.instrumentation;

import java.io.File;
import java.util.Locale;

public class InstrumentationUtils {

	/**
	 * Splits a class name into its package as a relative folder and its simple name, e.g.
	 * "com.acme.LoginTest" gives {"com/acme", "LoginTest"} ("" for the default package).
	 */
	public static String[] getClassNameDetails(String className) {
		int dot = className.lastIndexOf('.');
		String pkg = dot < 0 ? "" : className.substring(0, dot).replace('.', File.separatorChar);
		return new String[] { pkg, className.substring(dot + 1) };
	}

	/** Whether a test field holds a password (its name says so), whose value is kept with the sensitive parameters. */
	public static boolean isPasswdField(String fieldName) {
		String name = fieldName.toLowerCase(Locale.ENGLISH);
		return name.contains("password") || name.contains("passwd") || name.contains("pwd");
	}
}
