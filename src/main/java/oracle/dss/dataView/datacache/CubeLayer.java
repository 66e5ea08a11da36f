package oracle.dss.dataView.datacache;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * A cached layer of an edge: its own metadata and its members, each member kept once by its
 * value.
 */
public class CubeLayer
{
    private final Hashtable m_metadata = new Hashtable();
    private final Hashtable m_members = new Hashtable();

    public CubeLayer(DataAccess da, int edge, int layer, Map layerMap)
    {
        for (Enumeration e = layerMap.keys(); e.hasMoreElements();)
        {
            String type = (String)e.nextElement();
            try
            {
                Object v = da.getLayerMetadata(edge, layer, type);
                if (v != null)
                    m_metadata.put(type, v);
            }
            catch (DataException ex)
            {
                // the type is left out
            }
        }
    }

    /** A layer read from its XML node: its metadata and its "Member" objects. */
    public CubeLayer(ContainerNode node, Map layerMap, Map metadataMap)
    {
        for (Enumeration e = layerMap.keys(); e.hasMoreElements();)
        {
            String type = (String)e.nextElement();
            PropertyNode p = node.getProperty((String)layerMap.get(type));
            if (p != null)
                m_metadata.put(type, p.getValueAsString());
        }
        for (Enumeration e = node.getContainedObject("Member"); e != null && e.hasMoreElements();)
        {
            Member m = new Member((ObjectNode)e.nextElement(), metadataMap);
            Object value = m.getMetadata("value");
            if (value != null)
                m_members.put(value.toString(), m);
        }
    }

    public Object getMetadata(String type)          {return m_metadata.get(type);}
    public Member getMember(Object value)           {return value == null ? null : (Member)m_members.get(value.toString());}
    public Member getMember(String value)           {return value == null ? null : (Member)m_members.get(value);}
    public void putMember(Object value, Member m)   {m_members.put(value.toString(), m);}
    public Dictionary getMembers()                  {return m_members;}

    /** The layer as a "Layer" container with its metadata and its members. */
    public ContainerNode addLayerToXML(Map metadataMap, Map layerMap)
    {
        ContainerNode node = new ContainerNode("Layer");
        for (Enumeration e = layerMap.keys(); e.hasMoreElements();)
        {
            String type = (String)e.nextElement();
            Object v = m_metadata.get(type);
            if (v != null)
                node.addProperty((String)layerMap.get(type), v.toString());
        }
        for (Enumeration e = m_members.elements(); e.hasMoreElements();)
            node.addContainedObject(((Member)e.nextElement()).addMemberToXML(metadataMap));
        return node;
    }
}
