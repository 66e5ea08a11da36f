/*
 * Exposes the right-hand data axis's scale, tick-step and visibility settings, with each getter
 * and setter reading or writing the matching Y2 value on the shared m_pfj object rather than a
 * field of its own. Getters for automatically computed values first run the graph's placement
 * calculation whenever m_pfj reports that it has not been calculated. Tick steps live in two
 * stores, one used when the graph type is PARETO and one otherwise, and both are carried to and
 * from XML property nodes.
 */
package oracle.dss.graph;

import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class Y2Axis extends BaseDataAxis implements UIDataAxis
{
    /**
     * Default pareto tick step from GraphDefaultValues; getMajorTickStepXML compares the live
     * pareto step against it to decide whether to write the step out.
     */
    protected double paretoMajorTickStep;
    protected double majorTickStep;
 
	/**
	 * XML key shared by the reader and the writer below, so the pareto step round-trips under the
	 * same name.
	 */
	protected static final String a_paretoMajorTickStep = "paretoMajorTickStep"; 
    
    /*
	 * CONSTRUCTOR(S)
	 * ----------------------------------------------------
	 */
    public Y2Axis(Graph graph)
    {
        super(graph);
        m_identObj = m_pfj.getY2Axis();
        m_identObj2 = m_pfj.getY2AxisLine();
        m_majorGridIdentObj = m_pfj.getY2MajorGrid();
        m_labelIdentObj = m_pfj.getY2Label();
	m_id = 51;
	initDefaultValues();
    }
	private void initDefaultValues()
    {
        lineWidth = GraphDefaultValues.getY2AxisLineWidth();
	lineColor =  GraphDefaultValues.getY2AxisLineColor();
	axisMinAutoScaled = GraphDefaultValues.isY2AxisMinAutoScaled();
	axisMaxAutoScaled = GraphDefaultValues.isY2AxisMaxAutoScaled();
	majorTickStepAutomatic = GraphDefaultValues.isY2MajorTickStepAutomatic();
	scaledLogarithmic = GraphDefaultValues.isY2AxisScaledLogarithmic();
	logarithmicBase = GraphDefaultValues.getY2AxisLogBase();
	visible = GraphDefaultValues.isY2AxisVisible();
	majorTickStep = GraphDefaultValues.getY2TickStep();
	paretoMajorTickStep =  GraphDefaultValues.getParetoY2TickStep();
	axisMaxLabelVisible = GraphDefaultValues.isY2AxisMaxLabelVisible();
	axisMinLabelVisible = GraphDefaultValues.isY2AxisMinLabelVisible();
	acsending = GraphDefaultValues.isY2AxisAscending(); 
	axisLocation = GraphDefaultValues.getY2AxisLocation();
	axisAutoScaledFromZero = GraphDefaultValues.isY2AxisAutoScaledFromZero();
	minAutoMajorTickStep = GraphDefaultValues.getX1AxisMinAutoMajorTickStep();
    }   	
   	public boolean isAxisAutoScaledFromZero()
	{
		return m_pfj.getY2MustIncludeZero();
	}
	public void setAxisAutoScaledFromZero( boolean yesNo )
	{
		m_pfj.setY2MustIncludeZero(yesNo);		
	}
	public boolean isAxisMaxAutoScaled()
	{
		return m_pfj.getY2ScaleMaxAuto();
	}
	public void setAxisMaxAutoScaled( boolean yesNo )
	{
		m_pfj.setY2ScaleMaxAuto(yesNo);
	}
	public boolean isAxisMinAutoScaled()
	{
		return m_pfj.getY2ScaleMinAuto();
	}
	public void setAxisMinAutoScaled( boolean yesNo )
	{
		m_pfj.setY2ScaleMinAuto(yesNo);
	}
	public double getAxisMaxAutoValue()
	{
		// Placement is computed on demand when m_pfj is not yet calculated, so the auto maximum is
		// read only after it; once calculated, later calls skip that work.
		if ( m_pfj.isCalculated() == false ) 
			m_graph.calculatePlacement();
		return m_pfj.getY2ScaleMaxAutoValue();
	}
	public double getAxisMaxValue()
	{
		return m_pfj.getY2ScaleMax();
	}
	public void setAxisMaxValue( double value )
	{
		m_pfj.setY2ScaleMax(value);
	}
	public double getAxisMinAutoValue()
	{
		if ( m_pfj.isCalculated() == false )
			m_graph.calculatePlacement();
		return m_pfj.getY2ScaleMinAutoValue();
	}
	public double getAxisMinValue()
	{
		return m_pfj.getY2ScaleMin();
	}
	public void setAxisMinValue( double value )
	{
		m_pfj.setY2ScaleMin(value);
	}
	public double getMajorTickStep()
	{
		if ( m_pfj.isCalculated() == false )
			m_graph.calculatePlacement();
		// A PARETO graph keeps its own step; for example, after setMajorTickStep(5) on a PARETO
		// graph, this returns 5 from the pareto store while the other store is untouched.
		if (m_graph.getGraphType() == Graph.PARETO)
			return m_pfj.getParetoY2MajorGridStep();
		else
            		return m_pfj.getY2MajorGridStep();
	}
	public double getAutoMajorTickStep()
	{
		if ( m_pfj.isCalculated() == false )
			m_graph.calculatePlacement();
		return m_pfj.getY2MajorGridStepAutoValue();
	}
	public void setMajorTickStep( double value )
	{
		// A negative step is logged and dropped, leaving the stored step unchanged, while zero
		// passes the check; an accepted value goes to the same store that getMajorTickStep reads
		// for the current graph type.
		if( value < 0 ){
			m_graph.getErrorHandler().log( "invalid major tick step",
				getClass().getName(),
				"setMajorTickStep (double value)");
		}
		else{
			if (m_graph.getGraphType() == Graph.PARETO)
				m_pfj.setParetoY2MajorGridStep(value);
			else
				m_pfj.setY2MajorGridStep(value);
		}
	}
	public boolean isMajorTickStepAutomatic()
	{
		return m_pfj.getY2MajorGridStepAuto();
	}
	public void setMajorTickStepAutomatic( boolean yesNo )
	{
		m_pfj.setY2MajorGridStepAuto(yesNo);
	}
	public void setVisible( boolean visible )
	{
            // Showing or hiding the axis also shows or hides its tick labels and major grid, so
            // all three stay in step.
            super.setVisible(visible);
            m_pfj.setY2LabelDisplay(visible);
            m_pfj.setY2MajorGridDisplay(visible);
	}
	// interface methods    
	protected String getComponentName()
	{
		return "Y2Axis";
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
	        // The majorTickStep property always goes to the non-pareto store, whatever the graph
	        // type, and the pareto key goes to the pareto store; each is optional and checked on
	        // its own, so a negative value in one is logged while the other still applies.
	        double value = pNode.getValueAsDouble();
	        if( value < 0 ) 
	            logError();
	        else 
	            m_pfj.setY2MajorGridStep( value );
	    }
	    pNode = node.getProperty(a_paretoMajorTickStep);
	    if (pNode != null){          
	        double value = pNode.getValueAsDouble();
	        if (value < 0) 
	            logError();
	        else         
	            m_pfj.setParetoY2MajorGridStep( value );
	    }
	}  
        
	protected boolean getMajorTickStepXML( boolean allProperties, ObjectNode node )
	{
		boolean nodeExists = false;

		// The regular step is written when all properties are requested or when the step is set
		// manually; an automatic step is otherwise left out.
		if( allProperties || !isMajorTickStepAutomatic() ){
			node.addProperty( "majorTickStep", m_pfj.getY2MajorGridStep());
			nodeExists = true;
	        }
		// The pareto step is written only when it differs from the default held in
		// paretoMajorTickStep; for example, with a default of 10 and a current step of 10, nothing
		// is added unless allProperties is true.
		if (allProperties || (paretoMajorTickStep != m_pfj.getParetoY2MajorGridStep() ))
		{
			node.addProperty( a_paretoMajorTickStep, m_pfj.getParetoY2MajorGridStep() );
			nodeExists = true;
     		}
		// True when at least one property was added to the node.
		return nodeExists;
	}        
}
