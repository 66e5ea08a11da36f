package oracle.dss.dataView;

import java.awt.Font;

/**
 * Part of the data view beans; holds what its callers set and read.
 */
public class HeaderAndFooterPainter
{
    public HeaderAndFooterPainter()
    {
    }

    public HeaderAndFooterPainter(Dataview dataview, int n, Font font, Object[] objectValue, int n4)
    {
    }
}
