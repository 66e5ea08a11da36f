package oracle.dss.graph;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The non-zero baseline of the Y2 axis: when it is on, the bars of the Y2 axis grow from its value
 * instead of from zero. The line is drawn with the looks of the Y2 zero line.
 */
public class Y2BaseLine extends BaseGraphComponent implements UIAssignedValue
{
	public Y2BaseLine(Graph graph)
	{
		super(graph);	// call parent class constructor
		m_graph = graph;
		// The engine draws the baseline as object 253 on the axis line of this axis.
		m_identObj = new IdentObj(253, m_pfj.getY2AxisLine().getObjectID(), m_pfj.getY2Axis().getObjectID());
	}

	//IMPLEMENT ABSTRACT METHOD IN BASE COMPONENT
	public boolean selectObject(int row, int col)
	{
		m_pfj.setSelection(m_identObj);
		return m_identObj.equals(m_pfj.getSelectionID());
	}

	public double getValue()
	{
		return m_pfj.getNonZeroBaselineValue(m_pfj.getY2Axis());
	}

	public void setValue(double value)
	{
		m_pfj.setNonZeroBaselineValue(m_pfj.getY2Axis(), value);
	}

	public boolean isVisible()
	{
		return m_pfj.getNonZeroBaseline(m_pfj.getY2Axis());
	}

	public void setVisible(boolean visible)
	{
		m_pfj.setNonZeroBaseline(m_pfj.getY2Axis(), visible);
	}

	/**
	 * Returns the baseline's settings, or null when the baseline is off and only changed
	 * properties are asked for.
	 */
	public ObjectNode getXML(boolean allProperties)
	{
		if (!allProperties && !isVisible())
			return null;
		ObjectNode node = new ObjectNode(getComponentName());
		node.addProperty("visible", isVisible());
		node.addProperty("value", getValue());
		return node;
	}

	public void setXML(ObjectNode node)
	{
		PropertyNode pNode = node.getProperty("value");
		if (pNode != null)
			setValue(pNode.getValueAsDouble());
		pNode = node.getProperty("visible");
		if (pNode != null)
			setVisible(pNode.getValueAsBoolean());
	}

	// interface methods
	protected String getComponentName()
	{
		return "Y2BaseLine";
	}
}
