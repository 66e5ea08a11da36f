package oracle.dss.graph;

/**
 * This class represents the split divider of a split graph.
 */

public class SplitDivider extends BaseGraphComponent
{
	// CONSTRUCTORS
	// ------------

	public SplitDivider(Graph graph)
	{
		super(graph);
		// The frame separator is the renderer's identity for this divider.
		m_identObj = m_pfj.getFrameSeparator();
	}

	// PUBLIC CLASS METHODS
	// --------------------

	/**
	 * Select this graph object. Selected objects are used as
	 * targets for the following set methods.
	 * @return <code>true</code> if the graph object was successfully selected. <br>Possible reasons for failure include:
	 * <ul>
	 *	<li>The graph object cannot be selected for the current graph type or data
	 * </ul>
	 */
	public boolean selectObject(int series, int group)
	{
		// Series and group are ignored; there is only one divider to select.
		m_pfj.setSelection(m_identObj);
		if (m_identObj.equals(m_pfj.getSelectionID()))
			return true;
		else
			return false;
	}
}
