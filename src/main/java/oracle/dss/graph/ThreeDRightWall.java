package oracle.dss.graph;

/**
 * This class represents the 3 dimensional right wall of the graph.
 */

public class ThreeDRightWall extends Base3DPanel
{
	// CONSTRUCTORS
	// ------------
	
	public ThreeDRightWall(Graph graph)
	{
		// Identity for the right wall of the 3D cube; the fill color default is converted from a
		// hex string.
		super(graph);
		m_identObj = m_pfj.getCubeRightWall();
		fillColor = BaseGraphComponent.hexStringToInt(GraphDefaultValues.get3DRightWallFillColor());
		borderColor = GraphDefaultValues.get3DRightWallBorderColor();
		borderTransparent = GraphDefaultValues.get3DRightWallBorderTransparent();
		fillTransparent = GraphDefaultValues.get3DRightWallFillTransparent();
	}
	

	// PUBLIC CLASS METHODS
	// --------------------

	/**
	 * Select this graph object. Selected objects are used as
	 * targets for the following set methods.
	 * @param series Ignored.
	 * @param group Ignored.
	 * @return <code>true</code> if the graph object was successfully selected. <br>Possible reasons for failure include:
	 * <ul>
	 *	<li>The graph object cannot be selected for the current graph type or data
	 * </ul>
	 */
	public boolean selectObject(int series, int group)
	{
		// Series and group are ignored; success depends on whether the renderer accepts the
		// selection.
		m_pfj.setSelection(m_identObj);
		if (m_identObj.equals(m_pfj.getSelectionID()))
			return true;
		else
			return false;
	}
    
    @Override
    protected String getComponentName()
    {
        return "ThreeDRightWall";
    }
}
