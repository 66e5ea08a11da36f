package oracle.dss.dataView.datacache;

import java.util.Dictionary;
import oracle.dss.util.DataAccess;
import oracle.dss.util.xml.ContainerNode;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class CubeLayer
{
    public CubeLayer()
    {
    }

    public CubeLayer(ContainerNode containerNode, Map map, Map map2)
    {
    }

    public CubeLayer(DataAccess dataAccess, int n, int n2, Map map)
    {
    }

    public Member getMember(Object objectValue)
    {
        return null;
    }

    public void putMember(Object objectValue, Member member)
    {
    }

    public Object getMetadata(String stringValue)
    {
        return null;
    }

    public ContainerNode addLayerToXML(Map map, Map map1)
    {
        return null;
    }

    public Member getMember(String stringValue)
    {
        return null;
    }

    public Dictionary getMembers()
    {
        return null;
    }
}
