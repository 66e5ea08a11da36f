package oracle.dss.graph;

/**
 * Base of the legend's texts. Texts shown in the legend for other components (such as reference
 * lines) share the legend text's font, which they keep in m_font.
 */
public abstract class BaseLegendText extends BaseText
{
    public BaseLegendText(Graph graph)
    {
        super(graph);
    }

    public GraphFont getGraphFont()
    {
        if (m_font == null)
            m_font = super.getGraphFont();
        return m_font;
    }

    protected GraphFont m_font;
}
