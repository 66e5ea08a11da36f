package oracle.dss.crosstab;

import oracle.dss.gridView.GridViewXML;
import oracle.dss.thin.beans.crosstab.ThinCrosstab;
import oracle.dss.util.xml.ObjectNode;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class CrosstabXML extends GridViewXML
{
    public CrosstabXML()
    {
    }

    public CrosstabXML(ThinCrosstab thinCrosstab)
    {
    }

    public ObjectNode getObjectNode(boolean b)
    {
        return null;
    }

    public void setXML(ObjectNode objectNode, int n)
    {
    }

    public void resetCrosstabXML(int n)
    {
    }
}
