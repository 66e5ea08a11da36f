package oracle.dss.graph;

import oracle.dss.dataView.Titles;

/**
 * Represents the graph's subtitle, below the title.
 */
public class GraphSubtitle extends BaseGraphTitle implements Titles
{
	public GraphSubtitle(Graph graph)
	{
		super(graph);	// call parent class constructor
		m_identObj = m_pfj.getSubtitle();
		initDefaultValues();
	}

	private void initDefaultValues()
	{
		visible = GraphDefaultValues.isSubtitleVisible();
		text = GraphDefaultValues.getSubtitleText();
		horizontalAlignment = GraphDefaultValues.getSubtitleHorizontalAlignment();
		verticalAlignment = GraphDefaultValues.getSubtitleVerticalAlignment();
		fontTypeface = GraphDefaultValues.getSubtitleFontTypeface();
		fontColor = GraphDefaultValues.getSubtitleFontColor();
		fontStyle = GraphDefaultValues.getSubtitleFontStyle();
		fontSize = GraphDefaultValues.getSubtitleFontSize();
		graphProportionalFontSize = GraphDefaultValues.getSubtitleGraphProportionalFontSize();
		rect_X = GraphDefaultValues.getSubtitleRectX();
		rect_Y = GraphDefaultValues.getSubtitleRectY();
		rect_Width = GraphDefaultValues.getSubtitleRectWidth();
		rect_Height = GraphDefaultValues.getSubtitleRectHeight();
	}

	// interface methods
	protected String getComponentName()
	{
		return "Subtitle";
	}

	protected void setTitleString(String title)
	{
		m_pfj.setSubtitleString(title);
	}
}
