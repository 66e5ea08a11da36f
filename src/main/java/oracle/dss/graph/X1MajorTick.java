package oracle.dss.graph;

/**
 * The X1MajorTick class represents the X1 axis' tick
 */ 
public class X1MajorTick extends BaseMajorTick
{
	/*
	 * CONSTRUCTOR(S)
	 * ----------------------------------------------------
	 */
	// constructor
	public X1MajorTick(Graph graph)
	{
		super(graph);	// call parent class constructor
		m_identObj = m_pfj.getX1MajorGrid();
		initDefaultValues();
	}
        
	private void initDefaultValues()
	{
	    visible = GraphDefaultValues.isX1MajorTickVisible();
	    lineColor = GraphDefaultValues.getX1MajorTickLineColor();
	    lineWidth = GraphDefaultValues.getX1MajorTickLineWidth();
	    lineStyle = GraphDefaultValues.getX1MajorTickLineStyle();
	    tickStyle =  GraphDefaultValues.getX1MajorTickStyle();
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
		return m_pfj.getX1MajorGridStyle();
	}
        
	public void setTickStyle( int style )
	{
            // Styles run from 0 to 4; anything outside is logged and leaves the current style
            // unchanged.
            if( style < 0 || style > 4 )
                m_graph.getErrorHandler().log( "invalid style",
                "oracle.dss.graph.X1MajorTick",
                "setTickStyle(int style)");
            else {
	            m_pfj.setX1MajorGridStyle( style );
                // Flag 4 marks the tick style as user-set; flag 2 below does the same for
                // visibility.
                setPropertyOverrideFlags( 4 );
            }
	}
	public boolean isVisible()
	{
            return m_pfj.getX1MajorGridDisplay();
        }
    
    public void setVisible( boolean visible )
    {
    	// Tick visibility is the X1 major grid display flag, the same one X1Axis.setVisible
    	// changes.
    	m_pfj.setX1MajorGridDisplay(visible);
    	setPropertyOverrideFlags( 2 );
    }

    // interface methods
	protected String getComponentName()
	{
		return "X1MajorTick";
	}
}
