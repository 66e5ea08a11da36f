/*
 * Builds a tree view of a path library model's paths and keeps it current as listener callbacks
 * arrive. Each added descriptor gets one node, indexed by ID in a map; elementary paths, global
 * paths and composite paths without references hang under a shared root, while a composite path is
 * placed beneath the chain of paths it references. The constructor fills the tree from the model's
 * path list, and onUpdated may rebuild it the same way. A static printer renders the tree as
 * indented text.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.pathLibrary;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.CompositePathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.ElementaryPathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.GlobalPathDescriptor;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathDescriptor;

public class PathLibraryHierarchicalModel implements IPathLibraryModelListener {
	private final PathLibraryModel m_pathLibraryModel;
	private final PathLibraryHierarchicalNode m_root;
	/**
	 * Maps descriptor ID to its node; onAdded also uses it to stop a path from being added twice.
	 */
	private final Map<String, PathLibraryHierarchicalNode> m_pathNodeMap = new HashMap<String, PathLibraryHierarchicalNode>();

	public PathLibraryHierarchicalModel(PathLibraryModel pathLibraryModel) {
		m_root = new PathLibraryHierarchicalNode(
				new ElementaryPathDescriptor("ROOT", null, null, null, null));
		m_pathLibraryModel = pathLibraryModel;
		// Must come after the model is assigned, because the refresh reads the model's path list.
		onRefreshed();

	}

	public PathLibraryModel getModel() {
		return m_pathLibraryModel;
	}

	public PathLibraryHierarchicalNode getRootNode() {
		return m_root;
	}

	public PathLibraryHierarchicalNode findNodeByID(String id) {
		return m_pathNodeMap.get(id);
	}

	public void onAdded(PathDescriptor path) {
		if (path == null) {
			return;
		} else if (m_pathNodeMap.containsKey(path.getId())) {
			// path is already in the tree
			return;
		}

		PathLibraryHierarchicalNode newChild = new PathLibraryHierarchicalNode(
				path);
		// Registered before the references are walked, so a reference that leads back to this path
		// returns early instead of recursing again.
		m_pathNodeMap.put(path.getId(), newChild);

		if (path instanceof ElementaryPathDescriptor) {
			m_root.addChildNode(newChild);
		} else if (path instanceof CompositePathDescriptor) {
			List<PathDescriptor> parents = ((CompositePathDescriptor) path)
					.getReferencePaths();
			if (parents.size() == 0) {
				m_root.addChildNode(newChild);
				return;
			}

			PathLibraryHierarchicalNode currentChild = newChild;
			// Walks references from last to first, adding each if missing, then detaching the
			// current node from the root and hanging it under that reference before climbing up;
			// for path C with references [A, B] this gives root, A, B, C.
			for (int i = parents.size() - 1; i >= 0; i--) {
				onAdded(parents.get(i));

				PathLibraryHierarchicalNode currentParent = m_pathNodeMap
						.get(parents.get(i).getId());
				if (currentParent != null) {
					m_root.removeChildNode(currentChild);
					currentParent.addChildNode(currentChild);
					currentChild = currentParent;
				}
			}

		} else if (path instanceof GlobalPathDescriptor) {
			m_root.addChildNode(newChild);
		}
	}

	/**
	 * Clears the tree and the map, then re-adds every path in the model's current list, so all
	 * node objects are recreated.
	 */
	public void onRefreshed() {
		m_root.removeAllChildren();
		m_pathNodeMap.clear();

		List<PathDescriptor> paths = m_pathLibraryModel.getPaths();
		for (PathDescriptor path : paths) {
			onAdded(path);
		}
	}

	public void onRemoved(PathDescriptor path) {
		String id = path.getId();
		synchronized (m_pathNodeMap) {
			if (m_pathNodeMap.containsKey(id)) {
				PathLibraryHierarchicalNode nodeToRemove = findNodeByID(id);

				Iterator<PathLibraryHierarchicalNode> allNodes = m_pathNodeMap
						.values().iterator();

				// The node is unlinked from the root and from every node in the map, since it may
				// hang under any of them; its own children stay in the map but can no longer be
				// reached from the root.
				m_root.removeChildNode(nodeToRemove);

				while (allNodes.hasNext()) {
					PathLibraryHierarchicalNode allNodesBeingRemovedChildNode = allNodes
							.next();
					allNodesBeingRemovedChildNode
							.removeChildNode(nodeToRemove);
				}

				m_pathNodeMap.remove(id);
			}
		}
	}

	public void onUpdated(PathDescriptor existingPath,
			PathDescriptor newPathDescriptor) {

		// get the existing node from the tree

		PathLibraryHierarchicalNode existingNode = m_pathNodeMap
				.get(existingPath.getId());

		// An unknown old ID is handled as a plain add; otherwise the whole tree is rebuilt from
		// the model, so the result reflects the model's list at that moment rather than
		// newPathDescriptor itself.
		if (existingNode == null) {
			onAdded(newPathDescriptor);
		} else {
			onRefreshed();
		}

	}

	public static String printPathLibraryHierarchicalModel(
			PathLibraryHierarchicalModel model) {
		StringBuilder treeString = new StringBuilder();
		printNode(model.getRootNode(), treeString, 0);
		return treeString.toString();
	}

	private static void printNode(PathLibraryHierarchicalNode node,
			StringBuilder stringBuilder, int indent) {
		// Each level of depth adds a tab and a bar, so a node two levels down prints as tab, bar,
		// tab, bar, dash, then its ID.
		for (int i = 0; i < indent; i++) {
			stringBuilder.append('\t').append('|');
		}
		stringBuilder.append('-').append(node.getID()).append('\n');
		for (PathLibraryHierarchicalNode childNode : node.getChildNodes()) {
			printNode(childNode, stringBuilder, indent + 1);
		}

	}
}
