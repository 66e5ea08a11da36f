package oracle.dss.crosstab.managers;

import oracle.dss.thin.beans.crosstab.ThinCrosstab;

/**
 * The sizing rules of a thin crosstab (sizes set on members by rule).
 */
public class CrosstabRuleSizing extends oracle.dss.crosstab.CrosstabSizingManager
{
    public CrosstabRuleSizing()
    {
    }

    public CrosstabRuleSizing(ThinCrosstab thinCrosstab)
    {
    }
}
