package oracle.dss.dataView.datacache;

import oracle.dss.util.xml.ContainerNode;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class Data
{
    public void readDataFromXML(ContainerNode containerNode, int n)
    {
    }

    public void addDataToXML(ContainerNode containerNode, int n)
    {
    }
}
