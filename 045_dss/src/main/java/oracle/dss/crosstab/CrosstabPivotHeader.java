package oracle.dss.crosstab;

import java.awt.Image;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class CrosstabPivotHeader extends oracle.bali.ewt.pivot.PivotGrid
{
    protected int crosstab;

    public CrosstabPivotHeader()
    {
    }

    public CrosstabPivotHeader(Crosstab crosstab, Object objectValue, int n)
    {
    }

    public Image getScaledBlankImage()
    {
        return null;
    }

    public Image getDrillImage(int n, int n1)
    {
        return null;
    }

    public Image getGraphicImage(int n, int n1)
    {
        return null;
    }

    public ViewStyle getStyle(int n, int n1)
    {
        return null;
    }

    public ViewStyle getViewStyle()
    {
        return null;
    }
}
