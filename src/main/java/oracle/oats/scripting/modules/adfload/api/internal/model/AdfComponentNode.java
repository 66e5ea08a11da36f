/*
 * Builds a tree of components: each node wraps one AdfComponentInfo, splits its colon-separated
 * full ID into a local ID and the parent's full ID, and keeps a parent link and its index among
 * its siblings. Only addChildComponentNode sets those two links, and the sibling walks in
 * AdfComponentSearcher rely on them.
 */
package oracle.oats.scripting.modules.adfload.api.internal.model;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.adfload.api.internal.model.AdfComponentInfo.AdfComponentAttribute;

public class AdfComponentNode {
	/**
	 * Pseudo-attribute names served from the node's own fields; checkProperties returns the first
	 * two to report an ID match.
	 */
	public static final String COMPONENT_ID = "id";
	public static final String COMPONENT_FULL_ID = "fullId";
	public static final String COMPONENT_TYPE = "compType";
	
	private final AdfComponentInfo componentInfo;
	
	private AdfComponentNode parentNode;
	private int positionInParent;
	
	private final String componentType;
	private final String componentFullID;
	private final String componentID;
	private final String parentComponentID;
	
	private final List<AdfComponentNode> childNodes = new ArrayList<AdfComponentNode>();
	
	public AdfComponentNode(AdfComponentInfo compInfo) {
		this.componentInfo = compInfo;
		this.componentType = this.componentInfo.getComponentType(); 
		this.componentFullID = this.componentInfo.getComponentFullID();
		
		// Splits at the last colon: "r1:0:pt1" gives local ID "pt1" and parent ID "r1:0". With no
		// colon, or a null ID, the whole value is the local ID and the parent ID is null.
		int lastColonIndex = -1;
		if (this.componentFullID != null) {
			lastColonIndex = this.componentFullID.lastIndexOf(':');
		}
		if (lastColonIndex == -1) {
			this.componentID = this.componentFullID;
			this.parentComponentID = null;
		} else {
			this.componentID = this.componentFullID.substring(lastColonIndex + 1);
			this.parentComponentID = this.componentFullID.substring(0, lastColonIndex);
		}
	}
	
	public String getComponentType() {
		return this.componentType;
	}
	
	public String getComponentFullID() {
		return this.componentFullID;
	}
	
	public String getComponentID() {
		return this.componentID;
	}
	
	public String getParentComponentFullID() {
		return this.parentComponentID;
	}
	
	public String getAttributeByName(String attrName) {
		if (COMPONENT_ID.equals(attrName)) {
			return this.getComponentID();
		} else if (COMPONENT_FULL_ID.equals(attrName)) {
			return this.getComponentFullID();
		} else if (COMPONENT_TYPE.equals(attrName)) {
			return this.getComponentType();
		} else {
			// Other names scan the info's attribute list and return the value of the first
			// attribute whose name matches, else null.
			List<AdfComponentAttribute> attrs = this.getCompnentAttributes();
			for (AdfComponentAttribute attr : attrs) {
				if (attr.getAttributeName().equals(attrName)) {
					return attr.getAttributeValue();
				}
			}
			return null;
		}
	}
	
	public List<AdfComponentAttribute> getCompnentAttributes() {
		return this.componentInfo.getComponentAttributes();
	}
	
	public void addChildComponentNode(AdfComponentNode childComponent) {
		this.childNodes.add(childComponent);
		childComponent.parentNode = this;
		// Index the child now holds in this list, so the first child gets 0; the searcher steps to
		// siblings by adding or subtracting one.
		childComponent.positionInParent = this.childNodes.size() - 1;
	}
	
	public List<AdfComponentNode> getChildComponentNodes() {
		return this.childNodes;
	}
	
	/**
	 * Only direct children are checked, and the first equal full ID wins.
	 */
	public AdfComponentNode findChildNodeByFullID(String fullID) {
		for (AdfComponentNode childNode : this.childNodes) {
			if (childNode.getComponentFullID().equals(fullID)) {
				return childNode;
			}
		}
		return null;
	}
	
	public AdfComponentNode getParentNode() {
		return this.parentNode;
	}
	
	public int getPositionInParent() {
		return this.positionInParent;
	}
	
	public String toString() {
		StringBuilder builder = new StringBuilder(this.componentID.length() + this.componentType.length() + 2);
		builder.append(this.componentID).append('<').append(this.componentType).append('>');
		return builder.toString();
	}
	
	public String getRawString() {
		return this.componentInfo.getRawString();
	}
}
