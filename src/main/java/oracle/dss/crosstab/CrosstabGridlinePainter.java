package oracle.dss.crosstab;

import oracle.dss.gridView.GridlinePainter;

/**
 * Paints the separator lines between the cells of a crosstab's data body.
 */
public class CrosstabGridlinePainter extends GridlinePainter
{
    public CrosstabGridlinePainter(boolean horizontal, boolean dotted)
    {
        super(horizontal, dotted);
    }
}
