package oracle.dss.graph;

/**
 *<b>Summary</b><br>
 * This class defines the 3 Dimensional Floor of the graph.
 */
public class ThreeDFloor extends Base3DPanel implements UIBase3DPanel
{
	
	//
	// CONSTRUCTORS
	// ------------
	
	public ThreeDFloor(Graph graph)
	{
		super(graph);
		m_identObj = m_pfj.getCubeFloor();
		// The default fill color is given as a hex string and converted to an int; border defaults
		// are used directly.
		fillColor = BaseGraphComponent.hexStringToInt(GraphDefaultValues.get3DFloorFillColor());
		fillTransparent = GraphDefaultValues.is3DFloorFillTransparent();
		borderColor = GraphDefaultValues.get3DFloorBorderColor();
		borderTransparent = GraphDefaultValues.get3DFloorBorderTransparent();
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
		// Series and group are ignored; the floor is a single object.
		m_pfj.setSelection(m_identObj);
		if (m_identObj.equals(m_pfj.getSelectionID()))
		{
			return true;
		}
		
		return false;
	}
	

    @Override
    protected String getComponentName()
    {
        return "ThreeDFloor";
    }

    @Override
    protected void setGroup3DPanels(boolean yesNo)
    {
        m_graph.setGroup3DPanels(yesNo);
        // 4 is the override flag id for grouped 3D panels in the base class.
        setPropertyOverrideFlags(4);
    }
}
