/*
 * Builds a tree of component nodes from raw content. It scans every component, registers each one
 * by its full id, and attaches it beneath the node for its parent's full id. A child can arrive
 * before its parent: it waits until the parent arrives, and a parent still missing at the end is
 * created from UnknownAdfComponentInfo. The tree hangs from a synthetic root node, and the map
 * also serves lookups by full id. The record id is only stored.
 */
package oracle.oats.scripting.modules.adfload.api.internal.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class AdfComponentModel {

	private final AdfComponentModelScanner modelScanner;
	private final int recordID;
	private final AdfComponentNode rootNode;
	private final HashMap<String, AdfComponentNode> componentFullIDMap;
	private final HashMap<String, List<AdfComponentNode>> pendingChildNodes;

	public AdfComponentModel(String adfContent) {
		// A record id of -1 is used when none is given.
		this(adfContent, -1);
	}

	public AdfComponentModel(String adfContent, int recID) {
		this.recordID = recID;
		this.modelScanner = new AdfComponentModelScanner(adfContent);
		this.rootNode = new AdfComponentNode(new UnknownAdfComponentInfo("root"));
		this.componentFullIDMap = new HashMap<String, AdfComponentNode>();
		this.pendingChildNodes = new LinkedHashMap<String, List<AdfComponentNode>>();
		buildModel();
	}

	private void buildModel() {
		
		Iterator<AdfComponentInfo> componentsIterator = modelScanner.getAdfComponentIterator();
		while(componentsIterator.hasNext()) {
			
			AdfComponentInfo componentInfo = componentsIterator.next();
			AdfComponentNode componentNode = new AdfComponentNode(componentInfo);
			// Components whose node reports no id are left out of both the map and the tree.
			if (componentNode.getComponentID() != null) {
				addComponentNode(componentNode);
			}
		}
		// A parent still missing is created and registered through addComponentNode. If it reports a
		// missing parent full id of its own, it waits for that ancestor, which is created the same
		// way, so a missing chain of ancestors is built upward.
		while (!pendingChildNodes.isEmpty()) {
			String fullID = pendingChildNodes.keySet().iterator().next();
			addComponentNode(new AdfComponentNode(new UnknownAdfComponentInfo(fullID)));
		}
	}

	private void addComponentNode(AdfComponentNode componentNode) {
		
		// A later node with the same full id replaces the earlier one in the map, but the earlier
		// node stays attached in the tree.
		componentFullIDMap.put(componentNode.getComponentFullID(), componentNode);
		List<AdfComponentNode> pendingChildren = pendingChildNodes.remove(componentNode.getComponentFullID());
		if (pendingChildren != null) {
			for (AdfComponentNode pendingChild : pendingChildren) {
				componentNode.addChildComponentNode(pendingChild);
			}
		}
		
		if (componentNode.getParentComponentFullID() == null) {
			rootNode.addChildComponentNode(componentNode);
		} else {
			AdfComponentNode ancestorComponent = findComponentNodeByFullID(componentNode.getParentComponentFullID());
			if (ancestorComponent == null) {
				List<AdfComponentNode> waiting = pendingChildNodes.get(componentNode.getParentComponentFullID());
				if (waiting == null) {
					waiting = new ArrayList<AdfComponentNode>();
					pendingChildNodes.put(componentNode.getParentComponentFullID(), waiting);
				}
				waiting.add(componentNode);
			} else {
				ancestorComponent.addChildComponentNode(componentNode);
			}
		}

	}

	public AdfComponentNode findComponentNodeByFullID(String fullID) {
		return componentFullIDMap.get(fullID);
	}

	public AdfComponentNode getRootNode() {
		return rootNode;
	}

	public int getRecordID() {
		return recordID;
	}	
	
}
