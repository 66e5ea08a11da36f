package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * The X1 axis: scale, major tick step and visibility of the horizontal (scatter and bubble) data axis.
 */

public class X1Axis extends BaseDataAxis implements UIDataAxis
{
    protected double majorTickStep;
 
    
    /*
	 * CONSTRUCTOR(S)
	 * ----------------------------------------------------
	 */
    public X1Axis(Graph graph)
    {
        super(graph);
        m_identObj = m_pfj.getX1Axis();
        m_identObj2 = m_pfj.getX1AxisLine();
        m_majorGridIdentObj = m_pfj.getX1MajorGrid();
        m_labelIdentObj = m_pfj.getX1Label();
	// The id 41 tags this component as the X1 axis for the base class.
	m_id = 41;
	initDefaultValues();
    }
	private void initDefaultValues()
    {
        lineWidth = GraphDefaultValues.getX1AxisLineWidth();
	lineColor =  GraphDefaultValues.getX1AxisLineColor();
	axisMinAutoScaled = GraphDefaultValues.isX1AxisMinAutoScaled();
	axisMaxAutoScaled = GraphDefaultValues.isX1AxisMaxAutoScaled();
	majorTickStepAutomatic = GraphDefaultValues.isX1MajorTickStepAutomatic();
	scaledLogarithmic = GraphDefaultValues.isX1AxisScaledLogarithmic();
	logarithmicBase = GraphDefaultValues.getX1AxisLogBase();
	visible = GraphDefaultValues.isX1AxisVisible();
	axisMaxLabelVisible = GraphDefaultValues.isX1AxisMaxLabelVisible();
	axisMinLabelVisible = GraphDefaultValues.isX1AxisMinLabelVisible();
	acsending = GraphDefaultValues.isX1AxisAscending(); 
	axisLocation = GraphDefaultValues.getX1AxisLocation();
	axisAutoScaledFromZero = GraphDefaultValues.isX1AxisAutoScaledFromZero();
	// The minimum auto tick step default is the one the X1 axis settings give for all data axes.
	minAutoMajorTickStep = GraphDefaultValues.getX1AxisMinAutoMajorTickStep();
    }   	
   	public boolean isAxisAutoScaledFromZero()
	{
		return m_pfj.getX1MustIncludeZero();
	}
	public void setAxisAutoScaledFromZero( boolean yesNo )
	{
		m_pfj.setX1MustIncludeZero(yesNo);		
	}
	public boolean isAxisMaxAutoScaled()
	{
		return m_pfj.getX1ScaleMaxAuto();
	}
	public void setAxisMaxAutoScaled( boolean yesNo )
	{
		m_pfj.setX1ScaleMaxAuto(yesNo);
	}
	public boolean isAxisMinAutoScaled()
	{
		return m_pfj.getX1ScaleMinAuto();
	}
	public void setAxisMinAutoScaled( boolean yesNo )
	{
		m_pfj.setX1ScaleMinAuto(yesNo);
	}
	/**
	 * Auto values exist only after layout, so placement is calculated first when m_pfj is not yet
	 * calculated.
	 */
	public double getAxisMaxAutoValue()
	{
		if ( m_pfj.isCalculated() == false ) 
			m_graph.calculatePlacement();
		return m_pfj.getX1ScaleMaxAutoValue();
	}
	public double getAxisMaxValue()
	{
		return m_pfj.getX1ScaleMax();
	}
	public void setAxisMaxValue( double value )
	{
		m_pfj.setX1ScaleMax(value);
	}
	public double getAxisMinAutoValue()
	{
		if ( m_pfj.isCalculated() == false )
			m_graph.calculatePlacement();
		return m_pfj.getX1ScaleMinAutoValue();
	}
	public double getAxisMinValue()
	{
		return m_pfj.getX1ScaleMin();
	}
	public void setAxisMinValue( double value )
	{
		m_pfj.setX1ScaleMin(value);
	}
	public double getMajorTickStep()
	{
		if ( m_pfj.isCalculated() == false )
			m_graph.calculatePlacement();
		return m_pfj.getX1MajorGridStep();
	}
	public double getAutoMajorTickStep()
	{
		if ( m_pfj.isCalculated() == false )
			m_graph.calculatePlacement();
		return m_pfj.getX1MajorGridStepAutoValue();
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
			m_pfj.setX1MajorGridStep(value);
	}
	public boolean isMajorTickStepAutomatic()
	{
		return m_pfj.getX1MajorGridStepAuto();
	}
	public void setMajorTickStepAutomatic( boolean yesNo )
	{
		m_pfj.setX1MajorGridStepAuto(yesNo);
	}
	public void setVisible( boolean visible )
	{
            // Hiding or showing the axis also hides or shows its tick labels and major grid.
            super.setVisible(visible);
            m_pfj.setX1LabelDisplay(visible);
            m_pfj.setX1MajorGridDisplay(visible);
	}
	// interface methods    
	protected String getComponentName()
	{
		return "X1Axis";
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
	            m_pfj.setX1MajorGridStep( value );
	    }
	}  
        
	protected boolean getMajorTickStepXML( boolean allProperties, ObjectNode node )
	{
		boolean nodeExists = false;

		// The step is written when automatic stepping is off.
		if( allProperties || !isMajorTickStepAutomatic() ){
			node.addProperty( "majorTickStep", m_pfj.getX1MajorGridStep());
			nodeExists = true;
	        }
		return nodeExists;
	}        
}
