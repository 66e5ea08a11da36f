/*
 * Decides whether a component node satisfies one path segment of an XPath-like query. The
 * constructor turns the segment into a list of conditions. A component type condition always comes
 * first, then one condition for each plain Attribute: 'id' and 'fullId' test the node's ids, and
 * any other name tests a named attribute of the node. matchComponentNode walks the conditions. A
 * failing condition that must match rejects the node, and otherwise at least one condition must
 * pass. The static helpers compare through MatchUtil with the WildcardEntireString option and can
 * also be called on their own.
 */
package oracle.oats.scripting.modules.adfload.api.internal.model;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.adfload.api.internal.model.AdfComponentInfo.AdfComponentAttribute;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.internal.utilities.MatchUtil;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;

public class AdfComponentMatcher {

	private final List<MatchConditionItem> conditionItems = new ArrayList<MatchConditionItem>();
	private final int expectedResultIndex;
	private final boolean isSlash;

	public AdfComponentMatcher(PathSegment segment) {
		
		// A null or slash segment gets no conditions and an expected result index of -1, so
		// matchComponentNode rejects every node for it.
		this.isSlash = segment != null && segment.isSlash();

		if (segment == null || isSlash) {
			this.expectedResultIndex = -1;
			return;
		}

		conditionItems.add(new ComponentTypeCondition(segment.getName()));
		this.expectedResultIndex = segment.getResultIndex();

		List<IAttribute> attributes = segment.getAttributes();

		if (attributes != null) {
			for (int i = 0; i < attributes.size(); i++) {
				IAttribute attr = attributes.get(i);
				// Entries of other IAttribute types add no condition.
				if (attr instanceof Attribute) {
					Attribute attribute = (Attribute) attr;
					
					if (attribute.getName().equals("id")) {
						conditionItems.add(new ComponentIDCondition(attribute.getValue(), false));
					} else if (attribute.getName().equals("fullId")) {
						conditionItems.add(new ComponentIDCondition(attribute.getValue(), true));
					} else {
						// An attribute joined by OR is optional, so failing it does not reject the
						// node. Every other attribute must match, whatever operator it has.
						conditionItems.add(new ComponentAttributeCondition(attribute.getName(), attribute.getValue(), (attribute.getAndOrOperator() != Operator.OR)));
					}
				}
			}
		}

	}

	public int getExpectedResultIndex() {
		return expectedResultIndex;
	}

	public boolean isSlash() {
		return isSlash;
	}

	public boolean matchComponentNode(AdfComponentNode componentNode) {
		
		// The type condition is always first and always must match. When it passes it sets
		// matchOneItem, so the result is true exactly when every must-match condition passes.
		// Example: for type X with optional attributes a and b, a node of type X with neither
		// attribute returns true, and a node of type Y returns false at once.
		if (conditionItems.size() > 0) {
			
			boolean matchOneItem = false;
			for (MatchConditionItem item : conditionItems) {
				
				boolean isCurrentItemMatched = item.match(componentNode);
				if (!isCurrentItemMatched) {
					
					if (item.isMustMatched) {
						return false;
					}
				} else {
					matchOneItem = true;
				}
			}
			
			return matchOneItem;
		} else {
			// The list is empty only for a null or slash segment.
			return false;
		}
	
	}

	private static abstract class MatchConditionItem {
		/**
		 * matchComponentNode reads this field directly from the enclosing class.
		 */
		private final boolean isMustMatched;
		private MatchConditionItem(boolean isMustMatched) {
			this.isMustMatched = isMustMatched;
		}
		abstract boolean match(AdfComponentNode node);
	}

	private static class ComponentTypeCondition extends MatchConditionItem {
		private final String componentType;
		private ComponentTypeCondition(String componentType) {
			super(true);
			this.componentType = componentType;
		}
		@Override
		boolean match(AdfComponentNode node) {
			return matchComponentType(node, componentType);
		}
	}
	
	private static class ComponentIDCondition extends MatchConditionItem {
		private final boolean isFullID;
		private final String expectedID;
		private ComponentIDCondition(String expectedID, boolean isFullID) {
			super(true);
			this.expectedID = expectedID;
			this.isFullID = isFullID;
		}
		@Override
		boolean match(AdfComponentNode node) {
			if (isFullID) {
				return matchComponentFullID(node, expectedID);
			} else {
				return matchComponentID(node, expectedID);
			}
		}
	}	

	private static class ComponentAttributeCondition extends MatchConditionItem {
		private final String attributeName;
		private final String attributeValue;
		private ComponentAttributeCondition(String attributeName, String attributeValue, boolean isMustMatched) {
			super(isMustMatched);
			this.attributeName = attributeName;
			this.attributeValue = attributeValue;
		}
		@Override
		boolean match(AdfComponentNode node) {
			return matchAttributeValue(node, attributeName, attributeValue);
		}
	}	

	
	public static boolean matchComponentType(AdfComponentNode componentNode, String componentType) {
		// The node's type comes from parsing and can be null when no type delimiter is found
		// within the component.
		return MatchUtil.contains(componentNode.getComponentType(), componentType, MatchOption.WildcardEntireString);
	}
	
	public static boolean matchComponentFullID(AdfComponentNode componentNode, String componentFullID) {
		return MatchUtil.contains(componentNode.getComponentFullID(), componentFullID, MatchOption.WildcardEntireString);
	}	
	
	public static boolean matchComponentID(AdfComponentNode componentNode, String componentID) {
		return MatchUtil.contains(componentNode.getComponentID(), componentID, MatchOption.WildcardEntireString);
	}	
	
	public static boolean matchAttributeValue(AdfComponentNode componentNode, String attrName,
			String attrValue) {
		
		// getCompnentAttributes is the node method as it is spelled.
		List<AdfComponentAttribute> attributes = componentNode.getCompnentAttributes();
		if (attributes != null) {
			
			// The first attribute whose name matches decides the result
			for (AdfComponentAttribute attribute : attributes) {
				if (MatchUtil.contains(attribute.getAttributeName(), attrName, MatchOption.WildcardEntireString)) {
					return MatchUtil.contains(attribute.getAttributeValue(), attrValue, MatchOption.WildcardEntireString);
				}
			}
			// Reached when no attribute name matched the pattern, including when the list is
			// empty.
			return false;
			
		} else {
			return false;
		}
	}

}
