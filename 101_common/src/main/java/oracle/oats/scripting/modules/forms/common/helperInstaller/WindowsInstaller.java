package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.io.File;
import java.util.Map;
import java.util.Vector;

/**
 * The installer on Windows: JREs and JInitiators are listed from the registry (reg.exe query of
 * their JavaHome values), the deployment file is the user's LocalLow one; the rest is as on Linux.
 */
public class WindowsInstaller extends LinuxInstaller {
	private static final String JRE_KEY = "HKLM\\SOFTWARE\\JavaSoft\\Java Runtime Environment";
	private static final String JINIT_KEY = "HKLM\\SOFTWARE\\Oracle\\JInitiator";
	private Vector<JREPluginInfo> jreList;

	public WindowsInstaller(File template, Map<String, File> optMap, File crackerPath, File jreHelperInstaller, File jinitiatorHelperInstaller) {
		super(template, optMap, crackerPath, jreHelperInstaller, jinitiatorHelperInstaller);
	}

	@Override
	protected String getJavaBin() {
		return "java.exe";
	}

	@Override
	protected File getJREDeployment() {
		return new File(System.getenv("USERPROFILE"), "AppData\\LocalLow\\Sun\\Java\\Deployment\\deployment.properties");
	}

	@Override
	public Vector<JREPluginInfo> getInstalledJREPluginList() {
		if (jreList == null) {
			Vector<JREPluginInfo> list = queryJavaHomes(JRE_KEY);
			if (list.size() > 0)
				jreList = list;
		}
		return jreList;
	}

	@Override
	public Vector<JREPluginInfo> getInstalledJInitiatorList() {
		return queryJavaHomes(JINIT_KEY);
	}

	/**
	 * Each sub key of the given key is a version ("...\1.6.0_20"); its JavaHome value is the home.
	 */
	private Vector<JREPluginInfo> queryJavaHomes(String key) {
		Vector<JREPluginInfo> list = new Vector<JREPluginInfo>();
		try {
			String out = runCommand(new File(System.getenv("SystemRoot"), "System32\\reg.exe").getPath(), new String[] { "query", key, "/s" });
			String version = null;
			for (String line : out.split("\r?\n")) {
				String l = line.trim();
				if (l.toUpperCase().startsWith(key.toUpperCase() + "\\")) {
					version = l.substring(key.length() + 1);
				} else if (version != null && l.startsWith("JavaHome")) {
					int i = l.indexOf("REG_SZ");
					if (i >= 0)
						list.add(new JREPluginInfo(version, l.substring(i + "REG_SZ".length()).trim()));
				}
			}
		} catch (Exception e) {
		}
		return list;
	}
}
