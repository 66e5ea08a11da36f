package oracle.dss.graph.pfj;

import java.util.Vector;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.event.TDGErrorManager;
import oracle.dss.graph.pfj.math.FP;

/**
 * This class is the parent class for all Relative Axis types like X,Y1,Y2 considering
 * the fact that Y2 axis can have relative scales and as such be treated like and X or Y1 axes.
 *
 */
public abstract class RelativeAxisObj extends AxisObj
{
    private static final double AUTOMINMAX_ADJUST = 1.05;
    private static final int MAX_NUMBER_OF_GRIDS = 100;
    
	static final int BUBBLE_DEST_BUFFER = 2; 
    private static final int BUBBLE_VIRT_BUFFER = 100;
	public static final int SERIES_SIDE_BY_SIDE = 0;
	public static final int ONE_SERIES_PER_GROUP = 1;
	public static final int CENTERED_ON_GROUP = 2;
	public static final int TWO_SERIES_PER_GROUP = 3;
	public static final int CONNECTED_SERIES = 4;
	public static final int CONNECTED_GROUPS = 5;
	public static final int DATA_TOUCH_BORDER = 6;
	public static final int GROUP_3D = 7;
	public static final int SERIES_3D = 8;
	public static final int CIRCULAR = 9;
	public static final int ONE_SERIES_PER_GROUPS = 10;

	protected boolean m_bNumericAxis; // True: Numerical - False: Ordinal

	// Following members are used when m_bNumericAxis = True
	protected MinMaxObj m_objMinMax; // Min and Max data values for this axis
	protected double m_fScaleMin; // Lowest indicated scale value
	protected double m_fScaleMax; // Highest indicated scale value
	protected double m_fScaleStep; // Step between Major Grid
	protected double m_fMinAutoScaleStep; // Minimum step for the axis
	protected double m_fMinorStep; // Step between Minor Grid
	protected double m_fValToRelCoord; // Conversion factor between Val to Relative Coord
	protected boolean m_bLogScale; // Log scale?
	protected double m_fLogScaleBase; // Log scale base
	protected boolean m_bAutoMax; // Automatic Max calc?
	protected boolean m_bAutoMin; // Automatic Min calc?
	protected boolean m_bAutoStep; // Automatic Step calc?
	// end numeric axis members

	// Following members are used when m_bNumericAxis = False
	private double m_nSpaceBetGroups; // Space Between Group Pos [ AxisLength / (numGroups - 1) ]
	private double m_nLeftPosFirstGroup; // Position of first group center relative to left pos of first group
	private double m_nSpaceBetSeries; // Space between series within group (bar riser to bar riser)
	private double m_nOffsetBetGroupPosAndFirstSeries; // Offset between group pos and first riser's pos (left
														// of first riser)
	private double m_fRiserWidth; // Width of riser as % of total SpaceBetweenGroups

	int[] m_nSeriesTypes;
	int m_nBaseRiserType;
	boolean m_bIsComboChart;

	// end ordinal axis members

	private int m_nNumLabels; // Number of labels on the axis see calcNumLabels

	/**
	 * Both arrays take their size from m_numSeries at field initialisation and are never resized
	 * here.
	 */
	double [] m_nParetoSeriesMaximums = new double[m_numSeries];
	double [] m_nParetoSeriesMinimums = new double[m_numSeries];
	double m_Y2DefaultScaleStep = 10.0;
	private String m_NonZeroBaselineLabel = null;
	AxisTemplate m_AxisTempID = null;
	
	protected double	m_fBaseMax				= 0.0;
	protected double	m_fBaseMin				= 0.0;
	protected boolean	m_bNonZeroBaseline		= false;
	
	protected int         m_numberOfSteps       = 0;
	protected int         m_requiredSteps       = 0;
		
	// bubble specific information
	private double      m_minBubbleVal          = 0.0;	// val of minimum bubble
	private double      m_maxBubbleVal          = 0.0;	// val of maximum bubble
	private int		    m_minBubbleSize         = 0;	// size of minimum bubble
	private int		    m_maxBubbleSize         = 0;	// size of maximum bubble
	
	/**
	 * Constructor
	 * @param perspective
	 * @param access
	 * @param id
	 * @param nOrdinalAxisType
	 * @param bAscending
	 */
	protected RelativeAxisObj( Perspective perspective, Access access,AxisTemplate id, int nOrdinalAxisType, boolean bAscending)
	{
		this(perspective,access,id,nOrdinalAxisType,bAscending,0,MAX_NUMBER_OF_GRIDS);
		m_bNumericAxis = false;
	}
	
	/**
	 * BIDI: Constructor
	 * @param perspective
	 * @param access
	 * @param id
	 * @param nOrdinalAxisType
	 * @param bAscending
	 * @param nAxisOffset
	 * @param nAxisSize
	 */
	protected RelativeAxisObj(Perspective perspective, Access access,AxisTemplate id, int nOrdinalAxisType, boolean bAscending, int nAxisOffset, int nAxisSize )
	{
		super(perspective, access,id, bAscending, nAxisOffset, nAxisSize);
		
		m_bNumericAxis = false;
		
		m_AxisTempID = id;
		

		// The type must be one of the constants 0..10
		// (SERIES_SIDE_BY_SIDE..ONE_SERIES_PER_GROUPS); anything else throws.
		if ((nOrdinalAxisType >= 0) && (nOrdinalAxisType <= 10)) 
			m_nOrdinalAxisType = nOrdinalAxisType;
		else
			throw new AssertionException("RelativeAxisObj Constructor: Invalid parameter passed for OrdinalAxisType");

		m_nNumLabels = 0;
	}
	
	/**
	 * Constructor
	 * @param perspective
	 * @param access
	 * @param id
	 * @param minMax
	 * @param bAscending
	 * @param nAxisOffset
	 * @param nAxisSize
	 */
	protected RelativeAxisObj( Perspective perspective, Access access,AxisTemplate id, MinMaxObj minMax, boolean bAscending, int nAxisOffset, int nAxisSize)
	{
		super( perspective, access, id, bAscending, nAxisOffset, nAxisSize);
		
		m_bNumericAxis = true;
		m_objMinMax = minMax; //Min max data values 
		m_nNumLabels = 0;
	}
	
	public void copyScaleParams()
	{	
		m_bLogScale = m_Perspective.getLogScale( m_template.getAxis());
		m_fLogScaleBase = m_Perspective.getLogScaleBase( m_template.getAxis());
		
		//Limit Log Base
		if( m_fLogScaleBase < 2) 
			m_fLogScaleBase = 2;
		if( m_fLogScaleBase > 100)
			m_fLogScaleBase = 100;
					
		m_bAutoMax = m_Perspective.getScaleMaxAuto(m_template.getAxis());
		m_bAutoMin = m_Perspective.getScaleMinAuto(m_template.getAxis());
		
		m_bAutoStep = m_Perspective.getGridStepAuto( m_template.getMajor());
		
		if (m_gt.isParetoType())
		{
			// The pareto series will always be the current one
			m_fScaleMax = getParetoSeriesMaximum(m_Perspective.getDisplayParetoSeries());	
			m_bAutoMax  = false;
			m_bAutoMin  = true;
			// Pareto charts ignore the stored scale settings: the maximum comes from the displayed
			// Pareto series, the minimum is pinned to 0 and only the minimum is treated as
			// automatic.
			m_fScaleMin = 0.0;
		}
		else
		{
			m_fScaleMax = m_bAutoMax ? m_objMinMax.getAdjMax() : m_Perspective.getScaleMax( m_template.getAxis());
			m_fScaleMin = m_bAutoMin ? m_objMinMax.getAdjMin() : m_Perspective.getScaleMin( m_template.getAxis());			
			
			// Non-zero-baseline:			
			if (m_bNonZeroBaseline && (m_gt.isScalingAbs() && !m_gt.isBubble() && !m_gt.isScatter()))
			{
				// Get Non-zero-baseline value 
				double fNZBaseline = m_Perspective.getNonZeroBaselineValue(m_template.getAxis());			
				m_fBaseMax         = m_fScaleMax;
				m_fBaseMin         = m_fScaleMin;
				
				// Avoids a division by zero with Log scale:
				// When Log Scale =true and non-zero-baseline value <= 0; then it will be treated as if it is not specified 
				if ((fNZBaseline <= 0) && (isLogScale()))
				   ;	// ; for the clarity
			    else if (fNZBaseline >= m_fScaleMax && m_bAutoMax)
					m_fScaleMax = fNZBaseline;									    
				else if (fNZBaseline <= m_fScaleMin && m_bAutoMin)
					m_fScaleMin = fNZBaseline;
			}
		}
				
		m_fScaleStep = m_Perspective.getGridStep( m_template.getMajor());
		m_fMinAutoScaleStep = m_Perspective.getMinAutoGridStep(m_template.getMajor());
	}
	
	public void calc_init()
	{
		initSeriesTypes();
		
		m_bNonZeroBaseline = m_Perspective.getNonZeroBaseline( m_template.getAxis());
        if( m_bNumericAxis)
        {
        	copyScaleParams();

        	// Invalid data on a non-Pareto chart falls back to 0..1 and returns early. Minor step,
        	// conversion factor and label count are not recomputed.
        	if( m_objMinMax.isValid() == false && !m_gt.isParetoType())
        	{
        		m_fScaleMin = 0;
        		m_fScaleMax = 1;
        		return;
        	} 
        	else
        	{
        		calcNumericScale();
        		calcMinorStep();
        		_updateValToRelCoord();
        	}
        }
        else
        	calcOrdinalScale();
            
        calcNumLabels();
	}

    public void calc()
    {
    	// In preview mode an ordinal axis does nothing. A numeric one computes its scale but skips
    	// drawing via super.calc.
    	if (m_Perspective.getAxesPreviewMode() && !m_bNumericAxis)
    		return;
        calc_init();
        

        if (m_Perspective.getAxesPreviewMode())
        	return;
        
        super.calc();
    }

    protected void calcAutoMinMax()
    {
        int nScaleFactor = 0; //Scaling factor
		
		double fMin = m_fScaleMin;
		double fMax = m_fScaleMax;
		
		//If max and min both 0, range is 0
		//Set automatic scaler to 1
		if( FP.equal( fMax, 0) && FP.equal( fMin, 0))
			fMax = 1;
		//If max and min are equal, range is 0
		//Stretch range
		else if( FP.equal( fMax-fMin, 0))
		{
			fMax *= 1.1;
			fMin /= 1.1;
		} 
		//If max and min are flipped reverse them
		else if( FP.lessThan( fMax - fMin, 0))
		{
			double fSwap = fMax;
			fMax = fMin;
			fMin = fSwap;
		}
		
		//Get range
		double fSpread = fMax - fMin;
		//Convert to base 10 log
		double fT = Math.log( fSpread) / Math.log( 10);
	
		// 3 cases:
		// 1) no round to 10th step (65, ...)
		// 2) exact one at 10th step (5, 100, ...)
		// 3) almost one at 10th step (4.9, 101, ...)
		double fTestVal = 0;
		
		//Check what base value to use
		double fBaseToUse;
		if( m_bLogScale)
			fBaseToUse = m_fLogScaleBase; //Get log base
		else
			fBaseToUse = 10; //10 IS MAGIC NUMBER
		
		//Check to see if FP.equal to power of 10
		if( FP.equal( fT - FP.round( fT), 0))
			//calculate fTestVal with less scaling
			fTestVal = Math.pow( fBaseToUse,fT-2 );
		else
			fTestVal = Math.pow( fBaseToUse, Math.floor( fT)-1);
			
		//Get first two digits
		int nFirst2Digits = (int) (fSpread / fTestVal) - 1;
	
		if((nFirst2Digits >= 9)&&(nFirst2Digits <= 16)) //9-16 IS MAGIC NUMBER
			nScaleFactor = 2; //MAGIC NUMBER
		else if((nFirst2Digits >= 17) && (nFirst2Digits <= 29)) //17-29 IS MAGIC NUMBER
			nScaleFactor = 4; //MAGIC NUMBER
		else if((nFirst2Digits >= 30) && (nFirst2Digits <= 44)) //30-44 IS MAGIC NUMBER  
			nScaleFactor = 5; //MAGIC NUMBER
		else if((nFirst2Digits >= 45) && (nFirst2Digits <= 79)) //45-79 IS MAGIC NUMBER
			nScaleFactor = 10; //MAGIC NUMBER
		else if((nFirst2Digits >= 80) && (nFirst2Digits <= 99)) // 80-99 IS MAGIC NUMBER
			nScaleFactor = 20; //MAGIC NUMBER
		else if(nFirst2Digits > 100) //100 IS MAGIC NUMBER
		{	
			if( fTestVal > 0)
				nScaleFactor = (int)fSpread / 100 /(int)fTestVal; //100 IS MAGIC NUMBER
			else
				nScaleFactor = (int) fSpread / 100 / 64;
		} 
		else
			nScaleFactor = 1;
			
			
		//Scaling Factor.
		//Adjust it for axis length (how much screen it takes up)
		//Smaller axes are drawn with
		//Larger increments
        if( m_fAxisLengthRel < 1)
        { //ADJUST FOR AXIS LENGTH
			double fTemp = nScaleFactor;
			fTemp /= m_fAxisLengthRel;                    
            //Recalculate
			while( fTemp >= 20) //20 IS MAGIC NUMBER
            {
				fTemp /= 10;  //GET WHOLE
				fTestVal *= 10; //AND SCALE //10 IS MAGIC NUMBER
            }	
			//Set scale factor
            if((fTemp < 20) && (fTemp > 10)) //20 IS MAGIC NUMBER
				nScaleFactor = 20; //MAGIC NUMBER
            else if(fTemp > 5) //MAGIC NUMBER
				nScaleFactor = 10; //MAGIC NUMBER
            else if(fTemp > 4) //MAGIC NUMBER
				nScaleFactor = 5; //MAGIC NUMBER
            else if(fTemp > 2) //MAGIC NUMBER
				nScaleFactor = 4; //MAGIC NUMBER
            else
				nScaleFactor = 2; //MAGIC NUMBER
        } //END ADJUST FOR AXIS LENGTH
		

		//Determine actual scaling value
        double fScaleUnit = nScaleFactor * fTestVal;
		
        //scaleMin = Nearest lower multiple of the scale unit
        double fBot = Math.floor( m_fScaleMin / fScaleUnit) * fScaleUnit;
        
        // Both loops are guarded by a positive unit; with a zero or negative unit they would never
        // end.
        if(FP.greaterThan( fScaleUnit,0)) {
            while(FP.greaterThan( fBot, m_fScaleMax ))
            {    
                fBot -= fScaleUnit;
            }
        }		
		double fTop = fBot;
        if(FP.greaterThan( fScaleUnit,0)) {
		    // fTop climbs in whole units from fBot until it reaches fMax, so the automatic range
		    // always spans an integral number of units.
		    while(FP.lessThan( fTop, fMax ))
		        fTop += fScaleUnit;
        }
       		
        if( m_bAutoMin)
            m_fScaleMin = fBot;
        if( m_bAutoMax)
            m_fScaleMax = fTop;

        // Now we have Min, Max and Step so go on with the fun!
        // Adjust bubble size as seen on screen ..
        // limited number of times to avoid an infinite loop
	    if ( m_gt.isBubble() && (getAxisObjID() != 8) && (m_bAutoMin || m_bAutoMax) )
	    {
			_calcMinMaxBubblesOnAxis();
	                
	        int destBuffer = BUBBLE_DEST_BUFFER;
	        int virtBuffer = BUBBLE_VIRT_BUFFER;
	        int buff = 0;
	        
	        if(isVertical())
	            buff = m_Perspective.m_VC.destToVirtHeight( destBuffer);
	        else
	            buff = m_Perspective.m_VC.destToVirtWidth( destBuffer);
	            
	        // The border buffer is at least BUBBLE_VIRT_BUFFER virtual units, or two device units
	        // converted to virtual units if that is larger.
	        if (buff > virtBuffer)
	            virtBuffer = buff;
	        
	        // The riser width is moved out to the middle of the bubble.
	        // The riser width includes bubble.width/2
	        // Therefore we need size to be one riser width on each end
	        int minBubbleSize = m_minBubbleSize + (2 * virtBuffer);
	        int maxBubbleSize = m_maxBubbleSize + (2 * virtBuffer);
	        
	        int minBubbleCoord = (int)getValueCoord(m_minBubbleVal);
	        int maxBubbleCoord = (int)getValueCoord(m_maxBubbleVal);
	            	
	        int minBubbleEdge = minBubbleCoord - (minBubbleSize/2);
	        int maxBubbleEdge = maxBubbleCoord + (maxBubbleSize/2);
	        
	        double minBubbleEdgeValue = getValueFromCoord(minBubbleEdge);
	        double maxBubbleEdgeValue = getValueFromCoord(maxBubbleEdge);
	        
	        boolean bAdjustMin = m_bAutoMin && minBubbleEdgeValue < m_fScaleMin;
	        boolean bAdjustMax = m_bAutoMax && maxBubbleEdgeValue > m_fScaleMax;
	        boolean bLimitMin = false;
	        boolean bLimitMax = false;
	        int maxIterations = 10;
	        double origScaleMin = m_fScaleMin;
	        double origScaleMax = m_fScaleMax;
	        double origRange    = origScaleMax - origScaleMin;
	        
		    // The loop is bounded to 10 rounds. Moving one end shifts the bubble positions at the
		    // other end, so each branch re-arms the opposite side unless that side has already hit
		    // its limit.
		    for (int iterations=0; (bAdjustMin || bAdjustMax) && (iterations < maxIterations); iterations++)
		    {
	    	 	if (bAdjustMin)	    
		    	{
	    	 		// The number of whole units needed to reach the bubble edge is rounded up, so
	    	 		// the minimum stays on the unit grid.
	    	 		int steps = (int) Math.ceil((m_fScaleMin - minBubbleEdgeValue) / fScaleUnit);
	    	 		
	    	 		// if the size of the bubble is greater than scaling range 
	    	 		// the scaling should be at the most double the original range specified by the user/system
	    	 		
	    	 		if ((steps * fScaleUnit) + (origScaleMin - m_fScaleMin) > ((origScaleMax - origScaleMin)))
	    	 		{
	    	 			m_fScaleMin = origScaleMin - origRange;
	    	 			bAdjustMin  = false;
	    	 			bLimitMin   = true;
	    	 		}
	    	 		else
	    	 			m_fScaleMin -= steps * fScaleUnit;
		
		            if(!bLimitMax)
			    	 	bAdjustMax  = true;
		            
			        _updateValToRelCoord();
			        
			        minBubbleCoord = (int)getValueCoord(m_minBubbleVal);
			        maxBubbleCoord = (int)getValueCoord(m_maxBubbleVal);
			            	
			        minBubbleEdge = minBubbleCoord - (minBubbleSize/2);
			        maxBubbleEdge = maxBubbleCoord + (maxBubbleSize/2);
			        
			       	minBubbleEdgeValue = getValueFromCoord(minBubbleEdge);
			        maxBubbleEdgeValue = getValueFromCoord(maxBubbleEdge);
	
			       	bAdjustMin = bAdjustMin && (m_bAutoMin && minBubbleEdgeValue < m_fScaleMin);
			       	bAdjustMax = bAdjustMax && (m_bAutoMax && maxBubbleEdgeValue > m_fScaleMax);
		    	}
				
		    	if (bAdjustMax) 
		    	{
        
		    		int steps = (int) Math.ceil((maxBubbleEdgeValue - m_fScaleMax) / fScaleUnit);
		    		
		    	 	// if the size of the bubble is greater than scaling range 
		    	 	// the scaling should be at the most double the original range specified by the user/system
		    		
		    		if ((steps * fScaleUnit) + (m_fScaleMax-origScaleMax) > origScaleMax - origScaleMin)
		    		{
		            	m_fScaleMax = origScaleMax + origRange;
			    	 	bAdjustMax  = false;
			    	 	bLimitMax   = true;
		    		}
		    		else		    	
		    			m_fScaleMax += steps * fScaleUnit;
			
		    		if( !bLimitMin)
		    			bAdjustMin = true;	
			        
		    		_updateValToRelCoord();
			        
			        minBubbleCoord = (int)getValueCoord(m_minBubbleVal);
			        maxBubbleCoord = (int)getValueCoord(m_maxBubbleVal);
			            	
			        minBubbleEdge = minBubbleCoord - (minBubbleSize/2);
			        maxBubbleEdge = maxBubbleCoord + (maxBubbleSize/2);

			        minBubbleEdgeValue = getValueFromCoord(minBubbleEdge);
			        maxBubbleEdgeValue = getValueFromCoord(maxBubbleEdge);
	
			       	bAdjustMin = bAdjustMin && (m_bAutoMin && minBubbleEdgeValue < m_fScaleMin);
			       	bAdjustMax = bAdjustMax && (m_bAutoMax && maxBubbleEdgeValue > m_fScaleMax);
		    	}
		    }
	    }
	    
	    // The step count is rounded rather than truncated, to absorb floating point drift. For
	    // example, (100-0)/20 = 5.
	    m_numberOfSteps = (int) Math.round((((m_fScaleMax-m_fScaleMin)/fScaleUnit))); 
	    
        // For the X and Y1 axes if user has only one auto min/max the case
        //            m_fScaleMin + fScaleUnit*m_numberOfSteps == m_fScaleMax
 		// will NOT be taken care of above.
 		//If m_fScaleMin + (numberOfSteps * scaleUnit) != ScaleMax, then choose the proper ScaleUnit
	    if ( m_bAutoStep && (!m_bAutoMax || !m_bAutoMin)  && 
	         !FP.equal(m_fScaleMin +(fScaleUnit*m_numberOfSteps), m_fScaleMax)) 
	    {
	    	double minMaxDiff = m_fScaleMax-m_fScaleMin; 
	    	if ( nScaleFactor == 20 ) 
	    		nScaleFactor = 15;
	
	    	for ( int i=nScaleFactor; i>0 ; i--)
	    	{
	    		double tempfScaleUnit =  i * fTestVal;
		        // For example, with range 0..70, fTestVal 1 and factor 20: factor 15 needs 5 steps
		        // and reaches 75, which does not match. Factor 14 needs 5 steps and reaches 70, so
		        // the unit becomes 14.
		        double numberOfSteps = (int)Math.ceil(minMaxDiff/tempfScaleUnit);
	
		        // Make sure this is not too time consuming
		        if (numberOfSteps>MAX_NUMBER_OF_GRIDS)
		        	break;
		        double newMaxVal = m_fScaleMin +(tempfScaleUnit*numberOfSteps) ;
		        boolean evenIntevals =  FP.equal(newMaxVal, m_fScaleMax);
		        if ( evenIntevals )
		        {
		        	//In a case the scalerange is -100 to 100 predefined min max value is 
		        	// reset to <multiple of stepval> say minRange=-150. We need to reset the min to 
		        	// original one in all the cases when zero data is not included since the -150  
		        	// would have been handled if baseline should be non zero. 
		        	if ( !(m_bNonZeroBaseline) && m_fScaleMin < 0 && m_fScaleMax > 0   ) 
		        	{
		        		double minDivStep = m_fScaleMin/tempfScaleUnit; 
		        		double minDivStepRnd = Math.round(m_fScaleMin/tempfScaleUnit); 
		        		if ( FP.equal(minDivStep, minDivStepRnd) )
		        		{
		        			fScaleUnit = tempfScaleUnit;
		        			nScaleFactor = i; 
		        			break; 
		        		}
		        		else
		        			evenIntevals = false; 
		        	}
		        	else
		        	{
		        		fScaleUnit = tempfScaleUnit;
		        		nScaleFactor = i; 
		        		break; 
		        	}
		        }
	         }
        }
	    
		if (m_bAutoStep)
		{
			// The step value is kept CLOSEST
			// to that which was ORIGINALLY calculated based on ScaleUnit.
			if (m_fMinAutoScaleStep != 0)
			{
				// Round the ScaleUnit down to a multiple of the minAutoStepVal
				if (fScaleUnit > m_fMinAutoScaleStep)
				{
					// fScaleUnit is not ABSOLUTE
					// so if it is not a multiple then drop the remainder
					if ( !FP.equal(fScaleUnit%m_fMinAutoScaleStep, 0))
						m_fScaleStep = fScaleUnit - (fScaleUnit%m_fMinAutoScaleStep);
					else
						m_fScaleStep = fScaleUnit;
				}
				else if(fScaleUnit < m_fMinAutoScaleStep)
				{
					// The minAutoStep is hit therefore needs to take that into account 
					// 1. if ScaleMax-ScaleMin < minAutoStepval then the step stays the scale unit
					// 2. if ScaleMax-ScaleMin >= minAutoStepval then "stepval should be minAutoStepval"
					if (m_fMinAutoScaleStep <= m_fScaleMax-m_fScaleMin)
						m_fScaleStep = m_fMinAutoScaleStep;
					else
					    m_fScaleStep = fScaleUnit; 
				}
				else
				    m_fScaleStep = fScaleUnit;
	
				/*
				 * Here after calculating scalestep lets try to make scaleMin and scaleMax 
				 * a multiple of Autostepval. 
				 */
	
				if ( m_bAutoMin )
				{
					if (m_fScaleMin > 0 )
						m_fScaleMin -= m_fScaleMin%m_fMinAutoScaleStep;
				}
				if (m_bAutoMax )
				{
					if ( m_fScaleMax > 0 && (m_fScaleMax%m_fMinAutoScaleStep) != 0 ) 
						m_fScaleMax = m_fScaleMax- (m_fScaleMax%m_fMinAutoScaleStep) + m_fMinAutoScaleStep;
				}
				if ( m_bAutoMin )
				{
					if ( m_fScaleMin < 0 && (m_fScaleMin % m_fMinAutoScaleStep) != 0 )
						m_fScaleMin = m_fScaleMin - (m_fScaleMin%m_fMinAutoScaleStep)- m_fMinAutoScaleStep;
				}
				if ( m_bAutoMax)
				{
					if ( m_fScaleMax < 0 )
						m_fScaleMax -= m_fScaleMax % m_fMinAutoScaleStep; 
				}
				if (fScaleUnit < m_fMinAutoScaleStep )
				{
					if (m_fMinAutoScaleStep <= m_fScaleMax-m_fScaleMin)
						m_fScaleStep = m_fMinAutoScaleStep;
				}
			}
			else
			    // Set the actual adjusted scale step.
			    m_fScaleStep=fScaleUnit; //SCALE MEMBER          			
		}

        // The step count is recomputed from the final step. The dual-Y block below compares it
        // with m_requiredSteps.
        m_numberOfSteps = (int) Math.round((m_fScaleMax-m_fScaleMin)/m_fScaleStep);
        
        // Adjust the min max and step for Dual Y scale        	
        if( m_gt.isDualY() && !m_gt.isParetoType() && !m_gt.isParetoType() && !m_gt.isStockType() && !m_gt.isBipolar())
        {	
        	// Adjustment should not be done if mustincludezero attribute is set to true.
        	// The flag(mustIncludeZero) captures if zero should be included in the scale range.
        	boolean mustIncludeZero = false;
        	//	'y intercept is true' is assigned to mustIncludezero flag
        	if(m_template == AxisTemplate.Y2_AXIS) 
        	   mustIncludeZero = m_Perspective.getY2MustIncludeZero(); 
        	else if (m_template == AxisTemplate.Y1_AXIS) 
    		   mustIncludeZero = m_Perspective.getY1MustIncludeZero();
        	
			boolean adjustMinMax = false;
	        if ( (m_requiredSteps != 0) && 
	        		(( m_numberOfSteps >= m_requiredSteps && m_numberOfSteps % m_requiredSteps != 0) ||
					 ( m_requiredSteps >= m_numberOfSteps && m_requiredSteps % m_numberOfSteps != 0) ) )
	        {
				/**
				    Resulted stepval has to be multiple of minAutoStepval
				    else - we need to honour Scaled range
				**/
	 			if (m_bAutoStep)
	 			{
					// The first attempt keeps the range and divides it into the required count.
					// That is rejected when the result is below the minimum step or is not a
					// multiple of it.
					double newStepVal = (m_fScaleMax-m_fScaleMin)/m_requiredSteps;
					if (m_fMinAutoScaleStep != 0)
	 				{
	 					if (newStepVal < m_fMinAutoScaleStep ||
	 						!FP.equal(newStepVal%m_fMinAutoScaleStep,0))
				        	adjustMinMax = true;
	 				}
	 				
	 				if (!adjustMinMax)
	 				{
						/**
						 * Calculate the actual scale unit from the m_requiredStep; 
						 * Need to take into account that there is no impact to nScaleFactor at this point. 
						 */
		 				double newScaleFactor =  Math.ceil(newStepVal/fTestVal);
		 				double m_fScaleStepOld = m_fScaleStep; 
		 				double m_fScaleMaxOld = m_fScaleMax; 
		 				double m_fScaleMinOld = m_fScaleMin;
		 				/* Set it only for AutoMax or AutoMin case */
		 				if ( m_bAutoMax && m_fScaleMax!= 0)
		 				{
							m_fScaleStep = newScaleFactor * fTestVal;
							m_fScaleMax = m_fScaleMin +(m_fScaleStep * m_requiredSteps);
		 				}
		 				else if ( m_bAutoMin && m_fScaleMin != 0)
		 				{
							m_fScaleStep = newScaleFactor * fTestVal;
							m_fScaleMin = m_fScaleMax - (m_fScaleStep * m_requiredSteps);
		 				}
		 				else
		 					m_fScaleStep = newStepVal;
		 		
		 				/*
		 		  		   In a case the scalerange is so the predefined min max value is reset to multiple of stepval
		 		  		   Say minRange=-150, then re-set to original one in all the cases ; min should be same as original one.
		 		  		   when zero data is not included; since the -150  
		 		  		   would have been handled if baseline should be non zero.
					   */
			 			if ( !(m_bNonZeroBaseline) && m_fScaleMin < 0 && m_fScaleMax > 0)
			 			{
			 				double minDivStep = m_fScaleMin/m_fScaleStep; 
			 				double minDivStepRnd = Math.round(m_fScaleMin/m_fScaleStep); 
			 				if (!FP.equal(minDivStep, minDivStepRnd) )
			 				{
			 					adjustMinMax = true;
			 					m_fScaleStep = m_fScaleStepOld; 
			 					m_fScaleMax = m_fScaleMaxOld; 
			 					m_fScaleMin = m_fScaleMinOld;  
			 				}
			 			}
			 		}
	 			}
	 			
	 			if( adjustMinMax || !m_bAutoStep)
	 			{
	 				// Increase the required steps by growing factors
	 				// until they exceed the number of steps
					if(m_numberOfSteps > m_requiredSteps) 
					{
						int n = 2;
						while(m_numberOfSteps >= m_requiredSteps)
							m_requiredSteps = (m_requiredSteps * (n++));
					}
					
					// need to make sure that number of grids for scaling don't go beyond 100.
	 				if (m_requiredSteps > MAX_NUMBER_OF_GRIDS)
	 					return;
	
	 				if( m_bAutoMax && m_bAutoMin )
	 				{
						if( mustIncludeZero && m_fScaleMin == 0 )
							m_fScaleMax = m_fScaleMin + m_fScaleStep * m_requiredSteps;
						else
						{
							// The extra steps are split between the ends, with the odd one going
							// on top. For example, 11 extra steps put 6 above and 5 below.
							int diff = m_requiredSteps-m_numberOfSteps;
							int eachSide = diff/2;
							int topSide = eachSide + diff%2;
							
							m_fScaleMax += m_fScaleStep * topSide;
							m_fScaleMin -= m_fScaleStep * eachSide;
						}
	 				}
	 				else if( m_bAutoMax ) 
	 					m_fScaleMax = m_fScaleMin + m_fScaleStep * m_requiredSteps;
	 				else if( m_bAutoMin )
	 					m_fScaleMin = m_fScaleMax - m_fScaleStep * m_requiredSteps;
	 			}
			}
        }
	    
  	} //END METHOD

	/**
	 * From here on, m_fScaleMin and m_fScaleMax hold exponents in m_fLogScaleBase, not values. For
	 * example, base 10 with 50..2000 becomes 1..4. Every reader has to apply Math.pow to get
	 * values back.
	 */
	private void calcLogScale()
	{
		//Get log around min
		double fT = Math.log(m_fScaleMin) / Math.log(m_fLogScaleBase);		 
		//Round down 
		m_fScaleMin = Math.floor(fT); //Run MIN
	
		//Get log around max
		fT = Math.log(m_fScaleMax) / Math.log(m_fLogScaleBase);
		//Round up
		m_fScaleMax = Math.ceil(fT); //RUN MAX
		
        if ( m_gt.isBubble() && (getAxisObjID() != 8) && (m_bAutoMin || m_bAutoMax))
        {
        	_calcMinMaxBubblesOnAxis();
                
            int destBuffer = BUBBLE_DEST_BUFFER;
            int virtBuffer = BUBBLE_VIRT_BUFFER;
            int buff = 0;
            
            if(isVertical())
                buff = m_Perspective.m_VC.destToVirtHeight( destBuffer);
            else
                buff = m_Perspective.m_VC.destToVirtWidth( destBuffer);
                
            if (buff > virtBuffer)
                virtBuffer = buff;
            
            int minBubbleSize = m_minBubbleSize + (2 * virtBuffer);
            int maxBubbleSize = m_maxBubbleSize + (2 * virtBuffer);
            
            int minBubbleCoord = (int)getValueCoord(m_minBubbleVal);
            int maxBubbleCoord = (int)getValueCoord(m_maxBubbleVal);
            	
            int minBubbleEdge = minBubbleCoord - (minBubbleSize/2);
            int maxBubbleEdge = maxBubbleCoord + (maxBubbleSize/2);
            
            double minBubbleEdgeValue = getValueFromCoord(minBubbleEdge);
            double maxBubbleEdgeValue = getValueFromCoord(maxBubbleEdge);

            // Bubble fitting as in calcAutoMinMax, but the limits are compared as values (base
            // raised to the exponent), and new ends are whole exponents rounded outward from the
            // bubble edge.
            boolean bAdjustMin = m_bAutoMin && minBubbleEdgeValue < Math.pow(m_fLogScaleBase,m_fScaleMin);
            boolean bAdjustMax = m_bAutoMax && maxBubbleEdgeValue > Math.pow(m_fLogScaleBase,m_fScaleMax);
            boolean bLimitMin = false;
            boolean bLimitMax = false;
            int maxIterations = 10;
            double origScaleMin = m_fScaleMin;
            double origScaleMax = m_fScaleMax;
            double origRange    = origScaleMax - origScaleMin;
            double newMin;
            double newMax;
            
            for (int iterations=0; (bAdjustMin || bAdjustMax) && (iterations < maxIterations); iterations++)
            {            
            	if (bAdjustMin)	    
            	{    				
            	   //Get log around min
				   fT = Math.log(getValueFromCoord(minBubbleEdge)) / Math.log(m_fLogScaleBase);		 
				   //Round down 
				   newMin = Math.floor(fT);
				   // Each side may move at most one original exponent range beyond where it
				   // started.
				   if (newMin < origScaleMin-origRange)
				   {
					   m_fScaleMin = origScaleMin-origRange;
					   bAdjustMin  = false;
					   bLimitMin   = true;
				   }
				   else
					   m_fScaleMin = newMin;
		
				   if (!bLimitMax)
				       bAdjustMax = true;
				    
				   _updateValToRelCoord();
				    
				   minBubbleCoord = (int)getValueCoord(m_minBubbleVal);
				   maxBubbleCoord = (int)getValueCoord(m_maxBubbleVal);
				
				   minBubbleEdge = minBubbleCoord - (minBubbleSize/2);
				   maxBubbleEdge = maxBubbleCoord + (maxBubbleSize/2);
				    
				   minBubbleEdgeValue = getValueFromCoord(minBubbleEdge);
				   maxBubbleEdgeValue = getValueFromCoord(maxBubbleEdge);
	
				   bAdjustMin = bAdjustMin && (m_bAutoMin && minBubbleEdgeValue < Math.pow(m_fLogScaleBase,m_fScaleMin));
				   bAdjustMax = bAdjustMax && (m_bAutoMax && maxBubbleEdgeValue > Math.pow(m_fLogScaleBase,m_fScaleMax));
		    	}
				
		    	if( bAdjustMax)
		    	{
        
					//Get log around max
					fT = Math.log(getValueFromCoord(maxBubbleEdge)) / Math.log(m_fLogScaleBase);		 
						 
					//Round up 
					newMax = Math.ceil(fT); 
				    if (newMax > origScaleMax+origRange)
				    {
					    m_fScaleMax = origScaleMax+origRange;
					    bAdjustMax  = false;
					    bLimitMax   = true;
				    }
				    else
				       m_fScaleMax = newMax;
			
					if( !bLimitMin)
				   		bAdjustMin = true;
			        
					_updateValToRelCoord();
			        
					minBubbleCoord = (int)getValueCoord(m_minBubbleVal);
					maxBubbleCoord = (int)getValueCoord(m_maxBubbleVal);
				
					minBubbleEdge = minBubbleCoord - (minBubbleSize/2);
					maxBubbleEdge = maxBubbleCoord + (maxBubbleSize/2);
	
					minBubbleEdgeValue = getValueFromCoord(minBubbleEdge);
					maxBubbleEdgeValue = getValueFromCoord(maxBubbleEdge);
	
			       	bAdjustMin = bAdjustMin && (m_bAutoMin && minBubbleEdgeValue < Math.pow(m_fLogScaleBase,m_fScaleMin));
			       	bAdjustMax = bAdjustMax && (m_bAutoMax && maxBubbleEdgeValue > Math.pow(m_fLogScaleBase,m_fScaleMax));
				}
		    }
        }

		//Step is 1
		m_fScaleStep = 1; //ALL in log space
	
		//MINOR step is 0.1
		m_fMinorStep = 0.1; //ALL in log space
	
	    // A step can be specified for Dual Y axis Scale
        if( m_gt.isDualY() && !m_gt.isParetoType() && !m_gt.isParetoType() && !m_gt.isStockType() && !m_gt.isBipolar())
        {
			// The count of whole exponent steps is truncated. The dual-Y reshaping below moves
			// only one end, and the automatic minimum takes priority.
			m_numberOfSteps = (int) (m_fScaleMax-m_fScaleMin);
		    m_fScaleStep = 1;
		        
	        if ((m_requiredSteps !=0) &&
	        		(( m_numberOfSteps >= m_requiredSteps && m_numberOfSteps % m_requiredSteps != 0) ||
				  ( m_requiredSteps >= m_numberOfSteps && m_requiredSteps % m_numberOfSteps != 0) ))
	        {	
	        	if ( m_bAutoMin )
	        	{
	        		if( m_numberOfSteps > m_requiredSteps)
	        		{
	        			int n = 2;
	        			while(m_numberOfSteps >= m_requiredSteps)
	        				m_requiredSteps = (m_requiredSteps * (n++));
	        		}
	        	    m_fScaleMin = m_fScaleMax -  (m_fScaleStep * m_requiredSteps);
	        	}
	        	else if( m_bAutoMax )
	        	{
	        		if( m_numberOfSteps > m_requiredSteps)
	        		{
	        			int n = 2;
	        			while(m_numberOfSteps >= m_requiredSteps)
	        				m_requiredSteps = (m_requiredSteps * (n++));			    		
	        		}
	        		
		        	m_fScaleMax = m_fScaleMin + (m_fScaleStep * m_requiredSteps);
	        	}
	        }
        }
	}
	
	protected void calcOrdinalScale()
	{
		calcOrdinalScaleGroupSpacing();
		
		calcOrdinalScaleRiserSpacing();
	}

	protected void calcOrdinalScaleRiserSpacing()
	{
		switch ( m_nOrdinalAxisType )
		{
			case SERIES_SIDE_BY_SIDE : { 
						calcOrdinalScaleRiserSpacingSideBySide();
						break;
						}
			// Two riser slots per group. For example, spacing 1 with width 80% gives risers of
			// 0.4. The maximum gap is 0.2, and at 50% spacing the gap is 0.1, so the series pitch
			// is 0.5 and the first-riser offset is 0.05.
			case TWO_SERIES_PER_GROUP : {
						// Leave space on axis for two bar groups in one row
						double fMaxRiserWidth = m_nSpaceBetGroups / 2;
						double fRiserWidth = (fMaxRiserWidth * m_Perspective.getRiserWidth() / 100.0);
						double fMaxRiserGap = m_nSpaceBetGroups - (2*fRiserWidth);
						double fRiserGap = fMaxRiserGap * m_Perspective.getRiserBarGroupSpacing() / 100;
						m_fRiserWidth = m_nSpaceBetGroups*m_Perspective.getRiserWidth()/100/2;
						m_nSpaceBetSeries = fRiserWidth + fRiserGap; 
						m_nOffsetBetGroupPosAndFirstSeries = (m_nSpaceBetGroups - (2*fRiserWidth) - fRiserGap) / 2;
						break; 
						}
			case ONE_SERIES_PER_GROUP 	: 
			case CENTERED_ON_GROUP  : 
			case DATA_TOUCH_BORDER 	: 
			case GROUP_3D 			: 
			case SERIES_3D			: {
						m_fRiserWidth = m_nSpaceBetGroups*m_Perspective.getRiserWidth()/100;
						m_nSpaceBetSeries = 0;
						m_nOffsetBetGroupPosAndFirstSeries = (m_nSpaceBetGroups - m_fRiserWidth) / 2.0;
						break;
						}
			case CIRCULAR 				: 
			case CONNECTED_SERIES 		: 
			// The riser spans the whole group slot, and the offset marks the slot centre.
			case CONNECTED_GROUPS 		: {
						// Riser fills up the complete group space
						m_fRiserWidth = m_nSpaceBetGroups;
						m_nSpaceBetSeries = 0;
						m_nOffsetBetGroupPosAndFirstSeries = m_nSpaceBetGroups / 2;
						break;						
						}
			case ONE_SERIES_PER_GROUPS	: {
											m_fRiserWidth = (m_nSpaceBetGroups*m_Perspective.getRiserWidth())/100;
											m_nSpaceBetSeries = 0;
											m_nOffsetBetGroupPosAndFirstSeries = m_nSpaceBetGroups / 2;
											break;
			}
		}
	}
		
	/**
	 * For example, spacing 1, width 80% and 4 base-type series give a riser of 0.2. The maximum
	 * gap is (1-0.2)/3-0.2, about 0.067, so at 50% the gap is about 0.033, the pitch about 0.233
	 * and the offset about 0.05.
	 */
	protected void calcOrdinalScaleRiserSpacingSideBySide()
	{
		int nComboAdjustedNumSeries = getComboAdjustedNumSeries();
		int temp = m_numSeries;
		// Only base-type series take a slot side by side. Other combo series are centred on the
		// group by getLowRelCoord.
		m_fRiserWidth = m_nSpaceBetGroups*m_Perspective.getRiserWidth()/100/nComboAdjustedNumSeries;
		double fMaxRiserWidth = m_nSpaceBetGroups / nComboAdjustedNumSeries;
		double fRiserWidth = (fMaxRiserWidth * m_Perspective.getRiserWidth() / 100.0);
		double fMaxRiserGap;
		if(m_numSeries > 1) 
		{
			// A single slot shared by several series gets a fixed small gap instead of the general
			// formula, whose divisor would be zero.
			if (nComboAdjustedNumSeries == 1)
			{
			    // Make the fMaxRiserGap small when there is only one riser
			    // to avoid inaccurate square computation of fMaxRiserGap 
			    // because Y axis is much longer than the hypotenuse of squares.
				fMaxRiserGap = 0.2;
			}
			else
			{
				fMaxRiserGap = ((m_nSpaceBetGroups - fRiserWidth) / (nComboAdjustedNumSeries-1)) - fRiserWidth;
			}
		}
		else
			fMaxRiserGap = m_nSpaceBetGroups - fRiserWidth;
		 
		double fRiserGap = fMaxRiserGap * m_Perspective.getRiserBarGroupSpacing() / 100;
		m_nSpaceBetSeries = fRiserWidth + fRiserGap; 
		if(m_numSeries > 1)
		{
		if ( m_nSeriesTypes == null )
			m_nOffsetBetGroupPosAndFirstSeries = (m_nSpaceBetGroups - (nComboAdjustedNumSeries*fRiserWidth) - ((nComboAdjustedNumSeries-1)*fRiserGap)) / 2;
		else
			m_nOffsetBetGroupPosAndFirstSeries = (m_nSpaceBetGroups - (nComboAdjustedNumSeries*fRiserWidth) - ((nComboAdjustedNumSeries-1)*fRiserGap)) / 2;
		} else
			m_nOffsetBetGroupPosAndFirstSeries = (m_nSpaceBetGroups - fRiserWidth  ) / 2;
		// m_numSeries is restored from the copy taken on entry.
		m_numSeries = temp;
	}
	
	/**
	 * Returns the count of series drawn with the base riser type, that is, the number that share
	 * space side by side. Without series types, every series counts.
	 */
	protected int getComboAdjustedNumSeries()
	{
		int nComboAdjustedNumSeries = m_numSeries;
		if ( (m_numSeries > 1) && (m_nSeriesTypes != null) )
		{
			int nNumNonBaseRiserTypes = 0;	
			for ( int nSeries = 0; nSeries < m_numSeries; nSeries++ )
			{
				if ( m_nSeriesTypes[nSeries] != m_nBaseRiserType )
			 		nNumNonBaseRiserTypes++;
			}
			nComboAdjustedNumSeries = m_numSeries-nNumNonBaseRiserTypes;
		}
		return nComboAdjustedNumSeries;
	}

	protected void calcOrdinalScaleGroupSpacing()
	{
		if (isO1WithNestedLabels())
		{
			int nlbs;
			if (isO1WithNestedLabels() && m_cbO1Labels!=null)
				nlbs = m_cbO1Labels.getNumLabelsOnLevel(0);
			else
				nlbs = m_nNumLabels;
	
			// With DATA_TOUCH_BORDER, group centres fall on the axis ends: spacing is
			// length/(n-1), and the left shift of half a slot puts group 0 at the start. One or no
			// label uses the fixed 0.5/0.5 values.
			if ( m_nOrdinalAxisType == DATA_TOUCH_BORDER )
			{
				if (nlbs>1)
				{
					m_nSpaceBetGroups = m_fAxisLengthRel / (nlbs-1);
					m_nLeftPosFirstGroup = -m_nSpaceBetGroups/2;
				}
				else
				{
					m_nSpaceBetGroups = 0.5;
					m_nLeftPosFirstGroup = 0.5;
				}
			}
			else
			{
			    m_nSpaceBetGroups = m_fAxisLengthRel / nlbs;
			    m_nLeftPosFirstGroup = 0; 
			}
		}
		else if (m_nOrdinalAxisType==DATA_TOUCH_BORDER)
		{
			if ( m_numGroups>1 )
			{   
				m_nSpaceBetGroups = m_fAxisLengthRel / (m_numGroups - 1);
				m_nLeftPosFirstGroup = -m_nSpaceBetGroups/2;
			}
			else
			{
				m_nSpaceBetGroups = 0.5;
				m_nLeftPosFirstGroup = 0.5;
			}
		}
		else if( useSeriesLabels())
		{ 
			m_nSpaceBetGroups = m_fAxisLengthRel / m_numSeries;
			m_nLeftPosFirstGroup = 0;
		}
		else // NORMAL CASE
		{
		    m_nSpaceBetGroups = m_fAxisLengthRel / m_numGroups;
		    m_nLeftPosFirstGroup = 0; 
		}
	}
	
	protected double getBaseRelCoord()
	{
		if (m_bLogScale)
			return getValueRelCoord(Math.pow(m_fLogScaleBase, m_fScaleMin));
		else
			return getValueRelCoord(m_fScaleMin);
	}
	
	/**
	 * Returns the relative centre of group g. For example, left 0 and spacing 0.25 give 0.375 for
	 * g = 1. A descending axis mirrors this from the far end. At a nesting level other than 0, the
	 * position is that of the parent label.
	 */
	public double getCenterRelCoord( int g)
	{
		if(m_bNumericAxis)
			throw new AssertionException("Ordinal Axis method call on numerical axis");
	
		// take care of nesting level
		double offset;
		if (isO1WithNestedLabels() && m_cbO1Labels!=null && m_nNestingLevel!=0)
		{
			int num = m_cbO1Labels.getParentIndex(g, m_nNestingLevel);
			offset = m_nLeftPosFirstGroup + num * m_nSpaceBetGroups;
			if (m_nOrdinalAxisType == DATA_TOUCH_BORDER)
			{
				offset = m_nLeftPosFirstGroup + num * m_nSpaceBetGroups + m_nSpaceBetGroups/2;
			}
		}
		else
		{
			offset = m_nLeftPosFirstGroup + (g * m_nSpaceBetGroups) + m_nSpaceBetGroups/2;
		}
		
		if ( m_bAscending )
			return m_fAxisPositionRel + offset;
		else
			return (m_fAxisPositionRel + m_fAxisLengthRel - offset);
	}	
	
	public double getCenterRelCoord(double g)
	{
		// A fractional group is truncated, not rounded.
		int nGroup = (int)g;
	
		double fResult = getCenterRelCoord( nGroup);
		return fResult;
	}
	
	/**
	 * Returns the first group centre at or after fCoord, clamped to 0..m_numTotalGroups-1. The
	 * small tolerance, scaled by the group spacing, keeps a coordinate sitting on a centre from
	 * moving to the next group. The descending branch mirrors the coordinate as 1 - fCoord.
	 */
	protected int getGroupAboveRelCoord( double fCoord)
	{
		if( m_bNumericAxis)
			throw new AssertionException("Ordinal Axis method call on numerical axis");
		
		int nGroup;
		if( isAscending())
		{
			// Fractional group index of fCoord, measured from the first group centre.
			double fGroup = (fCoord - m_nLeftPosFirstGroup - (m_nSpaceBetGroups / 2)) / m_nSpaceBetGroups;
						
			nGroup = (int)Math.ceil( fGroup - (m_nSpaceBetGroups * 0.0001));
		}
		else
		{
			double fGroup = (1 - fCoord - m_nLeftPosFirstGroup - (m_nSpaceBetGroups / 2)) / m_nSpaceBetGroups;
			
			nGroup = (int)Math.floor( fGroup + (m_nSpaceBetGroups * 0.0001));
		}
	
		//Watch for low limit (0)
		if( nGroup < 0)
			nGroup = 0;
		//Watch for high limit (numGroups-1)
		else if( nGroup >= m_numTotalGroups)
			nGroup = m_numTotalGroups-1;
		
		return nGroup;
	}
	
	/**
	 * This is the mirror of getGroupAboveRelCoord: it returns the last group centre at or before
	 * fCoord, with the same tolerance and clamping.
	 */
	protected int getGroupBelowRelCoord( double fCoord)
	{
		if( m_bNumericAxis)
			throw new AssertionException("Ordinal Axis method call on numerical axis");
	
		int nGroup;
		if( isAscending())
		{
			double fGroup = (fCoord - m_nLeftPosFirstGroup - (m_nSpaceBetGroups / 2)) / m_nSpaceBetGroups;
			nGroup = (int)Math.floor( fGroup + (m_nSpaceBetGroups * 0.0001));
		}
		else {
			double fGroup = (1 - fCoord - m_nLeftPosFirstGroup - (m_nSpaceBetGroups / 2)) / m_nSpaceBetGroups;
			nGroup = (int)Math.ceil( fGroup - (m_nSpaceBetGroups * 0.0001));
		}
		
		//Watch for low limit (0)
		if( nGroup < 0)
			nGroup = 0;
		//Watch for high limit (numGroups-1)
		else if( nGroup >= m_numTotalGroups)
			nGroup = m_numTotalGroups-1;
		
		return nGroup;
	}	
	
	protected double getHighRelCoord( int s, int g)
	{
		if( m_bNumericAxis)
			throw new AssertionException("Ordinal Axis method call on numerical axis");
	
		return getLowRelCoord(s, g)+m_fRiserWidth;
	}
	
	public double getIntervalStart( int nInterval) 
	{
		if( m_bNumericAxis)
			return m_bLogScale ? Math.pow( m_fLogScaleBase, m_fScaleMin + m_fScaleStep * nInterval) : m_fScaleMin + m_fScaleStep * nInterval;
		throw new AssertionException("Numeric Axis method call on ordinal axis");
	}
	
	public double getIntervalStop( int nInterval) 
	{
		if( m_bNumericAxis)	
			return m_bLogScale ? Math.pow( m_fLogScaleBase, m_fScaleMin + m_fScaleStep * (nInterval + 1)) : m_fScaleMin + m_fScaleStep * (nInterval + 1);
		throw new AssertionException("Numeric Axis method call on ordinal axis");
	}

	protected double getLabelRelPos( int nIndex)
	{
		if( m_bNumericAxis)
			return getMajorGridPos( nIndex);
		else
			return getCenterRelCoord( nIndex);
	}
	
	protected double getLowRelCoord( double fSeries, double fGroup)
	{
		int nSeries = (int)fSeries;
		int nGroup = (int)fGroup;
	
		double fResult = getLowRelCoord( nSeries, nGroup);
		return fResult;
	}
	
	/**
	 * This must run before any ordinal layout. It sets the combo flag when any series type differs
	 * from the base riser type, and getLowRelCoord asserts that the types are present.
	 */
	protected void initSeriesTypes()
	{
		m_nSeriesTypes = m_Perspective.getSeriesTypes();
		m_nBaseRiserType = m_Perspective.getBaseRiserType();
		m_bIsComboChart = false;
		for ( int nSeries=0; nSeries<m_Perspective.getNumTotalSeries(); nSeries++ )
		{
			if ( m_nSeriesTypes[nSeries] != m_nBaseRiserType )
				m_bIsComboChart = true;
		}
	}
	
	protected double getLowRelCoord( int s, int g)
	{	
		if( m_bNumericAxis)
			throw new AssertionException("Ordinal Axis method call on numerical axis");
	
        int gt = m_Perspective.getGraphType();
        	                        
        double fLowRelCoord = 0;
        
		PfjAssert.pfjAssert(m_nSeriesTypes != null);
		double fGroupBegin;					
		// For these graph-type ranges, the group start does not include the first-riser offset.
		if ((gt>=41 && gt<=47) || (gt>=31 && gt<=35))
		    fGroupBegin = g * m_nSpaceBetGroups ;
		else
		    fGroupBegin = g * m_nSpaceBetGroups + m_nOffsetBetGroupPosAndFirstSeries;
			
		boolean isDualYStacked = false;
		if(  (m_gt.getIntegerGraphType() == 20 ) || (m_gt.getIntegerGraphType() == 27))
			 isDualYStacked = true;
		
			// we have a plain bar or combo chart involved
		if(( m_nSeriesTypes[s] != m_nBaseRiserType ) &&  (!isDualYStacked))
		{
			m_Perspective.getJGraphType();
				fLowRelCoord = getCenterRelCoord( g) - (m_fRiserWidth/2);
			if( m_nOrdinalAxisType==CENTERED_ON_GROUP )
				fLowRelCoord -= (m_fRiserWidth/2);
		} 
		else 
		{
			fLowRelCoord = adjustLowRelForComboCharts( fGroupBegin, s, g);
			
			if( m_nOrdinalAxisType==CENTERED_ON_GROUP )
				fLowRelCoord -= (m_fRiserWidth/2);
				
			// In descending order the riser width is subtracted as well, so the result is still
			// the riser's low edge.
			if( m_bAscending )            
				fLowRelCoord = m_fAxisPositionRel + fLowRelCoord;
			else
				fLowRelCoord = m_fAxisPositionRel + m_fAxisLengthRel - fLowRelCoord - m_fRiserWidth;
		}	
		
		return fLowRelCoord;
	}

	/**
	 * In combo charts only the base-type series before s advance the slot. For graph types 20 and
	 * 27, every earlier series does.
	 */
	protected double adjustLowRelForComboCharts( double fGroupBegin, int s, int g)
	{
		double fLowRelCoord = fGroupBegin;

		if ( m_bIsComboChart && (m_nSeriesTypes != null) )
		{
			for ( int nSeries = 0; nSeries < s; nSeries++ )
			{
				if ( ( m_nSeriesTypes[nSeries] == m_nBaseRiserType ) || 
					 (( ( m_gt.getIntegerGraphType() == 20 ) || ( m_gt.getIntegerGraphType() == 27 ) ) ))
					fLowRelCoord += m_nSpaceBetSeries; 
			}
		}
		else
			fLowRelCoord = fGroupBegin + (s * m_nSpaceBetSeries);
	
		return fLowRelCoord;
	}

	protected double getMajorGridPos( int nIndex)
	{
		if( m_bNumericAxis)
			return getValueRelCoord(m_bLogScale ? Math.pow( m_fLogScaleBase, m_fScaleMin + m_fScaleStep * nIndex) : m_fScaleMin + m_fScaleStep * nIndex);
	
		// An ordinal major grid sits on the boundary between groups nIndex-1 and nIndex: half a
		// spacing past the earlier centre, or a full spacing for CENTERED_ON_GROUP.
		// DATA_TOUCH_BORDER and CIRCULAR put grids on the centres instead.
		if( m_nOrdinalAxisType!=DATA_TOUCH_BORDER && m_nOrdinalAxisType!=CIRCULAR )
		{
		    double fPos = getCenterRelCoord( nIndex-1);
			
			double fDelta = 0;
			if ( m_nOrdinalAxisType==CENTERED_ON_GROUP )
				fDelta = m_nSpaceBetGroups;
			else
				fDelta = m_nSpaceBetGroups/2;
			
			if( m_bAscending )
			    fPos += fDelta;
		    else
			    fPos -= fDelta;
			    
		    return fPos;	
		}
		else
			return getCenterRelCoord( nIndex);
	}
	
	protected double getMinorGridPos( int nMajorIndex, int nMinorIndex)
	{
		if( m_bNumericAxis)
		{
			double fVal;
			// Log minors are (index+2) times each power of the base. With the fixed 8 minors on
			// base 10, that gives 2..9 times 10^k.
			if(m_bLogScale)
				fVal = Math.pow( m_fLogScaleBase, m_fScaleMin + nMajorIndex) * (nMinorIndex + 2);
			else
				fVal = m_fScaleMin + m_fScaleStep * nMajorIndex + m_fMinorStep * (nMinorIndex + 1);
			return getValueRelCoord( fVal);
		}
	
		double minorStep = m_nSpaceBetGroups/(getNumMinorGrids()+1);
		return getMajorGridPos( nMajorIndex)+minorStep*(nMinorIndex+1);
	}
	
	/* Function used by Axis Objects to get all the labels according
	* to the formating preference
	*/
	Vector getNumericLabels()
	{ 
		PfjAssert.pfjAssert( m_bNumericAxis);
		Vector vectStrLabels = null;
		boolean bExists = false;
		// Label values are taken from the scale: min + i*step, raised to the base on a log axis,
		// and rounded to 10 significant digits before formatting.
		if( m_bNumericAxis)
		{
			//Get number of labels
			vectStrLabels = new Vector(getNumLabels());
			// Get the major template value to get format
			IdentObj id = new IdentObj ( m_template.getLabel()); 
			int nFormat = m_Perspective.getTextFormatPreset(id);
			String szFormatPattern = m_Perspective.getTextFormatPattern(id);
	
	        // for percent type graphs provide format % label
	        if (nFormat==0 &&  m_gt.isPercent())
	            nFormat=2;    
	            
			//Fill the vector of labels
			if (isY2Axis() && m_gt.isParetoType())
			{
			    // Pareto Y2 labels run 0, step, 2*step ... in format preset 23. For the callback,
			    // the formatted label is parsed back and divided by 100, so the label text has to
			    // stay parseable as a double.
			    nFormat = 23;
			    for( int j = 0; j < getNumLabels(); j++)
			    {
				    String szLabel = TDGNumberFormat.toString( m_Perspective, nFormat, MathExt.sigdigits(j*m_Y2DefaultScaleStep , 10), szFormatPattern);
				    if (m_Perspective.isNumberFormatCallBack()){						    	
					    // Pass the required arguments: Min, Max and Step
						NumberFormatCallBack nfcb = m_Perspective.getNumberFormatCallBack();
						nfcb.setAxisMin(getMinValue());
						nfcb.setAxisMax(getMaxValue());
						nfcb.setAxisStep(getStepValue());
						
		                int nAxisID = m_template.getAxisObjID();
		                nfcb.setState(0, -3, -3, nAxisID, j);
						// Divide the passed value by 100
						double d = (Double.parseDouble(szLabel))/100;
					    szLabel = nfcb.toString(d);	
				    }
				    vectStrLabels.addElement(szLabel);
			    }

			}
			else
			{
				for( int i = 0; i < getNumLabels(); i++)
				{
					String szLabel;
					if(m_Perspective.isNumberFormatCallBack())
					{
						// Pass the required arguments: Min, Max and Step
						m_Perspective.getNumberFormatCallBack().setAxisMin(getMinValue());
						m_Perspective.getNumberFormatCallBack().setAxisMax(getMaxValue());
						m_Perspective.getNumberFormatCallBack().setAxisStep(getStepValue());
					
						int nAxisID = m_template.getAxisObjID();
						m_Perspective.getNumberFormatCallBack().setState(0, -3, -3, nAxisID ,i );
						szLabel = m_Perspective.getNumberFormatCallBack().toString((m_bLogScale ? Math.pow( m_fLogScaleBase, m_fScaleMin +i*m_fScaleStep): m_fScaleMin + i*m_fScaleStep));
					}
					else {
						
						// Remember the label of the non-zero baseline
						if (m_bNonZeroBaseline && m_gt.isScalingAbs() && !m_gt.isBubble() && !m_gt.isScatter())
						{
							double fBaseline = m_Perspective.getNonZeroBaselineValue(m_template.getAxis());
							
							double val = MathExt.sigdigits(m_bLogScale
									 ? Math.pow( m_fLogScaleBase, m_fScaleMin +i*m_fScaleStep)
									 : m_fScaleMin + i*m_fScaleStep, 10);
						
							// No separate baseline label if the baseline equals a label
							if (val == fBaseline)									
								bExists = true;

							if (val > fBaseline && !bExists)
							{
								szLabel = TDGNumberFormat.toString( m_Perspective, nFormat, MathExt.sigdigits(fBaseline, 10), szFormatPattern);
								m_NonZeroBaselineLabel = new String(szLabel); 		
								bExists = true;
							}
						}

						szLabel = TDGNumberFormat.toString( m_Perspective, nFormat, MathExt.sigdigits(( m_bLogScale
									 ? Math.pow( m_fLogScaleBase, m_fScaleMin +i*m_fScaleStep)
									 : m_fScaleMin + i*m_fScaleStep), 10), szFormatPattern);
					    }
					vectStrLabels.addElement(szLabel);	
				}
			}
		}
		return vectStrLabels;
	}
	
	
	Vector getNumericLabelsAsDouble()	
	{
		PfjAssert.pfjAssert( m_bNumericAxis);

		if( m_bNumericAxis)
		{
			//Get number of labels
			Vector szLabels = new Vector( getNumLabels());
		    Double dLabel;
			for( int i = 0; i < getNumLabels(); i++)
			{

				double fLabel = m_bLogScale
									 ? Math.pow( m_fLogScaleBase, m_fScaleMin + i * m_fScaleStep)
									 : m_fScaleMin + i * m_fScaleStep;
				dLabel = new Double( fLabel);
				
				szLabels.addElement(dLabel);
			}
			return szLabels;
		}
		return null;
	}


	public int getNumIntervals()
	{
		if( m_bNumericAxis)
			return((int)((m_fScaleMax - m_fScaleMin) / m_fScaleStep + 1)); 
		throw new AssertionException("Numeric Axis method call on ordinal axis");
	}

	private void calcNumLabels()
	{
		if( m_bNumericAxis)
		{
			if (isY2Axis() && m_gt.isParetoType())
				m_nNumLabels = (int)(100 / m_Y2DefaultScaleStep) + 1;
			else
			    m_nNumLabels = (int)((m_fScaleMax-m_fScaleMin)/m_fScaleStep+1);
		}
		else if( !useSeriesLabels())
			m_nNumLabels = m_numGroups;
		else if( useSeriesLabels())
			m_nNumLabels = m_numSeries;
	}
	
	protected int getNumLabels()
	{
		int nLabels;
		if (isO1WithNestedLabels() && m_cbO1Labels!=null)
			nLabels = m_cbO1Labels.getNumLabelsOnLevel(m_nNestingLevel);
		else nLabels = m_nNumLabels;		
		return nLabels;
	}
	
	protected int getNumMajorGrids()
	{
		// Side-by-side ordinal axes have one grid more than labels, so both outer group edges get
		// a line.
		if( m_bNumericAxis || m_nOrdinalAxisType!=SERIES_SIDE_BY_SIDE )
			return getNumLabels();
		else
			return getNumLabels()+1;
	}
		
	protected int getNumMinorGrids()
	{
		int nGrids;
		if( m_bNumericAxis)	{
			if( m_bLogScale)
				return(8); //Always 8 minors
			//get number of minor grids
			nGrids = (int) Math.max( Math.floor( m_fScaleStep / m_fMinorStep), 0.0f);
			
			if(FP.equal( m_fMinorStep*nGrids, m_fScaleStep))
				nGrids--;
		} else {			
			nGrids = m_Perspective.getGridCount( m_template.getMinor());
		}	
		return nGrids;
	}
	
	/**
	 * This is the inverse of getValueRelCoord on the unclamped path. On a log axis the result is
	 * raised back from the exponent.
	 */
	protected double getValueFromRelCoord(double coord)
	{
		double val;
		
		if( m_bNumericAxis)	{
			if( m_bAscending)
				val = (coord - m_fAxisPositionRel) / m_fValToRelCoord + m_fScaleMin;
			else
				val = (m_fAxisPositionRel + m_fAxisLengthRel - coord) / m_fValToRelCoord + m_fScaleMin;
	
			if (m_bLogScale)
				val = Math.pow(m_fLogScaleBase, val);
			
			return val;
		}
	
		throw new AssertionException("Numerical Axis method call on ordinal axis");
	}
	
	public double getValueRelCoord(double fValue)
	{
		double fCoord;
		
		// Values are clamped to the scale except on BLA-type linear axes, which may map outside
		// it. Log values are clamped only through the coordinate limits below.
		if (!m_gt.isBLAType() && !m_bLogScale)
		{
			if ( fValue < m_fScaleMin )
			    fValue = m_fScaleMin;
		    if( fValue > m_fScaleMax)
			    fValue = m_fScaleMax;
		}

		if( m_bLogScale)
		{
			// On a log axis, zero has no logarithm, so it is drawn at the scale minimum.
			if(fValue == 0)
				fValue = m_fScaleMin;
			else
				fValue = Math.log( fValue) / Math.log( m_fLogScaleBase);
		}
			
		double offset = fValue - m_fScaleMin;
		// An empty or inverted range maps every value one full unit along.
		if( m_fScaleMax-m_fScaleMin<=0 )
			offset = 1;
			
        if( m_bAscending)
        	fCoord = m_fAxisPositionRel + offset * m_fValToRelCoord;
        else
        	fCoord = m_fAxisPositionRel + m_fAxisLengthRel - offset * m_fValToRelCoord;

		// The coordinate is capped at 1. It is floored at 0 only when pinCoordToMinScale allows
		// it.
		if (!m_gt.isBLAType())
		{
			fCoord = Math.min(fCoord, 1);
			if (pinCoordToMinScale())
		    	fCoord = Math.max( fCoord, 0);
		}
	    return fCoord;
	}
	
	public boolean hasNegData()
	{
		if ( m_bNumericAxis )
			return m_fScaleMin < 0;
		else
			throw new AssertionException("Numerical Axis method call on ordinal axis");
	}
		
	public boolean isNumericAxis()
	{
		return m_bNumericAxis;
	}
	
	protected boolean isZeroInRange()
	{
		if( m_bNumericAxis)	{
			return !(m_fScaleMin > 0) && !(m_fScaleMax < 0);
		}
		throw new AssertionException("Numerical Axis method call on ordinal axis");
	}

	private void _updateValToRelCoord()
	{
		// An empty or inverted range falls back to the axis length, which keeps the factor finite
		// and non-zero.
		if( m_fScaleMax-m_fScaleMin <= 0)
			m_fValToRelCoord = m_fAxisLengthRel;
		else
			m_fValToRelCoord = m_fAxisLengthRel / (m_fScaleMax-m_fScaleMin);
	}
	
	private void _calcBubbleSizes()
	{
	    _updateValToRelCoord();
	
		JChart_Base chartBase = m_Perspective.getGraphObject();
		JChart_2D_Scat chartScat = null;
		if(chartBase instanceof JChart_2D_Scat)
           chartScat = (JChart_2D_Scat)chartBase;

		// Calculate the bubble sizes from their conversion factors
		 if(chartScat != null && getAxisObjID() == 8)
			chartScat.calcBubbleSizes(m_fScaleMin, m_fScaleMax);	
	}
	
	/**
	 * Finds which bubble sticks out furthest at each end, measured in device coordinates as centre
	 * ± size/2. It starts from the opposite scale ends, so any bubble beats the seed. Only axis
	 * IDs 0, 1 and 7 are scanned, and only while an end is automatic.
	 */
	private void _calcMinMaxBubblesOnAxis()
	{
	    _updateValToRelCoord();
		
		JChart_Base chartBase = m_Perspective.getGraphObject();
		JChart_2D_Scat chartScat = null;
		if(chartBase instanceof JChart_2D_Scat)
            chartScat = (JChart_2D_Scat)chartBase;

		if(chartScat != null && ((getAxisObjID() == 0) || (getAxisObjID() == 1) || (getAxisObjID() == 7)) && (m_bAutoMax || m_bAutoMin))
		{
			SeriesEnumerator sEnum = new SeriesEnumerator(m_Perspective,m_Access, true);
		    GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective,m_Access, true);
		    int s = 0;
		    int g = 0;
		    
		    double maxBubbleVal = m_fScaleMin;
		    double minBubbleVal = m_fScaleMax;
		    int maxBubbleValSize = 0;
		    int minBubbleValSize = 0;
		    int maxBubbleValCoord = 0;
		    int minBubbleValCoord = 0;
			if( m_bLogScale)
			{
				maxBubbleValCoord = (int)getValueCoord(Math.pow( m_fLogScaleBase, maxBubbleVal));
			    minBubbleValCoord = (int)getValueCoord(Math.pow( m_fLogScaleBase, minBubbleVal));
			}
			else
		    {
		    	maxBubbleValCoord = (int)getValueCoord(maxBubbleVal);
			    minBubbleValCoord = (int)getValueCoord(minBubbleVal);			    
			}		    
			    
		    while(sEnum.hasMoreElements())
		    {
		    	s = sEnum.nextSeries();
		    	
		        PfjAssert.pfjAssert(s >= 0 && s < m_numTotalSeries);
		        double fValue = 0;
		        int bubbleSize = 0;
		        
		        int axis = 0;

			    if (getAxisObjID() == 7)
			    	axis = 7;
			    else if( m_gt.isDualY() )
 				    axis = m_Perspective.getAxisAssignment( s);
 				
 				// In dual-Y charts, only series assigned to this axis count.
 				if(axis != getAxisObjID())
 				   continue;
		        
		        gEnum.reset();
		        while(gEnum.hasMoreElements())
		        {
		        	g = gEnum.nextGroup();
		        	
		        	PfjAssert.pfjAssert(g >= 0 && g < m_numTotalGroups);
		            		            
		            try {
		            	switch(axis)
		            	{
		            		case 0:
		            		case 1:
		            			fValue = chartScat.getXYZ_YValue(s, g);
		            			bubbleSize = chartScat.getBubbleSizeY(s, g);
		            			break;
		            		case 7:
		            			fValue = chartScat.getXYZ_XValue(s, g);
		            			bubbleSize = chartScat.getBubbleSizeX(s, g);
		            			break;
		            	}
		            } catch(AssertionException e) {
		                continue;
		            }
		            
		            // Non-positive values have no position on a log axis.
		            if ( m_bLogScale && (fValue<=0) )
		                continue;
		            
		            int fValueCoord = (int)getValueCoord(fValue);
			            
		            if( (fValueCoord + bubbleSize/2) > (maxBubbleValCoord + maxBubbleValSize/2))
		            {
		            	maxBubbleVal = fValue;
		                maxBubbleValCoord = fValueCoord;
		                maxBubbleValSize = bubbleSize;
		            }
		                
		            if( (fValueCoord - bubbleSize/2) < (minBubbleValCoord - minBubbleValSize/2))
		            {
		            	minBubbleVal = fValue;
		                minBubbleValCoord = fValueCoord;
		                minBubbleValSize = bubbleSize;
		            }
		        }        
		    }
		    m_minBubbleVal  = minBubbleVal;
			m_maxBubbleVal  = maxBubbleVal;
		    m_minBubbleSize = minBubbleValSize;
			m_maxBubbleSize = maxBubbleValSize;
		}
	}
	
	protected void calcNumericScale()
	{
		// Calculate the bubble sizes from their conversion factors
		 if( m_gt.isBubble() && (getAxisObjID() == 8))
			_calcBubbleSizes();
		
		//if some unset setup non-commited values
        boolean bNeedUpdateLook = false;
        
        // Pareto Y2 step: the range is divided by the number of labels in 0..100. For example, max
        // 500 with default step 10 gives step 50. The step is then fixed, so auto-scaling leaves
        // it alone.
        if( isY2Axis() && m_gt.isParetoType())
        {
            m_fScaleMin = 0;
            
            if (m_bAutoStep)
            {
                m_Y2DefaultScaleStep = 10.0;     
                m_Perspective.putToLookNoCalc(new IdentObj(2000), Attr.ParetoY2MajorGridStep, new Double (10.0));
            }
            else
                m_Y2DefaultScaleStep = m_Perspective.getParetoY2MajorGridStep();
            
                m_fScaleMax = getParetoSeriesMaximum(m_Perspective.getDisplayParetoSeries());
                if  ( m_bAutoStep  && m_Y2DefaultScaleStep<m_fMinAutoScaleStep)
                {
                    if (m_fMinAutoScaleStep <= 100)
                        m_Y2DefaultScaleStep = m_fMinAutoScaleStep;                     
                }
            //Make the default step a multiple of the minimum auto step
            if( m_bAutoStep && m_fMinAutoScaleStep !=0 )
            {
                if (m_Y2DefaultScaleStep>m_fMinAutoScaleStep)
                {
                    if ( !FP.equal(m_Y2DefaultScaleStep%m_fMinAutoScaleStep, 0) )
                        m_Y2DefaultScaleStep = m_Y2DefaultScaleStep- (m_Y2DefaultScaleStep%m_fMinAutoScaleStep);                    
                }
            }
            m_fScaleStep = (m_fScaleMax - m_fScaleMin) / 10.0;
            m_fScaleStep = (m_fScaleMax - m_fScaleMin) / (100.0 / m_Y2DefaultScaleStep);            
                m_bAutoStep = false;
        }
    
           //Check for percentage scaling configuration
           // Note: do not check when autoscaling off.
           // Do this configuration first because it interacts with the 
           // log scaler
		if( m_gt.isPercent() ) 
		{
			//Clear automatic bits and change configuration
			m_bAutoStep = false;
			
			m_bAutoMin = false;
			m_bAutoMax = false;
			
			//Set limits
			if(m_objMinMax.getAdjMax()>0.0f)
				m_fScaleMax = 1.0f;
			else
				m_fScaleMax = 0.0f;
				
			if(m_objMinMax.getAdjMin()<0.0f)
				m_fScaleMin = -1.0f;
			else
				m_fScaleMin = 0.0f;
			
			m_fScaleStep = 0.2;
			
			//Overide log scaling
			m_bLogScale = false;
		}
	    // Swapped ends are exchanged, and the axis direction is flipped so that the data still
	    // reads the way the user ordered it.
	    if (m_fScaleMin > m_fScaleMax)
	    { //SWAP
			double temp = m_fScaleMin;
			m_fScaleMin = m_fScaleMax;
			m_fScaleMax = temp;
			
			//Need to fix axis direction
			m_bAscending = !m_bAscending;
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			if( !m_Perspective.getAxesPreviewMode())
			    errMgr.notifyErrorListener(this, 3959, "Warning: Scale minimum larger that scale maximum, axis automatically inverted", null);
			bNeedUpdateLook = true;
	    } //END SWAP
	
		//Check for negative step sizes
	    if((m_fScaleStep < 0) && !m_bAutoStep)
	    { //CHECK NEG
			//set auto parameter
			m_bAutoStep = true;
	
			//notify
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			if( !m_Perspective.getAxesPreviewMode())
			    errMgr.notifyErrorListener(this, 3960, "Warning: Negative axis step, step set to automatic", null);
	
			//change configuration
			m_Perspective.setGridStepAuto( m_template.getMajor(), true);
	    } //END CHECK NEG
	    else if((m_fScaleStep > (m_fScaleMax - m_fScaleMin)) && (m_fScaleMax != m_fScaleMin) && !m_bAutoStep)
	    {
			//set auto parameter
			m_bAutoStep = true;
	
			//notify
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			if( !m_Perspective.getAxesPreviewMode())
			    errMgr.notifyErrorListener(this, 3961, "Warning: Step larger than range, step set to automatic", null);
	
			//change configuration
			m_Perspective.setGridStepAuto( m_template.getMajor(), true);
	    }
	    else if( (m_fScaleStep  * MAX_NUMBER_OF_GRIDS) < (m_fScaleMax - m_fScaleMin) && !m_bAutoStep) 
	    {//TEST FOR TOO MANY GRIDS
			//Assume we want (about) maximum grid count
			m_bAutoStep = true;
			
			//notify
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			if( !m_Perspective.getAxesPreviewMode())
			    errMgr.notifyErrorListener(this, 3962, "Warning: Step too small (too many labels/grids), step set to automatic", null);
	
			//change configuration
			m_Perspective.setGridStepAuto( m_template.getMajor(),true);
	    } //TEST
	
		//Make sure log scale valid
		if( m_bLogScale)
		{
			//Check to make sure both min and max are positive non zero numbers
			if( m_fScaleMin <= 0)
			{
				m_bLogScale = false;
				m_Perspective.setLogScale( m_template.getAxis(), false);
				//Notify
				TDGErrorManager errMgr = m_Perspective.getErrorManager();
				if( !m_Perspective.getAxesPreviewMode())
				    errMgr.notifyErrorListener(this, 3963, "Warning: Negative or null minimum scale invalid for a logarithmic scale: set to linear scales", null);
			}
			if( m_fScaleMax <= 0 )
			{
				m_bLogScale = false;
				m_Perspective.setLogScale( m_template.getAxis(), false);
				//Notify
				TDGErrorManager errMgr = m_Perspective.getErrorManager();
				if( !m_Perspective.getAxesPreviewMode())
				    errMgr.notifyErrorListener(this, 3964, "Warning: Negative or null maximum scale invalid for a logarithmic scale: set to linear scales", null);
			}
			if( m_bLogScale)
			{
				// A log axis returns early. It skips linear auto-scaling and the scale write-back
				// below, and stores only the step of 1.
				calcLogScale();
				
				//update look from calculated parameters
				m_Perspective.setGridStepAuto( m_template.getMajor(), true);
				m_Perspective.setGridStep( m_template.getMajor(), m_fScaleStep);
				return;
			}
		}
		
		//Check if min and max are both 0
		if( FP.equal( m_fScaleMin, 0) && FP.equal( m_fScaleMax, 0))
		{ //AGGRAVATOR
			//Turn off AutoScale
	   		m_bAutoStep = m_bAutoMin = m_bAutoMax = false;
	
	   		//Give these defaults, guarantees a scale
	   		m_fScaleMin = 0;
	   		m_fScaleMax = 1;
			m_fScaleStep = 0.2;
	
			//make sure log scaling is off
			m_Perspective.setLogScale( m_template.getAxis(), false);
	
			//update Look file
			m_Perspective.setGridStep( m_template.getMajor(), m_fScaleStep);
			//notify of weird (non-calc) setting
			m_Perspective.setScaleMax( m_template.getAxis(), m_fScaleMax);
			m_Perspective.setScaleMin( m_template.getAxis(), m_fScaleMin);
			//Notify
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			if( !m_Perspective.getAxesPreviewMode())
			    errMgr.notifyErrorListener(this, 3965, "Warning: scale minimum and maximum are both 0, scaling from 0 to 1", null);
		} //END AGGRAVATOR
		
		//Check for dead max and min
		if( FP.equal( m_fScaleMin, m_fScaleMax) && !m_bAutoMax && !m_bAutoMin)
		{
			//Override with auto scale
			m_bAutoMax = true;
			m_bAutoMin = true;
	
			//notify
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			if( !m_Perspective.getAxesPreviewMode())
			    errMgr.notifyErrorListener(this, 3965, "Warning: scale minimum and maximum are equal, set to automatic", null);
	
			bNeedUpdateLook = true;
		}
		
		//Check for huge scales and narrow ranges
		if( m_objMinMax.isDataDerived())
		{
			 
			double minMaxAve = ( Math.abs(m_fScaleMin) + Math.abs(m_fScaleMax))/2.0f;
			double delta = Math.abs( m_fScaleMax - m_fScaleMin);
		
			//Adjust it by 5% (a nice magic number)
			double minMaxAdjust = AUTOMINMAX_ADJUST;
			//If the range is narrow compared to the average magnitude,
			//scale the adjustment down with it
			if( minMaxAve != 0 && delta != 0 && delta < 0.5*minMaxAve)
			{
				minMaxAdjust = 1 + 0.1*delta/minMaxAve;
				
			}
			//Check if min is less than zero
			if( m_bAutoMin)
			{
				if( m_fScaleMin < 0)
					m_fScaleMin *= minMaxAdjust;
				else
					m_fScaleMin /= minMaxAdjust;
			}
				
			//Check if max is less than zero
			if( m_bAutoMax)
			{
				if( m_fScaleMax < 0)
					m_fScaleMax /= minMaxAdjust;
				else
					m_fScaleMax *= minMaxAdjust;
			}
		} //END HUGE
	
		if( m_bAutoMax || m_bAutoMin || m_bAutoStep)
		{ //AUTO SCALE
	    	calcAutoMinMax();
		} //END AUTO
		else
			m_numberOfSteps = (int) Math.round((((m_fScaleMax-m_fScaleMin)/m_fScaleStep))); 
	
		// Percent scales are not written back to the perspective.
		if ( m_gt.isPercent() ) return;
			
	    
		m_Perspective.setGridStep( m_template.getMajor(), m_fScaleStep);

		if (bNeedUpdateLook || m_bAutoMax || m_bAutoMin || m_bAutoStep)
		{
			if (bNeedUpdateLook)
			{
				//notify new non-calculated options
				m_Perspective.setScaleMaxAuto( m_template.getAxis(), m_bAutoMax);
				m_Perspective.setScaleMinAuto( m_template.getAxis(), m_bAutoMin);
				m_Perspective.setGridStepAuto( m_template.getMajor(), m_bAutoStep);
			}

			//notify axes direction
			m_Perspective.setAxisDescending( m_template.getAxis(), !m_bAscending);
		
		  	//update calculated information
		  	// Note: now only calculate if auto
			 if(isY2Axis() && m_gt.isParetoType()){
                m_Perspective.setScaleMax(m_template.getAxis(), 100f);
                m_Perspective.setScaleMin(m_template.getAxis(), 0f);
			 }
			 else if ( !m_gt.isParetoType() && ( ! m_bNonZeroBaseline || !(m_gt.isScalingAbs()) || m_gt.isBubble() || m_gt.isScatter()) ) 
			 {	
			    m_Perspective.setScaleMax( m_template.getAxis(), m_fScaleMax);
			    m_Perspective.setScaleMin( m_template.getAxis(), m_fScaleMin);
		    }
	    }
    } 

    protected boolean pinCoordToMinScale() {
        return true;
    }

    protected boolean isLogScale()
    {
    	return m_bLogScale;
    }
			
    /**
     * The minor step defaults to half the major step. A negative, too large or too dense minor
     * step is reset to that and written back. Log axes always write it back.
     */
    private void calcMinorStep()
    {
        boolean bAutoMinorStep = m_Perspective.getGridStepAuto(m_template.getMinor());

        boolean bUpdateStep = false;
        if (bAutoMinorStep)
        	m_fMinorStep = m_fScaleStep/2;
        else
        	m_fMinorStep = m_Perspective.getGridStep(m_template.getMinor());
                
        //Check negative minor step
        if(m_fMinorStep < 0 && !m_bAutoStep)
        {
            TDGErrorManager errMgr = m_Perspective.getErrorManager();
            if( !m_Perspective.getAxesPreviewMode())
                errMgr.notifyErrorListener(this, 3966, "Warning: Negative axis minor step, minor step set to automatic", null);
            m_fMinorStep = m_fScaleStep / 2;
            bAutoMinorStep = bUpdateStep = true;
        } 

        //Check large minor step
        else if(m_fMinorStep >= m_fScaleStep)
        {
            //notify
            TDGErrorManager errMgr = m_Perspective.getErrorManager();
            if( !m_Perspective.getAxesPreviewMode())
                errMgr.notifyErrorListener(this,3967, "Warning: Minor step larger than range, minor step set to automatic", null);
            m_fMinorStep = m_fScaleStep / 2;
            bAutoMinorStep = bUpdateStep = true;
        }

        //test for too many grids
        else if((m_fMinorStep * MAX_NUMBER_OF_GRIDS) < m_fScaleStep)
        { 
            //Assume we want (about) maximum grid count
            //notify
            TDGErrorManager errMgr = m_Perspective.getErrorManager();
            if( !m_Perspective.getAxesPreviewMode())
                errMgr.notifyErrorListener(this, 3968, "Warning: Minor step too small (too many minor grids), minor step set to automatic", null);
            m_fMinorStep = m_fScaleStep / 2;
            bAutoMinorStep = bUpdateStep = true;
        } 

        if (bUpdateStep || m_bLogScale)
        {        	
            m_Perspective.setGridStepAuto(m_template.getMinor(), true);
            m_Perspective.setGridStep(m_template.getMinor(), m_fMinorStep);
        }
        
    }
    
    protected double getMinCoord()
    {
    	if( m_bNumericAxis)
    	   return getValueCoord( m_bLogScale ? Math.pow( m_fLogScaleBase, m_fScaleMin) : m_fScaleMin);
    	else
    		throw new AssertionException("This method should be called only for numeric axis");
    }
    
    protected double getMaxCoord()
    {
    	if( m_bNumericAxis)
    	   return getValueCoord( m_bLogScale ? Math.pow( m_fLogScaleBase, m_fScaleMax) : m_fScaleMax);
    	else
    		throw new RuntimeException("This method should be called only for numeric axis");
    }
    
    public double getMinValue()
    {
    	if( m_bNumericAxis)
    	{
    		return m_bLogScale ? Math.pow( m_fLogScaleBase, m_fScaleMin) : m_fScaleMin;
    	}
    	throw new AssertionException("Numerical Axis method call on ordinal axis");
    }
    
    public double getBaseMax()
    {
    	if( m_bNumericAxis)
    	{
    		// m_fBaseMax and m_fBaseMin are the scale ends saved before the non-zero baseline
    		// widened them. They hold plain values on a log axis as well.
    		return m_fBaseMax;
    	}
    	throw new AssertionException("Numerical Axis method call on ordinal axis");
    }
    
    public double getBaseMin()
    {
    	if( m_bNumericAxis)
    	{
    		return m_fBaseMin;
    	}
    	throw new AssertionException("Numerical Axis method call on ordinal axis");
    }
    
    public double getMaxValue()
    {
    	if( m_bNumericAxis)
    	{
    		return m_bLogScale ? Math.pow( m_fLogScaleBase, m_fScaleMax) : m_fScaleMax;
    	}
    	throw new AssertionException("Numerical Axis method call on ordinal axis");
    }
    
    public double getStepValue()
    {
    	if( m_bNumericAxis)
    	{
    		return m_fScaleStep;
    	}
    	throw new AssertionException("Numerical Axis method call on ordinal axis");    	
    }
       
    /**
     * On a log axis the value is compared with the base raised to the stored exponents.
     */
    public boolean isValueOffscale(double value)
    {
    	if( m_bNumericAxis)
    	{
    		if( m_bLogScale)
    			return(value < Math.pow( m_fLogScaleBase, m_fScaleMin) ||
    			       value > Math.pow( m_fLogScaleBase, m_fScaleMax));
    		return (value < m_fScaleMin || value > m_fScaleMax);
    	}
    	throw new AssertionException("Numerical Axis method call on ordinal axis");    	
    }

    /**
     * Series take the label slots only for SERIES_3D and CONNECTED_SERIES.
     */
    protected boolean useSeriesLabels()
    {
		if (m_bNumericAxis)
			throw new AssertionException("Numerical Axis method call on ordinal axis");
    	boolean bUseSeries = m_nOrdinalAxisType==SERIES_3D || m_nOrdinalAxisType==CONNECTED_SERIES;
    	return bUseSeries;
    }
    
    // Methods abstract to drawing
    protected abstract double getBaseCoord();
    protected abstract boolean isPolarAxis();
    public abstract void calcAxisBody();
    protected abstract void adjustLabelPos( int nPos, int labelSize, Vector vText);
    protected abstract int getTitleJustVert( IdentObj id, int nJust);
    protected abstract int getTitleJustHoriz(IdentObj id, int nJust);
    protected abstract double getCenterCoord( int nGroup);
    protected abstract int getGroupAboveCoord( int nCoord);
    protected abstract int getGroupBelowCoord( int nCoord);
    protected abstract double getHighCoord( int nSeries, int nGroup);
    protected abstract double getLowCoord( int nSeries, int g); 
    protected abstract double getValueCoord( double fValue);
    protected abstract double getValueFromCoord( int nCoord);

    /**
     * Set the maximum value of a series in pareto mode.
     **/
    public void setParetoSeriesMaximum(int nSeries, double fValue)
    {
        // The index must be below the array length. Larger indexes throw
        // ArrayIndexOutOfBoundsException.
        m_nParetoSeriesMaximums[nSeries] = fValue;
    }

    public double getParetoSeriesMaximum(int nSeries)
    {
        return m_nParetoSeriesMaximums[nSeries];
    }

    public void setParetoSeriesMinimum(int nSeries, double fValue)
    {
        m_nParetoSeriesMinimums[nSeries] = fValue;
    }

    public double getParetoSeriesMinimum(int nSeries)
    {
        return m_nParetoSeriesMinimums[nSeries];
    }

    public String getNonZeroBaselineLabel()
    {
        return m_NonZeroBaselineLabel;
    }
}
