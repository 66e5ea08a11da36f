package oracle.dss.gridView;

import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class ASFormatModel
{
    public ASFormatModel()
    {
    }

    public ASFormatModel(ThinGridView thinGridView)
    {
    }

    public ASFormatModel(GridViewCommon gridViewCommon)
    {
    }

    public ASFormatModel(UIGridView uIGridView)
    {
    }
}
