package oracle.dss.graph;

import java.util.Locale;

/**
 * The graph as its tools and customizers see it (graph type, 3D effect, series): the part of
 * Graph that the type chooser and the 3D effect tool change.
 */
public interface UIGraph
{
    public int getGraphType();

    public void setGraphType(int type);

    public GraphTypeConverter getGraphTypeConverter();

    public Locale getLocale();

    public int getSeriesObjectCount();

    public UISeries getUISeries();

    public boolean is3DEffect();

    public void set3DEffect(boolean yesNo);

    public void setLineDataLineDisplayed(boolean yesNo);

    public void setMarkerDisplayed(boolean yesNo);
}
