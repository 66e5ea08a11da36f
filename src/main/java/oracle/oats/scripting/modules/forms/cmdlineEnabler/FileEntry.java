/*
 * Holds a file's name, description, plugin name and relative path, all set once in the constructor
 * and only read afterwards through getters; the class has no setters or other logic.
 */
package oracle.oats.scripting.modules.forms.cmdlineEnabler;

public class FileEntry {
	private String name;
	private String desc;
	private String pluginName;
	private String relativePath;

	public FileEntry(String name, String desc, String pluginName, String relativePath) {
		this.name = name;
		this.desc = desc;
		this.pluginName = pluginName;
		this.relativePath = relativePath;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getPluginName() {
		return pluginName;
	}

	public String getRelativePath() {
		return relativePath;
	}
}
