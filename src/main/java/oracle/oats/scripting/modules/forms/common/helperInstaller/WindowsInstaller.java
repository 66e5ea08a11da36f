package oracle.oats.scripting.modules.forms.common.helperInstaller;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.oats.scripting.modules.forms.common.platform.NativeWin32;

/**
 * The installer on Windows: JREs are found in the registry, paths are given in their short
 * (8.3) form, and the deployment files live under the user profile.
 */
public class WindowsInstaller extends Installer {

	private static final String JRE_KEY = "HKLM\\SOFTWARE\\JavaSoft\\Java Runtime Environment";

	private Vector<JREPluginInfo> jreList;

	public WindowsInstaller(File template, Map<String, File> optMap, File crackerPath, File jreHelperInstaller, File jinitiatorHelperInstaller) {
		super(template, optMap, crackerPath, jreHelperInstaller, jinitiatorHelperInstaller);
	}

	@Override
	protected String getJavaBin() {
		return "java.exe";
	}

	/**
	 * Each subkey of the JRE key whose name holds an update ("1.6.0_20") and a JavaHome value
	 * gives one JRE.
	 */
	@Override
	public Vector<JREPluginInfo> getInstalledJREPluginList() {
		if (jreList == null) {
			Vector<JREPluginInfo> list = new Vector<JREPluginInfo>();
			try {
				Process p = Runtime.getRuntime().exec(new String[] { "reg", "query", JRE_KEY, "/s" });
				BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
				String version = null;
				String line;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.startsWith(JRE_KEY + "\\")) {
						version = line.substring(JRE_KEY.length() + 1);
					} else if (version != null && version.indexOf('_') > 0 && line.startsWith("JavaHome")) {
						String[] parts = line.split("REG_SZ", 2);
						if (parts.length == 2)
							list.add(new JREPluginInfo(version, parts[1].trim()));
					}
				}
				reader.close();
				p.waitFor();
			} catch (Exception e) {
			}
			if (list.size() > 0)
				jreList = list;
		}
		return jreList;
	}

	@Override
	public String formatPath(File path) {
		if (path == null)
			return "<NULL>";
		if (!path.exists())
			return "<INVALID PATH:" + path + ">";
		String shortPathname = NativeWin32.getFileShortPathname(path.getAbsolutePath());
		return shortPathname.replaceAll("\\\\", "\\\\\\\\");
	}

	private static File getDeploymentHome() {
		return new File(System.getenv("USERPROFILE"), "AppData\\LocalLow\\Sun\\Java\\Deployment");
	}

	@Override
	protected File getCachedJREDeployment() {
		return new File(PATH_FORMSFT_TEMP_HOME, "deployment.properties");
	}

	@Override
	protected File getCachedJREDeploymentIni() {
		return new File(PATH_FORMSFT_TEMP_HOME, "JREDeployment.ini");
	}

	@Override
	protected File getJREDeployment() {
		return new File(getDeploymentHome(), "deployment.properties");
	}

	@Override
	protected File getJREDeploymentBak() {
		if (!PATH_FORMSFT_TEMP_HOME.exists())
			PATH_FORMSFT_TEMP_HOME.mkdir();
		return new File(PATH_FORMSFT_TEMP_HOME, "deployment.properties.bak");
	}

	/** A fresh install is needed until both deployment files exist. */
	@Override
	protected boolean needFreshInstall() {
		return !getJREDeployment().exists() || !getCachedJREDeploymentIni().exists();
	}

	@Override
	protected List<JREPluginInfo> dynamicInstall(JREPluginInfo[] jres) {
		return null;
	}

	@Override
	public void createFormsOatsDirectory() throws Exception {
	}

	@Override
	public void createFormsTempDirectory() throws Exception {
		if (!PATH_FORMSFT_TEMP_HOME.exists())
			PATH_FORMSFT_TEMP_HOME.mkdirs();
	}
}
