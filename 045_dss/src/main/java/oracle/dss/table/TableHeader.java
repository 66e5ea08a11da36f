package oracle.dss.table;

import java.awt.Image;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class TableHeader extends oracle.bali.ewt.header.Header
{
    protected int table;

    public ViewStyle getStyle(int n)
    {
        return null;
    }

    public Image getDrillImage(int n)
    {
        return null;
    }

    public boolean isDrilledOrDrillable(int n)
    {
        return false;
    }

    public Image getScaledBlankImage()
    {
        return null;
    }

    public Image getGraphicImage(int n)
    {
        return null;
    }

    public ViewStyle getViewStyle()
    {
        return null;
    }
}
