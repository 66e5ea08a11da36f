package oracle.dss.graph.pfj;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.io.Serializable;

import oracle.dss.graph.pfj.data.TDGPreScaleIF;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.Detectiv;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.draw.SimpleBlackBoxObj;
import oracle.dss.graph.pfj.event.TDGErrorManager;
import oracle.dss.graph.pfj.event.TDGEventManager;

abstract public class JChart_Base implements Serializable
{
	Perspective			m_Perspective;
	Access				m_Access;
	JGraphType			m_gt;			// graphtype
	LegendObj			m_Legend;		// legend object
	Detectiv			m_Detectiv;
	int					m_nTotalSeries;
	int					m_nTotalGroups;
	int					m_nSeries;
	int					m_nGroups;
	boolean				m_bAbsolute;
	boolean				m_bStacked;
	boolean				m_bWantRiserBorder;

	boolean				m_bSmallDataSet;
	public static final int	LARGE_DATASET	= 899;

	// +++ autoshading and coloring
	protected boolean	m_bColorAutoshadeRisers;
	int					m_nEffColorMode;
	int					m_nSeriesLooping;
	IdentObj			m_idColorByHeight;
	boolean				m_bSeriesHasSFX[];

	// +++ offscale issues
	boolean				m_bDisplayOffScaleY1;
	boolean				m_bDisplayOffScaleY2;
	boolean				m_bDisplayOffScaleY3;
	boolean				m_bDisplayOffScaleY4;
	boolean				m_bDisplayOffScaleY5;

	// +++ missing data issues
	int					m_nFillMissingData;

	boolean				m_autoGradient;
	boolean				m_smallMarker;

	// +++ iterator issues
	SeriesEnumerator	m_sEnumForward;
	SeriesEnumerator	m_sEnumReverse;
	GroupsEnumerator	m_gEnumForward;
	GroupsEnumerator	m_gEnumReverse;

	// data missing support
	MissingData m_missData = null;

	// data scroller thickness
	public final static int	SCROLLER_THICKNESS = 8;
	public final static int	SCROLLER_THICKNESS_HORZ = 12;

	// size limits necessary for turning black box gradient back
	// off
	public final static int	MIN_GRADIENT_WIDTH = 3;
	public final static int	MIN_GRADIENT_HEIGHT = 3;
	public final static int	MIN_GRADIENT_MARKER_SIZE = 8;
	public final static int	MIN_GRADIENT_SLICE_SIZE = 10;

	// black boxes
	SimpleBlackBoxObj	m_sbb[];
	SmartChartBase		m_SmartChart;
	boolean				m_bFoundNullData;
	boolean				m_positiveVal;
	boolean				m_negativeVal;
	boolean				m_zeroVal;
	boolean 			m_nullVal;
	boolean				m_positiveValY1;
	boolean				m_negativeValY1;
	boolean				m_zeroValY1;
	boolean 			m_nullValY1;
	boolean				m_positiveValY2;
	boolean				m_negativeValY2;
	boolean				m_zeroValY2;
	boolean 			m_nullValY2;	
	boolean				m_positiveValX1;
	boolean				m_negativeValX1;
	boolean				m_zeroValX1;
	boolean 			m_nullValX1;	
	boolean				m_dualY;
	boolean				m_XY;
	boolean				m_dualYX;

	// color modes
	public final static int	CM_AUTOMATIC = 0;
	public final static int	CM_SERIES = 1;
	public final static int	CM_GROUP = 2;
	public final static int	CM_HEIGHT = 3;

	public BlackBoxIF assignSeriesColor(int s, int g) {
		// +++ quick default color assignment without allocating an idColorObj

		// this case happens when not in color-by-height mode, not in
		// iconPlot/etc mode, and data set too large for autoshading
		try
		{
			// && binds tighter than ||, so this is (auto gradient with small markers) or (plain
			// series coloring with no autoshading and no special effect on this series). In either
			// case the cached box for s modulo the series looping count is reused. Any exception
			// here, such as m_sbb or m_bSeriesHasSFX not yet built, s past the end of
			// m_bSeriesHasSFX, or a zero looping count, falls through to the allocating path
			// below.
			if (m_autoGradient && m_smallMarker ||
				(!m_bColorAutoshadeRisers && m_nEffColorMode == CM_SERIES && !m_bSeriesHasSFX[s]))
			{
				// This is the shared cached instance. Every series with the same remainder gets
				// the same object, so a change made to it shows on all of them.
				BlackBoxIF bb = m_sbb[s % m_nSeriesLooping];

				if (bb != null)
				{
					return(bb);
				}
			}
		}
		catch (Exception e)
		{
			/* ignore exception and revert to tried and tested code */
		}

		// +++ see if we're in color-by-group mode
		IdentObj idSeries = assignSeriesIdent(s, g);

		return(assignSeriesColor(idSeries));
	}

	public BlackBoxIF assignSeriesColor(int s) {
		try
		{
			if (!m_bColorAutoshadeRisers &&
				(m_nEffColorMode == CM_SERIES && !m_bSeriesHasSFX[s]))
			{
				// Same test as the cached path, but it builds a new box per call. An exception is
				// printed and then the general path is used.
				IdentObj idSeries = new IdentObj(-3, (s % m_nSeriesLooping));
				BlackBoxIF bb = new SimpleBlackBoxObj(m_Perspective, idSeries, m_bWantRiserBorder);

				if (bb != null)
				{
					return(bb);
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("exception in chartbase");
		}

		// see assignSeriesColor(s, g) version
		IdentObj idSeries = assignSeriesIdent(s, 0);

		return(assignSeriesColor(idSeries));
	}

	public BlackBoxIF assignSeriesColor(IdentObj idSeries) {
		BlackBoxIF blackBox = new BlackBoxObj(m_Perspective, idSeries);

		return(blackBox);
	}

	/**
	 * The color index is the group in color-by-group mode, otherwise the series, wrapped by the
	 * looping count. For example, with a looping count of 12, series 14 maps to index 2 and shares
	 * its color with series 2.
	 */
	public IdentObj assignSeriesIdent(int s, int g) {
		int index;

		m_Perspective.getReverseSeries();

		if (m_Perspective.isColorByGroup())
		{
			index = g;
		}
		else
		{
			// reversed series are created on-the-fly, so the actual ID
			// already has the reverse ordering applied to it
			index = s;
		}

		// +++ quick default color assignment without allocating an idColorObj
		index %= m_nSeriesLooping;

		IdentObj idSeries = new IdentObj(-3, index);

		return(idSeries);
	}

	/**
	 * copyParams must run before calcAllMissingData, which reads m_nFillMissingData and the series
	 * enumerator that copyParams sets. Only the aggregate value flags are cleared here; the
	 * per-axis flags keep their values.
	 */
	public void calc() {
		m_positiveVal = false;
		m_negativeVal = false;
		m_zeroVal = false;
		m_nullVal = false;
		copyParams();
		calcAllMissingData();
		m_SmartChart = new SmartChartBase();
		m_SmartChart.init(m_Perspective);
		m_bFoundNullData = false;
	}

	private void calcAllMissingData() {
		// do missing data
		JGraphType gt = m_Perspective.getJGraphType();

		// Missing data is filled only when a fill mode is set and the graph type passes isBLAType.
		// A new MissingData is built on every call; bFirstTime is true only when none existed
		// before.
		if (m_nFillMissingData != 0 && gt.isBLAType())
		{
			// first time if no missing data object exists yet
			boolean bFirstTime = false;

			if (m_missData == null)
			{
				bFirstTime = true;
			}

			SeriesEnumerator sEnum = getResetSeriesEnumerator();

			m_missData = new MissingData(
								this, m_Perspective, m_Access, m_Perspective.m_DataStorage);

			m_missData.calcMissingData(sEnum, bFirstTime);
		}
	}

	public void calcLegend() {
		if (m_Legend != null)
		{
			m_Legend.calc();
		}
	}

	protected void copyParams() {
		m_Detectiv = m_Perspective.getDetectiv();

		// +++ fetch totals from Access
		m_nSeries = m_Access.getNumNonIgnoredSeries();
		m_nGroups = m_Access.getNumGroups();
		// The cutoff is strict. For example, 30 series by 30 groups is 900 cells, and 29 by 31 is
		// 899, so both count as large; 29 by 30 is 870, which is small.
		m_bSmallDataSet = m_nSeries * m_nGroups < LARGE_DATASET;

		// +++ fetch total values from Access
		m_nTotalSeries = m_Access.getNumTotalSeries();
		m_nTotalGroups = m_Access.getNumTotalGroups();

		// +++ fetch graph params from Perspective
		m_bAbsolute = m_gt.isScalingAbs();
		m_bStacked = m_gt.isScalingStacked();
		m_nEffColorMode = m_Perspective.getEffectiveColorMode();

		// autoshading only for small data sets
		m_bColorAutoshadeRisers = m_Perspective.getAutoshading() && m_bSmallDataSet;

		// +++ cache offscale rendering flags here
		m_bDisplayOffScaleY1 = m_Perspective.getDisplayOffScale(2004);
		m_bDisplayOffScaleY2 = m_Perspective.getDisplayOffScale(2005);
		m_bDisplayOffScaleY3 = m_Perspective.getDisplayOffScale(2012);
		m_bDisplayOffScaleY4 = m_Perspective.getDisplayOffScale(2013);
		m_bDisplayOffScaleY5 = m_Perspective.getDisplayOffScale(2014);

		// +++ cache fill-missing data rendering flag here
		m_nFillMissingData = m_Perspective.getFillMissingData();

		// Mode 0 draws borders only for small data sets, mode 1 never draws them and mode 2 always
		// does. Any other mode throws.
		switch (m_Perspective.getRiserBorderMode())
		{
			case	0:
				m_bWantRiserBorder = m_bSmallDataSet;
				break;

			case	1:
				m_bWantRiserBorder = false;
				break;

			case	2:
				m_bWantRiserBorder = true;
				break;

			default:
				throw new AssertionException("RiserBorderMode", 0, 2, m_Perspective.getRiserBorderMode());
		}

		// color series - used if getColorByHeight
		m_idColorByHeight = m_Perspective.getColorByHeight();
		m_Perspective.setFillType(m_idColorByHeight, 2);

		// +++ determine, for each series, whether it uses a special
		// effect or not.  This information will be used to determine
		// whether the series can use the cached black box, or if a
		// unique one has to be created for it.
		m_bSeriesHasSFX = new boolean[m_nTotalSeries];

		for (int s = 0; s < m_nTotalSeries; s++)
		{
			IdentObj idSeries = m_Perspective.getSeries(s);

			// A series counts as having an effect when its fill type is anything but 1 or it shows
			// a shadow. Such series never get the cached box.
			m_bSeriesHasSFX[s] =
				(m_Perspective.getFillType(idSeries) != 1
					||
					m_Perspective.getShadowDisplay(idSeries))
				? true
				: false;
		}

		// enumerators
		m_sEnumForward = new SeriesEnumerator(m_Perspective, m_Access, true);
		m_sEnumReverse = new SeriesEnumerator(m_Perspective, m_Access, false);
		m_gEnumForward = new GroupsEnumerator(m_Perspective, m_Access, true);
		m_gEnumReverse = new GroupsEnumerator(m_Perspective, m_Access, false);

		// black boxes
		m_nSeriesLooping = m_Perspective.getSeriesLooping();

		// This must come after m_bWantRiserBorder is set, because each cached box takes the border
		// setting at construction. releaseReferences walks this same array by m_nSeriesLooping.
		m_sbb = new SimpleBlackBoxObj[m_nSeriesLooping];

		for (int s = 0; s < m_nSeriesLooping; s++)
		{
			IdentObj idSeries = new IdentObj(-3, s);

			m_sbb[s] = new SimpleBlackBoxObj(m_Perspective, idSeries, m_bWantRiserBorder);
		}

		// auto gradient support
		m_autoGradient = m_Perspective.getSeriesGradientEffect(0) == 2;
	}

	public void createLegend() {
		m_Legend = new LegendObj(m_Perspective, m_Access, this, false);
	}

	/**
	 * override to make this method chart-type specific
	 */
	public MinMaxObj findPreScaledLimits(int nAxis, int nScaling, boolean bMustIncludeZero) {
		// +++ query the prescalemin,prescalemax callbacks
		TDGPreScaleIF preScaleCallback = m_Perspective.getPreScaleCallback();
		MinMaxObj preScaleMinMax = null;

		try
		{
			if (preScaleCallback != null)
			{
				double fMin = preScaleCallback.getScaleMinimum(nAxis, nScaling);
				double fMax = preScaleCallback.getScaleMaximum(nAxis, nScaling);

				preScaleMinMax = new MinMaxObj(bMustIncludeZero, fMin, fMax);
				preScaleMinMax.setDataDerived(false);
			}
		}
		catch (Exception e)
		{
			preScaleMinMax = null;
		}

		return(preScaleMinMax);
	}

	protected BlackBoxIF getBlackBox(IdentObj id) {
		BlackBoxIF		bb;

		int				s = id.getSeriesID();
		int				g = id.getGroupID();

		// this code line specialcases the extremely common
		// case where we're not in color-by-height mode
		if (s != -3)
		{
			bb = assignSeriesColor(s, g);
		}
		else
		{
			// use the complex way for color-by-height blackboxes
			bb = new BlackBoxObj(m_Perspective, id);
		}

		return(bb);
	}

	public BlackBoxIF getBlackBox(IdentObj id, double fRatio) {
		// The assertion reports out-of-range ratios, but execution still goes on with the ratio
		// clamped, so 1.3 becomes 1.0 and -0.2 becomes 0.0.
		PfjAssert.pfjAssert((fRatio >= 0.0) && (fRatio <= 1.0));

		if (fRatio < 0.0)
		{
			fRatio = 0.0;
		}
		else if (fRatio > 1.0)
		{
			fRatio = 1.0;
		}

		// The gradient comes from the color-by-height series. The box for id keeps its other
		// settings and only takes the fill color at the given ratio.
		BlackBoxObj		bbGradient = new BlackBoxObj(m_Perspective, m_idColorByHeight);
		BlackBoxIF		bb = getBlackBox(id);
		int				s = id.getSeriesID();

		// a cached box is shared by other series, so color a separate copy of it
		if (s >= 0 && m_sbb != null && m_nSeriesLooping > 0 && bb == m_sbb[s % m_nSeriesLooping])
		{
			bb = new SimpleBlackBoxObj(m_Perspective, new IdentObj(-3, s % m_nSeriesLooping), m_bWantRiserBorder);
		}

		bb.setFillColor(bbGradient.getGradientColorAt(fRatio));

		return(bb);
	}

	public DatumObj getDataValue(int s, int g) {
		return getDataValue(s, g, DataItem.DI_GENERAL, false);
	}
	public DatumObj getDataValue(int s, int g, DataItem item) {
		return getDataValue(s, g, item, false);
	}

	/**
	 * Get a data item as a double.  Note that this function handles missing data and data which cannot be converted to a double.
	 * 
	 * @param series The series.
	 * @param group The group.
	 * @param item The data item.
	 * @param ignoreDataRange Indicates whether data range should be ignored.
	 */
	public DatumObj getDataValue(int series, int group, DataItem item, boolean ignoreDataRange) {
		boolean bStatus = true;
		double fValue;
		try
		{
			// Any exception from the read, such as missing or unconvertible data, yields value 0.0
			// with status false and sets m_nullVal. That flag is what fireInapropriateDataEvent
			// later reports.
			fValue = m_Access.getDataAsDouble(series, group, item, ignoreDataRange);

			// is it missing data?
			if (m_nFillMissingData != 0)
			{
				if (m_Access.m_DataStorage.isMissingDataFilledIn(series, group) == true)
				{
					bStatus = true;
				}
			}
		}
		catch (Exception e)
		{
			m_nullVal = true;
			fValue = 0.0;
			bStatus = false;
		}
		DatumObj dObj = new DatumObj(fValue, bStatus);
		return dObj;
	}
	/**
	 * Get a data item as a string. Note that this function does not handle missing data or data that cannot be converted to a string.  
	 * 
	 * @param series The series.
	 * @param group The group.
	 * @param item The data item.
	 * @return data values as a string
	 */
	public String getStringDataValue(int series, int group, DataItem item, boolean ignoreDataRange) {
		// An AssertionException from the read yields an empty string. Other exceptions propagate.
		String str = "";
		try {
			str = m_Access.getDataAsString(series, group, item);
		} catch (AssertionException e) {
			//keep empty string
		}
		return str;
	}
	public String getStringDataValue(int series, int group, DataItem item) {
		return getStringDataValue(series, group, item, false);
	}
	/**
	 * Set a data item as a double value.
	 * 
	 * @param series The series.
	 * @param group The group.
	 * @param item Data value as defined by DataItem.
	 * @param d The new data value.
	 * @param ignoreDataRange Indicates whether data range should be ignored.
	 */
	public void setDataAsDouble(int series, int group, DataItem item, double d, boolean ignoreDataRange) {
		m_Access.setDataAsDouble(series, group, item, d, ignoreDataRange);
	}

	/**
	 * Set a data item as a double value.
	 * 
	 * @param series The series.
	 * @param group The group.
	 * @param item Data value as defined by DataItem.
	 * @param d The new data value.
	 */
	public void setDataAsDouble(int series, int group, DataItem item, double d) {
		setDataAsDouble(series, group, item, d, false);
	}
	/**
	 * Set a data item as a string.  Note that data set as a string does not scale, label or stack properly. 
	 * 
	 * @param series The series.
	 * @param group The group.
	 * @param item Data value as defined by DataItem.
	 * @param str The new data value.
	 * @param ignoreDataRange Indicates whether data range should be ignored.
	 */
	public void setDataAsString(int series, int group, DataItem item, String str, boolean ignoreDataRange) {
		m_Access.setDataAsString(series, group, item, str, ignoreDataRange);
	}
	/**
	 * Set a data item as a string.  Note that data set as a string does not scale, label or stack properly. 
	 * 
	 * @param series The series.
	 * @param group The group.
	 * @param item Data value as defined by DataItem.
	 * @param str The new data value.
	 */
	public void setDataAsString(int series, int group, DataItem item, String str) {
		setDataAsString(series, group, item, str, false);
	}

	/**
	 * This function returns the X,Y values.  Rather than duplicate the
	 * data, the group, which implicitly represents the X value, and the
	 * data value, are returned.
	 */
	public Point2D getDataValuesXY(int s, int g) throws AssertionException {
		// first get the Y value
		DatumObj dObj = getDataValue(s, g);

		// if missing data, don't return anything
		if (dObj.m_bOK == false)
		{
			throw new AssertionException();
		}

		// X is the group index itself, so group 3 gives x = 3.0.
		return(new Point2D.Double(g, dObj.m_fValue));
	}

	/**
	 * Subclasses that support XY positions must override this. The base version always throws.
	 */
	protected Point getVCPositionsXY(int s, double x, double y) throws AssertionException {
		throw new AssertionException("getVCPositionsXY not implemented for chart type " + m_gt.getChartName());
	}

	public Detectiv getDetectiv() {
		return(m_Detectiv);
	}

	/** chart-specific overrides. */
	public double getAutoLowerSplitValue(IdentObj id) {
		return Double.NaN;
	}
	public double getAutoHigherSplitValue(IdentObj id) {
		return Double.NaN;
	}

	public double getQuantizedDataValue(int nSeries, int nGroup) {
		return getQuantizedDataValue(nSeries, nGroup, DataItem.DI_GENERAL);
	}
	public double getQuantizedDataValue(int nSeries, int nGroup, DataItem item) {
		throw new AssertionException("Data quantization by the spectral legend not supported by chart type " + m_gt.getChartName());
	}

	/**
	 * The enumerators are shared fields. Each get resets the same object, so a new request
	 * restarts any iteration still in progress on it. The assertion holds only after copyParams
	 * has run.
	 */
	public GroupsEnumerator getResetGroupsEnumerator() {
		// default to forward
		GroupsEnumerator gEnum = m_gEnumForward;

		PfjAssert.pfjAssert(gEnum != null);
		gEnum.reset();
		return(gEnum);
	}

	public GroupsEnumerator getResetGroupsEnumerator(boolean bForward) {
		GroupsEnumerator gEnum = (bForward) ? m_gEnumForward : m_gEnumReverse;

		PfjAssert.pfjAssert(gEnum != null);
		gEnum.reset();
		return(gEnum);
	}

	public SeriesEnumerator getResetSeriesEnumerator() {
		// default to forward
		SeriesEnumerator sEnum = m_sEnumForward;

		PfjAssert.pfjAssert(sEnum != null);
		sEnum.reset();
		return(sEnum);
	}

	public SeriesEnumerator getResetSeriesEnumerator(boolean bForward) {
		SeriesEnumerator sEnum = (bForward) ? m_sEnumForward : m_sEnumReverse;

		PfjAssert.pfjAssert(sEnum != null);
		sEnum.reset();
		return(sEnum);
	}

	/**
	 * m_gt must be set before updateAccess, which reads its data format.
	 */
	public void init(Perspective perspective) {
		m_Perspective = perspective;
		m_gt = m_Perspective.getJGraphType();
		updateAccess();
		m_Legend = null;
	}

	/** Check offscale value according to the rendering display booleans.
	 */
	public boolean isIgnoredOffScale(RelativeAxisObj axisObj, double fValue) {
		// A value is ignored only when it is off the axis scale and that axis does not allow
		// off-scale display.
		boolean bIsOffScale = axisObj.isValueOffscale(fValue);
		return(bIsOffScale && !allowDisplayOffScale(axisObj));
	}

	/** Return true or false based on the passed RelativeAxisObj and the
	 *  rendering display booleans for that axis in Perspective.
	 */
	public boolean allowDisplayOffScale(RelativeAxisObj axisObj) {
		boolean bDisplayOffScale;

		// scatter and bubble never display offscale values
		if (m_gt.isScatter() || m_gt.isBubble())
		{
			bDisplayOffScale = false;
		}
		else
		{
			int nID = axisObj.getAxisObjID();

			// Axis IDs 0 to 4 map to Y1 through Y5. Any other ID never displays off-scale values.
			switch (nID)
			{
				case 0:
					bDisplayOffScale = m_bDisplayOffScaleY1;
					break;
				case 1:
					bDisplayOffScale = m_bDisplayOffScaleY2;
					break;
				case 2:
					bDisplayOffScale = m_bDisplayOffScaleY3;
					break;
				case 3:
					bDisplayOffScale = m_bDisplayOffScaleY4;
					break;
				case 4:
					bDisplayOffScale = m_bDisplayOffScaleY5;
					break;
				default:
					bDisplayOffScale = false;
					break;
			}
		}

		return(bDisplayOffScale);
	}

	/** Return true if the value is not positive and the passed
	 *  RelativeAxisObj uses a log scale.
	 */
	public boolean isBadValueInLogscale(RelativeAxisObj axisObj, double fValue) {
		boolean bIsBad = (fValue <= 0);
		boolean bIsLog = axisObj.isLogScale();

		return(bIsBad && bIsLog);
	}

	/** Return true if the value is not positive and the given axis
	 *  uses a log scale in Perspective.
	 */
	public boolean isBadValueInLogscale(int axis, double fValue) {
		// Zero counts as bad, since a log scale cannot show values at or below zero.
		boolean bIsBad = (fValue <= 0);
		boolean bIsLog;

		switch (axis)
		{
			case 0:
				bIsLog = m_Perspective.getY1LogScale();
				break;

			case 1:
				bIsLog = m_Perspective.getY2LogScale();
				break;

			case 2:
				bIsLog = m_Perspective.getY3LogScale();
				break;

			case 3:
				bIsLog = m_Perspective.getY4LogScale();
				break;

			case 4:
				bIsLog = m_Perspective.getY5LogScale();
				break;

			// Axis 7 follows the X1 log setting. Axis 8 is always treated as linear.
			case 7:
				bIsLog = m_Perspective.getX1LogScale();
				break;

			case 8:
				bIsLog = false;
				break;

			default:
				TDGErrorManager errMgr = m_Perspective.getErrorManager();

				// An unknown axis is reported to the error listener and then treated as log scale,
				// so any non-positive value on it counts as bad.
				errMgr.notifyErrorListener(this, 3972, "isBadValueInLogscale: axis = " + axis + ". bIsLog = true.", null);
				bIsLog = true;
				break;
		}

		return(bIsBad && bIsLog);
	}

	public boolean isGroupScrollerPresent() {
		return(false);
	}

	public boolean isSeriesScrollerPresent() {
		return(false);
	}

	/**
	 * Optimize data access in the derived class, if possible.
	 * Implementation in JChart_Base returns false.
	 *
	 * @return boolean -- true if optimization performed, false otherwise
	 */
	public boolean optimizeData() {
		return false;
	}

	/**
	 * Reload original data values.  Useful for
	 * features such as auto-relaxation where a data may change
	 */
	public void reloadOriginalData() {}

	/**
	 * This needs copyParams to have run, since it walks m_sbb. Afterwards m_Perspective is null,
	 * so init must be called again before further use.
	 */
	public void releaseReferences() {
		m_Access.releaseReferences();

		if (m_Legend != null)
		{
			m_Legend.releaseReferences();
		}

		// release other references
		for (int s = 0; s < m_nSeriesLooping; s++)
		{
			m_sbb[s].releaseReferences();
		}

		m_Perspective = null;
	}

	public abstract void calcDataScrollers();

	public void updateAccess() {
		m_Access = new Access(
							m_Perspective,
							m_Perspective.m_DataStorage, m_Perspective.m_DataRange, m_gt.getDataFormat());
		// These counts are fetched again by copyParams during calc.
		m_nSeries = m_Access.getNumNonIgnoredSeries();
		m_nGroups = m_Access.getNumGroups();
	}

	public void updateDataSet(DataStorage ds) {}

	public boolean wantLegend() {
		boolean bWantLegend;
		bWantLegend = !m_Perspective.isColorByGroup();
		return(bWantLegend);
	}

	/**
	 * if missing data is filled in for the given item, a black box for the
	 * series is returned with its fill color set to transparent.
	 *
	 * @param s series index
	 * @param g group index
	 */
	protected BlackBoxIF getMissingDataBlackBox(int s, int g) {
		// This returns null unless filling is on and this cell was filled in. The returned box is
		// newly built with a transparent fill.
		BlackBoxIF bbTransp = null;

		if (m_nFillMissingData != 0)
		{
			boolean		bFilledMissingData;
			IdentObj	idSeries;

			bFilledMissingData = m_Access.m_DataStorage.isMissingDataFilledIn(s, g);

			if (bFilledMissingData == true)
			{
				// get transparent colored blackbox for leader
				idSeries = m_Perspective.getSeries(s);
				bbTransp = new SimpleBlackBoxObj(m_Perspective, idSeries, m_bWantRiserBorder);
				bbTransp.setTransparentFillColor(true);
			}
		}

		return(bbTransp);
	}

	// fires only one event even if more than one type of bad data is found
	// allows for a single dialog to be shown which mentions all reasons 
	// why the data is inapropriate for the current graphtype.
	// Its nicer this way then potentially cycling through numerous dialogs
	protected void fireInapropriateDataEvent() {
		int bitSet = 0;
		boolean axis = false;

		// With a single Y axis, the Y1 flags are merged into the overall flags. With several axes,
		// when exactly one axis has no positive values while the others do, only that axis's flags
		// are used and axis is set. Otherwise the flags of all axes are ORed. These assignments
		// overwrite the overall flags.
		if (!m_dualY && !m_XY && !m_dualYX) {
			m_negativeVal = (m_negativeValY1 || m_negativeVal);
			m_zeroVal = (m_zeroValY1 || m_zeroVal);
			m_nullVal = (m_nullValY1 || m_nullVal);
			m_positiveVal = (m_positiveValY1 || m_positiveVal);
		} else if (m_XY && !m_positiveValY1 && m_positiveValX1) {
			axis = true;
			m_negativeVal = m_negativeValY1;
			m_zeroVal = m_zeroValY1;
			m_nullVal = m_nullValY1;
			m_positiveVal = m_positiveValY1;
		} else if (m_XY && m_positiveValY1 && !m_positiveValX1) {
			axis = true;
			m_negativeVal = m_negativeValX1;
			m_zeroVal = m_zeroValX1;
			m_nullVal = m_nullValX1;
			m_positiveVal = m_positiveValX1;
		} else if (m_XY) {
			m_negativeVal = (m_negativeValY1 || m_negativeValX1);
			m_zeroVal = (m_zeroValY1 || m_zeroValX1);
			m_nullVal = (m_nullValY1 || m_nullValX1);
			m_positiveVal = (m_positiveValY1 || m_positiveValX1);
		} else if (m_dualY && !m_positiveValY1 && m_positiveValY2) {
			axis = true;
			m_negativeVal = m_negativeValY1;
			m_zeroVal = m_zeroValY1;
			m_nullVal = m_nullValY1;
			m_positiveVal = m_positiveValY1;
		} else if (m_dualY && m_positiveValY1 && !m_positiveValY2) {
			axis = true;
			m_negativeVal = m_negativeValY2;
			m_zeroVal = m_zeroValY2;
			m_nullVal = m_nullValY2;
			m_positiveVal = m_positiveValY2;
		} else if (m_dualY) {
			m_negativeVal = (m_negativeValY1 || m_negativeValY2);
			m_zeroVal = (m_zeroValY1 || m_zeroValY2);
			m_nullVal = (m_nullValY1 || m_nullValY2);
			m_positiveVal = (m_positiveValY1 || m_positiveValY2);
		} else if (m_dualYX && !m_positiveValY1 &&m_positiveValY2 && m_positiveValX1) {
			axis = true;
			m_negativeVal = m_negativeValY1;
			m_zeroVal = m_zeroValY1;
			m_nullVal = m_nullValY1;
			m_positiveVal = m_positiveValY1;
		} else if (m_dualYX && m_positiveValY1 && !m_positiveValY2 && m_positiveValX1) {
			axis = true;
			m_negativeVal = m_negativeValY2;
			m_zeroVal = m_zeroValY2;
			m_nullVal = m_nullValY2;  
			m_positiveVal = m_positiveValY2;
		} else if (m_dualYX && m_positiveValY1 && m_positiveValY2 && !m_positiveValX1) {
			axis = true;
			m_negativeVal = m_negativeValX1;
			m_zeroVal = m_zeroValX1;
			m_nullVal = m_nullValX1; 
			m_positiveVal = m_positiveValX1;
		} else if (m_dualYX) {
			m_negativeVal = (m_negativeValY1 || m_negativeValY2 || m_negativeValX1);
			m_zeroVal = (m_zeroValY1 || m_zeroValY2 || m_zeroValX1);
			m_nullVal = (m_nullValY1 || m_nullValY2 || m_nullValX1);
			m_positiveVal = (m_positiveValY1 || m_positiveValY2 || m_positiveValX1);
		}

		// bit flags: 1 = zero, 2 = negative, 4 = null
		if (m_negativeVal) {
			bitSet |= 2;
		}
		if (m_zeroVal) {
			bitSet |= 1;
		}
		if (m_nullVal) {
			bitSet |= 4;
		}

		TDGEventManager evtMgr = m_Perspective.getEventManager();

		if (!axis) {
			// A value of 4 means only nulls were found, with no zero or negative values. Whether
			// any positive value exists selects between the two event codes.
			if (bitSet == 4) { //only nulls are found in the dataset
				if (m_positiveVal) {
					evtMgr.notifyPerspectiveListener(m_Perspective,
					3995, bitSet);
				} else {
					evtMgr.notifyPerspectiveListener(m_Perspective,
					3993, bitSet);
				}
			} else if (bitSet != 0) {  //else if there is some inapropriate data fire an event
				if (m_positiveVal) {	
					evtMgr.notifyPerspectiveListener(m_Perspective,
					3994, bitSet);		
				} else {
					evtMgr.notifyPerspectiveListener(m_Perspective,
					3992, bitSet);
				}
			}
		} else { //one axis has only inapropriate data
			// In the single-axis case positive values are not consulted, because that axis has
			// none by construction.
			if (bitSet == 4) {
				evtMgr.notifyPerspectiveListener(m_Perspective,
				3997, bitSet);
			} else if (bitSet != 0) { 
					evtMgr.notifyPerspectiveListener(m_Perspective,
					3996, bitSet);
			}
		}
	}

	/**
	 * true if particular chart type is intended to be rendered with a single
	 * series only
	 */
	public boolean isSingleSeriesOnly() {
		return(false);
	}
}
