package oracle.dss.graph;

/**
 * The ZTitle class represents the title of the series (Z) axis of a 3D graph.
 */ 
public class ZTitle extends BaseAxisTitle
{
	public ZTitle(Graph graph)
	{
		super(graph);	// call parent class constructor
		m_identObj = m_pfj.getO2Title();
		// m_text starts empty while the default title text is kept in the text field for reset.
		m_text = "";
		m_graph     = graph;
		initDefaultValues();
	}
	private void initDefaultValues()
	{
	    visible = GraphDefaultValues.isZTitleVisible();
	    text = GraphDefaultValues.getZTitleText();
	    horizontalAlignment = GraphDefaultValues.getZTitleHorizontalAlignment();
	    fontTypeface = GraphDefaultValues.getZTitleFontTypeface();
	    fontColor = GraphDefaultValues.getZTitleFontColor();
	    fontStyle = GraphDefaultValues.getZTitleFontStyle();
	    fontSize = GraphDefaultValues.getZTitleFontSize();
	    textRotation = GraphDefaultValues.getZTitleTextRotation();
	    wordWrapEnabled = GraphDefaultValues.isZTitleWordWrapEnabled();
	    graphProportionalFontSize = GraphDefaultValues.getZTitleGraphProportionalFontSize();
	}   
	// interface methods
	protected String getComponentName()
	{
		return "ZTitle";
	}
	/**
	 * Title text is pushed straight to m_pfj for the Z (O2) title.
	 */
	protected  void setTitleString(String title)
	{
        	m_pfj.setO2TitleString(title);
    	}
}
