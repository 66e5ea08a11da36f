package oracle.dss.graph;

import oracle.dss.dataView.Titles;

/**
 * Represents the graph's title.
 */
public class GraphTitle extends BaseGraphTitle implements Titles
{
	public GraphTitle(Graph graph)
	{
		super(graph);	// call parent class constructor
		m_identObj = m_pfj.getTitle();
		initDefaultValues();
	}

	private void initDefaultValues()
	{
		visible = GraphDefaultValues.isTitleVisible();
		text = GraphDefaultValues.getTitleText();
		horizontalAlignment = GraphDefaultValues.getTitleHorizontalAlignment();
		verticalAlignment = GraphDefaultValues.getTitleVerticalAlignment();
		fontTypeface = GraphDefaultValues.getTitleFontTypeface();
		fontColor = GraphDefaultValues.getTitleFontColor();
		fontStyle = GraphDefaultValues.getTitleFontStyle();
		fontSize = GraphDefaultValues.getTitleFontSize();
		graphProportionalFontSize = GraphDefaultValues.getTitleGraphProportionalFontSize();
		rect_X = GraphDefaultValues.getTitleRectX();
		rect_Y = GraphDefaultValues.getTitleRectY();
		rect_Width = GraphDefaultValues.getTitleRectWidth();
		rect_Height = GraphDefaultValues.getTitleRectHeight();
	}

	// interface methods
	protected String getComponentName()
	{
		return "Title";
	}

	protected void setTitleString(String title)
	{
		m_pfj.setTitleString(title);
	}
}
