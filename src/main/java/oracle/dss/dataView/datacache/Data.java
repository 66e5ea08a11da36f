package oracle.dss.dataView.datacache;

import oracle.dss.util.xml.ContainerNode;

/**
 * The data cells that an edge cache writes beside the edge's cells (one row of data per leaf
 * cell), given by the cached data source.
 */
public interface Data
{
    /** Reads the data of the slice from its node. */
    public void readDataFromXML(ContainerNode node, int slice);

    /** Writes the data of the slice into the node. */
    public void addDataToXML(ContainerNode node, int slice);
}
