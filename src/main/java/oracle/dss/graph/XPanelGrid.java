package oracle.dss.graph;

/**
 * Represents the panel grids on the X plane of a 3D graph: the floor and right wall gridlines that run
 * across the groups. This object controls both the floor and the right wall grid.
 */
public class XPanelGrid extends PanelGrid
{
	// constructor
	public XPanelGrid(Graph graph)
	{
		super(graph);
		// Floor and right wall X grids are controlled together; selection uses the floor grid.
		m_identObj = m_pfj.getCubeFloorGridX();
		m_identObj2 = m_pfj.getCubeRightWallGridX();
		visible = GraphDefaultValues.isXPanelGridVisible();
		color = GraphDefaultValues.getXPanelGridColor();
	}

	//IMPLEMENT ABSTRACT METHOD IN BASE COMPONENT
	public boolean selectObject(int row, int col)
	{
		m_pfj.setSelection(m_identObj);
		if(m_identObj.equals(m_pfj.getSelectionID()))
			return true;
		else
			return false;
	}

	// interface methods
	protected String getComponentName()
	{
		return "XPanelGrid";
	}
}
