package oracle.oats.services.StorageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A location of a repository tree with the locations below it.
 */
public class StorageTreeNode {

	private final ILocationInfo location;
	private final List<StorageTreeNode> children = new ArrayList<StorageTreeNode>();

	public StorageTreeNode(ILocationInfo location) {
		this.location = location;
	}

	public ILocationInfo getLocation() {
		return location;
	}

	public List<StorageTreeNode> getChildren() {
		return children;
	}

	private StorageTreeNode parent;
	private boolean shouldBeShown;

	/** A node below the parent (null for a root); the parent's children are not changed. */
	public StorageTreeNode(ILocationInfo location, StorageTreeNode parent) {
		this(location);
		this.parent = parent;
	}

	public StorageTreeNode getParent() {
		return parent;
	}

	public void addChild(StorageTreeNode child) {
		children.add(child);
	}

	/** Whether a node at or below this one is a location of the type (a script package "jwg", ...). */
	public boolean hasLeaf(String type) {
		if (location != null && type.equalsIgnoreCase(location.getType()))
			return true;
		for (StorageTreeNode child : children)
			if (child.hasLeaf(type))
				return true;
		return false;
	}

	public boolean isShouldBeShown() {
		return shouldBeShown;
	}

	public void setShouldBeShown(boolean shouldBeShown) {
		this.shouldBeShown = shouldBeShown;
	}
}
