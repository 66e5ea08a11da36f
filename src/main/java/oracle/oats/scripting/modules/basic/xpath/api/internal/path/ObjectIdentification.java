/*
 * Pairs an object name with a group of identifying conditions, and hands out copies of that group
 * so callers can change them freely.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

/**
 * Represents an object's name together with a group of identifying attributes.
 * 
 */
public class ObjectIdentification
{
    private String m_name;
    
    private AttributeGroup m_group;

    public ObjectIdentification()
    {
        this(null);
    }

    /**
     * @param name
     *            The name of the object.
     */
    public ObjectIdentification(String name)
    {
        m_name = name;
        m_group = new AttributeGroup();
    }

    public void setName(String name)
    {
        m_name = name;
    }
    
    public String getName()
    {
        return m_name;
    }
    
    public AttributeGroup getClonedGroup()
    {
        // Builds a new group that holds a clone of each condition; the copy's own and/or operator
        // is left null.
        AttributeGroup clonedGroup = new AttributeGroup();
        for (IAttribute attribute : m_group.getAttributes())
        {
            clonedGroup.addAttribute(attribute.clone());
        }
        
        return clonedGroup;
    }

    /**
     * Keeps the given group itself, not a copy.
     */
    public void setGroup(AttributeGroup group)
    {
        m_group = group;
    }

}
