/*
 * Finds named object identifications and resolves a path's attributes against a source attribute
 * list. updateAttributesBySourceAttributes walks the attribute tree and calls updateAttributeValue
 * to fill in a "{{name}}" reference or confirm a same-named attribute. Attributes and groups that
 * find no source are pruned.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.util;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.ObjectIdentification;

public class ObjectIdentificationUtil {
	
	public static ObjectIdentification findObjectIdentificationByName(String objectName, 
			List<ObjectIdentification> rootNodes) {
		if (rootNodes != null) {
			for (ObjectIdentification root : rootNodes) {
				// Names compare ignoring case and the first match wins; a null list or no match
				// gives null.
				if (root.getName().equalsIgnoreCase(objectName)) {
					return root;
				}
			}
		}
		return null;
	}
	
	public static void updateAttributesBySourceAttributes(List<IAttribute> attributes, List<IAttribute> sourceAttributes) {
		// Removals are collected and applied after the loop, because removing from the list during
		// the for-each would break the iteration.
		List<IAttribute> needRemoved = new ArrayList<IAttribute>();
		for (IAttribute attr : attributes) {
			if (attr instanceof Attribute) {
				Attribute attribute = (Attribute)attr;
				Attribute updateattr = updateAttributeValue(sourceAttributes, attribute);
				if (updateattr == null) {
					needRemoved.add(attr);
				}
			} else if (attr instanceof AttributeGroup) {
				AttributeGroup group = (AttributeGroup)attr;
				updateAttributesBySourceAttributes(group.getAttributes(), sourceAttributes);
				// A group emptied by the recursive pass is removed as well.
				if (group.getAttributes().size() == 0) {
					needRemoved.add(group);
				}
			}
		}
		for (IAttribute attr : needRemoved) {
			attributes.remove(attr);
		}
	}

	private static Attribute updateAttributeValue(List<IAttribute> sourceAttributes,
			Attribute attr) {
		for (IAttribute pair : sourceAttributes) {
			if (pair instanceof Attribute) {
				Attribute sourceAttr = (Attribute)pair;
				String value = attr.getValue();
				// A value such as "{{user}}" is a reference, and the text between the braces,
				// "user", is matched by name ignoring case.
				boolean reference = value != null ? (value.startsWith("{{") && value.endsWith("}}")) : false; 
				if (reference && (
							value.substring(2, value.length() - 2).equalsIgnoreCase(sourceAttr.getName()))) {
							// The reference is replaced by the source's value and marked a string
							// literal, which changes the caller's attribute in place.
							attr.setValue(sourceAttr.getValue());
							attr.setValueType(AttributeType.StringLit);
							return attr;
					
				} else {
					if (attr.getName().equalsIgnoreCase(sourceAttr.getName())) {
						// Only non-reference attributes survive by a name match; a reference needs
						// its braced name to match.
						if (!reference) {
							return attr;
						}
					}
				}
			} else if (pair instanceof AttributeGroup) {
				AttributeGroup group = (AttributeGroup)pair;
				// A group is searched in turn, and a match found within it ends the search;
				// otherwise the search goes on with the following source attributes.
				Attribute found = updateAttributeValue(group.getAttributes(), attr);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
