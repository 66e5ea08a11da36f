package oracle.dss.dataView;

import java.awt.Color;

import oracle.dss.util.SeriesOutOfRangeException;

/**
 * The colours of a view's series as its customizers see them.
 */
public interface UISeriesColor
{
    public Color getColor(int series) throws SeriesOutOfRangeException;

    public void setColor(Color color, int series) throws SeriesOutOfRangeException;
}
