/*
 * Holds the settings one script run needs: class names for the script, its callback, executor and
 * package reader, a semicolon-separated system jar path, Java agent event listener classes, custom
 * transform function classes and an encrypted random string. Most fields start with a default and
 * are plain get/set pairs. The one derived value is the list of jar files that the system jar path
 * expands to.
 */
package oracle.oats.runitem;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class ScriptManifest {
	public static final String DEFAULT_SCRIPT_CLASS = "script";
	public static final String DEFAULT_SCRIPT_CALLBACK_CLASS = "scriptCallback";
	public static final String DEFAULT_PACKAGE_READER_CLASS = "oracle.oats.tester.script.packageReader.ETesterJwgReader";
	public static final String MANIFEST_FILE_NAME = "script.mf";

	private String m_scriptClassName = DEFAULT_SCRIPT_CLASS;
	private String m_scriptCallbackClassName = DEFAULT_SCRIPT_CALLBACK_CLASS;
	private String m_xmlFileName = "script.xml";
	private String m_systemJars;
	private String m_executer;
	private String m_packageReader = DEFAULT_PACKAGE_READER_CLASS;
	/**
	 * Kept in insertion order; elements are added one at a time and never removed here.
	 */
	private List<String> m_customTransformFunctionClasses = new ArrayList<String>();
	/**
	 * Stays null until the first listener is added, so callers must handle null as well as an
	 * empty array.
	 */
	private String[] m_javaAgentEventListeners;
	private String m_encryptedRandomStr;

	public String getScriptClassName() {
		return m_scriptClassName;
	}

	public void setScriptClassName(String className) {
		m_scriptClassName = className;
	}

	public String getExecuterName() {
		return m_executer;
	}

	public void setExecuterName(String executerName) {
		m_executer = executerName;
	}

	public String getPackageReader() {
		return m_packageReader;
	}

	public void setPackageReader(String packageReader) {
		m_packageReader = packageReader;
	}

	public String getScriptCallbackClassName() {
		return m_scriptCallbackClassName;
	}

	public void setScriptCallbackClassName(String className) {
		m_scriptCallbackClassName = className;
	}

	public void addCustomTransformFunctionClass(String className) {
		m_customTransformFunctionClasses.add(className);
	}

	/**
	 * Returns the internal list itself, so adding to the returned list changes this manifest.
	 */
	public List<String> getCustomTransformFunctionClasses() {
		return m_customTransformFunctionClasses;
	}

	public String[] getJavaAgentEventListeners() {
		return m_javaAgentEventListeners;
	}

	/**
	 * Grows the array by exactly one on each call by copying into a new array, so a manifest
	 * holding 2 listeners ends up with 3 and the new name at index 2.
	 */
	public void addJavaAgentEventListener(String listenerClassName) {
		if (m_javaAgentEventListeners == null) {
			m_javaAgentEventListeners = new String[0];
		}
		String[] newArr = new String[m_javaAgentEventListeners.length + 1];
		for (int i = 0; i < m_javaAgentEventListeners.length; i++) {
			newArr[i] = m_javaAgentEventListeners[i];
		}

		newArr[newArr.length - 1] = listenerClassName;
		m_javaAgentEventListeners = newArr;
	}

	public String getScriptXmlFileName() {
		return m_xmlFileName;
	}

	public void setScriptXmlFileName(String xmlFileName) {
		m_xmlFileName = xmlFileName;
	}

	public String getSystemJars() {
		return m_systemJars;
	}

	public void setSystemJars(String systemJars) {
		m_systemJars = systemJars;
	}

	public String getEncryptedRandomStr() {
		return m_encryptedRandomStr;
	}

	public void setEncryptedRandomStr(String randomStr) {
		m_encryptedRandomStr = randomStr;
	}

	/**
	 * Returns null when no jar path is set, and an empty array when no entry yields a jar. Each
	 * directory entry contributes the .jar files directly inside it, without recursion. Each other
	 * entry is kept only if its name ends in .jar, ignoring case; existence is not checked. For
	 * "lib;a.JAR;b.zip", the result is every jar in lib plus a.JAR, and b.zip is dropped.
	 */
	public File[] getSystemJarsFileList() {
		if (m_systemJars == null) {
			return null;
		}

		ArrayList<File> jarFiles = new ArrayList<File>();

		String[] entries = m_systemJars.split(";");
		for (int i = 0; i < entries.length; i++) {
			File file = new File(entries[i]);

			if (file.isDirectory()) {
				String[] fileNames = file.list(new JarFileFilter());
				for (int j = 0; j < fileNames.length; j++) {
					jarFiles.add(new File(file.getPath() + File.separator + fileNames[j]));
				}
			} else if (file.getName().toLowerCase().endsWith(".jar")) {
				jarFiles.add(file);
			}
		}

		return jarFiles.toArray(new File[0]);
	}

	/**
	 * Accepts names ending in .jar in any letter case, such as x.JAR.
	 */
	private class JarFileFilter implements FilenameFilter {

		@Override
		public boolean accept(File dir, String name) {
			if (name.toLowerCase().endsWith(".jar")) {
				return true;
			}

			return false;
		}

	}
}
