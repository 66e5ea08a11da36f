package oracle.dss.graph;

/**
 * <p>
 * The is the Y1 (left) axis's zero line for scaled axis. 
 * 
 */ 
public class Y1ZeroLine extends BaseBorderLine implements Line, Visible
{
	/*
	 * CONSTRUCTOR(S)
	 * ----------------------------------------------------
	 */
	// constructor
	public Y1ZeroLine(Graph graph)
	{
		super(graph);	// call parent class constructor
		// Visible state is read and written through m_pfj, so these defaults only seed the fields
		// used for reset; the line color default arrives as a hex string.
		visible = GraphDefaultValues.isY1ZeroLineVisible();
		lineColor = hexStringToInt(GraphDefaultValues.getY1ZeroLineLineColor());
		lineWidth = GraphDefaultValues.getY1ZeroLineLineWidth();
		lineStyle = GraphDefaultValues.getY1ZeroLineLineStyle();
		m_identObj = m_pfj.getY1ZeroLine();
	}
	//IMPLEMENT ABSTRACT METHOD IN BASE COMPONENT
	public boolean selectObject(int row, int col)
	{
		// Selection is asked for, then read back; the result is true only if m_pfj actually kept
		// this line selected.
		m_pfj.setSelection(m_identObj);
		if(m_identObj.equals(m_pfj.getSelectionID()))
			return true;
		else
			return false;
	}

	// interface methods
	protected String getComponentName()
	{
		return "Y1ZeroLine";
	}
    
        public boolean isVisible()
        {
            return m_pfj.getY1ZeroLineDisplay();
        }

        public void setVisible( boolean visible )
        {
            m_pfj.setY1ZeroLineDisplay(visible);
        	// Flag 2 marks visibility as user-set so it is kept when styles are reset or written
        	// out.
        	setPropertyOverrideFlags( 2 );
        }
        
}
