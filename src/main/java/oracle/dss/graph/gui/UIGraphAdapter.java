package oracle.dss.graph.gui;

import java.util.Locale;

import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphTypeConverter;
import oracle.dss.graph.UIGraph;
import oracle.dss.graph.UISeries;

/**
 * Holds a graph's settings for a dialog or tool that edits them without a graph at hand (or
 * before applying them to one): graph type, 3D effect, lines and markers, the number of series;
 * a graph's settings can be taken over and given back.
 */
public class UIGraphAdapter implements UIGraph
{
    private int m_graphType = Graph.BAR_VERT_CLUST;
    private GraphTypeConverter m_converter;
    private Locale m_locale = Locale.getDefault();
    private int m_seriesObjectCount;
    private UISeries m_series;
    private boolean m_b3DEffect;
    private boolean m_bLineDataLineDisplayed = true;
    private boolean m_bMarkerDisplayed;
    private boolean m_bDataUnavailable = true;

    public UIGraphAdapter()
    {
    }

    /** Takes over a graph's settings; its data is then available to the tools. */
    public UIGraphAdapter(UIGraph graph)
    {
        m_graphType = graph.getGraphType();
        m_converter = graph.getGraphTypeConverter();
        m_locale = graph.getLocale();
        m_seriesObjectCount = graph.getSeriesObjectCount();
        m_series = graph.getUISeries();
        m_b3DEffect = graph.is3DEffect();
        m_bDataUnavailable = false;
    }

    /** Gives the settings to a graph. */
    public void apply(UIGraph graph)
    {
        graph.setGraphType(m_graphType);
        graph.set3DEffect(m_b3DEffect);
        graph.setLineDataLineDisplayed(m_bLineDataLineDisplayed);
        graph.setMarkerDisplayed(m_bMarkerDisplayed);
    }

    /** True when the adapter holds no graph's data (data end points cannot be given). */
    public boolean isDataUnavailable() { return m_bDataUnavailable; }
    public void setDataUnavailable(boolean b) { m_bDataUnavailable = b; }

    public int getGraphType() { return m_graphType; }
    public void setGraphType(int type) { m_graphType = type; }
    public GraphTypeConverter getGraphTypeConverter() { return m_converter; }
    public void setGraphTypeConverter(GraphTypeConverter converter) { m_converter = converter; }
    public Locale getLocale() { return m_locale; }
    public void setLocale(Locale locale) { m_locale = locale; }
    public int getSeriesObjectCount() { return m_seriesObjectCount; }
    public UISeries getUISeries() { return m_series; }
    public boolean is3DEffect() { return m_b3DEffect; }
    public void set3DEffect(boolean yesNo) { m_b3DEffect = yesNo; }
    public void setLineDataLineDisplayed(boolean yesNo) { m_bLineDataLineDisplayed = yesNo; }
    public boolean isLineDataLineDisplayed() { return m_bLineDataLineDisplayed; }
    public void setMarkerDisplayed(boolean yesNo) { m_bMarkerDisplayed = yesNo; }
    public boolean isMarkerDisplayed() { return m_bMarkerDisplayed; }
}
