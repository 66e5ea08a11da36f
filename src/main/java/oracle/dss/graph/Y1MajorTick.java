package oracle.dss.graph;

/**
 * The Y1MajorTick class represents the Y1 axis' tick
 */ 
public class Y1MajorTick extends BaseMajorTick
{
	/*
	 * CONSTRUCTOR(S)
	 * ----------------------------------------------------
	 */
	// constructor
	public Y1MajorTick(Graph graph)
	{
		super(graph);	// call parent class constructor
		m_identObj = m_pfj.getY1MajorGrid();
		initDefaultValues();
	}
        
	private void initDefaultValues()
	{
	    visible = GraphDefaultValues.isY1MajorTickVisible();
	    lineColor = GraphDefaultValues.getY1MajorTickLineColor();
	    lineWidth = GraphDefaultValues.getY1MajorTickLineWidth();
	    lineStyle = GraphDefaultValues.getY1MajorTickLineStyle();
	    tickStyle =  GraphDefaultValues.getY1MajorTickStyle();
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
	public int getTickStyle()
	{
		return m_pfj.getY1MajorGridStyle();
	}
        
	public void setTickStyle( int style )
	{
            // Styles run from 0 to 4; anything outside is logged and leaves the current style
            // unchanged.
            if( style < 0 || style > 4 )
                m_graph.getErrorHandler().log( "invalid style",
                "oracle.dss.graph.Y1MajorTick",
                "setTickStyle(int style)");
            else {
	            m_pfj.setY1MajorGridStyle( style );
                // Flag 4 marks the tick style as user-set; flag 2 below does the same for
                // visibility.
                setPropertyOverrideFlags( 4 );
            }
	}
	public boolean isVisible()
	{
            return m_pfj.getY1MajorGridDisplay();
        }
    
    public void setVisible( boolean visible )
    {
    	// Tick visibility is the Y1 major grid display flag, the same one Y1Axis.setVisible
    	// changes.
    	m_pfj.setY1MajorGridDisplay(visible);
    	setPropertyOverrideFlags( 2 );
    }

    // interface methods
	protected String getComponentName()
	{
		return "Y1MajorTick";
	}
}
