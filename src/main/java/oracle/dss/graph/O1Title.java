package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * O1Title properties provide information about the title on the ordinal (O1)
 * axis. O1Title properties include the title text, alignment, visibility, font,
 * word wrapping, and so on.
 */
public class O1Title extends BaseAxisTitle
{
    /** 
     * Used to set/get drill label properties.
     */
    protected IdentObj m_identObj2;

    public O1Title(Graph graph)
    {
        super(graph);

        m_identObj  = m_pfj.getO1Title();
        m_identObj2 = m_pfj.getO1DrillLabel();

        // The title starts with empty text rather than null.
        m_text = "";
        m_graph = graph;

        initDefaultValues();
    }

    /**
     * Initialize all instance variables to default values.
     */
    private void initDefaultValues()
    {
        visible             = GraphDefaultValues.isO1TitleVisible();
        text                = GraphDefaultValues.getO1TitleText();
        horizontalAlignment = GraphDefaultValues.getO1TitleHorizontalAlignment();
        fontTypeface        = GraphDefaultValues.getO1TitleFontTypeface();
        fontColor           = GraphDefaultValues.getO1TitleFontColor();
        fontStyle           = GraphDefaultValues.getO1TitleFontStyle();
        fontSize            = GraphDefaultValues.getO1TitleFontSize();
        textRotation        = GraphDefaultValues.getO1TitleTextRotation();
        wordWrapEnabled     = GraphDefaultValues.isO1TitleWordWrapEnabled();
        graphProportionalFontSize = GraphDefaultValues.getO1TitleGraphProportionalFontSize();
    }

    protected String getComponentName()
    {
        return "O1Title";
    }

    protected void setTitleString(String title)
    {
        m_pfj.setO1TitleString(title);
    }

    public void setTextRotation(int rotate)
    {
        super.setTextRotation(rotate);

        // The same range check as the superclass is repeated, so an invalid rotation never reaches
        // the drill label.
        if ((rotate >= 0) && (rotate <= 2))
            m_pfj.setTextRotation(m_identObj2, rotate);
    }

    /** Swap this title with the Z title */
    protected void swapTitles()
    {
        // keep the Z title's unparsed text before it is overwritten
        String ztitle = m_graph.getZTitle().getUnParseText();
        // The swap uses the unparsed text so any markup in the titles is kept.
        m_graph.getZTitle().setUnParseText(m_text);
        setUnParseText(ztitle);
    }
}
