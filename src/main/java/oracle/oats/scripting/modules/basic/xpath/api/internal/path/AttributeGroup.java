/*
 * Holds an ordered list of conditions, each a single attribute, function attribute or nested
 * group, plus the and/or operator that joins the whole group to the condition before it. Groups
 * can nest, and clone copies the whole tree.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;

/**
 * Represents a group of attributes enclosed in a pair of brackets, such as "[@ID='1' and @Name='Foo']".
 * 
 */
public class AttributeGroup implements IAttribute, Cloneable
{
    private Operator         m_andOrOperator;

    /**
     * Insertion order is kept, and getAttributes returns this same live list.
     */
    private List<IAttribute> m_attributes = new ArrayList<IAttribute>();

    public List<IAttribute> getAttributes()
    {
        return m_attributes;
    }

    /**
     * Stores the given list itself, so later changes by the caller show up here.
     */
    public void setAttributes(List<IAttribute> attributes)
    {
        m_attributes = attributes;
    }

    public Operator getAndOrOperator()
    {
        return m_andOrOperator;
    }

    public void setAndOrOperator(Operator andOrOperator)
    {
        assert andOrOperator == null || andOrOperator == Operator.AND || andOrOperator == Operator.OR;
        m_andOrOperator = andOrOperator;
    }

    public void addAttribute(IAttribute attribute)
    {
        m_attributes.add(attribute);
    }

    @Override
    public IAttribute clone()
    {
        // Deep copy: each child is copied through its own clone, so nested groups are copied
        // recursively.
        AttributeGroup group = new AttributeGroup();
        for (IAttribute attr : this.getAttributes())
        {
            group.addAttribute(attr.clone());
        }
        group.setAndOrOperator(this.getAndOrOperator());
        return group;
    }

    @Override
    public String toString()
    {
        return PathUtil.printAttribute(this);
    }
}
