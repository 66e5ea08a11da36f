package oracle.oats.client.controller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.exception.OperationFailedException;

/**
 * What identifies a script to run: its name, where it is (a repository and workspace, or an
 * absolute path) and what it uses (databanks, synchronization points, modules).
 */
public class ScriptInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** What a virtual user does when a databank has no more records. */
	public enum DataUsageType {
		LOOP_FOREVER(1), STOP_USER(4), LOOP_OVER_RANGE(8), SAME_RECORD(16);

		private final int flags;

		private DataUsageType(int flags) {
			this.flags = flags;
		}

		/** The usage as the databank buffer's mode flags; only modes 1, 2, 4 and 8 advance to the next record. */
		public int toFlags() {
			return flags;
		}

		/** The usage type of the given name, in any case. */
		public static DataUsageType toEnum(String name) throws OperationFailedException {
			if (name != null)
				for (DataUsageType t : values())
					if (t.name().equalsIgnoreCase(name.trim()))
						return t;
			throw new OperationFailedException("Could not match enum for " + DataUsageType.class.getName() + "." + name);
		}
	}

	/**
	 * Where the script is: in a repository, at an absolute path, or at a relative path from a
	 * script found in either way.
	 */
	public enum LocationType {
		REPOSITORY, ABSOLUTE, RELATIVE_TOREPOSITORY, RELATIVE_TOABSOLUTE
	}

	private String name;
	private String repository;
	private String workspace;
	private String scriptPath;
	private String scriptGUID;
	private String scriptRuntimeID;
	private boolean fromOLT;
	private List<String> modules = new ArrayList<String>();
	private ArrayList<DataBankInfo> databankInfos = new ArrayList<DataBankInfo>();
	private ArrayList<SyncPointInfo> syncPointInfos = new ArrayList<SyncPointInfo>();
	private LocationType locationType = LocationType.REPOSITORY;
	private String relativePath;
	private boolean useScriptDatabankFile;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRepository() {
		return repository;
	}

	public void setRepository(String repository) {
		this.repository = repository;
	}

	public String getWorkspace() {
		return workspace;
	}

	public void setWorkspace(String workspace) {
		this.workspace = workspace;
	}

	/** The script's path when it is not found through repository and workspace, else null. */
	public String getScriptPath() {
		return scriptPath;
	}

	/** A script given by its path is found at that absolute path. */
	public void setScriptPath(String scriptPath) {
		this.scriptPath = scriptPath;
		if (scriptPath != null && locationType == LocationType.REPOSITORY)
			locationType = LocationType.ABSOLUTE;
	}

	public String getScriptGUID() {
		return scriptGUID;
	}

	public void setScriptGUID(String scriptGUID) {
		this.scriptGUID = scriptGUID;
	}

	/** The id of this run of the script; a script started on its own gets a new one. */
	public synchronized String getScriptRuntimeID() {
		if (scriptRuntimeID == null)
			scriptRuntimeID = java.util.UUID.randomUUID().toString();
		return scriptRuntimeID;
	}

	public void setScriptRuntimeID(String scriptRuntimeID) {
		this.scriptRuntimeID = scriptRuntimeID;
	}

	public boolean isFromOLT() {
		return fromOLT;
	}

	public void setFromOLT(boolean fromOLT) {
		this.fromOLT = fromOLT;
	}

	public List<String> getModules() {
		return modules;
	}

	public void setModules(List<String> modules) {
		this.modules = modules;
	}

	public ArrayList<DataBankInfo> getDatabankInfos() {
		return databankInfos;
	}

	public void setDatabankInfos(ArrayList<DataBankInfo> databankInfos) {
		this.databankInfos = databankInfos;
	}

	public ArrayList<SyncPointInfo> getSyncPointInfos() {
		return syncPointInfos;
	}

	public void setSyncPointInfos(ArrayList<SyncPointInfo> syncPointInfos) {
		this.syncPointInfos = syncPointInfos;
	}

	public LocationType getLocationType() {
		return locationType;
	}

	public void setLocationType(LocationType locationType) {
		this.locationType = locationType;
	}

	/** Whether the databanks are the ones the script package lists (its asset list). */
	public boolean isUseScriptDatabankFile() {
		return useScriptDatabankFile;
	}

	public void setUseScriptDatabankFile(boolean useScriptDatabankFile) {
		this.useScriptDatabankFile = useScriptDatabankFile;
	}

	/** The path from the base script's folder, for the relative location types. */
	public String getRelativePath() {
		return relativePath;
	}

	/** The script is at relPath from the folder of the script at the absolute path basePath. */
	public void setRelativePath(String relPath, String name, String basePath) {
		this.relativePath = relPath;
		this.name = name;
		this.scriptPath = basePath;
		this.locationType = LocationType.RELATIVE_TOABSOLUTE;
	}

	/** The script is at relPath from the folder of a repository script. */
	public void setRelativePath(String relPath, String repository, String workspace, String baseName) {
		this.relativePath = relPath;
		this.repository = repository;
		this.workspace = workspace;
		this.name = baseName;
		this.locationType = LocationType.RELATIVE_TOREPOSITORY;
	}

	@Override
	public String toString() {
		return scriptPath != null ? scriptPath : repository + "/" + workspace + "/" + name;
	}

	/** The synchronization point of the name, or null. */
	public SyncPointInfo getSyncPointInfo(String name) {
		for (SyncPointInfo info : syncPointInfos)
			if (info.getName() != null && info.getName().equals(name))
				return info;
		return null;
	}

	/** Replaces the databank of the same alias, or adds it. */
	public void setDatabankInfo(DataBankInfo info) {
		for (int i = 0; i < databankInfos.size(); i++)
			if (databankInfos.get(i).getAlias() != null && databankInfos.get(i).getAlias().equals(info.getAlias())) {
				databankInfos.set(i, info);
				return;
			}
		databankInfos.add(info);
	}

	/** The databanks of a script (none for a null script). */
	public static ArrayList<DataBankInfo> getAllDatabankInfos(ScriptInfo script) {
		ArrayList<DataBankInfo> list = new ArrayList<DataBankInfo>();
		if (script != null && script.getDatabankInfos() != null)
			list.addAll(script.getDatabankInfos());
		return list;
	}

	/** True when one of the script's modules is a functional-test module. */
	public boolean isFunctionalTest() {
		for (String module : modules)
			if (module != null && module.toLowerCase().contains("functionaltest"))
				return true;
		return false;
	}

	/** Same script: same repository, workspace, name and path. */
	public boolean isEquivalentTo(ScriptInfo other) {
		return other != null && same(name, other.name) && same(repository, other.repository)
				&& same(workspace, other.workspace) && same(scriptPath, other.scriptPath);
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
