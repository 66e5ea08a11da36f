/*
 * Ties the Y2 major tick to the Y2 major grid identity on m_pfj, so tick style and visibility read
 * and write that grid's settings there, while defaults from GraphDefaultValues seed the inherited
 * fields.
 */
package oracle.dss.graph;

/**
 * The Y2MajorTick class represents the Y2 axis' tick
 */ 
public class Y2MajorTick extends BaseMajorTick
{
	/*
	 * CONSTRUCTOR(S)
	 * ----------------------------------------------------
	 */
	// constructor
	public Y2MajorTick(Graph graph)
	{
		super(graph);	// call parent class constructor
		m_identObj = m_pfj.getY2MajorGrid();
		initDefaultValues();
	}
        
	private void initDefaultValues()
	{
	    visible = GraphDefaultValues.isY2MajorTickVisible();
	    lineColor = GraphDefaultValues.getY2MajorTickLineColor();
	    lineWidth = GraphDefaultValues.getY2MajorTickLineWidth();
	    lineStyle = GraphDefaultValues.getY2MajorTickLineStyle();
	    tickStyle =  GraphDefaultValues.getY2MajorTickStyle();
	}  
	//IMPLEMENT ABSTRACT METHOD IN BASE COMPONENT
	public boolean selectObject(int row, int col)
	{
		// Row and column are ignored; the selection is requested and then read back, and the
		// result is true only if m_pfj now reports this identity as selected.
		m_pfj.setSelection(m_identObj);
		if(m_identObj.equals(m_pfj.getSelectionID()))
			return true;
		else
			return false;
	}
	public int getTickStyle()
	{
		return m_pfj.getY2MajorGridStyle();
	}
        
	public void setTickStyle( int style )
	{
            // Styles 0 to 4 inclusive are accepted; a value such as 5 or -1 is logged, leaves the
            // style unchanged and raises no override flag.
            if( style < 0 || style > 4 )
                m_graph.getErrorHandler().log( "invalid style",
                "oracle.dss.graph.Y2MajorTick",
                "setTickStyle(int style)");
            else {
	            m_pfj.setY2MajorGridStyle( style );
                setPropertyOverrideFlags( 4 );
            }
	}
	public boolean isVisible()
	{
            return m_pfj.getY2MajorGridDisplay();
        }
    
    public void setVisible( boolean visible )
    {
    	// Uses the same display switch that Y2Axis.setVisible sets, so hiding the axis hides these
    	// ticks too.
    	m_pfj.setY2MajorGridDisplay(visible);
    	setPropertyOverrideFlags( 2 );
    }

    // interface methods
	protected String getComponentName()
	{
		return "Y2MajorTick";
	}
}
