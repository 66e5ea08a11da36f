package oracle.dss.graph;

import oracle.dss.dataView.Titles;

/**
 * Represents the graph's footnote, below the plot area.
 */
public class GraphFootnote extends BaseGraphTitle implements Titles
{
	public GraphFootnote(Graph graph)
	{
		super(graph);	// call parent class constructor
		m_identObj = m_pfj.getFootnote();
		initDefaultValues();
	}

	private void initDefaultValues()
	{
		visible = GraphDefaultValues.isFootnoteVisible();
		text = GraphDefaultValues.getFootnoteText();
		horizontalAlignment = GraphDefaultValues.getFootnoteHorizontalAlignment();
		verticalAlignment = GraphDefaultValues.getFootnoteVerticalAlignment();
		fontTypeface = GraphDefaultValues.getFootnoteFontTypeface();
		fontColor = GraphDefaultValues.getFootnoteFontColor();
		fontStyle = GraphDefaultValues.getFootnoteFontStyle();
		fontSize = GraphDefaultValues.getFootnoteFontSize();
		graphProportionalFontSize = GraphDefaultValues.getFootnoteGraphProportionalFontSize();
		rect_X = GraphDefaultValues.getFootnoteRectX();
		rect_Y = GraphDefaultValues.getFootnoteRectY();
		rect_Width = GraphDefaultValues.getFootnoteRectWidth();
		rect_Height = GraphDefaultValues.getFootnoteRectHeight();
	}

	// interface methods
	protected String getComponentName()
	{
		return "Footnote";
	}

	protected void setTitleString(String title)
	{
		m_pfj.setFootnoteString(title);
	}
}
