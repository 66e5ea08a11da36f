package oracle.dss.graph;

/**
 * The Y1Title class represents the Y1 axis' title.
 */ 
public class Y1Title extends BaseAxisTitle
{
	public Y1Title(Graph graph)
	{
		super(graph);	// call parent class constructor
		m_identObj = m_pfj.getY1Title();
		// m_text starts empty while the default title text is kept in the text field for reset.
		m_text = "";
		m_graph     = graph;
		initDefaultValues();
	}
	private void initDefaultValues()
	{
	    visible = GraphDefaultValues.isY1TitleVisible();
	    text = GraphDefaultValues.getY1TitleText();
	    horizontalAlignment = GraphDefaultValues.getY1TitleHorizontalAlignment();
	    fontTypeface = GraphDefaultValues.getY1TitleFontTypeface();
	    fontColor = GraphDefaultValues.getY1TitleFontColor();
	    fontStyle = GraphDefaultValues.getY1TitleFontStyle();
	    fontSize = GraphDefaultValues.getY1TitleFontSize();
	    textRotation = GraphDefaultValues.getY1TitleTextRotation();
	    wordWrapEnabled = GraphDefaultValues.isY1TitleWordWrapEnabled();
	    graphProportionalFontSize = GraphDefaultValues.getY1TitleGraphProportionalFontSize();
	}   
	// interface methods
	protected String getComponentName()
	{
		return "Y1Title";
	}
	/**
	 * Title text is pushed straight to m_pfj for the Y1 title.
	 */
	protected  void setTitleString(String title)
	{
        	m_pfj.setY1TitleString(title);
    	}
}
