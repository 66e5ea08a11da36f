package oracle.dss.crosstab.managers;

import oracle.dss.thin.beans.crosstab.ThinCrosstab;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class CrosstabRuleSizing
{
    public CrosstabRuleSizing()
    {
    }

    public CrosstabRuleSizing(ThinCrosstab thinCrosstab)
    {
    }
}
