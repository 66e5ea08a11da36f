package oracle.dss.dataView.datacache;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * A cached member of an edge: the values of the metadata types of the map, read once from the
 * data or from the cache's XML.
 */
public class Member
{
    private final Hashtable m_metadata = new Hashtable();

    public Member(DataAccess da, int edge, int layer, int slice, Map metadataMap)
    {
        for (Enumeration e = metadataMap.keys(); e.hasMoreElements();)
        {
            String type = (String)e.nextElement();
            try
            {
                Object v = da.getMemberMetadata(edge, layer, slice, type);
                if (v != null)
                    m_metadata.put(type, v);
            }
            catch (DataException ex)
            {
                // the type is left out
            }
        }
    }

    /** A member read from its XML node. */
    public Member(ObjectNode node, Map metadataMap)
    {
        for (Enumeration e = metadataMap.keys(); e.hasMoreElements();)
        {
            String type = (String)e.nextElement();
            PropertyNode p = node.getProperty((String)metadataMap.get(type));
            if (p != null)
                m_metadata.put(type, p.getValueAsString());
        }
    }

    public Object getMetadata(String type)
    {
        return m_metadata.get(type);
    }

    /** The member as a "Member" node with its metadata. */
    public ObjectNode addMemberToXML(Map metadataMap)
    {
        ObjectNode node = new ObjectNode("Member");
        for (Enumeration e = metadataMap.keys(); e.hasMoreElements();)
        {
            String type = (String)e.nextElement();
            Object v = m_metadata.get(type);
            if (v != null)
                node.addProperty((String)metadataMap.get(type), v.toString());
        }
        return node;
    }
}
