/*
 * Tree node wrapping one PathDescriptor, with an ordered child list and a reference to its parent.
 * addChildNode keeps children unique by identity, refuses a node whose ID equals this node's, and
 * sets the child's parent; sibling lookup walks the parent's child list by ID.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathDescriptor;

public class PathLibraryHierarchicalNode {
	private PathDescriptor m_pathDescriptor;
	private final List<PathLibraryHierarchicalNode> m_childNodes = new ArrayList<PathLibraryHierarchicalNode>();
	/**
	 * Set only through addChildNode or setParent; removing a child leaves that child's reference
	 * unchanged.
	 */
	private PathLibraryHierarchicalNode m_parentNode;

	public PathLibraryHierarchicalNode(PathDescriptor pathDescriptor) {
		m_pathDescriptor = pathDescriptor;
	}

	public PathDescriptor getPathDescriptor() {
		return m_pathDescriptor;
	}

	public void setPathDescriptor(PathDescriptor path) {
		m_pathDescriptor = path;
	}

	public void setParent(PathLibraryHierarchicalNode parent) {
		m_parentNode = parent;
	}

	public PathLibraryHierarchicalNode getParent() {
		return m_parentNode;
	}

	/**
	 * Finds this node in the parent's list by ID and returns the node before it; for children [A,
	 * B, C], C gives B, while A, a node without a parent, or one with no matching ID gives null.
	 */
	public PathLibraryHierarchicalNode getPreviousSibling() {
		PathLibraryHierarchicalNode parent = this.getParent();
		if (parent == null)
			return null;

		PathLibraryHierarchicalNode previous = null;
		PathLibraryHierarchicalNode next = null;
		List<PathLibraryHierarchicalNode> children = parent.getChildNodes();
		for (PathLibraryHierarchicalNode child : children) {
			next = child;
			if (child.getPathDescriptor().getId().equals(this.getID())) {
				return previous;
			}

			previous = next;
		}
		
		return null;
	}

	public String getID() {
		if (m_pathDescriptor == null)
			return null;

		return m_pathDescriptor.getId();
	}

	public List<PathLibraryHierarchicalNode> getChildNodes() {
		return m_childNodes;
	}

	/**
	 * Refuses null, a child with the same ID as this node, and a node already in the list; it
	 * calls getID().equals on this node, so this node needs a non-null descriptor ID.
	 */
	public void addChildNode(PathLibraryHierarchicalNode child) {
		if (child != null && !this.getID().equals(child.getID())
				&& !this.hasChildNode(child)) {
			m_childNodes.add(child);
			child.setParent(this);
		}
	}

	/**
	 * Replaces every position holding exactly existingChild with newChild and returns false only
	 * when existingChild is not a child; newChild's parent reference is not set here.
	 */
	public boolean updateChildNode(PathLibraryHierarchicalNode existingChild,
			PathLibraryHierarchicalNode newChild) {
		if (!hasChildNode(existingChild)) {
			return false;
		}

		for (int i = 0; i < m_childNodes.size(); i++) {
			if (existingChild == m_childNodes.get(i)) {
				m_childNodes.set(i, newChild);
			}
		}

		return true;
	}

	public void removeChildNode(PathLibraryHierarchicalNode child) {
		if (hasChildNode(child))
			m_childNodes.remove(child);
	}

	public void removeAllChildren() {
		m_childNodes.clear();
	}

	public boolean hasChildNode(PathLibraryHierarchicalNode child) {
		if (m_childNodes.contains(child)) {
			return true;
		}

		return false;
	}

}
