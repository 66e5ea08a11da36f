package oracle.dss.util.xml;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An object node that also holds a list of contained objects, several of which may share a name.
 */
public class ContainerNode extends ObjectNode
{
    public ContainerNode(String name)
    {
        super(name);
    }

    public ContainerNode(ObjectNode node)
    {
        super(node);
    }

    public void addContainedObject(ObjectNode node)
    {
        if (node != null)
            m_children.addElement(node);
    }

    /** All contained objects of the name. */
    public Enumeration getContainedObject(String name)
    {
        Vector v = new Vector();
        for (int i = 0; i < m_children.size(); i++)
        {
            ObjectNode c = (ObjectNode)m_children.elementAt(i);
            if (c.getName().equals(name))
                v.addElement(c);
        }
        return v.elements();
    }

    /** All contained objects. */
    /** All the contained objects, whatever their names. */
    public Enumeration getContainedObject()
    {
        return getContainedObjects();
    }

    public Enumeration getContainedObjects()
    {
        return m_children.elements();
    }

    public Object clone()
    {
        return new ContainerNode(this);
    }
}
