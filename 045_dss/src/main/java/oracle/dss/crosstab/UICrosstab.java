package oracle.dss.crosstab;

import oracle.dss.gridView.UIGridView;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public interface UICrosstab extends UIGridView
{
    public void setOutline(boolean b);

    public boolean isOutline();
}
