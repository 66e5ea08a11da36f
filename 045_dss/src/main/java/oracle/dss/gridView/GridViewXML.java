package oracle.dss.gridView;

import oracle.dss.dataView.DataviewXML;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class GridViewXML extends DataviewXML
{
}
