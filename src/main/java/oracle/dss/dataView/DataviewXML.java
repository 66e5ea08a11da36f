package oracle.dss.dataView;

import java.util.Enumeration;

import oracle.dss.util.xml.ObjectNode;

/**
 * The XML of what all data views have: their title, subtitle and footnote, each written as a
 * child object of the view's node (only what differs from the defaults unless all properties
 * are asked for) and read back from it.
 */
public class DataviewXML
{
    protected DataviewCommon m_view;

    public DataviewXML()
    {
    }

    public DataviewXML(DataviewCommon view)
    {
        m_view = view;
    }

    public void setView(DataviewCommon view)
    {
        m_view = view;
    }

    /** Forgets what the view took from XML; the titles reset themselves. */
    public void resetDataviewXML()
    {
    }

    private DataviewTitles[] titles()
    {
        if (m_view == null)
            return new DataviewTitles[0];
        return new DataviewTitles[]{m_view.getDataviewTitle(), m_view.getDataviewSubtitle(), m_view.getDataviewFootnote()};
    }

    /** Adds the titles to the node. @return the node */
    public ObjectNode getObjectNode(ObjectNode node, boolean allProperties)
    {
        DataviewTitles[] t = titles();
        for (int i = 0; i < t.length; i++)
        {
            if (t[i] == null)
                continue;
            ObjectNode child = new BaseTitleXML(t[i], null).getXML(allProperties);
            if (child != null)
                node.addProperty(child);
        }
        return node;
    }

    /** Sets the titles from the children of the node that carry their names. */
    public void setXML(ObjectNode node)
    {
        setXML(node, null, 0);
    }

    public void setXML(ObjectNode node, String version, int reset)
    {
        DataviewTitles[] t = titles();
        for (int i = 0; i < t.length; i++)
        {
            ObjectNode child = t[i] == null ? null : child(node, t[i].getComponentName());
            if (child != null)
                new BaseTitleXML(t[i], version).setXML(child, version, reset);
        }
    }

    /** Sets the title styles from the node. */
    public void setStyleXML(ObjectNode node)
    {
        DataviewTitles[] t = titles();
        for (int i = 0; i < t.length; i++)
        {
            ObjectNode child = t[i] == null ? null : child(node, t[i].getComponentName());
            if (child != null)
                new BaseTitleXML(t[i], null).setStyleXML(child);
        }
    }

    /** Adds the title styles to the node. @return whether any was added */
    public boolean getStyleXML(boolean allProperties, ObjectNode node)
    {
        boolean added = false;
        DataviewTitles[] t = titles();
        for (int i = 0; i < t.length; i++)
        {
            ObjectNode child = t[i] == null ? null : new BaseTitleXML(t[i], null).getStyleXML(allProperties);
            if (child != null)
            {
                node.addProperty(child);
                added = true;
            }
        }
        return added;
    }

    private static ObjectNode child(ObjectNode node, String name)
    {
        if (node == null || name == null)
            return null;
        for (Enumeration e = node.getChildren(); e.hasMoreElements();)
        {
            Object o = e.nextElement();
            if (o instanceof ObjectNode && name.equals(((ObjectNode)o).getName()))
                return (ObjectNode)o;
        }
        return null;
    }
}
