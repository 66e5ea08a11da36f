package oracle.oats.scripting.modules.formsApplet.helper.formsHook;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps the client JRE's security prompts from stopping a recording or playback: each method
 * sets the matching deployment setting in the running plug-in JRE (its deployment Config class,
 * reached by reflection). In a JRE without the browser plug-in there is no such class and no
 * prompt, and the calls do nothing.
 */
public class DialogUtility {
	private static final String CONFIG_CLASS = "com.sun.deploy.config.Config";

	/** Certificates not from a known CA are asked about once, not before every jar. */
	public static void suppressCertSigDialog() {
		setDeploymentProperty("deployment.security.askgrantdialog.notinca", "true");
	}

	/** No "newer JRE available" prompt. */
	public static void suppressVersionDialog() {
		setDeploymentProperty("deployment.expiration.check.enabled", "false");
	}

	/** Mixed signed and unsigned code runs without the mixed-code warning. */
	public static void suppressComponentConcernDialog() {
		setDeploymentProperty("deployment.security.mixcode", "HIDE_RUN");
	}

	/** No sandbox prompt for local applets. */
	public static void suppressSandboxSecurityDialog() {
		setDeploymentProperty("deployment.security.sandbox.selfsigned", "PROMPT");
	}

	/** JRE 8 hides the grant dialog unless it is shown explicitly. */
	public static void setAskGrantDialogTrueForJre8() {
		String v = System.getProperty("java.specification.version");
		if ("1.8".equals(v))
			setDeploymentProperty("deployment.security.askgrantdialog.show", "true");
	}

	/** Adds "file:/" (local helper jars) to the user's exception site list, once. */
	public static void addLocalJarURLToExceptionSiteList() {
		if (!hasDeploymentConfig())
			return;
		File sites = new File(System.getProperty("user.home"), ".java/deployment/security/exception.sites");
		String win = System.getenv("USERPROFILE");
		if (win != null)
			sites = new File(win, "AppData\\LocalLow\\Sun\\Java\\Deployment\\security\\exception.sites");
		try {
			if (sites.exists() && new String(Files.readAllBytes(sites.toPath()), StandardCharsets.UTF_8).contains("file:/"))
				return;
			sites.getParentFile().mkdirs();
			FileWriter w = new FileWriter(sites, true);
			try {
				w.write("file:/" + System.getProperty("line.separator"));
			} finally {
				w.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static boolean hasDeploymentConfig() {
		try {
			Class.forName(CONFIG_CLASS);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	private static void setDeploymentProperty(String key, String value) {
		if (!hasDeploymentConfig())
			return;
		try {
			Class c = Class.forName(CONFIG_CLASS);
			Method set = c.getMethod("setStringProperty", new Class[] { String.class, String.class });
			set.invoke(null, new Object[] { key, value });
		} catch (Throwable e) {
			System.out.println("FormsAppletHelper. cannot set " + key + ": " + e);
		}
	}
}
