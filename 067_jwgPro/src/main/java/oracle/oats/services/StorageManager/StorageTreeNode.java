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
}
