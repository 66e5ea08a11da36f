package oracle.dss.graph;

/**
 * The Y2 axis's zero line for scaled axis. 
 * 
 */ 
public class Y2ZeroLine extends BaseBorderLine implements Line, Visible
{
	/*
	 * CONSTRUCTOR(S)
	 * ----------------------------------------------------
	 */
	// constructor
	public Y2ZeroLine(Graph graph)
	{
		super(graph);	// call parent class constructor
		visible = GraphDefaultValues.isY2ZeroLineVisible();
		lineColor = hexStringToInt(GraphDefaultValues.getY2ZeroLineLineColor());
		lineWidth = GraphDefaultValues.getY2ZeroLineLineWidth();
		lineStyle = GraphDefaultValues.getY2ZeroLineLineStyle();
		m_identObj = m_pfj.getY2ZeroLine();
		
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
	public boolean isVisible()
    {
        // Visibility goes through the generic display call keyed by m_identObj rather than a
        // Y2-specific getter.
        return m_pfj.getDisplay(m_identObj);
    }
    
    public void setVisible( boolean yesNo )
    {
        m_pfj.setDisplay(m_identObj,yesNo);
        setPropertyOverrideFlags( 2 );
    }

    // interface methods
	protected String getComponentName()
	{
		return "Y2ZeroLine";
	}
}
