package oracle.dss.dataView.managers;

import java.util.Vector;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class RuleManager
{
    public Vector getBundles()
    {
        return null;
    }

    public void setBundles(ThinGridView thinGridView, Vector vector)
    {
    }
}
