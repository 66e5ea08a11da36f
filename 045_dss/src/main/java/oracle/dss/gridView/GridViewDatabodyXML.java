package oracle.dss.gridView;

import oracle.dss.crosstab.CrosstabDatabody;
import oracle.dss.table.TableDatabody;
import oracle.dss.util.xml.ObjectNode;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewDatabodyXML
{
    public GridViewDatabodyXML()
    {
    }

    public GridViewDatabodyXML(CrosstabDatabody crosstabDatabody)
    {
    }

    public GridViewDatabodyXML(TableDatabody tableDatabody)
    {
    }

    public void setXML(ObjectNode objectNode, String stringValue, int n)
    {
    }

    public ObjectNode getXML(boolean b)
    {
        return null;
    }

    public void resetToDefault()
    {
    }
}
