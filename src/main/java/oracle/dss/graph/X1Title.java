package oracle.dss.graph;

/**
 * The X1Title class represents the X1 axis' title.
 */ 
public class X1Title extends BaseAxisTitle
{
	public X1Title(Graph graph)
	{
		super(graph);	// call parent class constructor
		m_identObj = m_pfj.getX1Title();
		// m_text starts empty while the default title text is kept in the text field for reset.
		m_text = "";
		m_graph     = graph;
		initDefaultValues();
	}
	private void initDefaultValues()
	{
	    visible = GraphDefaultValues.isX1TitleVisible();
	    text = GraphDefaultValues.getX1TitleText();
	    horizontalAlignment = GraphDefaultValues.getX1TitleHorizontalAlignment();
	    fontTypeface = GraphDefaultValues.getX1TitleFontTypeface();
	    fontColor = GraphDefaultValues.getX1TitleFontColor();
	    fontStyle = GraphDefaultValues.getX1TitleFontStyle();
	    fontSize = GraphDefaultValues.getX1TitleFontSize();
	    textRotation = GraphDefaultValues.getX1TitleTextRotation();
	    wordWrapEnabled = GraphDefaultValues.isX1TitleWordWrapEnabled();
	    graphProportionalFontSize = GraphDefaultValues.getX1TitleGraphProportionalFontSize();
	}   
	// interface methods
	protected String getComponentName()
	{
		return "X1Title";
	}
	/**
	 * Title text is pushed straight to m_pfj for the X1 title.
	 */
	protected  void setTitleString(String title)
	{
        	m_pfj.setX1TitleString(title);
    	}
}
