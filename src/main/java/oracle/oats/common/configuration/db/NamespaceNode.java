/*
 * Stores settings in a tree whose nodes are addressed by dotted names such as "a.b.c": each node
 * keeps its own settings in one map and its child nodes in another. Every path-taking method
 * splits the name at the first '.', uses the first segment to pick a child and recurses on the
 * rest, so a name with no dot refers to this node. setSetting creates missing intermediate nodes
 * as it descends, while the lookup, query and remove methods stop with null, false or an empty
 * list at the first missing segment. The gather helpers collect results, locking each map while
 * they iterate it.
 */
package oracle.oats.common.configuration.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.services.SettingsManager.ISettingData;
import oracle.oats.services.SettingsManager.ISettingsManager;
import oracle.oats.services.SettingsManager.ISettingsNamespace;

public class NamespaceNode implements ISettingsNamespace {

	private static final long serialVersionUID = 1L;

	/**
	 * Setting name without any path prefix mapped to its entry, for this node only.
	 */
	private Map<String, SettingInfo> m_settings = new HashMap<String, SettingInfo>();

	/**
	 * Child nodes keyed by their short name, the single path segment that leads to them.
	 */
	private Map<String, NamespaceNode> m_children = new HashMap<String, NamespaceNode>();

	private NamespaceNode m_parent = null;

	/**
	 * Full dotted path of this node; null for a root made by the no-argument constructor.
	 */
	private String m_namespace = null;

	private String m_shortName = null;

	public NamespaceNode() {
	}

	/**
	 * The full name is the parent's full name, SEP and the name, or just the name when the parent
	 * is null or has a null full name. For example, under a root child "a" is named "a", and its
	 * child "b" is "a", SEP, "b".
	 */
	public NamespaceNode(NamespaceNode parent, String name) {
		this.m_parent = parent;
		m_shortName = name;

		if (parent != null && parent.getFullName() != null)
			m_namespace = parent.getFullName() + ISettingsManager.SEP + name;
		else
			m_namespace = name;
	}

	@Override
	public String getFullName() {
		return m_namespace;
	}

	@Override
	public ISettingsNamespace getNamespace(String name) {
		return m_children.get(name);
	}

	/**
	 * Lists only direct children, leaving out any child with no setting anywhere beneath it.
	 */
	@Override
	public List<ISettingsNamespace> getNamespaces() {
		List<ISettingsNamespace> list = new ArrayList<ISettingsNamespace>();
		gatherNamespaces(list, false);
		return list;
	}

	@Override
	public ISettingData getSetting(String name) {
		return m_settings.get(name);
	}

	/**
	 * Returns only this node's own settings, not those of its descendants.
	 */
	@Override
	public List<ISettingData> getSettings() {
		List<ISettingData> list = new ArrayList<ISettingData>();
		gatherSettings(list, false);
		return list;
	}

	@Override
	public String getShortName() {
		return m_shortName;
	}

	/**
	 * "a.b.c" resolves child "a", then "b.c" inside it, then child "c" there; null as soon as a
	 * segment is missing.
	 */
	@Override
	public ISettingsNamespace lookupNamespace(String name) {
		int index = name.indexOf('.');
		if (index < 0) {
			ISettingsNamespace namespace = m_children.get(name);
			if (namespace == null)
				return null;

			return namespace;
		} else {
			String branch = name.substring(0, index);
			String newName = name.substring(index + 1);

			NamespaceNode nextNode = m_children.get(branch);
			if (nextNode == null)
				return null;

			return nextNode.lookupNamespace(newName);
		}
	}

	/**
	 * Walks the path like lookupNamespace but returns the stored string rather than the setting
	 * object.
	 */
	@Override
	public String lookupSetting(String name) {
		int index = name.indexOf('.');
		if (index < 0) {
			SettingInfo info = m_settings.get(name);
			if (info == null)
				return null;

			return info.getData();
		} else {
			String branch = name.substring(0, index);
			String newName = name.substring(index + 1);

			NamespaceNode nextNode = m_children.get(branch);
			if (nextNode == null)
				return null;

			return nextNode.lookupSetting(newName);
		}
	}

	/**
	 * An empty or null query returns this node's settings, ANY returns every setting in the
	 * subtree, and any other query follows its first segment. For "a.b", the query reaches child
	 * "a" with "b", then child "b" with null, which returns b's own settings.
	 */
	@Override
	public List<ISettingData> query(String query) {
		if (query == null || query.length() == 0) {
			List<ISettingData> list = new ArrayList<ISettingData>();
			gatherSettings(list, false);
			return list;
		}

		// ANY is compared against the whole remaining query, so it takes effect only as the last
		// segment of a path.
		if (query.equals(ISettingsManager.ANY)) {
			List<ISettingData> list = new ArrayList<ISettingData>();
			gatherSettings(list, true);
			return list;
		}

		String branch = query;
		String newQuery = null;

		int index = query.indexOf('.');
		if (index >= 0) {
			branch = query.substring(0, index);
			newQuery = query.substring(index + 1);
		}

		if (m_children.containsKey(branch)) {
			NamespaceNode nextNode = m_children.get(branch);
			return nextNode.query(newQuery);
		}

		// No match found:
		List<ISettingData> list = new ArrayList<ISettingData>();
		return list;
	}

	/**
	 * Mirrors query: ANY gathers non-empty namespaces at every depth, and empty or null returns
	 * the non-empty direct children.
	 */
	@Override
	public List<ISettingsNamespace> queryNamespaces(String query) {
		if (query == null || query.length() == 0) {
			List<ISettingsNamespace> list = new ArrayList<ISettingsNamespace>();
			gatherNamespaces(list, false);
			return list;
		}

		if (query.equals(ISettingsManager.ANY)) {
			List<ISettingsNamespace> list = new ArrayList<ISettingsNamespace>();
			gatherNamespaces(list, true);
			return list;
		}

		String branch = query;
		String newQuery = null;

		int index = query.indexOf('.');
		if (index >= 0) {
			branch = query.substring(0, index);
			newQuery = query.substring(index + 1);
		}

		if (m_children.containsKey(branch)) {
			NamespaceNode nextNode = m_children.get(branch);
			return nextNode.queryNamespaces(newQuery);
		}

		// No match found:
		List<ISettingsNamespace> list = new ArrayList<ISettingsNamespace>();
		return list;
	}

	/**
	 * A plain name removes both a setting and a child namespace of that name, so it can drop a
	 * whole subtree. Missing branches are ignored, and nodes emptied this way stay in the tree.
	 */
	public void removeSetting(String name) {
		int index = name.indexOf('.');
		if (index < 0) {
			if (m_settings.containsKey(name)) {
				m_settings.remove(name);
			}

			if (m_children.containsKey(name)) {
				m_children.remove(name);
			}
		} else {
			String branch = name.substring(0, index);
			String newName = name.substring(index + 1);

			if (m_children.containsKey(branch)) {
				NamespaceNode nextNode = m_children.get(branch);
				nextNode.removeSetting(newName);
			}
		}
	}

	/**
	 * A null value is stored as "". Missing nodes along the path are created before the last
	 * segment is written.
	 */
	@Override
	public void setSetting(String name, String data) {
		if (data == null)
			data = "";

		int index = name.indexOf('.');
		if (index < 0) {
			if (m_settings.containsKey(name)) {
				SettingInfo info = m_settings.get(name);
				String oldData = info.getData();
				// An unchanged value returns early, so setData runs only on a real change.
				if (data != null && data.equals(oldData))
					return;

				info.setData(data);
			} else {
				String fullName = name;
				// The setting's full name joins the node path with a literal '.', and at a root it
				// is just the name.
				if (m_namespace != null)
					fullName = m_namespace + '.' + name;

				SettingInfo info = new SettingInfo(fullName, data);
				m_settings.put(name, info);
			}
		} else {
			String branch = name.substring(0, index);
			String newName = name.substring(index + 1);

			NamespaceNode nextNode = null;
			if (!m_children.containsKey(branch)) {
				nextNode = new NamespaceNode(this, branch);
				m_children.put(branch, nextNode);
			} else
				nextNode = m_children.get(branch);

			nextNode.setSetting(newName, data);
		}
	}

	/**
	 * Only checks settings; a namespace with that name does not count.
	 */
	@Override
	public boolean settingExists(String name) {
		int index = name.indexOf('.');
		if (index < 0) {
			return m_settings.containsKey(name);
		} else {
			String branch = name.substring(0, index);
			String newName = name.substring(index + 1);

			NamespaceNode nextNode = m_children.get(branch);
			if (nextNode == null)
				return false;

			return nextNode.settingExists(newName);
		}
	}

	/**
	 * Adds non-empty direct children first and then, when recursing, each child's descendants, so
	 * all of one level comes before deeper ones.
	 */
	private void gatherNamespaces(List<ISettingsNamespace> list, boolean recurse) {
		synchronized (m_children) {
			for (NamespaceNode child : m_children.values()) {
				if (!child.isEmpty())
					list.add(child);
			}
		}

		if (!recurse) {
			return;
		}

		synchronized (m_children) {
			for (NamespaceNode branch : m_children.values()) {
				branch.gatherNamespaces(list, true);
			}
		}
	}

	/**
	 * Locks m_settings while copying entries and m_children while descending, so each map is held
	 * only for its own loop.
	 */
	private void gatherSettings(List<ISettingData> list, boolean recurse) {
		synchronized (m_settings) {
			for (SettingInfo info : m_settings.values()) {
				list.add(info);
			}
		}

		if (!recurse)
			return;

		synchronized (m_children) {
			for (NamespaceNode branch : m_children.values()) {
				branch.gatherSettings(list, true);
			}
		}
	}

	/**
	 * Returns true when neither this node nor any descendant holds a setting, checking recursively
	 * and stopping at the first setting found.
	 */
	private boolean isEmpty() {
		synchronized (m_settings) {
			if (m_settings.size() > 0) {
				return false;
			}
		}

		synchronized (m_children) {
			for (NamespaceNode child : m_children.values()) {
				if (!child.isEmpty()) {
					return false;
				}
			}
		}

		return true;
	}
}
