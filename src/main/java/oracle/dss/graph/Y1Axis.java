package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The Y1 axis: scale, major tick step and visibility of the first vertical data axis.
 */

public class Y1Axis extends BaseDataAxis implements UIDataAxis
{
    protected double majorTickStep;
 
    
    /*
	 * CONSTRUCTOR(S)
	 * ----------------------------------------------------
	 */
    public Y1Axis(Graph graph)
    {
        super(graph);
        m_identObj = m_pfj.getY1Axis();
        m_identObj2 = m_pfj.getY1AxisLine();
        m_majorGridIdentObj = m_pfj.getY1MajorGrid();
        m_labelIdentObj = m_pfj.getY1Label();
	// The id 46 tags this component as the Y1 axis for the base class.
	m_id = 46;
	initDefaultValues();
    }
	private void initDefaultValues()
    {
        lineWidth = GraphDefaultValues.getY1AxisLineWidth();
	lineColor =  GraphDefaultValues.getY1AxisLineColor();
	axisMinAutoScaled = GraphDefaultValues.isY1AxisMinAutoScaled();
	axisMaxAutoScaled = GraphDefaultValues.isY1AxisMaxAutoScaled();
	majorTickStepAutomatic = GraphDefaultValues.isY1MajorTickStepAutomatic();
	scaledLogarithmic = GraphDefaultValues.isY1AxisScaledLogarithmic();
	logarithmicBase = GraphDefaultValues.getY1AxisLogBase();
	visible = GraphDefaultValues.isY1AxisVisible();
	axisMaxLabelVisible = GraphDefaultValues.isY1AxisMaxLabelVisible();
	axisMinLabelVisible = GraphDefaultValues.isY1AxisMinLabelVisible();
	acsending = GraphDefaultValues.isY1AxisAscending(); 
	axisLocation = GraphDefaultValues.getY1AxisLocation();
	axisAutoScaledFromZero = GraphDefaultValues.isY1AxisAutoScaledFromZero();
	// The minimum auto tick step default is the one the X1 axis settings give for all data axes.
	minAutoMajorTickStep = GraphDefaultValues.getX1AxisMinAutoMajorTickStep();
    }   	
   	public boolean isAxisAutoScaledFromZero()
	{
		return m_pfj.getY1MustIncludeZero();
	}
	public void setAxisAutoScaledFromZero( boolean yesNo )
	{
		m_pfj.setY1MustIncludeZero(yesNo);		
	}
	public boolean isAxisMaxAutoScaled()
	{
		return m_pfj.getY1ScaleMaxAuto();
	}
	public void setAxisMaxAutoScaled( boolean yesNo )
	{
		m_pfj.setY1ScaleMaxAuto(yesNo);
	}
	public boolean isAxisMinAutoScaled()
	{
		return m_pfj.getY1ScaleMinAuto();
	}
	public void setAxisMinAutoScaled( boolean yesNo )
	{
		m_pfj.setY1ScaleMinAuto(yesNo);
	}
	/**
	 * Auto values exist only after layout, so placement is calculated first when m_pfj is not yet
	 * calculated.
	 */
	public double getAxisMaxAutoValue()
	{
		if ( m_pfj.isCalculated() == false ) 
			m_graph.calculatePlacement();
		return m_pfj.getY1ScaleMaxAutoValue();
	}
	public double getAxisMaxValue()
	{
		return m_pfj.getY1ScaleMax();
	}
	public void setAxisMaxValue( double value )
	{
		m_pfj.setY1ScaleMax(value);
	}
	public double getAxisMinAutoValue()
	{
		if ( m_pfj.isCalculated() == false )
			m_graph.calculatePlacement();
		return m_pfj.getY1ScaleMinAutoValue();
	}
	public double getAxisMinValue()
	{
		return m_pfj.getY1ScaleMin();
	}
	public void setAxisMinValue( double value )
	{
		m_pfj.setY1ScaleMin(value);
	}
	public double getMajorTickStep()
	{
		if ( m_pfj.isCalculated() == false )
			m_graph.calculatePlacement();
		return m_pfj.getY1MajorGridStep();
	}
	public double getAutoMajorTickStep()
	{
		if ( m_pfj.isCalculated() == false )
			m_graph.calculatePlacement();
		return m_pfj.getY1MajorGridStepAutoValue();
	}
	public void setMajorTickStep( double value )
	{
		// A negative step is logged and dropped; zero is accepted.
		if( value < 0 ){
			m_graph.getErrorHandler().log( "invalid major tick step",
				getClass().getName(),
				"setMajorTickStep (double value)");
		}
		else
			m_pfj.setY1MajorGridStep(value);
	}
	public boolean isMajorTickStepAutomatic()
	{
		return m_pfj.getY1MajorGridStepAuto();
	}
	public void setMajorTickStepAutomatic( boolean yesNo )
	{
		m_pfj.setY1MajorGridStepAuto(yesNo);
	}
	public void setVisible( boolean visible )
	{
            // Hiding or showing the axis also hides or shows its tick labels and major grid.
            super.setVisible(visible);
            m_pfj.setY1LabelDisplay(visible);
            m_pfj.setY1MajorGridDisplay(visible);
	}
	// interface methods    
	protected String getComponentName()
	{
		return "Y1Axis";
	}
        
	private void logError()
	{
		m_graph.getErrorHandler().log( "invalid major tick step",
			getClass().getName(),
			"setXML()");
	}  
            
	protected void setMajorTickStepXML( ObjectNode node )
	{
	    PropertyNode pNode = node.getProperty("majorTickStep");
	    if ( pNode != null ){
	        double value = pNode.getValueAsDouble();
	        if( value < 0 ) 
	            logError();
	        else 
	            m_pfj.setY1MajorGridStep( value );
	    }
	}  
        
	protected boolean getMajorTickStepXML( boolean allProperties, ObjectNode node )
	{
		boolean nodeExists = false;

		// The step is written when automatic stepping is off.
		if( allProperties || !isMajorTickStepAutomatic() ){
			node.addProperty( "majorTickStep", m_pfj.getY1MajorGridStep());
			nodeExists = true;
	        }
		return nodeExists;
	}        
}
