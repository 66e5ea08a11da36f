package oracle.dss.crosstab;

import oracle.dss.gridView.UIGridView;

/**
 * What the crosstab panels use of a Swing crosstab.
 */
public interface UICrosstab extends UIGridView
{
    public void setOutline(boolean outline);

    public boolean isOutline();
}
