package oracle.dss.util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import oracle.dss.util.persistence.XMLContext;
import oracle.dss.util.persistence.XMLizable;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The member part of a QDR dimension/member pair. Type 0 holds one member (its data),
 * type 1 means "varies" (no member), type 3 holds a list of members (a Vector).
 */
public class QDRMember implements Cloneable, Serializable, XMLizable
{
    public static final int DATA = 0;
    public static final int VARIES = 1;
    public static final int LIST = 3;

    private static final String XML_NAME = "QDRMem";
    private static final String LIST_XML_NAME = "ListQDRMem";

    protected int m_type = DATA;
    protected Object m_data;

    public QDRMember()
    {
    }

    public QDRMember(int type)
    {
        m_type = type;
    }

    public QDRMember(Object data)
    {
        this(DATA, data);
    }

    public QDRMember(int type, Object data)
    {
        m_type = type;
        m_data = data;
    }

    public int getType()
    {
        return m_type;
    }

    public void setType(int type)
    {
        m_type = type;
    }

    public Object getData()
    {
        return m_data;
    }

    public void setData(Object data)
    {
        m_data = data;
    }

    public Object clone()
    {
        Object data = m_data instanceof Vector ? ((Vector)m_data).clone() : m_data;
        return new QDRMember(m_type, data);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof QDRMember))
            return false;
        QDRMember that = (QDRMember)o;
        return m_type == that.m_type && (m_data == null ? that.m_data == null : m_data.equals(that.m_data));
    }

    public int hashCode()
    {
        return m_type * 31 + (m_data == null ? 0 : m_data.hashCode());
    }

    /**
     * True when every member of <code>other</code> is one of this member's: "varies" contains
     * everything, a list contains its elements, a single member contains only itself.
     */
    public boolean contains(QDRMember other)
    {
        if (other == null)
            return false;
        if (m_type == VARIES)
            return true;
        Vector mine = members(this);
        Vector theirs = members(other);
        if (other.m_type == VARIES)
            return false;
        return mine.containsAll(theirs);
    }

    private static Vector members(QDRMember m)
    {
        if (m.m_data instanceof Vector)
            return (Vector)m.m_data;
        Vector v = new Vector();
        if (m.m_data != null)
            v.addElement(m.m_data);
        return v;
    }

    public String toString()
    {
        if (m_type == VARIES)
            return "<VARIES>";
        return m_data == null ? "" : m_data.toString();
    }

    /**
     * The indices of this member's data in the member context (adding new members to a
     * RuleMemberContext), separated by MemberContext.MEMBER_SEPARATOR.
     */
    public String getStateString(MemberContext context)
    {
        StringBuffer sb = new StringBuffer();
        Vector members = new Vector();
        if (m_data instanceof Vector)
            members = (Vector)m_data;
        else if (m_data != null)
            members.addElement(m_data);
        for (int i = 0; i < members.size(); i++)
        {
            String id = members.elementAt(i).toString();
            int index = context.getMemberIndex(id);
            if (index < 0 && context instanceof RuleMemberContext)
                index = ((RuleMemberContext)context).addMember(id);
            if (i > 0)
                sb.append(MemberContext.MEMBER_SEPARATOR_S);
            sb.append(index);
        }
        return sb.toString();
    }

    public Object getXML(XMLContext context)
    {
        if (m_data instanceof Vector)
        {
            ContainerNode node = new ContainerNode(LIST_XML_NAME);
            node.addProperty("type", m_type);
            for (Enumeration e = ((Vector)m_data).elements(); e.hasMoreElements();)
            {
                ObjectNode mem = new ObjectNode("Mem");
                mem.addProperty("value", String.valueOf(e.nextElement()));
                node.addContainedObject(mem);
            }
            return node;
        }
        ObjectNode node = new ObjectNode(XML_NAME);
        node.addProperty("type", m_type);
        if (m_data != null)
            node.addProperty("value", m_data.toString());
        return node;
    }

    public void setXML(XMLContext context, Object nodeObject)
    {
        ObjectNode node = (ObjectNode)nodeObject;
        PropertyNode type = node.getProperty("type");
        m_type = type == null ? DATA : type.getValueAsInteger();
        if (node instanceof ContainerNode && LIST_XML_NAME.equals(node.getName()))
        {
            Vector v = new Vector();
            for (Enumeration e = ((ContainerNode)node).getContainedObject("Mem"); e.hasMoreElements();)
            {
                PropertyNode value = ((ObjectNode)e.nextElement()).getProperty("value");
                if (value != null)
                    v.addElement(value.getValueAsString());
            }
            m_data = v;
        }
        else
        {
            PropertyNode value = node.getProperty("value");
            m_data = value == null ? null : value.getValueAsString();
        }
    }

    public String getTagName()
    {
        return XML_NAME;
    }
}
