package oracle.dss.graph;

/**
 * The text of the legend entries. When the legend text is fitted automatically, its font size stays
 * between the minimum and maximum automatic sizes (in virtual coordinates).
 */
public class LegendText extends BaseLegendText implements UILegendText
{
	public LegendText(Graph graph)
	{
		super(graph);	// call parent class constructor
		m_identObj = m_pfj.getLegendText();
		initDefaultValues();
	}

	private void initDefaultValues()
	{
		fontTypeface = GraphDefaultValues.getLegendFontTypeface();
		fontColor = GraphDefaultValues.getLegendFontColor();
		fontStyle = GraphDefaultValues.getLegendFontStyle();
		fontSize = GraphDefaultValues.getLegendFontSize();
		horizontalAlignment = GraphDefaultValues.getLegendHorizontalAlignment();
	}

	public int getMaxAutoFontSize()
	{
		return m_pfj.getAutofitFontSizeMax(m_identObj);
	}

	public void setMaxAutoFontSize(int size)
	{
		m_pfj.setAutofitFontSizeMax(m_identObj, size);
	}

	public int getMinAutoFontSize()
	{
		return m_pfj.getAutofitFontSizeMin(m_identObj);
	}

	public void setMinAutoFontSize(int size)
	{
		m_pfj.setAutofitFontSizeMin(m_identObj, size);
	}

	// interface methods
	protected String getComponentName()
	{
		return "LegendText";
	}
}
