/*
 * A tree of HTML elements, each with ordered name/value attributes, children and an optional
 * parent link. Lookups by tag, id and name walk the tree depth first from the receiver. They
 * compare case-insensitively against each element's own tag, id or name attribute. toTree copies
 * the tree into TreeNodes.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.TreeNode;

public class HTMLElement implements MessageNode {
	private List<NameValuePair> m_attributes = new ArrayList<NameValuePair>();
	private List<HTMLElement> m_children = new ArrayList<HTMLElement>();
	private HTMLElement m_parent;

	public void addAttribute(NameValuePair attribute) {
		m_attributes.add(attribute);
	}

	public void addAttribute(String name, String value) {
		m_attributes.add(new NameValuePair(name, value));
	}

	public List<NameValuePair> getAttributes() {
		return m_attributes;
	}

	/**
	 * Attribute names are matched case-insensitively; when names repeat, the first matching pair
	 * wins.
	 */
	public String getAttribute(String key) {
		if (key == null)
			return null;
		for (NameValuePair attr : m_attributes) {
			if (key.equalsIgnoreCase(attr.getName())) {
				return attr.getValue();
			}
		}
		return null;
	}

	/**
	 * Does not set the child's parent; setParentElement must be called separately.
	 */
	public void addChild(HTMLElement element) {
		m_children.add(element);
	}

	public List<HTMLElement> getChildren() {
		return m_children;
	}

	public HTMLElement getChild(int index) {
		if ((index >= m_children.size()) || (index < 0))
			return null;
		return m_children.get(index);
	}

	/**
	 * Collects matches in pre-order with the receiver first, so a div whose child is a div returns
	 * both, outer first. A null tag returns null rather than an empty list.
	 */
	public List<HTMLElement> getElementsByTagName(String tag) {
		List<HTMLElement> elements = new ArrayList<HTMLElement>();
		if (tag == null)
			return null;

		if (tag.equalsIgnoreCase(getAttribute("tag"))) {
			elements.add(this);
		}

		if ((getChildren() == null) || (getChildren().size() == 0)) {
			return elements;
		}

		for (HTMLElement child : m_children) {
			elements.addAll(child.getElementsByTagName(tag));
		}

		return elements;
	}

	/**
	 * Returns the first match in pre-order and stops once a subtree yields one; null if nothing
	 * matches or the id is null.
	 */
	public HTMLElement getElementById(String id) {
		HTMLElement tree = null;
		if (id == null) {
			return tree;
		}

		if (id.equalsIgnoreCase(getAttribute("id"))) {
			return this;
		}
		for (HTMLElement child : m_children) {
			tree = child.getElementById(id);
			if (tree != null)
				break;
		}
		return tree;
	}

	public List<HTMLElement> getElementsByName(String name) {
		List<HTMLElement> elements = new ArrayList<HTMLElement>();
		if (name == null)
			return null;

		if (name.equalsIgnoreCase(getAttribute("name"))) {
			elements.add(this);
		}

		if ((getChildren() == null) || (getChildren().size() == 0)) {
			return elements;
		}

		for (HTMLElement child : m_children) {
			elements.addAll(child.getElementsByName(name));
		}

		return elements;
	}

	public void setParentElement(HTMLElement parent) {
		this.m_parent = parent;
	}

	public HTMLElement getParentElement() {
		return m_parent;
	}

	/**
	 * Recursive copy in which each TreeNode is named by its element's tag attribute, or null when
	 * the element has none.
	 */
	public TreeNode toTree() {
		TreeNode tree = new TreeNode(getAttribute("tag"));
		for (NameValuePair attribute : getAttributes()) {
			tree.addAttribute(attribute);
		}
		for (HTMLElement child : getChildren()) {
			tree.addChild(child.toTree());
		}
		return tree;
	}
}
