package oracle.oats.services.repository.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.services.StorageManager.IOSEScriptInfo;

/**
 * What a script of a file-system repository holds, as its package tells: its modules and
 * sync points, whether it is encrypted, its GUID and the scripts it runs as assets.
 */
class OSEScriptInfo implements IOSEScriptInfo, Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_repository;
	private final String m_workspace;
	private final String m_name;
	private List<String> m_modules = new ArrayList<String>();
	private List<String> m_syncPoints = new ArrayList<String>();
	private boolean m_encrypted;
	private String m_guid;
	private final List<IOSEScriptInfo> m_children = new ArrayList<IOSEScriptInfo>();

	OSEScriptInfo(String repository, String workspace, String name) {
		m_repository = repository;
		m_workspace = workspace;
		m_name = name;
	}

	public String getRepository() {
		return m_repository;
	}

	public String getWorkspace() {
		return m_workspace;
	}

	public String getName() {
		return m_name;
	}

	public List<String> getModules() {
		return m_modules;
	}

	public void setModules(List<String> modules) {
		m_modules = modules;
	}

	public List<String> getSyncPoints() {
		return m_syncPoints;
	}

	public void setSyncPoints(List<String> syncPoints) {
		m_syncPoints = syncPoints;
	}

	public boolean isEncrypted() {
		return m_encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		m_encrypted = encrypted;
	}

	public String getGUID() {
		return m_guid;
	}

	public void setGUID(String guid) {
		m_guid = guid;
	}

	public List<IOSEScriptInfo> getChildScripts() {
		return m_children;
	}

	public void addChildScript(IOSEScriptInfo child) {
		m_children.add(child);
	}

	public String toString() {
		return "<OSEScriptInfo repository=\"" + m_repository + "\" workspace=\"" + m_workspace + "\" name=\"" + m_name
				+ "\" modules=\"" + m_modules + "\" syncPoints=\"" + m_syncPoints + "\" encrypted=\"" + m_encrypted
				+ "\" children=\"" + m_children.size() + "\"/>";
	}
}
