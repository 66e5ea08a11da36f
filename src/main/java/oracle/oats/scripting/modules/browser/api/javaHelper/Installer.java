/*
 * Installs and removes the Java helper for one detected JRE by editing that JRE's files. install
 * first adds an AllPermission line to every grant block of lib/security/java.policy. It then saves
 * a .bak copy of the deployment properties and sets every property whose key contains ".args" to
 * the configured JVM options. unInstall undoes the two steps in the same order.
 * updateLibExtWithJar and recoverLibExtWithJar separately copy and delete a helper jar in lib/ext,
 * and subclasses supply getJREProfileHome, the directory that holds
 * Deployment/deployment.properties.
 */
package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Properties;
import java.util.regex.Matcher;

import org.apache.log4j.Logger;

/**
 * Installer is for one JRE installation. providing install/uninstall methods
 */
public abstract class Installer {
	private static final String POLICY_FILE_PATH = File.separator + "lib"
			+ File.separator + "security" + File.separator + "java.policy";
	/**
	 * This text is both inserted and searched for, and recoverSecurity removes exactly this text,
	 * so its spacing and CRLF line ending must match the pattern used there.
	 */
	private static final String POLICY_GRANT_STATEMENT = "grant {\r\n        permission java.security.AllPermission;//added by openscript\r\n";
	private static final String DEPLOYEMENT_FILE_PATH = File.separator
			+ "Deployment" + File.separator + "deployment.properties";
	private static final String LIB_EXT_PATH = File.separator + "lib"
			+ File.separator + "ext" + File.separator;
	protected static final Logger g_logger = Logger.getLogger(Installer.class);

	private String m_jvmOptArgs;
	/**
	 * Left null by the two-argument constructor.
	 */
	protected File m_swapFile;
	private final JRELocation m_location;

	public Installer(JRELocation location, String jvmOptArgs, File swapFile) {
		m_location = location;
		m_swapFile = swapFile;
		m_jvmOptArgs = jvmOptArgs;
	}

	public Installer(JRELocation location, String jvmOptArgs) {
		m_location = location;
		m_jvmOptArgs = jvmOptArgs;
		m_swapFile = null;
	}

	protected String getJvmOptArgs() {
		return m_jvmOptArgs;
	}

	
	public String getJREHome() {
		return m_location.getJavaHome();
	}

	
	protected String getJREVersion() {
		return m_location.getVersion();
	}

	/**
	 * Reads the policy line by line and rejoins the lines with CRLF, so the inserted text matches
	 * whatever line endings the file had. If the marker is already present nothing is written, so
	 * repeated installs leave a single copy. Otherwise every "grant {" is replaced, so a policy
	 * with two grant blocks gets the permission line in both.
	 */
	protected void updateSecurity() throws Exception {
		String policyFilename = getJREHome() + POLICY_FILE_PATH;
		Reader fileReader = new FileReader(policyFilename);
		BufferedReader bufReader = new BufferedReader(fileReader);
		StringBuffer policy = new StringBuffer();
		String line = null;
		while ((line = bufReader.readLine()) != null) {
			policy.append(line).append("\r\n");
		}
		fileReader.close();
		bufReader.close();

		if (policy.toString().indexOf(
				POLICY_GRANT_STATEMENT) < 0)
		{
			// quoteReplacement makes replaceAll treat the replacement text literally.
			String newPolicy = policy.toString().replaceAll("grant \\{",
					Matcher.quoteReplacement(POLICY_GRANT_STATEMENT));
			Writer fileWriter = new FileWriter(policyFilename);
			PrintWriter writer = new PrintWriter(fileWriter, true);
			writer.write(newPolicy);
			writer.close();
			fileWriter.close();
		}
	}

	protected void updateAppletOption() throws Exception {
		// Any exception from this check propagates before the deployment file is read or written.
		JREDeployCheckFactory.newInstance().check();

		File deployFile = new File(getJREProfileHome() + DEPLOYEMENT_FILE_PATH);
		if (!deployFile.exists()) {
			String message = "[ JRE deployment file ] not found: " + deployFile;
			throw new InstallJavaHelperException(message);
		}

		InputStream in = null;
		OutputStream out = null;

		try {
			in = new FileInputStream(deployFile);
			Properties ps = new Properties();
			ps.load(in);
			in.close();

			// Save a backup of the deployment Properties, unless one from an earlier install
			// is still present
			File backupFile = new File(getJREProfileHome()
					+ DEPLOYEMENT_FILE_PATH + ".bak");
			if (!backupFile.exists()) {
				out = new FileOutputStream(backupFile);
				// The backup is written with Properties.store, so it holds the loaded key/value pairs
				// in store's own format rather than a byte copy of the original file.
				ps.store(out, null);
				out.close();
			}

			Enumeration en = ps.keys();
			while (en.hasMoreElements()) {
				String key = en.nextElement().toString().trim();

				// Only existing keys change: every key containing ".args", such as a.b.args or
				// x.argsfoo, gets the JVM options, and no key is added when none matches.
				if (key.contains(".args")) {

					ps.setProperty(key, getJvmOptArgs());

				}

			}

			out = new FileOutputStream(deployFile);
			ps.store(out, null);
			out.close();
		} finally {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		}
	}

	/**
	 * Copies the jar at helperJarPath into the JRE's lib/ext under the fixed name
	 * formsRecorder.jar, whatever the source file is called, and overwrites any existing file
	 * there. A missing source, or any read or write error, becomes an InstallJavaHelperException,
	 * while errors during closing are ignored.
	 */
	public void updateLibExtWithJar(String helperJarPath)
			throws InstallJavaHelperException {
		File sourceFile = new File(helperJarPath);
		String destination = getJREHome() + LIB_EXT_PATH + "formsRecorder.jar";

		if (!sourceFile.exists()) {
			String error = MessageFormat.format(
					"Failed to install java helper in {0}\\lib\\ext",
					getJREHome());
			throw new InstallJavaHelperException(error);
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(sourceFile);
			out = new FileOutputStream(destination);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			throw new InstallJavaHelperException(
					MessageFormat.format(
							"Failed to install java helper in {0}\\lib\\ext",
							getJREHome()), e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Deletes lib/ext/helperJarName; a missing jar is only logged as an error and a failed delete
	 * only as a warning, so neither case throws.
	 */
	public void recoverLibExtWithJar(String helperJarName) throws Exception {
		String jarPathtoLibExt = getJREHome() + LIB_EXT_PATH + helperJarName;
		File formsRecorderJar = new File(jarPathtoLibExt);
		if (!formsRecorderJar.exists()) {
			String error = MessageFormat.format(
					"{0} does not exist in {1}\\lib\\ext", helperJarName,
					getJREHome());
			g_logger.error(error);
		} else {
			boolean succ = formsRecorderJar.delete();
			if (!succ) {
				g_logger.warn(MessageFormat.format(
						"Failed to remove {1}\\lib\\ext\\{0}", helperJarName,
						getJREHome()));
			}
		}
	}

	/**
	 * Installer common logic: updates the security policy and the applet
	 * options of the JRE.
	 * 
	 * @throws InstallJavaHelperException
	 *             return the corresponding Exception
	 */
	public void install() throws InstallJavaHelperException {
		// updateSecurity runs first, so if it fails the deployment properties are left untouched.
		// An InstallJavaHelperException is rethrown as it is, every other exception is wrapped in
		// one, and both are logged.
		try {
			updateSecurity();
			updateAppletOption();
		} catch (Exception e) { // process the corresponding Exception
			InstallJavaHelperException throwit = null;
			if (e instanceof InstallJavaHelperException) {
				throwit = (InstallJavaHelperException) e;
			} else {
				throwit = new InstallJavaHelperException(
						"Failed to install java helper.", e);
			}
			g_logger.error("Failed to install java helper.", e);
			throw throwit;
		}

	}

	/**
	 * Uninstaller common logic: recovers the security policy and the applet
	 * options of the JRE.
	 * 
	 * @throws InstallJavaHelperException
	 *             return the corresponding Exception
	 */
	public void unInstall() throws InstallJavaHelperException {
		try {
			// Uses the same order and wrapping as install, so a policy failure skips the
			// deployment recovery.
			recoverSecurity();
			recoverAppletOption();

		} catch (Exception e) { // process the corresponding Exception
			InstallJavaHelperException throwit = null;
			if (e instanceof InstallJavaHelperException) {
				throwit = (InstallJavaHelperException) e;
			} else {
				throwit = new InstallJavaHelperException(
						"Failed to uninstall java helper.", e);
			}
			g_logger.error("Failed to uninstall java helper.", e);
			throw throwit;
		}
	}

	protected void recoverSecurity() throws Exception {
		String policyFilename = getJREHome() + POLICY_FILE_PATH;
		Reader fileReader = new FileReader(policyFilename);
		BufferedReader bufReader = new BufferedReader(fileReader);
		StringBuffer policy = new StringBuffer();
		String line = null;
		while ((line = bufReader.readLine()) != null) {
			policy.append(line).append("\r\n");
		}
		fileReader.close();
		bufReader.close();

		if (policy.toString().indexOf(
				POLICY_GRANT_STATEMENT) >= 0)
		{
			// Removes the permission line only where it follows "grant {" with the exact CRLF and
			// eight-space indentation that updateSecurity inserted; an edited copy of the line is
			// left in place.
			String newPolicy = policy.toString().replaceAll(
					"grant \\{\r\n        permission java\\.security\\.AllPermission;//added by openscript\r\n",
					Matcher.quoteReplacement("grant {\r\n"));
			Writer fileWriter = new FileWriter(policyFilename);
			PrintWriter writer = new PrintWriter(fileWriter, true);
			writer.write(newPolicy);
			writer.close();
			fileWriter.close();
		}
	}

	protected void recoverAppletOption() throws Exception {
		File deployFile = new File(getJREProfileHome() + DEPLOYEMENT_FILE_PATH);
		if (!deployFile.exists()) {
			String message = "JRE deployment file Not found!";
			throw new InstallJavaHelperException(message);
		}

		File deployFileBak = new File(getJREProfileHome()
				+ DEPLOYEMENT_FILE_PATH + ".bak");
		// A backup made by updateAppletOption takes priority: the current file is deleted and the
		// backup is renamed over it, so the .bak no longer exists afterwards. Without a backup,
		// every .args key is set to an empty string rather than restored to an earlier value.
		if (deployFileBak.exists()) {
			deployFile.delete();
			deployFileBak.renameTo(deployFile);
		} else {
			InputStream in = null;
			OutputStream out = null;
			try {
				in = new FileInputStream(deployFile);
				Properties ps = new Properties();
				ps.load(in);

				Enumeration en = ps.keys();
				while (en.hasMoreElements()) {
					String key = en.nextElement().toString().trim();

					if (key.contains(".args")) {

						ps.setProperty(key, "");

					}
				}

				out = new FileOutputStream(deployFile);
				ps.store(out, null);
			} finally {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			}
		}
	}

	/**
	 * Get the User JRE Home
	 * 
	 * @throws InstallJavaHelperException
	 */
	protected abstract String getJREProfileHome()
			throws InstallJavaHelperException;
}
