/*
 * Title of the Y2 axis, bound to the Y2 title identity on m_pfj; defaults come from
 * GraphDefaultValues, and title text is pushed to m_pfj through setTitleString.
 */
package oracle.dss.graph;

/**
 * The Y2Title class represents the Y2 (right) axis' title.
 */ 
public class Y2Title extends BaseAxisTitle
{
	public Y2Title(Graph graph)
	{
		super(graph);	// call parent class constructor
		m_identObj = m_pfj.getY2Title();
		// Starts with empty text and stores the graph again after the parent constructor, so both
		// fields hold known values before the defaults are loaded.
		m_text = "";
		m_graph     = graph;
		initDefaultValues();
	}
	private void initDefaultValues()
	{
	    visible = GraphDefaultValues.isY2TitleVisible();
	    text = GraphDefaultValues.getY2TitleText();
	    horizontalAlignment = GraphDefaultValues.getY2TitleHorizontalAlignment();
	    fontTypeface = GraphDefaultValues.getY2TitleFontTypeface();
	    fontColor = GraphDefaultValues.getY2TitleFontColor();
	    fontStyle = GraphDefaultValues.getY2TitleFontStyle();
	    fontSize = GraphDefaultValues.getY2TitleFontSize();
	    textRotation = GraphDefaultValues.getY2TitleTextRotation();
	    wordWrapEnabled = GraphDefaultValues.isY2TitleWordWrapEnabled();
	    graphProportionalFontSize = GraphDefaultValues.getY2TitleGraphProportionalFontSize();
	}   
	// interface methods
	protected String getComponentName()
	{
		return "Y2Title";
	}
	protected  void setTitleString(String title)
	{
        	// The string goes straight to m_pfj, and nothing in this class keeps a copy of it.
        	m_pfj.setY2TitleString(title);
    	}
}
