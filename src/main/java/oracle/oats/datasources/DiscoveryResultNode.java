package oracle.oats.datasources;

import java.util.Properties;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.oats.utilities.ITreeable;
import oracle.oats.utilities.TreeBuilder;

/**
 * A node object for trees which present DataSource-discovery results encoded as properties.
 * 
 * Node names are hierarchical, with a "." separator.
 */
public class DiscoveryResultNode implements ITreeable {
	protected Properties m_properties;

	protected String[] m_splitPath;
	protected boolean m_selectable;
	protected String m_name;

	/**
	 * Constructor
	 * @param name  the name of this node
	 * @param path  the path of this node, one element per segment
	 * @param selectable  indicates whether this node is meaningful as a single node
	 * @param props  the properties of this node; they are copied
	 */
	public DiscoveryResultNode(String name, String[] path, boolean selectable, Properties props) {
		// The path array is kept by reference, but the properties are copied.
		m_name = name;
		m_splitPath = path;
		m_properties = new Properties();
		m_properties.putAll(props);
		m_selectable = selectable;
	}

	/**
	 * takes a node and walks its path from the root, assembling the properties from all
	 * nodes on it.  the properties are collected left-to-right, overwritting if a node already has set that property
	 * @param mynode 
	 * @return the collected properties
	 */
	public Properties buildNodeProperties(DefaultMutableTreeNode mynode) {
		Properties props = new Properties();
		// Runs from the root down, so deeper nodes overwrite the keys of their ancestors.
		Object[] path = mynode.getUserObjectPath();
		for (int i = 0; i < path.length; i++) {
			if (path[i] instanceof DiscoveryResultNode) {
				DiscoveryResultNode node = (DiscoveryResultNode)path[i];
				props.putAll(node.getProperties());
			}
		}
		return props;
	}

	public String getName() {
		return m_name;
	}

	public Properties getProperties() {
		return m_properties;
	}

	public boolean isSelectable() {
		return m_selectable;
	}

	public String ITreeable_getFullPathName() { 
		return TreeBuilder.buildFullPath(m_splitPath); 
	}
	public String ITreeable_getNodeKey() {
		return getName();
	}
	public String ITreeable_getNodeName() {
		return getName();
	}
	public String[] ITreeable_getPath() {
		return m_splitPath;
	}
	public String ITreeable_getSeparator() {
		return ".";
	}
	/**
	 * Folds a single child into this node: names join with ".", e.g. "a" and "b" give "a.b"; the
	 * path and selectable flag come from the child, and the child's properties override this
	 * node's.
	 */
	public void ITreeable_mergeChild(ITreeable child) throws RuntimeException {
		// Requires the exact same class; a subclass instance is rejected.
		if(child.getClass() != this.getClass()) { 
			throw new ClassCastException("child must be a DiscoveryResultNode, got a "+child.getClass().getName()); 
		}
		
		DiscoveryResultNode drn = (DiscoveryResultNode)child;
		m_name += ITreeable_getSeparator()+drn.getName();
		m_splitPath=drn.m_splitPath;
		m_selectable = drn.isSelectable();
		m_properties.putAll(drn.getProperties());
	}
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("<DiscoveryResultNode");
		sb.append(" name=\"").append(m_name).append("\"");
		sb.append(" selectable=\"").append(Boolean.toString(m_selectable)).append("\">");
		sb.append(m_properties);
		sb.append("</DiscoveryResultNode>");
		return sb.toString();
	}
}
