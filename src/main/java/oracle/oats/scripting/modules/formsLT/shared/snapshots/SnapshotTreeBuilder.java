/*
 * Mirrors Forms handlers as a tree of SnapshotNodes keyed by handler id, with handler 1 as a root
 * labelled "Application". onMessage adds a node the first time a handler is seen and hangs it
 * under the node named by the UI_PARENT property of the context's stored handler, or under the
 * root when that property is absent. onDestroy removes the node again. No node is added until a
 * message for handler 1 has created the root, and a node whose parent is not yet in the map is
 * skipped until a later message arrives.
 */
package oracle.oats.scripting.modules.formsLT.shared.snapshots;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;

import org.apache.log4j.Logger;

public class SnapshotTreeBuilder {
    private final static Logger m_logger = Logger.getLogger(SnapshotTreeBuilder.class.getName());

	private final Context m_context;
	
	/**
	 * Holds every node, the root included; a node goes into this map and into its parent's child
	 * list in the same step.
	 */
	private final Map<Integer,SnapshotNode> m_snapshotTreeMap;
	
	/**
	 * Stays null until the first message for handler 1; before that, every other message finds no
	 * parent and adds nothing.
	 */
	private SnapshotNode m_rootNode;

	public SnapshotTreeBuilder(Context context) {
		m_context = context;
		m_snapshotTreeMap = new HashMap<>();
	}

	/**
	 * Drops the node from the map and detaches it from the root and from any other node in the
	 * map that holds it as a child.
	 */
	public void onDestroy(WrappedMessage wm)
	{
		int handlerId = wm.getHandlerId();

		// Removing from the map first keeps the loop below from visiting the destroyed node
		// itself.
		SnapshotNode snapshot = m_snapshotTreeMap.remove(handlerId);
		if(snapshot != null) {
			// Clears the child lists of the whole subtree, but the descendants themselves remain
			// in the map under their own ids.
			snapshot.removeAllChildren();
			if(m_rootNode != null) {
				m_rootNode.removeChild(snapshot);
			}
			// Nodes keep no link to their parent, so every node in the map is asked to drop the
			// destroyed one.
			for(SnapshotNode node : m_snapshotTreeMap.values()) {
				node.removeChild(snapshot);
			}
		}
	}

	public void onMessage(WrappedMessage wm) {
		int handlerId = wm.getHandlerId();

		// The root wraps the context's stored state for handler 1, not the incoming message.
		if(m_rootNode == null && handlerId == 1) {
			WrappedMessage runformWM = m_context.getHandler(1);
			m_rootNode = new SnapshotNode(1,"Application",runformWM);

			m_snapshotTreeMap.put(1, m_rootNode);
		}
		
		if(handlerId == 1)
		{
			// Runform is already in the snapshot
			return;
		}

		// The parent comes from the context's accumulated handler state, so a UI_PARENT sent in an
		// earlier message still applies.
		Integer parentHandlerId = findParentHandlerId(handlerId);
		SnapshotNode parentSnapshot = null;
		if(parentHandlerId==null) {
			//logical top level snapshot
			parentHandlerId = 1;
			parentSnapshot = m_rootNode;
		} else {
			parentSnapshot = m_snapshotTreeMap.get(parentHandlerId);
		}
		// Reached when UI_PARENT names a handler not yet in the map, or when the root has not been
		// created yet.
		if (parentSnapshot == null) {
			if (m_logger.isDebugEnabled()) {
				m_logger.debug(new StringBuilder("No SnapshotNode exists for parentHandlerId").append(parentHandlerId).toString());
			}
		} else {
			SnapshotNode snapshot = m_snapshotTreeMap.get(handlerId);
			
			// A node that already exists is left where it is, even if its UI_PARENT has since
			// changed.
			if(snapshot == null) {
				WrappedMessage giantWrappedMessage = m_context.getHandler(wm.getHandlerId());
				if (giantWrappedMessage != null) {							
					snapshot = new SnapshotNode(handlerId,giantWrappedMessage);
					parentSnapshot.addChild(snapshot);
					m_snapshotTreeMap.put(handlerId,snapshot);								
				}
			}
		}
	}

	public SnapshotNode getSnapshotNode(Integer handlerId) {
		return m_snapshotTreeMap.get(handlerId);
	}

	private Integer findParentHandlerId(int handlerId)
	{
		Integer parentId = null;
		WrappedMessage giantWm = m_context.getHandler(handlerId);
		if(giantWm!=null)
		{
			Object uiparentObj = giantWm.getProperty(FormsID.UI_PARENT);
			// The cast requires UI_PARENT to be stored as an Integer.
			parentId = (uiparentObj!=null) ? (Integer)uiparentObj : null;
		}
		return parentId;
	}

	/**
	 * Only the map is emptied; m_rootNode and its child lists are kept.
	 */
	public void free() {
		m_snapshotTreeMap.clear();
	}
}
