package oracle.oats.scripting.modules.functionalTest.common.api.internal.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named node with attributes and child nodes: a copy of an element tree.
 */
public class TreeNode implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_name;
	private List<NameValuePair> m_attributes = new ArrayList<NameValuePair>();
	private List<TreeNode> m_children = new ArrayList<TreeNode>();

	public TreeNode(String name)
	{
		m_name = name;
	}

	public String getName()
	{
		return m_name;
	}

	public void addAttribute(NameValuePair attribute)
	{
		m_attributes.add(attribute);
	}

	public List<NameValuePair> getAttributes()
	{
		return m_attributes;
	}

	public void addChild(TreeNode child)
	{
		m_children.add(child);
	}

	public List<TreeNode> getChildren()
	{
		return m_children;
	}
}
