/*
 * Detects installed JREs on Linux and decides whether the Forms helper setup must be redone.
 * getInstalledJREPluginList runs locate for each java_vm binary, runs that home's java -version,
 * and reads the quoted version from the output; the list is cached once it is non-empty.
 * needFreshInstall compares the Installed_JRE entry of the cached JREDeployment.ini with the
 * versions detected now. It then checks that every file named in the cached deployment.properties
 * boot classpath entry still exists. runCommand serves both scans and throws whenever the command
 * writes to stderr.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public class LinuxInstaller extends Installer {
    /**
     * Cache for getInstalledJREPluginList, assigned only when at least one JRE was found; while it
     * is null every call repeats the locate scan and returns null.
     */
    private Vector<JREPluginInfo> jreList;

	public LinuxInstaller(File template, Map<String, File> optMap, File crackerPath, File jreHelperInstaller, File jinitiatorHelperInstaller) {
		super(template, optMap, crackerPath, jreHelperInstaller, jinitiatorHelperInstaller);
	}

	@Override
	protected String getJavaBin() {
		return "java";
	}

	private static final String JAVA_VM_FILE = "/bin/java_vm";
	private static final String JAVA_FILE = JAVA_VM_FILE.substring(0, JAVA_VM_FILE.length() - "_vm".length());
	private static final String JAVA_VERSION_PREFIX = "java version \"";
	private static final String JAVA_VERSION_SUFFIX = "\"";
	private static final String XBOOTCLASSPATH_JRE = "-Xbootclasspath/a:";

    public static void main(String[] args) {
        Vector<JREPluginInfo> infoList = new LinuxInstaller(null, null, null, null, null).getInstalledJREPluginList();
        for (JREPluginInfo info : infoList != null ? infoList : new Vector<JREPluginInfo>())
            System.out.println(info.toString());
    }

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.forms.common.helperInstaller.Installer#getInstalledJREPluginList()
	 */
	@Override
    public Vector<JREPluginInfo> getInstalledJREPluginList() {
        if (jreList == null) {
            Vector<JREPluginInfo> list = new Vector<JREPluginInfo>();
            try {
                // Each locate line must end with /bin/java_vm, and the java home is what precedes
                // it. Lines without it, including the one empty line of empty output, are skipped.
                // Warnings that locate writes to stderr are discarded.
                String installedJREStr = runCommand(new String[] { "sh", "-c", "locate " + JAVA_VM_FILE + " 2>/dev/null" });
                String[] installedJREs = installedJREStr.split("\n");

                for (String installedJRE : installedJREs) {
                    if (!installedJRE.endsWith(JAVA_VM_FILE)) {
                        continue;
                    }
                    // For "/opt/jre/bin/java_vm" the home is "/opt/jre", and "/opt/jre/bin/java
                    // -version" is run next.
                    String javaHome = installedJRE.substring(0, installedJRE.length() - JAVA_VM_FILE.length());
                    try {
                        // java -version writes to stderr, so runCommand throws and the version is
                        // read from the exception message. A run with nothing on stderr, or output
                        // without the exact text java version followed by a quote, adds nothing.
                        // For a message holding java version "1.6.0_20" the stored version is
                        // 1.6.0_20.
                        runCommand(new String[] { javaHome + JAVA_FILE, "-version"});
                    } catch (RuntimeException e) {
                        String info = e.getMessage();
                        int beginIndex = info.indexOf(JAVA_VERSION_PREFIX);
                        if (beginIndex >= 0) {
                            int endIndex = info.indexOf(JAVA_VERSION_SUFFIX, beginIndex + JAVA_VERSION_PREFIX.length());
                            if (endIndex >= 0) {
                            	JREPluginInfo jreInfo = new JREPluginInfo(info.substring(beginIndex + JAVA_VERSION_PREFIX.length(), endIndex), javaHome);
                                list.add(jreInfo);
                            }
                        }
                    }
                }
            } catch (Exception e) {}
            // A checked failure, from locate or from starting a java binary, ends the scan with
            // whatever was collected so far.
            if (list.size() > 0) {
                jreList = list;
            }
        }
        return jreList;
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.forms.common.helperInstaller.Installer#getInstalledJInitiatorList()
	 */
	@Override
    public Vector<JREPluginInfo> getInstalledJInitiatorList() {
        throw new UnsupportedOperationException("Linux System doesn't support JInitiator Installation.");
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.forms.common.helperInstaller.Installer#formatPath(java.io.File)
	 */
	@Override
	public String formatPath(File path) {
		if (path == null)
			return "<NULL>";
		if (!path.exists())
			return "<INVALID PATH:" + path + ">";

		// Each backslash in the absolute path is doubled, so "a\b" becomes "a\\b" for use in a
		// Java string literal; a path without backslashes is returned unchanged.
		String shortPathname = path.getAbsolutePath();
		// re-format the shortPathname into java string
		return shortPathname.replaceAll("\\\\", "\\\\\\\\");
	}

	@Override
	protected File getCachedJREDeployment() {
		File formsFTTempHome = new File(System.getProperty("java.io.tmpdir"), "OpenScript_FormsFT");
		return new File(formsFTTempHome, "deployment.properties");
	}

	@Override
	protected File getCachedJREDeploymentIni() {
		return new File(PATH_FORMSFT_TEMP_HOME, "JREDeployment.ini");
	}

	@Override
	protected File getJREDeployment() {
		String appHome = System.getenv("HOME");
		return new File(appHome + "/.java/deployment/deployment.properties");
	}

	@Override
	protected File getJREDeploymentBak() {
		// mkdir creates only the last directory level and its result is not checked; the backup
		// path is returned either way.
		if (!PATH_FORMSFT_TEMP_HOME.exists()) {
			PATH_FORMSFT_TEMP_HOME.mkdir();
		}
		return new File(PATH_FORMSFT_TEMP_HOME, "deployment.properties.bak");
	}

	@Override
	protected boolean needFreshInstall() {
		if (!PATH_FORMSFT_TEMP_HOME.exists()) {
			return true;
		}
		File deployProperties = getJREDeployment();
		File jreDeploymentIni = getCachedJREDeploymentIni();
		if (!deployProperties.exists() || !jreDeploymentIni.exists()) {
			return true;
		}
		InputStream in = null;
		try {
			Properties ps = new Properties();
			in = new FileInputStream(jreDeploymentIni);
			ps.load(in);
			String oldInstalledJREs = ps.getProperty("Installed_JRE");
			if (oldInstalledJREs == null || !oldInstalledJREs.equals(getAllDetectedJREVersion(getInstalledJREPluginList()))) {
				return true;
			}
			in.close();
			in = new FileInputStream(getCachedJREDeployment());
			// Loading into the same Properties adds the cached deployment entries to the ini
			// entries it already holds, and the loop below scans both.
			ps.load(in);
			for (Map.Entry<Object, Object> entry : ps.entrySet()) {
				String value = (String)entry.getValue();
				// Only the first value, in hash-table iteration order, that contains the boot
				// classpath option decides the result; false means every listed file exists.
				if (value != null && value.indexOf(XBOOTCLASSPATH_JRE) >= 0) {
					// getDeployedFiles returns null when no policy option follows, and the loop
					// then throws NullPointerException, which the catch turns into true.
					File[] files = getDeployedFiles(XBOOTCLASSPATH_JRE, value);
					for (File f : files) {
						if (!f.exists())
							return true;
					}
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			return true;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Drops the first tag.length() characters, so the tag must start the property. For
	 * "-Xbootclasspath/a:/a.jar;/b.jar -Djava.security.policy=/p.policy" it yields /a.jar, /b.jar
	 * and then /p.policy, with the policy file always last. Null comes back when no later token
	 * starts with the policy option.
	 */
	private File[] getDeployedFiles(String tag, String property) {
		property = property.substring(tag.length());
		String[] props = property.split(" ");
		String[] bootFiles = props[0].split(";");
		for (int i = 1; i < props.length; i++) {
			String p = props[i];
			if (p.startsWith("-Djava.security.policy=")) {
				p = p.substring("-Djava.security.policy=".length());
				File[] rt = new File[bootFiles.length + 1];
				for (int j = 0; j < bootFiles.length; j++) {
					rt[j] = new File(bootFiles[j]);
				}
				rt[rt.length - 1] = new File(p);
				return rt;
			}
		}
		return null;
	}

	/**
	 * Returns stdout, but throws RuntimeException carrying the stderr text whenever stderr is
	 * non-empty, whatever the exit code. Both pipes are drained on their own threads so a process
	 * that fills one pipe cannot stall waitFor. The joins make sure all output has been read
	 * before it is used.
	 */
	private static String runCommand(String[] cmdParams) throws IOException, InterruptedException {
		Process p = Runtime.getRuntime().exec(cmdParams);

		StreamReader errorLog = new StreamReader(p.getErrorStream());
		StreamReader outputLog = new StreamReader(p.getInputStream());
		errorLog.start();
		outputLog.start();

		p.waitFor();

		errorLog.join();
		outputLog.join();

		if (!"".equals(errorLog.getResult())) {
			throw new RuntimeException(errorLog.getResult());
		}

		return outputLog.getResult();
	}

	/**
	 * Copies a stream into a StringWriter one byte at a time, each byte written as one char, so
	 * multibyte text is not decoded. A read error is printed and the text read so far is kept.
	 */
	private static class StreamReader extends Thread {

		private final InputStream is;
		private final Writer writer;

		public StreamReader(InputStream is) {
			this.writer = new StringWriter();
			this.is = is;
		}

		@Override
		public void run() {
			try {
				int c;
				while ((c = is.read()) != -1)
					writer.write(c);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		public String getResult() {
			return writer.toString();
		}
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.forms.common.helperInstaller.Installer#dynamicInstall(oracle.oats.scripting.modules.forms.common.helperInstaller.Installer.JREPluginInfo[])
	 */
	@Override
	protected List<JREPluginInfo> dynamicInstall(JREPluginInfo[] jres) {
		return null;
	}

	@Override
	public void createFormsOatsDirectory() throws Exception {
	}

	@Override
	public void createFormsTempDirectory() throws Exception {
	}
}
