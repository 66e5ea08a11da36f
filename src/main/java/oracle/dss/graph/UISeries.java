package oracle.dss.graph;

import oracle.dss.util.SeriesOutOfRangeException;

/** The series settings of a graph that its tools change: line widths, marker shapes and types. */
public interface UISeries
{
    public int getDefaultLineWidth();

    public void setDefaultLineWidth(int lineWidth);

    public int getDefaultMarkerShape();

    public void setDefaultMarkerShape(int markerShape);

    public int getDefaultMarkerType();

    public void setDefaultMarkerType(int markerType);

    public int getLineWidth(int series) throws SeriesOutOfRangeException;

    public void setLineWidth(int width, int series) throws SeriesOutOfRangeException;

    public int getMarkerShape(int series) throws SeriesOutOfRangeException;

    public void setMarkerShape(int shape, int series) throws SeriesOutOfRangeException;

    public int getMarkerType(int series) throws SeriesOutOfRangeException;

    public void setMarkerType(int type, int series) throws SeriesOutOfRangeException;
}
