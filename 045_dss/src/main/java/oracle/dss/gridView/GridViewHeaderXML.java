package oracle.dss.gridView;

import oracle.dss.crosstab.CrosstabPivotHeader;
import oracle.dss.util.xml.ObjectNode;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewHeaderXML
{
    public GridViewHeaderXML()
    {
    }

    public GridViewHeaderXML(CrosstabPivotHeader crosstabPivotHeader)
    {
    }

    public void setXML(ObjectNode objectNode, String stringValue, int n)
    {
    }

    public ObjectNode getXML(boolean b)
    {
        return null;
    }
}
