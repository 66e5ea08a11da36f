package oracle.dss.util.xml;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A named object in the saved tree: simple properties (PropertyNode), properties that are
 * objects themselves (ObjectNode), and containers (ContainerNode), all kept in the order added.
 */
public class ObjectNode extends BaseNode
{
    /** Simple properties, in order. */
    protected Vector m_properties = new Vector();
    /** Object properties, containers and contained objects, in order. */
    protected Vector m_children = new Vector();
    /** Text held by an element that has no attributes or children (as read from XML). */
    protected String m_text;

    public ObjectNode(String name)
    {
        super(name);
    }

    public ObjectNode(ObjectNode node)
    {
        super(node.getName());
        for (int i = 0; i < node.m_properties.size(); i++)
            m_properties.addElement(((PropertyNode)node.m_properties.elementAt(i)).clone());
        for (int i = 0; i < node.m_children.size(); i++)
            m_children.addElement(((ObjectNode)node.m_children.elementAt(i)).clone());
        m_text = node.m_text;
    }

    // ----- simple properties

    public void addProperty(PropertyNode prop)
    {
        if (prop != null)
            m_properties.addElement(prop);
    }

    public void addProperty(String name, String value)
    {
        if (value != null)
            m_properties.addElement(new PropertyNode(name, value));
    }

    /** Adds the property; when <code>replace</code>, a property of the same name is dropped first. */
    public void addProperty(String name, String value, boolean replace)
    {
        if (replace)
            while (removeProperty(name))
                ;
        addProperty(name, value);
    }

    public void addProperty(String name, int value)
    {
        addProperty(name, String.valueOf(value));
    }

    public void addProperty(String name, long value)
    {
        addProperty(name, String.valueOf(value));
    }

    public void addProperty(String name, double value)
    {
        addProperty(name, String.valueOf(value));
    }

    public void addProperty(String name, float value)
    {
        addProperty(name, String.valueOf(value));
    }

    public void addProperty(String name, boolean value)
    {
        addProperty(name, String.valueOf(value));
    }

    public void addProperty(String name, char value)
    {
        addProperty(name, String.valueOf(value));
    }

    /** Adds an object as a property, under its own name. */
    public void addProperty(ObjectNode node)
    {
        if (node != null)
            m_children.addElement(node);
    }

    public void addContainer(ContainerNode node)
    {
        if (node != null)
            m_children.addElement(node);
    }

    /** The first simple property of the name, or null. */
    public PropertyNode getProperty(String name)
    {
        for (int i = 0; i < m_properties.size(); i++)
        {
            PropertyNode p = (PropertyNode)m_properties.elementAt(i);
            if (p.getName().equals(name))
                return p;
        }
        // a property written as an element with only text
        for (int i = 0; i < m_children.size(); i++)
        {
            ObjectNode c = (ObjectNode)m_children.elementAt(i);
            if (c.getName().equals(name) && c.isTextOnly())
                return new PropertyNode(name, c.m_text);
        }
        return null;
    }

    /** All simple properties of the name. */
    public Enumeration getPropertyNodes(String name)
    {
        Vector v = new Vector();
        for (int i = 0; i < m_properties.size(); i++)
        {
            PropertyNode p = (PropertyNode)m_properties.elementAt(i);
            if (p.getName().equals(name))
                v.addElement(p);
        }
        for (int i = 0; i < m_children.size(); i++)
        {
            ObjectNode c = (ObjectNode)m_children.elementAt(i);
            if (c.getName().equals(name) && c.isTextOnly())
                v.addElement(new PropertyNode(name, c.m_text));
        }
        return v.elements();
    }

    /** All simple properties. */
    public Enumeration getProperties()
    {
        return m_properties.elements();
    }

    public boolean removeProperty(String name)
    {
        PropertyNode p = getProperty(name);
        return p != null && m_properties.removeElement(p);
    }

    public String getPropertyValueAsString(String name) throws NoSuchPropertyException
    {
        return getRequired(name).getValueAsString();
    }

    public int getPropertyValueAsInteger(String name) throws NoSuchPropertyException
    {
        return getRequired(name).getValueAsInteger();
    }

    public double getPropertyValueAsDouble(String name) throws NoSuchPropertyException
    {
        return getRequired(name).getValueAsDouble();
    }

    public boolean getPropertyValueAsBoolean(String name) throws NoSuchPropertyException
    {
        return getRequired(name).getValueAsBoolean();
    }

    private PropertyNode getRequired(String name) throws NoSuchPropertyException
    {
        PropertyNode p = getProperty(name);
        if (p == null)
            throw new NoSuchPropertyException(name);
        return p;
    }

    /**
     * The object property of the name. When it is missing, null if <code>nullIfMissing</code>,
     * else an empty ObjectNode of that name.
     */
    public ObjectNode getPropertyValueAsObjectNode(String name, boolean nullIfMissing)
    {
        for (int i = 0; i < m_children.size(); i++)
        {
            ObjectNode c = (ObjectNode)m_children.elementAt(i);
            if (c.getName().equals(name))
                return c;
        }
        return nullIfMissing ? null : new ObjectNode(name);
    }

    /** The container of the name, or null. */
    public ContainerNode getContainer(String name)
    {
        for (int i = 0; i < m_children.size(); i++)
        {
            Object c = m_children.elementAt(i);
            if (c instanceof ContainerNode && ((ContainerNode)c).getName().equals(name))
                return (ContainerNode)c;
        }
        return null;
    }

    /** All containers of the name. */
    public Enumeration getContainerNodes(String name)
    {
        Vector v = new Vector();
        for (int i = 0; i < m_children.size(); i++)
        {
            Object c = m_children.elementAt(i);
            if (c instanceof ContainerNode && ((ContainerNode)c).getName().equals(name))
                v.addElement(c);
        }
        return v.elements();
    }

    /** All object properties, containers and contained objects, in order. */
    public Enumeration getChildren()
    {
        return m_children.elements();
    }

    boolean isTextOnly()
    {
        return m_text != null && m_properties.isEmpty() && m_children.isEmpty();
    }

    public Object clone()
    {
        return new ObjectNode(this);
    }

    public String toString()
    {
        XMLObjectWriter w = new XMLObjectWriter();
        try
        {
            w.writeObjectNode(this);
        }
        catch (BIIOException e)
        {
            return getName();
        }
        return w.toString();
    }
}
