package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 * Chart zoom state management.  The chart maintains a list of these zoom states.  One represents an instance
 * of the 'unzoomed' state.  A zoom action results in a new zoom state being added to the list.
 */
public class ZoomState implements Serializable
{
    /**
     * Only ChartFrame sets this to true. The scale and ordinal getters throw while it is false, so
     * an instance built by the default constructor answers only isZoomed and toString.
     */
    protected boolean           m_bZoomed = false;

    // Descriptor characterizing the axes in play for zoom.

    protected AxisDescriptor        m_AxisDescriptor;
   

    /**
     * Axes data values corresponding to the chart frame limits.
     */
    protected double        m_fMin_X1, m_fMax_X1;   // X1 axis
    /**
     * Like every limit field, these stay 0.0 until ChartFrame runs. No ordering of min against max
     * is enforced.
     */
    protected double        m_fMin_Y1, m_fMax_Y1;   // Y1 axis
    protected double        m_fMin_Y2, m_fMax_Y2;   // Y2 axis


    
    /**
     * Number of groups in current viewport.
     */    
    protected int           m_nViewGroups;

	/**
	 * Current offset to first group in viewport.
	 */    	
    protected int			m_nGroupOffset;

    /**
     * Number of series in current viewport.
     */
    protected int           m_nViewSeries;
    
    /**
     * Current offset to first series in viewport.
     */    
    protected int			m_nSeriesOffset;    
    


	/**
	 * Default ctor ... no values to track (empty chart).
	 */	
	public ZoomState()
	{		
	}

	// Constants

	public static final ZoomState UNZOOMED = new ZoomState();


	/**
	 * Defines the new chart frame limits (hence zoom state).
	 * 
	 * @param fMin_X1 - axis X1 low limit.
	 * @param fMax_X1 - axis X1 high limit.	 	 
	 * @param fMin_Y1 - axis Y1 low limit.
	 * @param fMax_Y1 - axis Y1 high limit.	 	 
	 * @param fMin_Y2 - axis Y2 low limit.
	 * @param fMax_Y2 - axis Y2 high limit.	 	 
	 * @param nViewGroups - new # of groups in viewport.
	 * @param nGroupOffset - new group offset.	 	 
	 * @param nViewSeries - new # of series in viewport.
	 * @param nSeriesOffset - new series offset.
	 * @param axisDescriptor - descriptor of the axes in play.
	 */	
	public void ChartFrame(
		double fMin_X1,
		double fMax_X1,
        double fMin_Y1,
        double fMax_Y1,		
        double fMin_Y2,
        double fMax_Y2,
        int nViewGroups,
        int nGroupOffset,
        int nViewSeries,
        int nSeriesOffset,				                           
        AxisDescriptor axisDescriptor   
        )
	{
		// No argument is checked here. Reversed limits or negative counts and offsets are stored
		// as given.
		m_bZoomed = true;
		
		// The getters call methods on this descriptor, so passing null makes every later getter
		// call on a supported axis ID throw NullPointerException.
		m_AxisDescriptor = axisDescriptor;
		m_fMin_X1 = fMin_X1;
		m_fMax_X1 = fMax_X1;
        m_fMin_Y1 = fMin_Y1;
        m_fMax_Y1 = fMax_Y1;		
		m_fMin_Y2 = fMin_Y2;
		m_fMax_Y2 = fMax_Y2;
		m_nViewGroups = nViewGroups;
		m_nGroupOffset = nGroupOffset;
		m_nViewSeries = nViewSeries;
		m_nSeriesOffset = nSeriesOffset;
		
	}



	/**
	 * Gets the chart ordinal axis limits (returns null if axis non-existent).  Ordinal axis limits imply
	 * a group or series offset and the number of groups or series to put in the chart region.
	 *
	 * @param axisID - axis ID (O1 or O2).
	 *
	 * @return an ordinal axis fragment object if the axis requested exists.  Null otherwise.
	 */
	public OrdinalAxisFragment getOrdinalAxisFragment(int axisID)
	{
		OrdinalAxisFragment oafZoom = null;

		if (!m_bZoomed)
		{
			throw new AssertionException("UNZOOMED can't respond to getOrdinalAxisFragment");
		}

		// Only IDs 5 (O1) and 6 (O2) are accepted. Scale IDs such as 7, 0 or 1 land in the default
		// branch and throw.
		switch (axisID)
		{
			case 5:	// O1
				if (m_AxisDescriptor.hasO1())
				{
					// Groups map to O1 and series map to O2. With 4 view groups at offset 10, the
					// fragment covers groups 10 to 13.
					oafZoom = new OrdinalAxisFragment(m_nViewGroups, m_nGroupOffset);
				}
				break;

			case 6:	// O2
				if (m_AxisDescriptor.hasO2())
				{
					oafZoom = new OrdinalAxisFragment(m_nViewSeries, m_nSeriesOffset);
				}
				break;

			default:
				throw new AssertionException("ZoomState.getOrdinalAxisFragment: Unknown axis ID = " + axisID);
		}

		return oafZoom;

	}

	/**
	 * Gets the chart scale axis limits (returns null if axis non-existent).  MinMaxObj objects returned are created
	 * new (hence this is not a 'getter' returning a field but actually a method to 'derive' limit info).
	 *
	 * @param axisID - axis ID (X1,Y1 or Y2).
	 *
	 * @return a minmax object if the axis requested exists.  Null otherwise.
	 */
	public MinMaxObj getScaleMinMax(int axisID)
	{
		MinMaxObj mmZoom = null;

		if (!m_bZoomed)
		{
			throw new AssertionException("UNZOOMED can't respond to getScaleMin");
		}

		// Only 7 (X1), 0 (Y1) and 1 (Y2) are accepted, so the ordinal IDs 5 and 6 throw here.
		switch (axisID)
		{
			case 7:	// X1
				if (m_AxisDescriptor.hasX1())
				{
					mmZoom = new MinMaxObj(m_fMin_X1, m_fMax_X1);
				}
				break;
				
			case 0:	// Y1
				if (m_AxisDescriptor.hasY1())
				{
                    mmZoom = new MinMaxObj(m_fMin_Y1, m_fMax_Y1);
				}
				break;

			case 1:	// Y2
				if (m_AxisDescriptor.hasY2())
				{
                    mmZoom = new MinMaxObj(m_fMin_Y2, m_fMax_Y2);
				}
				break;

			default:
				throw new AssertionException("ZoomState.getScaleMin: Unknown axis ID = " + axisID);
		}
		if (mmZoom != null)
		{
			// A new object is built on every call, so changing this flag never affects a result
			// handed to another caller.
			mmZoom.setDataDerived(false);	// nominal limits
		}
		return mmZoom;
	}

	/**
	 * @return true if chart zoomed (this object has significance) or false if an
	 * 'unzoomed' state.
	 */
	public boolean isZoomed()
	{
		return (m_bZoomed);

	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		if (m_bZoomed)
		{
			// Y2 limits and the group and series window are left out of this text.
			return ("[" + "X1: (" + m_fMin_X1 + ", " + m_fMax_X1 + ")" +
                        ", Y1: (" + m_fMin_Y1 + ", " + m_fMax_Y1 + ")" +
			        "]"
			    );
		}
		else
		{
			return ("UNZOOMED state");
		}
	}

}
