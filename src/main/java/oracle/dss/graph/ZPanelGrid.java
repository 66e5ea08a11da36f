package oracle.dss.graph;

/**
 * <p>
 * Represents the panel grids on the Z plane. These grids are the equivalent to the vertical gridlines in 2D charts.
 * This object controls both floor AND left wall of the grid identified above.
 * 
 */
public class ZPanelGrid extends PanelGrid{
	
	// constructor
	public ZPanelGrid(Graph graph)
	{
		super(graph);
		// Floor and left wall Z grids are controlled together, but selection uses the floor grid
		// only.
		m_identObj = m_pfj.getCubeFloorGridZ();
		m_identObj2 = m_pfj.getCubeLeftWallGridZ();
		visible = GraphDefaultValues.isZPanelGridVisible();
		color = GraphDefaultValues.getZPanelGridColor();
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
		return "ZPanelGrid";
	}
}
