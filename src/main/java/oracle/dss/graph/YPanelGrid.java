package oracle.dss.graph;

/**
 * Represents the panel grids in the plane formed by the crossing of the x-axis and the y-axis. These grids
 * are the equivalent to the horizontal gridlines in 2D charts. This object controls the left and right 
 * panel grids identified above.
 */ 
public class YPanelGrid extends PanelGrid
{	
	// constructor
	public YPanelGrid(Graph graph)
	{
		super(graph);
		visible = GraphDefaultValues.isYPanelGridVisible();
		color = GraphDefaultValues.getYPanelGridColor();
		// Both left and right wall Y grids are controlled, but selection uses only the right wall
		// grid.
		m_identObj = m_pfj.getCubeLeftWallGridY();
		m_identObj2 = m_pfj.getCubeRightWallGridY();
	}
	//IMPLEMENT ABSTRACT METHOD IN BASE COMPONENT
	public boolean selectObject(int row, int col)
	{
		m_pfj.setSelection(m_identObj2);
		if(m_identObj2.equals(m_pfj.getSelectionID()))
			return true;
		else
			return false;
	}
	// interface methods
	protected String getComponentName()
	{
		return "YPanelGrid";
	}
        
}
