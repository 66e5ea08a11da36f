/*
 * Builds, lays out and draws a three-dimensional riser chart inside a cube made of a floor and two
 * walls. Normalized 0..100 properties from the Perspective are mapped to world sizes, and a
 * Matrix4d view transform plus a perspective or isometric projection turn cube points into virtual
 * screen coordinates. calc() drives the work and reads the m_bChanged* flags set by changed() and
 * init(), rebuilding the matrix, axes, per-datum Y coordinates, walls and riser models only where
 * something changed. When three faces of the bounding cube test visible, risers are displayed as
 * they are built between the walls' pre and post display; otherwise they are queued, sorted by
 * distance and drawn in that order. The rotate, scale, focus and translate calls edit the live
 * matrix and write normalized values back to the Perspective, and an XOR wireframe previews the
 * cube outline.
 */
package oracle.dss.graph.pfj;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.Vector;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.DetPolygon;
import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.event.TDGErrorManager;
import oracle.dss.graph.pfj.model3d.Matrix3d;
import oracle.dss.graph.pfj.model3d.Matrix4d;
import oracle.dss.graph.pfj.model3d.Model3DCubeWall;
import oracle.dss.graph.pfj.model3d.Model3DFlatFace;
import oracle.dss.graph.pfj.model3d.Model3DModRectSolid;
import oracle.dss.graph.pfj.model3d.Model3DOctagonSolid;
import oracle.dss.graph.pfj.model3d.Model3DRectPyramid;
import oracle.dss.graph.pfj.model3d.Model3DRectSolid;
import oracle.dss.graph.pfj.model3d.Model3DRibbonGroupSolid;
import oracle.dss.graph.pfj.model3d.Model3DRibbonSeriesSolid;
import oracle.dss.graph.pfj.model3d.Point3d;

/**
 * Adds cube geometry, the view transform and 3D riser models to JChart_Base; getModelBlackBox
 * tests for the JChart_3D_Surf subclass with instanceof.
 */
public class JChart_3D extends JChart_Base {
	
	
/**
 * Axis indices accepted by getAxisObj: 0 returns the O2 axis, 1 the Y1 axis and 2 the O1 axis.
 */
public static final int AXIS_X = 0;
	
	
public static final int AXIS_Y = 1;
	
	
public static final int AXIS_Z = 2;
	
	
/**
 * Codes for changed(int): CHANGED_ALL sets every m_bChanged* flag, and each of the other six sets
 * exactly one, which calc() reads to choose what to rebuild.
 */
public static final int CHANGED_ALL = 0;
	
	
public static final int CHANGED_COLOR = 1;
	
	
public static final int CHANGED_CUBE = 2;
	
	
public static final int CHANGED_GRID = 3;
	
	
public static final int CHANGED_RISER = 4;
	
	
public static final int CHANGED_SCALE = 5;
	
	
public static final int CHANGED_VIEW = 6;
	/**
	 * Dirty flags. calc() rebuilds the matrix on view, axes and data coordinates on cube or scale,
	 * walls on cube, the wall draw order on cube or view, and risers on riser or scale.
	 */
	protected boolean m_bChangedColor;
	protected boolean m_bChangedCube;
	protected boolean m_bChangedGrid;
	protected boolean m_bChangedRiser;
	protected boolean m_bChangedScale;
	protected boolean m_bChangedView;
	/**
	 * True until createWireframe allocates the wireframe point arrays; calc() calls
	 * createWireframe while it is set, so the arrays are built once.
	 */
	protected boolean m_bNoWireframeYet;
	/**
	 * Set by defineCube when faces 0, 2 and 4 of the bounding cube all have non-negative
	 * visibility, and always false for 3D surfaces; true means risers are displayed immediately
	 * instead of being queued in m_objectList and sorted.
	 */
	protected boolean m_bSafeAngle;
	/**
	 * True only when m_bSafeAngle holds and riser autoshading is off; passed to each
	 * Model3DRectSolid riser.
	 */
	protected boolean m_bCanUseSimpleVis;
	
	protected boolean m_bColorAutoshading;
	/**
	 * Light source position as 0.01 times a 0..100 property, so each coordinate lies between 0 and
	 * 1.
	 */
	public double m_fColorLightSourceX;
	public double m_fColorLightSourceY;
	public double m_fColorLightSourceZ;
	
	protected boolean m_bCubeDisplay3DFloor;
	
	protected boolean m_bCubeDisplay3DLeftWall;
	
	protected boolean m_bCubeDisplay3DRightWall;
	
	/**
	 * Cube extents computed as 2000 + 200 * property, giving 2000 to 22000 world units.
	 */
	protected double m_fCubeSizeX;
	
	protected double m_fCubeSizeY;
	
	protected double m_fCubeSizeZ;
	
	/**
	 * Wall and floor thickness computed as 100 + 20 * property, giving 100 to 2100 world units.
	 */
	protected double m_fCubeWallThickX;
	
	protected double m_fCubeWallThickY;
	
	protected double m_fCubeWallThickZ;
	
	protected boolean m_bGrid3DFloorDisplayX;
	
	protected boolean m_bGrid3DFloorDisplayZ;
	
	protected boolean m_bGrid3DLeftWallDisplayY;
	
	protected boolean m_bGrid3DLeftWallDisplayZ;
	
	protected boolean m_bGrid3DRightWallDisplayX;
	
	protected boolean m_bGrid3DRightWallDisplayY;
	
	protected boolean m_bGrid3DRiserDisplayX;
	
	protected boolean m_bGrid3DRiserDisplayY;
	
	protected boolean m_bGrid3DRiserDisplayZ;
	
	/**
	 * Percentage of the riser footprint used as slab thickness for raised-origin chart types in
	 * defineRiserObject.
	 */
	protected int m_nRiser3DThicknessY;
	
	/**
	 * Honoured only when m_gt passes is3DRiser, is3DSurface or equals(5); risers then rise from
	 * the coordinate of value 0 instead of from the axis base.
	 */
	protected boolean m_bRiserScaleFromZero;
	
	/**
	 * Honoured only for 3D floating or 3D riser types; when set, both footprint sides shrink to
	 * the smaller slot size.
	 */
	protected boolean m_bRiserSquareRisers;
	
	protected boolean m_bDataTextDisplay;
	
	protected boolean m_bScaleY1AxisAscending;
	
	protected boolean m_bScaleMustIncludeZero;
	
	protected boolean m_bScaleO1LabelDisplay;
	
	protected boolean m_bScaleO2LabelDisplay;
	
	protected boolean m_bScaleY1LabelDisplay;
	
	protected boolean m_bY1LogScale;
	
	/**
	 * Translation computed as -10000 + 200 * property, giving -10000 to 10000.
	 */
	protected double m_fViewTranslationX;
	
	protected double m_fViewTranslationY;
	
	protected double m_fViewTranslationZ;
	
	/**
	 * Pan computed as -15000 + 300 * property, giving -15000 to 15000; projectPoint3d adds it
	 * last, after projection.
	 */
	protected double m_fViewPanX;
	
	protected double m_fViewPanY;
	
	/**
	 * Zoom computed as 0.25 * 1.028113827^property, so 0 gives 0.25, 50 gives 1 and 100 gives 4.
	 */
	protected double m_fViewZoomFactor;
	
	/**
	 * Focus computed as 0.556837407 * 1.011778466^property, which gives about 1.0 at 50 and about
	 * 1.796 at 100.
	 */
	protected double m_fViewFocusFactor;
	
	/**
	 * Viewer X and Y are -5000 + 100 * property; viewer Z is 500 * property plus
	 * getMinCubeViewerZ, added once while m_bViewRawViewerZ is set.
	 */
	protected double m_fViewViewerX;
	
	protected double m_fViewViewerY;
	
	protected double m_fViewViewerZ;
	
	/**
	 * True while m_fViewViewerZ still holds only the raw property offset. Whichever of defineCube,
	 * drawWireframe or focusCube runs first adds getMinCubeViewerZ and clears the flag, so each
	 * copyViewParams adds that minimum exactly once.
	 */
	protected boolean m_bViewRawViewerZ;
	
	protected boolean m_bViewForceIsometric;
	
	/**
	 * Cube rotation taken from the Perspective; createMatrix applies it first.
	 */
	protected Matrix3d m_rotationMatrix;
	
	protected Axis3DObj m_O1Axis;
	
	protected Axis3DObj m_O2Axis;
	
	protected Axis3DObj m_Y1Axis;
	
	/**
	 * Riser models queued for sorting when m_bSafeAngle is false. It is null when m_bSafeAngle is
	 * true, because define3DMatrixObjects then displays each model as soon as it is built.
	 */
	protected Vector m_objectList;
	
	protected Model3DCubeWall m_Floor;
	
	protected Model3DCubeWall m_LWall;
	
	protected Model3DCubeWall m_RWall;
	
	/**
	 * Bounding cube with no grids and identity -3, used in defineCube only to test face
	 * visibility.
	 */
	protected Model3DRectSolid m_wholeCube;
	
	/**
	 * View transform built by createMatrix and edited in place by the interactive methods;
	 * transformPoint3d reads m30..m32 as the translation row.
	 */
	protected Matrix4d m_matrix;
	/**
	 * Y1 axis world coordinate of each datum, indexed [series][group] and truncated to int by
	 * calcDataAbsolute.
	 */
	int[][] m_numYCoords;
	/**
	 * False where a datum is missing, not positive on a log axis, or ignored off scale; such cells
	 * get no riser and count as height 0 for colouring.
	 */
	boolean[][] m_dataOK;
	String[][] m_DataLabel;
	
	/**
	 * Factor and offset pairs for denormalize, where world = offset + factor * property and the
	 * property is clamped to 0..100.
	 */
	public static final double LIGHTSOURCE_FACTOR = 0.01;
	
	public static final int LIGHTSOURCE_OFFSET = 0;
	
	public static final int SIZE_FACTOR = 200;
	
	public static final int SIZE_OFFSET = 2000;
	
	public static final int WALL_FACTOR = 20;
	
	public static final int WALL_OFFSET = 100;
	
	
/**
 * Values of the cube riser interpolation property switched on in calc(): 0 interpolates unless the
 * data set is small, 1 interpolates only under forced isometric projection, and any other value
 * never interpolates.
 */
public static final int INTERP_LARGE_DATASETS = 0;
	
	
public static final int INTERP_ISOMETRIC = 1;
	
	
public static final int INTERP_NEVER = 2;
	/**
	 * Factor and offset pairs for translation, viewer position and pan, used by copyViewParams
	 * and, inverted, by normalize in focusCube and updateParamsFromMatrix.
	 */
	public static final int TRANS_FACTOR = 200;
	public static final int TRANS_OFFSET = -10000;
	public static final int VIEW_XY_FACTOR = 100;
	public static final int VIEW_XY_OFFSET = -5000;
	public static final int VIEW_Z_FACTOR = 500;
	public static final int VIEW_Z_OFFSET = 0;
	public static final int PAN_FACTOR = 300;
	public static final int PAN_OFFSET = -15000;
	/**
	 * Zoom mapping for denormalizeGeom, 0.25 * 1.028113827^property; ZOOM_MIN and ZOOM_MAX equal
	 * its values at 0 and 100, and scaleCube enforces those bounds.
	 */
	public static final double ZOOM_BASE = 1.028113827D;
	public static final double ZOOM_MULT = 0.25;
	public static final double ZOOM_MIN = 0.25;
	public static final double ZOOM_MAX = 4D;
	/**
	 * Focus mapping for denormalizeGeom, 0.556837407 * 1.011778466^property, whose midpoint value
	 * is close to 1.
	 */
	public static final double FOCUS_BASE = 1.011778466D;
	public static final double FOCUS_MULT = 0.556837407D;
	/**
	 * Wireframe size: 17 points and 21 lines. The literals 17 and 21 in createWireframe,
	 * drawWireframe and setWireframePoints, and the length of m_Connect, have to match these
	 * values.
	 */
	static final int WIREPOINTS = 17;
	static final int CONNECTIONS = 21;
	// Pairs of wireframe point indices joined by a line
	static final int m_Connect[][] = {
		{
			0, 1
		}, {
			0, 2
		}, {
			0, 3
		}, {
			7, 3
		}, {
			1, 7
		}, {
			1, 8
		}, {
			3, 9
		}, {
			9, 2
		}, {
			2, 8
		}, {
			10, 11
		}, {
			11, 12
		}, {
			12, 13
		}, {
			13, 10
		}, {
			10, 14
		}, {
			11, 15
		}, {
			13, 16
		}, {
			14, 15
		}, {
			16, 14
		}, {
			9, 16
		}, {
			15, 8
		}, {
			12, 7
		}
	};
	/**
	 * Cube corner points in world space, filled by setWireframePoints.
	 */
	Point3d m_wirePts3D[];
	/**
	 * Last projected wireframe points, kept so drawWireframe can XOR-draw the old lines again to
	 * erase them.
	 */
	Point m_wirePts2D[];
	/**
	 * True while XOR lines from drawWireframe are still on screen; clearWireframe resets it so the
	 * next draw skips erasing lines that are already gone.
	 */
	boolean m_bAlreadyDrawn;
	
	
/**
 * Recomputes the chart in dependency order: view matrix, wireframe, then axes and data
 * coordinates, walls, wall draw order, risers, axis title area, labels and grids. calcDataAbsolute
 * needs the new Y1 axis, and calculateAxisTitlePosition needs all three axes and the walls built
 * by defineCube.
 */
public void calc()
	{
		// 0 on the first label pass and 1 on the second; the label loop below runs at most twice.
		int AxisLabelCalcPhase = 0;
		int saveMode = 0;
		boolean bUseInterpolation = false;
		super.calc();
		if(m_bChangedView)
			createMatrix();
		if(m_bNoWireframeYet)
			createWireframe();
		if(m_bChangedCube || m_bChangedScale)
		{
			createAxes3D();
			if(m_Y1Axis != null)
				m_Y1Axis.calc();
			if(m_O1Axis != null)
				m_O1Axis.calc();
			if(m_O2Axis != null)
				m_O2Axis.calc();
			calcDataAbsolute();
		}
		if(m_bChangedCube)
			defineCube();
		if(m_bChangedCube || m_bChangedView)
			setDrawOrder();
		// Visible-angle path: the walls' preDisplay runs floor, left, right before the risers and
		// postDisplay runs in reverse after them, and the risers are drawn as they are defined, so
		// no sorting is needed.
		if(m_bSafeAngle)
		{
			m_Floor.preDisplay();
			m_LWall.preDisplay();
			m_RWall.preDisplay();
			// Chooses per-datum models or the faster projected interpolation according to the
			// riser interpolation property.
			switch(m_Perspective.getCubeRiserInterpolation())
			{
			default:
				break;

			case 0:
				bUseInterpolation = !m_bSmallDataSet;
				break;

			case 1:
				bUseInterpolation = m_bViewForceIsometric;
				break;

		}
			// Both paths rebuild risers only when riser or scale settings changed.
			if(bUseInterpolation)
			{
				if(m_bChangedRiser || m_bChangedScale)
					defineFast3DMatrixObjects();
			} else
			if(m_bChangedRiser || m_bChangedScale)
				define3DMatrixObjects();
			m_RWall.postDisplay();
			m_LWall.postDisplay();
			m_Floor.postDisplay();
		} else
		{
			if(m_bChangedRiser || m_bChangedScale)
				define3DMatrixObjects();
			if(m_bChangedRiser || m_bChangedView)
				sort3DObjects();
			displayAll3DObjects();
		}
		calculateAxisTitlePosition();
		// The first pass turns autofit off, sets the test flag when autofit had been on, and keeps
		// the smallest label size among the displayed axes, starting from 16000, as the shared
		// minimum before restoring autofit. When autofit is on, a second pass lays the labels out
		// again with that minimum. Example: O1 labels at 12000 and Y1 labels at 9000 leave 9000.
		do
		{
			if(AxisLabelCalcPhase < 1)
			{
				m_Perspective.setMinimumAxisTextSizeVC(16000);
				saveMode = m_Perspective.getAxisTextAutofitMode();
				m_Perspective.setAxisTextAutofitMode(0);
				if(saveMode != 0)
					m_Perspective.setTestLabelCalc(true);
				else
					m_Perspective.setTestLabelCalc(false);
			}
			if(m_O1Axis != null && m_bScaleO1LabelDisplay)
			{
				m_O1Axis.calcLabels();
				if(AxisLabelCalcPhase < 1 && m_O1Axis.getAxisTextLabelSizeVC() < m_Perspective.getMinimumAxisTextSizeVC())
					m_Perspective.setMinimumAxisTextSizeVC(m_O1Axis.getAxisTextLabelSizeVC());
			}
			if(m_O2Axis != null && m_bScaleO2LabelDisplay)
			{
				m_O2Axis.calcLabels();
				if(AxisLabelCalcPhase < 1 && m_O2Axis.getAxisTextLabelSizeVC() < m_Perspective.getMinimumAxisTextSizeVC())
					m_Perspective.setMinimumAxisTextSizeVC(m_O2Axis.getAxisTextLabelSizeVC());
			}
			if(m_Y1Axis != null && m_bScaleY1LabelDisplay)
			{
				m_Y1Axis.calcLabels();
				if(AxisLabelCalcPhase < 1 && m_Y1Axis.getAxisTextLabelSizeVC() < m_Perspective.getMinimumAxisTextSizeVC())
					m_Perspective.setMinimumAxisTextSizeVC(m_Y1Axis.getAxisTextLabelSizeVC());
			}
			if(AxisLabelCalcPhase < 1)
			{
				m_Perspective.setAxisTextAutofitMode(saveMode);
				m_Perspective.setTestLabelCalc(false);
			}
			// Stops after one pass when autofit is off, or after the second pass in every case.
			if(m_Perspective.getAxisTextAutofitMode() == 0 || AxisLabelCalcPhase == 1)
				break;
			AxisLabelCalcPhase++;
		} while(true);
		// Grids are computed after the labels, once the final label layout is known.
		if(m_O1Axis != null)
			m_O1Axis.calcGrids();
		if(m_O2Axis != null)
			m_O2Axis.calcGrids();
		if(m_Y1Axis != null)
			m_Y1Axis.calcGrids();
		fireInapropriateDataEvent();
	}
	
	/**
	 * Converts each visible datum to an integer Y1 coordinate and records whether it gets a riser.
	 * On a log axis, zero and negative values are placed at value 0 and marked not OK: a valid
	 * zero sets m_zeroVal and a negative sets m_negativeVal. Values the axis ignores off scale are
	 * also placed at 0 and marked not OK. Example: on a log axis, -3 sets m_negativeVal, m_dataOK
	 * false, and stores the coordinate of 0.
	 */
	protected void calcDataAbsolute()
	{
		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		GroupsEnumerator gEnum = getResetGroupsEnumerator();
		Axis3DObj axisObj = m_Y1Axis;
		double fValue = 0.0D;
		boolean bNegLogEvent = false;
		// Both arrays are rebuilt at full series by group size on each call. Cells the
		// enumerators skip stay 0 and false.
		m_numYCoords = new int[m_nTotalSeries][m_nTotalGroups];
		m_dataOK = new boolean[m_nTotalSeries][m_nTotalGroups];
		while(sEnum.hasMoreElements())
		{
			int s = sEnum.nextSeries();
			// Resets the group enumerator for each series so every series walks all visible
			// groups.
			gEnum.reset();
			while(gEnum.hasMoreElements())
			{
				int g = gEnum.nextGroup();
				m_dataOK[s][g] = true;
				DatumObj dObj = getDataValue(s, g, DataItem.DI_GENERAL);
				fValue = dObj.m_fValue;
				if(!dObj.m_bOK)
					m_dataOK[s][g] = false;
				if(m_bY1LogScale && fValue <= 0.0D)
				{
					if(fValue == 0.0D && dObj.m_bOK)
						m_zeroVal = true;
					else
					if(fValue < 0.0D)
						m_negativeVal = true;
					bNegLogEvent = true;
					m_dataOK[s][g] = false;
					fValue = 0.0D;
				} else
				{
					m_positiveVal = true;
				}
				if(isIgnoredOffScale(axisObj, fValue))
				{
					m_dataOK[s][g] = false;
					fValue = 0.0D;
				}
				// The int cast truncates the axis coordinate toward zero.
				m_numYCoords[s][g] = (int)axisObj.getValueCoord(fValue);
			}

		}

	}
	
	
/**
 * This chart has no data scrollers, so the method does nothing.
 */
public void calcDataScrollers()
	{
	}
	
	/**
	 * Projects the two inner ends of the floor edge at depth m_fCubeSizeZ and divides the series
	 * count by the destination pixel width between them, returning at least 1. Example: 300 series
	 * over 100 pixels give 3; 50 series give 0, which is raised to 1.
	 */
	protected int calcSeriesPerPixel()
	{
		Point3d pointLeft = new Point3d(m_fCubeWallThickX, m_fCubeWallThickY, m_fCubeSizeZ);
		Point3d pointRight = new Point3d(m_fCubeSizeX - m_fCubeWallThickX, m_fCubeWallThickY, m_fCubeSizeZ);
		transformPoint3d(pointLeft);
		transformPoint3d(pointRight);
		Point projLeft = projectPoint3d(pointLeft);
		Point projRight = projectPoint3d(pointRight);
		int nPixelsX = m_Perspective.m_VC.virtToDestWidth(projRight.x - projLeft.x);
		int nSeriesPerPixel = m_nSeries / nPixelsX;
		if(nSeriesPerPixel < 1)
			nSeriesPerPixel = 1;
		return nSeriesPerPixel;
	}
	
	/**
	 * Moves the matrix translation to the origin and returns the old translation, so the rotate
	 * methods turn the cube in place and then translate it back.
	 */
	private Point3d centerGraph(Matrix4d mCurrent)
	{
		double oldX = mCurrent.m30;
		double oldY = mCurrent.m31;
		double oldZ = mCurrent.m32;
		mCurrent.translate(-oldX, -oldY, -oldZ);
		return new Point3d(oldX, oldY, oldZ);
	}
	
	
/**
 * Marks every part for rebuild on the next calc().
 */
public void changed()
	{
		changed(0);
	}
	
	
/**
 * Sets one dirty flag, or all of them for 0; any code outside 0..6 throws AssertionException.
 */
public void changed(int what)
	{
		switch(what)
		{
		case 1:
			m_bChangedColor = true;
			break;

		case 2:
			m_bChangedCube = true;
			break;

		case 3:
			m_bChangedGrid = true;
			break;

		case 4:
			m_bChangedRiser = true;
			break;

		case 5:
			m_bChangedScale = true;
			break;

		case 6:
			m_bChangedView = true;
			break;

		case 0:
			m_bChangedColor = true;
			m_bChangedCube = true;
			m_bChangedGrid = true;
			m_bChangedRiser = true;
			m_bChangedScale = true;
			m_bChangedView = true;
			break;

		default:
			throw new AssertionException(0, 6, what);
		}
	}
	
	
/**
 * Forgets the drawn wireframe so the next drawWireframe does not XOR-erase lines that are no
 * longer shown.
 */
public void clearWireframe()
	{
		m_bAlreadyDrawn = false;
	}
	
	
/**
 * Refreshes every cached property group from the Perspective; init calls it before createMatrix,
 * which reads the copied view fields.
 */
public void copyParams()
	{
		super.copyParams();
		copyColorParams();
		copyCubeParams();
		copyGridParams();
		copyRiserParams();
		copyScaleParams();
		copyViewParams();
	}
	
	
/**
 * Example: a light source property of 50 gives 0.5.
 */
public void copyColorParams()
	{
		m_bColorAutoshading = m_Perspective.getAutoshading();
		m_fColorLightSourceX = denormalize(m_Perspective.getCubeLightSourceX(), 0.0D, 100D, 0.01D, 0.0D);
		m_fColorLightSourceY = denormalize(m_Perspective.getCubeLightSourceY(), 0.0D, 100D, 0.01D, 0.0D);
		m_fColorLightSourceZ = denormalize(m_Perspective.getCubeLightSourceZ(), 0.0D, 100D, 0.01D, 0.0D);
	}
	
	
/**
 * Example: a size property of 50 gives 2000 + 200 * 50 = 12000, and a thickness of 50 gives 100 +
 * 20 * 50 = 1100; out-of-range properties are clamped with a warning by denormalize.
 */
public void copyCubeParams()
	{
		m_bCubeDisplay3DFloor = m_Perspective.getDisplay3DFloor();
		m_bCubeDisplay3DLeftWall = m_Perspective.getDisplay3DLeftWall();
		m_bCubeDisplay3DRightWall = m_Perspective.getDisplay3DRightWall();
		m_fCubeWallThickX = denormalize(m_Perspective.getCubeWallThickX(), 0.0D, 100D, 20D, 100D);
		m_fCubeWallThickY = denormalize(m_Perspective.getCubeWallThickY(), 0.0D, 100D, 20D, 100D);
		m_fCubeWallThickZ = denormalize(m_Perspective.getCubeWallThickZ(), 0.0D, 100D, 20D, 100D);
		m_fCubeSizeX = denormalize(m_Perspective.getCubeSizeX(), 0.0D, 100D, 200D, 2000D);
		m_fCubeSizeY = denormalize(m_Perspective.getCubeSizeY(), 0.0D, 100D, 200D, 2000D);
		m_fCubeSizeZ = denormalize(m_Perspective.getCubeSizeZ(), 0.0D, 100D, 200D, 2000D);
	}
	
	
public void copyGridParams()
	{
		m_bGrid3DFloorDisplayX = m_Perspective.getGrid3DFloorDisplayX();
		m_bGrid3DFloorDisplayZ = m_Perspective.getGrid3DFloorDisplayZ();
		m_bGrid3DLeftWallDisplayY = m_Perspective.getGrid3DLeftWallDisplayY();
		m_bGrid3DLeftWallDisplayZ = m_Perspective.getGrid3DLeftWallDisplayZ();
		m_bGrid3DRightWallDisplayX = m_Perspective.getGrid3DRightWallDisplayX();
		m_bGrid3DRightWallDisplayY = m_Perspective.getGrid3DRightWallDisplayY();
		m_bGrid3DRiserDisplayX = m_Perspective.getGrid3DRiserDisplayX();
		m_bGrid3DRiserDisplayY = m_Perspective.getGrid3DRiserDisplayY();
		m_bGrid3DRiserDisplayZ = m_Perspective.getGrid3DRiserDisplayZ();
	}
	
	
/**
 * Scale-from-zero and square risers are kept only for the chart types named in the conditions;
 * every other type gets false, whatever the property says.
 */
public void copyRiserParams()
	{
		m_nRiser3DThicknessY = m_Perspective.getRiser3DThicknessY();
		m_bRiserScaleFromZero = m_Perspective.getScaleFromZero() && (m_gt.is3DRiser() || m_gt.is3DSurface() || m_gt.equals(5));
		m_bRiserSquareRisers = m_Perspective.getCubeSquareRisers() && (m_gt.is3DFloating() || m_gt.is3DRiser());
		m_bDataTextDisplay = m_Perspective.getDataTextDisplay();
	}
	
	
/**
 * The Y1 axis is always ascending here; the other flags copy the Perspective directly.
 */
public void copyScaleParams()
	{
		m_bScaleY1AxisAscending = true;
		m_bScaleMustIncludeZero = m_Perspective.getY1MustIncludeZero();
		m_bScaleO1LabelDisplay = m_Perspective.getO1LabelDisplay();
		m_bScaleO2LabelDisplay = m_Perspective.getO2LabelDisplay();
		m_bScaleY1LabelDisplay = m_Perspective.getY1LabelDisplay();
		m_bY1LogScale = m_Perspective.getY1LogScale();
	}
	
	
/**
 * Example: translation 50 gives -10000 + 200 * 50 = 0, viewer X 50 gives 0, pan 50 gives 0, and
 * viewer Z 50 gives a raw 25000. Setting m_bViewRawViewerZ makes the next defineCube,
 * drawWireframe or focusCube add the minimum viewer distance to that raw Z.
 */
public void copyViewParams()
	{
		m_fViewTranslationX = denormalize(m_Perspective.getCubeTranslationX(), 0.0D, 100D, 200D, -10000D);
		m_fViewTranslationY = denormalize(m_Perspective.getCubeTranslationY(), 0.0D, 100D, 200D, -10000D);
		m_fViewTranslationZ = denormalize(m_Perspective.getCubeTranslationZ(), 0.0D, 100D, 200D, -10000D);
		m_fViewViewerX = denormalize(m_Perspective.getCubeViewerX(), 0.0D, 100D, 100D, -5000D);
		m_fViewViewerY = denormalize(m_Perspective.getCubeViewerY(), 0.0D, 100D, 100D, -5000D);
		m_fViewViewerZ = denormalize(m_Perspective.getCubeViewerZ(), 0.0D, 100D, 500D, 0.0D);
		m_bViewRawViewerZ = true;
		m_fViewPanX = denormalize(m_Perspective.getCubePanX(), 0.0D, 100D, 300D, -15000D);
		m_fViewPanY = denormalize(m_Perspective.getCubePanY(), 0.0D, 100D, 300D, -15000D);
		m_fViewZoomFactor = denormalizeGeom(m_Perspective.getCubeZoomFactor(), 0.0D, 100D, 1.028113827D, 0.25D);
		m_fViewFocusFactor = denormalizeGeom(m_Perspective.getCubeFocusFactor(), 0.0D, 100D, 1.011778466D, 0.556837407D);
		m_bViewForceIsometric = m_Perspective.getCubeIsometricProjection();
		m_rotationMatrix = m_Perspective.getCubeRotationMatrix();
	}
	
	/**
	 * O1 spans the cube depth and O2 its width, each between the wall thickness and the far edge
	 * minus that thickness; Y1 spans the height above the floor and takes its range from
	 * findLimits. Example: depth 12000 and Z thickness 1100 give O1 from 1100 to 10900. O1 runs
	 * descending for 3D surfaces.
	 */
	private void createAxes3D()
	{
		int scaling = 1;
		boolean bAscending = !m_gt.is3DSurface();
		int offsetY1 = 0;
		int sizeY1 = 100;
		int orient = 2;
		m_O1Axis = new Axis3DObj(this, m_Perspective, m_Access, AxisTemplate.O1_AXIS, m_gt.is3DConnectSeries() ? 5 : 7, orient, bAscending, (int)m_fCubeWallThickZ, (int)(m_fCubeSizeZ - m_fCubeWallThickZ));
		m_O2Axis = new Axis3DObj(this, m_Perspective, m_Access, AxisTemplate.O2_AXIS, m_gt.is3DConnectGroups() ? 4 : 8, orient, true, (int)m_fCubeWallThickX, (int)(m_fCubeSizeX - m_fCubeWallThickX));
		MinMaxObj y1MinMaxObj = findLimits(0, scaling, m_bScaleMustIncludeZero);
		m_Y1Axis = new Axis3DObj(this, m_Perspective, m_Access, AxisTemplate.Y1_AXIS, y1MinMaxObj, orient, m_bScaleY1AxisAscending, offsetY1, sizeY1, (int)m_fCubeWallThickY, (int)(m_fCubeSizeY - m_fCubeWallThickY));
	}
	
	
/**
 * Builds a fresh matrix from the cached rotation, zoom and translation, replacing m_matrix along
 * with any edits made to it by the interactive rotate, scale or translate methods.
 */
public void createMatrix()
	{
		
		m_matrix = new Matrix4d();
		m_matrix.rotate(m_rotationMatrix);
		m_matrix.scale(m_fViewZoomFactor);
		m_matrix.translate(m_fViewTranslationX, m_fViewTranslationY, m_fViewTranslationZ);
	}
	
	
/**
 * Allocates the 17 world and screen points, fills the world corners and clears m_bNoWireframeYet.
 */
public void createWireframe()
	{
		m_wirePts3D = new Point3d[17];
		m_wirePts2D = new Point[17];
		for(int i = 0; i < 17; i++)
		{
			m_wirePts3D[i] = new Point3d();
			m_wirePts2D[i] = new Point(0, 0);
		}

		setWireframePoints();
		m_bNoWireframeYet = false;
	}
	
	
/**
 * Builds the bounding cube, picks the drawing mode from its face visibility, then builds three
 * slabs. The floor spans full width and depth with the Y thickness. The left wall is X-thick and
 * runs from the floor top to the cube top. The right wall is Z-thick and runs from the left wall
 * to the right edge. Example with sizes 12000 and thickness 1100: left wall x 0..1100, y
 * 1100..12000; right wall x 1100..12000, z 0..1100.
 */
public void defineCube()
	{
		Point3d origin = new Point3d(0.0D, 0.0D, 0.0D);
		Point3d size = new Point3d(m_fCubeSizeX, m_fCubeSizeY, m_fCubeSizeZ);
		// Row 1 holds per-axis x, y, z grid flags; row 0 stays false for every model built here.
		boolean bGridStatus[][] = new boolean[2][3];
		bGridStatus[0][0] = false;
		bGridStatus[0][1] = false;
		bGridStatus[0][2] = false;
		// Adds the minimum viewer distance once, before the visibility test below.
		if(m_bViewRawViewerZ)
		{
			double fMinZ = getMinCubeViewerZ();
			m_fViewViewerZ += fMinZ;
			m_bViewRawViewerZ = false;
		}
		IdentObj id = new IdentObj(-3);
		bGridStatus[1][0] = false;
		bGridStatus[1][1] = false;
		bGridStatus[1][2] = false;
		m_wholeCube = new Model3DRectSolid(this, id, null, origin, size, bGridStatus, false, false);
		if(m_gt.is3DSurface())
		{
			m_bSafeAngle = false;
		} else
		{
			m_bSafeAngle = m_wholeCube.visibility(0) >= 0 && m_wholeCube.visibility(2) >= 0 && m_wholeCube.visibility(4) >= 0;
		}
		// Any autoshading of risers rules out the simpler visibility test, even at a visible
		// angle.
		m_bCanUseSimpleVis = m_bSafeAngle && !m_bColorAutoshadeRisers;
		// origin and size are edited step by step after each wall, so each wall's numbers depend
		// on the assignments made for the walls before it.
		size.y = m_fCubeWallThickY;
		id = new IdentObj(514);
		bGridStatus[1][0] = m_bGrid3DFloorDisplayX;
		bGridStatus[1][1] = false;
		bGridStatus[1][2] = m_bGrid3DFloorDisplayZ;
		m_Floor = new Model3DCubeWall(this, id, null, origin, size, bGridStatus, m_bColorAutoshading);
		m_Floor.calcGrids();
		origin.y = m_fCubeWallThickY;
		size.x = m_fCubeWallThickX;
		size.y = m_fCubeSizeY - m_fCubeWallThickY;
		id = new IdentObj(515);
		bGridStatus[1][0] = false;
		bGridStatus[1][1] = m_bGrid3DLeftWallDisplayY;
		bGridStatus[1][2] = m_bGrid3DLeftWallDisplayZ;
		m_LWall = new Model3DCubeWall(this, id, null, origin, size, bGridStatus, m_bColorAutoshading);
		m_LWall.calcGrids();
		origin.x = m_fCubeWallThickX;
		size.x = m_fCubeSizeX - m_fCubeWallThickX;
		size.z = m_fCubeWallThickZ;
		id = new IdentObj(516);
		bGridStatus[1][0] = m_bGrid3DRightWallDisplayX;
		bGridStatus[1][1] = m_bGrid3DRightWallDisplayY;
		bGridStatus[1][2] = false;
		m_RWall = new Model3DCubeWall(this, id, null, origin, size, bGridStatus, m_bColorAutoshading);
		m_RWall.calcGrids();
	}
	
	
/**
 * Builds one model per valid datum through defineRiserObject. X comes from the series slot on O2,
 * z from the group slot on O1, and the base y from the value-0 coordinate or the axis base. Height
 * is the datum coordinate minus that base, negative for values below it. With square risers, slot
 * widths 400 and 300 give a 300 by 300 footprint, with x shifted by (400 - 300) / 2 = 50 to centre
 * it.
 */
public void define3DMatrixObjects()
	{
		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		GroupsEnumerator gEnum = getResetGroupsEnumerator(false);
		BlackBoxIF bb = null;
		Point3d origin = new Point3d();
		Point3d size = new Point3d();
		if(!m_bSafeAngle)
			m_objectList = new Vector(m_nSeries * m_nGroups);
		else
			m_objectList = null;
		if(m_bRiserScaleFromZero)
			origin.y = m_Y1Axis.getValueCoord(0.0D);
		else
			origin.y = m_Y1Axis.getBaseCoord();
		boolean bGridStatus[][] = new boolean[2][3];
		bGridStatus[0][0] = false;
		bGridStatus[0][1] = false;
		bGridStatus[0][2] = false;
		bGridStatus[1][0] = m_bGrid3DRiserDisplayX;
		bGridStatus[1][1] = m_bGrid3DRiserDisplayY;
		bGridStatus[1][2] = m_bGrid3DRiserDisplayZ;
		double sizeX = m_O2Axis.getHighCoord(0, 0) - m_O2Axis.getLowCoord(0, 0);
		double sizeZ = m_O1Axis.getHighCoord(0, 0) - m_O1Axis.getLowCoord(0, 0);
		double oldsizeX = sizeX;
		double oldsizeZ = sizeZ;
		double minSize = sizeX >= sizeZ ? sizeZ : sizeX;
		if(m_bRiserSquareRisers)
		{
			sizeX = minSize;
			sizeZ = minSize;
		}
		do
		{
			if(!sEnum.hasMoreElements())
				break;
			int s = sEnum.nextSeries();
			PfjAssert.pfjAssert(s >= 0 && s < m_nTotalSeries);
			// In colour mode 1 the black box is chosen once per series using group 0; otherwise it
			// is chosen per datum below.
			if(m_nEffColorMode == 1)
				bb = assignSeriesColor(s, 0);
			int sRel = sEnum.getRelativeSeries(s);
			PfjAssert.pfjAssert(sRel >= 0 && sRel < m_nSeries);
			origin.x = m_O2Axis.getLowCoord(0, sRel);
			size.x = sizeX;
			if(m_bRiserSquareRisers && oldsizeX != minSize)
				origin.x += (oldsizeX - minSize) / 2D;
			gEnum.reset();
			while(gEnum.hasMoreElements()) 
			{
				int g = gEnum.nextGroup();
				int gRel = gEnum.getRelativeGroup(g);
				if(m_dataOK[s][g])
				{
					origin.z = m_O1Axis.getLowCoord(0, gRel);
					size.z = sizeZ;
					if(m_bRiserSquareRisers && oldsizeZ != minSize)
						origin.z += (oldsizeZ - minSize) / 2D;
					size.y = (double)m_numYCoords[s][g] - origin.y;
					IdentObj id = new IdentObj(517, s, g);
					if(m_nEffColorMode != 1)
						bb = assignSeriesColor(s, g);
					// A missing-data black box, when one exists, overrides the series colour.
					BlackBoxIF bbNew = getMissingDataBlackBox(s, g);
					if(bbNew == null)
						bbNew = bb;
					defineRiserObject(sEnum, gEnum, id, bbNew, origin, size, bGridStatus);
				}
			}
		} while(true);
	}
	
	
/**
 * Avoids building and projecting a model for every datum. It builds full-height boxes only at the
 * four corner series and group slots, projects their eight vertices once, then places each riser
 * by interpolating those projected vertices, first across series and then across groups. Under
 * isometric projection the mapping is affine, so this matches per-datum projection; under
 * perspective it is an approximation.
 */
public void defineFast3DMatrixObjects()
	{
		SeriesEnumerator sEnum = getResetSeriesEnumerator();
		GroupsEnumerator gEnum = getResetGroupsEnumerator(false);
		int sFirst = sEnum.getFirstSeries();
		int sLast = sEnum.getLastSeries();
		int gFirst = gEnum.getFirstGroup();
		int gLast = gEnum.getLastGroup();
		double fMinCoord = m_Y1Axis.getMinCoord();
		double fMaxCoord = m_Y1Axis.getMaxCoord();
		double sizeX = m_O2Axis.getHighCoord(0, 0) - m_O2Axis.getLowCoord(0, 0);
		double sizeZ = m_O1Axis.getHighCoord(0, 0) - m_O1Axis.getLowCoord(0, 0);
		double oldsizeX = sizeX;
		double oldsizeZ = sizeZ;
		double minSize = sizeX >= sizeZ ? sizeZ : sizeX;
		if(m_bRiserSquareRisers)
		{
			sizeX = minSize;
			sizeZ = minSize;
		}
		// Each corner box spans the whole Y1 coordinate range, so vertical ratios can later cut it
		// down to one datum's base and top.
		Point3d size = new Point3d(sizeX, fMaxCoord - fMinCoord, sizeZ);
		double fLeftX = m_O2Axis.getLowCoord(0, sFirst);
		double fRightX = m_O2Axis.getLowCoord(0, sLast);
		// The back boxes sit at the last group slot and the front boxes at the first.
		double fBackZ = m_O1Axis.getLowCoord(0, gLast);
		double fFrontZ = m_O1Axis.getLowCoord(0, gFirst);
		if(m_bRiserSquareRisers && oldsizeX != minSize)
		{
			fLeftX += (oldsizeX - minSize) / 2D;
			fRightX += (oldsizeX - minSize) / 2D;
		}
		if(m_bRiserSquareRisers && oldsizeZ != minSize)
		{
			fBackZ += (oldsizeZ - minSize) / 2D;
			fFrontZ += (oldsizeZ - minSize) / 2D;
		}
		Point3d originBackLeft = new Point3d(fLeftX, fMinCoord, fBackZ);
		Point3d originBackRight = new Point3d(fRightX, fMinCoord, fBackZ);
		Point3d originFrontLeft = new Point3d(fLeftX, fMinCoord, fFrontZ);
		Point3d originFrontRight = new Point3d(fRightX, fMinCoord, fFrontZ);
		IdentObj id = new IdentObj(517, sFirst, gLast);
		Model3DFlatFace mdlBackLeft = new Model3DRectSolid(this, id, null, originBackLeft, size, null, m_bColorAutoshadeRisers, m_bCanUseSimpleVis);
		id = new IdentObj(517, sLast, gLast);
		Model3DFlatFace mdlBackRight = new Model3DRectSolid(this, id, null, originBackRight, size, null, m_bColorAutoshadeRisers, m_bCanUseSimpleVis);
		id = new IdentObj(517, sFirst, gFirst);
		Model3DFlatFace mdlFrontLeft = new Model3DRectSolid(this, id, null, originFrontLeft, size, null, m_bColorAutoshadeRisers, m_bCanUseSimpleVis);
		id = new IdentObj(517, sLast, gFirst);
		Model3DFlatFace mdlFrontRight = new Model3DRectSolid(this, id, null, originFrontRight, size, null, m_bColorAutoshadeRisers, m_bCanUseSimpleVis);
		mdlBackLeft.transformVertices();
		mdlBackRight.transformVertices();
		mdlFrontLeft.transformVertices();
		mdlFrontRight.transformVertices();
		double xBackLeft[] = new double[8];
		double yBackLeft[] = new double[8];
		double xBackRight[] = new double[8];
		double yBackRight[] = new double[8];
		double xFrontLeft[] = new double[8];
		double yFrontLeft[] = new double[8];
		double xFrontRight[] = new double[8];
		double yFrontRight[] = new double[8];
		mdlBackLeft.projectVerticesInDouble(xBackLeft, yBackLeft);
		mdlBackRight.projectVerticesInDouble(xBackRight, yBackRight);
		mdlFrontLeft.projectVerticesInDouble(xFrontLeft, yFrontLeft);
		mdlFrontRight.projectVerticesInDouble(xFrontRight, yFrontRight);
		BlackBoxIF bb = null;
		double xBack[] = new double[8];
		double yBack[] = new double[8];
		double xFront[] = new double[8];
		double yFront[] = new double[8];
		double xFactor[] = new double[8];
		double yFactor[] = new double[8];
		double xRiserEntire[] = new double[8];
		double yRiserEntire[] = new double[8];
		double xRiser[] = new double[8];
		double yRiser[] = new double[8];
		for(int sRel = 0; sRel < m_nSeries; sRel++)
		{
			int s = sEnum.seriesAt(sRel);
			PfjAssert.pfjAssert(s >= 0 && s < m_nTotalSeries);
			if(m_nEffColorMode == 1)
				bb = assignSeriesColor(s, 0);
			int i;
			for(i = 0; i < 8; i++)
			{
				// Series s is placed by linear interpolation between the leftmost and rightmost
				// projected corner boxes. With m_nSeries = 1 the divisor is kept at 1, so the
				// single series sits at the left box.
				xBack[i] = xBackLeft[i] + (double)sRel * (xBackRight[i] - xBackLeft[i]) / (double)Math.max(1, m_nSeries - 1);
				yBack[i] = yBackLeft[i] + (double)sRel * (yBackRight[i] - yBackLeft[i]) / (double)Math.max(1, m_nSeries - 1);
				xFront[i] = xFrontLeft[i] + (double)sRel * (xFrontRight[i] - xFrontLeft[i]) / (double)Math.max(1, m_nSeries - 1);
				yFront[i] = yFrontLeft[i] + (double)sRel * (yFrontRight[i] - yFrontLeft[i]) / (double)Math.max(1, m_nSeries - 1);
				// Per-group step from the front box toward the back box. With m_nGroups = 1 the
				// divisor is kept at 1, as for the series step.
				xFactor[i] = (xBack[i] - xFront[i]) / (double)Math.max(1, m_nGroups - 1);
				yFactor[i] = (yBack[i] - yFront[i]) / (double)Math.max(1, m_nGroups - 1);
			}

			for(int gRel = 0; gRel < m_nGroups; gRel++)
			{
				int g = gEnum.groupAt(gRel);
				PfjAssert.pfjAssert(g >= 0 && g < m_nTotalGroups);
				if(!m_dataOK[s][g])
					continue;
				// Starts from the full-height box for group gRel, a fixed step per group from the
				// front position.
				for(i = 0; i < 8; i++)
				{
					xRiserEntire[i] = xFront[i] + (double)gRel * xFactor[i];
					yRiserEntire[i] = yFront[i] + (double)gRel * yFactor[i];
					xRiser[i] = xRiserEntire[i];
					yRiser[i] = yRiserEntire[i];
				}

				// Fraction of the axis coordinate range the value's coordinate reaches, e.g. min
				// coordinate 0, max 200 and value coordinate 50 give 0.25. The top vertices 2, 3, 6
				// and 7 are pulled toward their base vertices 1, 0, 5 and 4 by this fraction, and
				// the base vertices are raised to the riser base, so the projected riser never
				// needs its own projection. fMaxCoord equal to fMinCoord divides by zero.
				double fBaseCoord = m_bRiserScaleFromZero ? m_Y1Axis.getValueCoord(0.0D) : fMinCoord;
				double fRatioMin = (fBaseCoord - fMinCoord) / (fMaxCoord - fMinCoord);
				double fRatioMax = ((double)m_numYCoords[s][g] - fMinCoord) / (fMaxCoord - fMinCoord);
				xRiser[2] = xRiser[1] + fRatioMax * (xRiser[2] - xRiser[1]);
				yRiser[2] = yRiser[1] + fRatioMax * (yRiser[2] - yRiser[1]);
				xRiser[3] = xRiser[0] + fRatioMax * (xRiser[3] - xRiser[0]);
				yRiser[3] = yRiser[0] + fRatioMax * (yRiser[3] - yRiser[0]);
				xRiser[6] = xRiser[5] + fRatioMax * (xRiser[6] - xRiser[5]);
				yRiser[6] = yRiser[5] + fRatioMax * (yRiser[6] - yRiser[5]);
				xRiser[7] = xRiser[4] + fRatioMax * (xRiser[7] - xRiser[4]);
				yRiser[7] = yRiser[4] + fRatioMax * (yRiser[7] - yRiser[4]);
				xRiser[1] = xRiserEntire[1] + fRatioMin * (xRiserEntire[2] - xRiserEntire[1]);
				yRiser[1] = yRiserEntire[1] + fRatioMin * (yRiserEntire[2] - yRiserEntire[1]);
				xRiser[0] = xRiserEntire[0] + fRatioMin * (xRiserEntire[3] - xRiserEntire[0]);
				yRiser[0] = yRiserEntire[0] + fRatioMin * (yRiserEntire[3] - yRiserEntire[0]);
				xRiser[5] = xRiserEntire[5] + fRatioMin * (xRiserEntire[6] - xRiserEntire[5]);
				yRiser[5] = yRiserEntire[5] + fRatioMin * (yRiserEntire[6] - yRiserEntire[5]);
				xRiser[4] = xRiserEntire[4] + fRatioMin * (xRiserEntire[7] - xRiserEntire[4]);
				yRiser[4] = yRiserEntire[4] + fRatioMin * (yRiserEntire[7] - yRiserEntire[4]);
				// The local id is reused for each riser's identity after the corner boxes are
				// built.
				id = new IdentObj(517, s, g);
				if(m_nEffColorMode != 1)
					bb = assignSeriesColor(s, g);
				BlackBoxIF bbNew = getMissingDataBlackBox(s, g);
				if(bbNew == null)
					bbNew = bb;
				// Draws the riser straight from projected points, bypassing a Model3D object.
				drawRiser(id, bbNew, xRiser, yRiser);
			}

		}

	}
	
	
/**
 * Turns one datum's box into a model whose shape depends on the chart type, computes its grids,
 * then displays it immediately or appends it to m_objectList. Returns null when no model is built,
 * for example on the last group or series of a connected type, or when the neighbouring datum is
 * not OK.
 */
public Model3DFlatFace defineRiserObject(SeriesEnumerator sEnum, GroupsEnumerator gEnum, IdentObj id, BlackBoxIF bb, Point3d origin, Point3d size, boolean bGridStatus[][])
	{
		Model3DFlatFace m = null;
		Point3d modOrigin = new Point3d(origin);
		Point3d modSize = new Point3d(size);
		double cubeThick = 0.0D;
		int s = id.getSeriesID();
		int g = id.getGroupID();
		boolean bInverted = false;
		double f0 = m_numYCoords[s][g];
		double f1 = 0.0D;
		// A downward riser is flipped to a positive height with its origin at the lower end;
		// bInverted records this for pyramids and floating slabs.
		if(modSize.y < 0D)
		{
			bInverted = true;
			modOrigin.y += modSize.y;
			modSize.y = -modSize.y;
		}
		// Raised-origin types replace the box with a slab whose thickness is m_nRiser3DThicknessY
		// percent of the footprint: the x side when series are connected, z when groups are,
		// otherwise the larger side. Example: a 400 by 300 footprint at 25 percent gives 100.
		if(m_gt.is3DRaisedOrigin())
		{
			double oldOrigin = modOrigin.y;
			if(m_gt.is3DConnectSeries())
				cubeThick = (modSize.x * (double)m_nRiser3DThicknessY) / 100D;
			else
			if(m_gt.is3DConnectGroups())
				cubeThick = (modSize.z * (double)m_nRiser3DThicknessY) / 100D;
			else
				cubeThick = (Math.max(modSize.x, modSize.z) * (double)m_nRiser3DThicknessY) / 100D;
			// Floating slabs are centred on the datum end, the bottom for inverted risers and the
			// top otherwise, and a slab reaching below the floor top is trimmed to start there.
			// Example: top 1500 and thickness 100 give 1450 to 1550.
			if(m_gt.is3DFloating())
			{
				if(bInverted)
					modOrigin.y -= cubeThick / 2D;
				else
					modOrigin.y = (modOrigin.y + modSize.y) - cubeThick / 2D;
				modSize.y = cubeThick;
				if(modOrigin.y < m_fCubeWallThickY)
				{
					modSize.y -= m_fCubeWallThickY - modOrigin.y;
					modOrigin.y = m_fCubeWallThickY;
				}
			} else
			{
				// Otherwise the slab sits just under the datum top. Except for ribbon types it is
				// clamped to the floor top, and the height is recomputed so it still ends at the
				// top. Example: top 1500, thickness 100 and floor top 1450 give 1450 to 1500.
				modOrigin.y = (modOrigin.y + modSize.y) - cubeThick;
				if(modOrigin.y < m_fCubeWallThickY && !m_gt.is3DRibbonType())
					modOrigin.y = m_fCubeWallThickY;
				modSize.y = modSize.y + oldOrigin - modOrigin.y;
			}
		}
		// Chart type codes select the model class; codes not listed fall back to a rectangular
		// solid.
		if(m_gt.equals(0))
			m = new Model3DRectSolid(this, id, bb, modOrigin, modSize, bGridStatus, m_bColorAutoshadeRisers, m_bCanUseSimpleVis);
		else
		if(m_gt.equals(1))
			m = new Model3DRectPyramid(this, id, bb, modOrigin, modSize, bGridStatus, m_bColorAutoshadeRisers, bInverted);
		else
		if(m_gt.equals(2))
			m = new Model3DOctagonSolid(this, id, bb, modOrigin, modSize, bGridStatus, m_bColorAutoshadeRisers);
		else
		if(m_gt.equals(4))
			m = new Model3DRectSolid(this, id, bb, modOrigin, modSize, bGridStatus, m_bColorAutoshadeRisers, m_bCanUseSimpleVis);
		else
		if(m_gt.equals(5))
			m = new Model3DRectPyramid(this, id, bb, modOrigin, modSize, bGridStatus, m_bColorAutoshadeRisers, bInverted);
		else
		if(m_gt.equals(6))
		{
			// Type 6 reshapes this box's front or back face, depending on the O1 direction, toward
			// the next group's height. Nothing is built when the next group is not OK, or when a
			// floor is shown and both heights lie below its top.
			if(gEnum.hasMoreElements())
			{
				int gNext = gEnum.peekAtNextGroup();
				if(m_dataOK[s][gNext] && (!m_bCubeDisplay3DFloor || f0 >= m_fCubeWallThickY || (double)m_numYCoords[s][gNext] >= m_fCubeWallThickY))
				{
					m = new Model3DModRectSolid(this, id, bb, modOrigin, modSize, bGridStatus, m_bColorAutoshadeRisers);
					double newTop = m_numYCoords[s][gNext];
					boolean bDescendingO1 = m_O1Axis.isDescending();
					if(bDescendingO1)
						((Model3DModRectSolid)m).modBackFace(newTop, modOrigin.y, m_bCubeDisplay3DFloor, m_fCubeWallThickY);
					else
						((Model3DModRectSolid)m).modFrontFace(newTop, modOrigin.y, m_bCubeDisplay3DFloor, m_fCubeWallThickY);
				}
			}
		} else
		if(m_gt.equals(7))
		{
			// Type 7 builds a ribbon along z from this group, renamed f1 at the back, to the next
			// group, f0 at the front. With a floor shown, each end is classed 0 when its whole
			// band is above the floor top, 1 when only its top is, and 2 when none of it is;
			// clipped ends move along z to where the band's edges meet the floor.
			if(gEnum.hasMoreElements())
			{
				int gNext = gEnum.peekAtNextGroup();
				if(gNext == -1 || !m_dataOK[s][gNext])
					return null;
				f1 = f0;
				f0 = m_numYCoords[s][gNext];
				if(!m_bCubeDisplay3DFloor || f0 >= m_fCubeWallThickY || f1 >= m_fCubeWallThickY)
				{
					int nClipBack;
					int nClipFront;
					if(!m_bCubeDisplay3DFloor)
					{
						nClipBack = 0;
						nClipFront = 0;
					} else
					{
						if(f0 - modSize.y >= m_fCubeWallThickY)
							nClipFront = 0;
						else
						if(f0 >= m_fCubeWallThickY)
							nClipFront = 1;
						else
							nClipFront = 2;
						if(f1 - modSize.y >= m_fCubeWallThickY)
							nClipBack = 0;
						else
						if(f1 >= m_fCubeWallThickY)
							nClipBack = 1;
						else
							nClipBack = 2;
					}
					double y0;
					double y2;
					double z0;
					double z2;
					if(nClipFront == 0)
					{
						y0 = f0 - modSize.y;
						y2 = f0;
						z0 = 1.0D;
						z2 = 1.0D;
					} else
					if(nClipFront == 1)
					{
						y0 = m_fCubeWallThickY;
						y2 = f0;
						z0 = 1.0D;
						z2 = 1.0D;
					} else
					if(nClipFront == 2)
					{
						y0 = m_fCubeWallThickY;
						y2 = m_fCubeWallThickY;
						// Fraction along z from the back end to where the top edge meets the
						// floor. Example: f1 3000, f0 500 and floor 1000 give 2000 / 2500 = 0.8.
						z2 = (f1 - m_fCubeWallThickY) / (f1 - f0);
						if(nClipBack == 0)
						{
							z0 = (f1 - modSize.y - m_fCubeWallThickY) / (f1 - f0);
						} else
						{
							z0 = z2;
						}
					} else
					{
						throw new AssertionException((new StringBuilder(String.valueOf(String.valueOf("oops, unknown nClipFront = ")))).append(nClipFront).toString());
					}
					double y6;
					double y8;
					double z6;
					double z8;
					if(nClipBack == 0)
					{
						y6 = f1 - modSize.y;
						y8 = f1;
						z6 = 0.0D;
						z8 = 0.0D;
					} else
					if(nClipBack == 1)
					{
						y6 = m_fCubeWallThickY;
						y8 = f1;
						z6 = 0.0D;
						z8 = 0.0D;
					} else
					if(nClipBack == 2)
					{
						y6 = m_fCubeWallThickY;
						y8 = m_fCubeWallThickY;
						z8 = (m_fCubeWallThickY - f1) / (f0 - f1);
						if(nClipFront == 0)
						{
							z6 = (m_fCubeWallThickY - (f1 - modSize.y)) / (f0 - f1);
						} else
						{
							z6 = z8;
						}
					} else
					{
						throw new AssertionException((new StringBuilder(String.valueOf(String.valueOf("oops, unknown nClipBack = ")))).append(nClipBack).toString());
					}
					double y4;
					double z4;
					// When one end is class 0 and the other class 1, points 4 and 5 mark where the
					// bottom edge crosses the floor; otherwise they coincide with points 6 and 7.
					if(nClipFront == 0 && nClipBack == 1)
					{
						y4 = m_fCubeWallThickY;
						z4 = (m_fCubeWallThickY - (f1 - modSize.y)) / (f0 - f1);
					} else
					if(nClipFront == 1 && nClipBack == 0)
					{
						y4 = m_fCubeWallThickY;
						z4 = (f1 - modSize.y - m_fCubeWallThickY) / (f1 - f0);
					} else
					{
						y4 = y6;
						z4 = z6;
					}
					// Left and right x at five positions: 0-1 front bottom, 2-3 front top, 4-5
					// floor crossing, 6-7 back bottom, 8-9 back top.
					Point3d pts[] = new Point3d[10];
					pts[0] = new Point3d(modOrigin.x, y0, modOrigin.z + z0 * modSize.z);
					pts[1] = new Point3d(modOrigin.x + modSize.x, y0, modOrigin.z + z0 * modSize.z);
					pts[2] = new Point3d(modOrigin.x, y2, modOrigin.z + z2 * modSize.z);
					pts[3] = new Point3d(modOrigin.x + modSize.x, y2, modOrigin.z + z2 * modSize.z);
					pts[4] = new Point3d(modOrigin.x, y4, modOrigin.z + z4 * modSize.z);
					pts[5] = new Point3d(modOrigin.x + modSize.x, y4, modOrigin.z + z4 * modSize.z);
					pts[6] = new Point3d(modOrigin.x, y6, modOrigin.z + z6 * modSize.z);
					pts[7] = new Point3d(modOrigin.x + modSize.x, y6, modOrigin.z + z6 * modSize.z);
					pts[8] = new Point3d(modOrigin.x, y8, modOrigin.z + z8 * modSize.z);
					pts[9] = new Point3d(modOrigin.x + modSize.x, y8, modOrigin.z + z8 * modSize.z);
					m = new Model3DRibbonSeriesSolid(this, id, bb, modOrigin, modSize, pts, bGridStatus, m_bColorAutoshadeRisers);
				}
			}
		} else
		if(m_gt.equals(9))
		{
			// Type 9 does what type 6 does across series, reshaping the right face toward the next
			// series' height.
			if(sEnum.hasMoreElements())
			{
				int sNext = sEnum.peekAtNextSeries();
				if(m_dataOK[sNext][g] && (!m_bCubeDisplay3DFloor || f0 >= m_fCubeWallThickY || (double)m_numYCoords[sNext][g] >= m_fCubeWallThickY))
				{
					m = new Model3DModRectSolid(this, id, bb, modOrigin, modSize, bGridStatus, m_bColorAutoshadeRisers);
					double newTop = m_numYCoords[sNext][g];
					((Model3DModRectSolid)m).modRightFace(newTop, modOrigin.y, m_bCubeDisplay3DFloor, m_fCubeWallThickY);
				}
			}
		} else
		if(m_gt.equals(10))
		{
			// Type 10 builds the same kind of ribbon along x, from this series (f0) at fraction 0
			// to the next series (f1) at fraction 1, and reuses the names back and front for those
			// two ends.
			if(sEnum.hasMoreElements())
			{
				int sNext = sEnum.peekAtNextSeries();
				if(sNext == -1 || !m_dataOK[sNext][g])
					return null;
				f1 = m_numYCoords[sNext][g];
				if(!m_bCubeDisplay3DFloor || f0 >= m_fCubeWallThickY || f1 >= m_fCubeWallThickY)
				{
					int nClipBack;
					int nClipFront;
					if(!m_bCubeDisplay3DFloor)
					{
						nClipBack = 0;
						nClipFront = 0;
					} else
					{
						if(f0 - modSize.y >= m_fCubeWallThickY)
							nClipBack = 0;
						else
						if(f0 >= m_fCubeWallThickY)
							nClipBack = 1;
						else
							nClipBack = 2;
						if(f1 - modSize.y >= m_fCubeWallThickY)
							nClipFront = 0;
						else
						if(f1 >= m_fCubeWallThickY)
							nClipFront = 1;
						else
							nClipFront = 2;
					}
					double y0;
					double y2;
					double z0;
					double z2;
					if(nClipBack == 0)
					{
						y0 = f0 - modSize.y;
						y2 = f0;
						z0 = 0.0D;
						z2 = 0.0D;
					} else
					if(nClipBack == 1)
					{
						y0 = m_fCubeWallThickY;
						y2 = f0;
						z0 = 0.0D;
						z2 = 0.0D;
					} else
					if(nClipBack == 2)
					{
						y0 = m_fCubeWallThickY;
						y2 = m_fCubeWallThickY;
						z2 = (m_fCubeWallThickY - f0) / (f1 - f0);
						if(nClipFront == 0)
						{
							z0 = (m_fCubeWallThickY - (f0 - modSize.y)) / (f1 - f0);
						} else
						{
							z0 = z2;
						}
					} else
					{
						throw new AssertionException((new StringBuilder(String.valueOf(String.valueOf("oops, unknown nClipBack = ")))).append(nClipBack).toString());
					}
					double y6;
					double y8;
					double z6;
					double z8;
					if(nClipFront == 0)
					{
						y6 = f1 - modSize.y;
						y8 = f1;
						z6 = 1.0D;
						z8 = 1.0D;
					} else
					if(nClipFront == 1)
					{
						y6 = m_fCubeWallThickY;
						y8 = f1;
						z6 = 1.0D;
						z8 = 1.0D;
					} else
					if(nClipFront == 2)
					{
						y6 = m_fCubeWallThickY;
						y8 = m_fCubeWallThickY;
						z8 = (f0 - m_fCubeWallThickY) / (f0 - f1);
						if(nClipBack == 0)
						{
							z6 = (f0 - modSize.y - m_fCubeWallThickY) / (f0 - f1);
						} else
						{
							z6 = z8;
						}
					} else
					{
						throw new AssertionException((new StringBuilder(String.valueOf(String.valueOf("oops, unknown nClipFront = ")))).append(nClipFront).toString());
					}
					double y4;
					double z4;
					if(nClipFront == 0 && nClipBack == 1)
					{
						y4 = m_fCubeWallThickY;
						z4 = (m_fCubeWallThickY - (f1 - modSize.y)) / (f0 - f1);
						// Converts a fraction measured from the next series' end into one measured
						// from this series' end; for example, 0.3 becomes 0.7.
						z4 = 1 - z4;
					} else
					if(nClipFront == 1 && nClipBack == 0)
					{
						y4 = m_fCubeWallThickY;
						z4 = (f1 - modSize.y - m_fCubeWallThickY) / (f1 - f0);
						z4 = 1 - z4;
					} else
					{
						y4 = y6;
						z4 = z6;
					}
					Point3d pts[] = new Point3d[10];
					pts[0] = new Point3d(modOrigin.x + z0 * modSize.x, y0, modOrigin.z);
					pts[1] = new Point3d(modOrigin.x + z0 * modSize.x, y0, modOrigin.z + modSize.z);
					pts[2] = new Point3d(modOrigin.x + z2 * modSize.x, y2, modOrigin.z);
					pts[3] = new Point3d(modOrigin.x + z2 * modSize.x, y2, modOrigin.z + modSize.z);
					pts[4] = new Point3d(modOrigin.x + z4 * modSize.x, y4, modOrigin.z);
					pts[5] = new Point3d(modOrigin.x + z4 * modSize.x, y4, modOrigin.z + modSize.z);
					pts[6] = new Point3d(modOrigin.x + z6 * modSize.x, y6, modOrigin.z);
					pts[7] = new Point3d(modOrigin.x + z6 * modSize.x, y6, modOrigin.z + modSize.z);
					pts[8] = new Point3d(modOrigin.x + z8 * modSize.x, y8, modOrigin.z);
					pts[9] = new Point3d(modOrigin.x + z8 * modSize.x, y8, modOrigin.z + modSize.z);
					m = new Model3DRibbonGroupSolid(this, id, bb, modOrigin, modSize, pts, bGridStatus, m_bColorAutoshadeRisers);
				}
			}
		} else
		{
			m = new Model3DRectSolid(this, id, bb, modOrigin, modSize, bGridStatus, m_bColorAutoshadeRisers, m_bCanUseSimpleVis);
		}
		// Grids are computed before the model is displayed or queued.
		if(m != null)
			m.calcGrids();
		if(m != null)
			if(m_bSafeAngle)
				m.display();
			else
				m_objectList.addElement(m);
		return m;
	}
	
	/**
	 * Clamps the property to the range from fNormMin to fNormMax, sending a warning to the error
	 * listener for each clamp, then returns offset + factor * property. Example: factor 200,
	 * offset 2000 and property 120 are clamped to 100 and give 22000.
	 */
	protected double denormalize(double fNorm, double fNormMin, double fNormMax, double fFactor, double fOffset)
	{
		if(fNorm < fNormMin)
		{
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			errMgr.notifyErrorListener(this, 3973, (new StringBuilder(String.valueOf(String.valueOf("WARNING: property value ("))))
			.append(fNorm).append(") set to minimum (")
			.append(fNormMin).append(")").toString(), null);
			fNorm = fNormMin;
		} else
		if(fNorm > fNormMax)
		{
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			errMgr.notifyErrorListener(this, 3973, (new StringBuilder(String.valueOf(String.valueOf("WARNING: property value ("))))
			.append(fNorm).append(") set to maximum (")
			.append(fNormMax).append(")").toString(), null);
			fNorm = fNormMax;
		}
		double fWorld = fOffset + fFactor * fNorm;
		return fWorld;
	}
	
	/**
	 * Clamps like denormalize, then returns fMult * fBase^property. Example: zoom property 75
	 * gives 0.25 * 16^0.75 = 2.
	 */
	protected double denormalizeGeom(double fNorm, double fNormMin, double fNormMax, double fBase, double fMult)
	{
		if(fNorm < fNormMin)
		{
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			errMgr.notifyErrorListener(this, 3973, (new StringBuilder(String.valueOf(String.valueOf("WARNING: property value ("))))
			.append(fNorm).append(") set to minimum (")
			.append(fNormMin).append(")").toString(), null);
			fNorm = fNormMin;
		} else
		if(fNorm > fNormMax)
		{
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			errMgr.notifyErrorListener(this, 3973, (new StringBuilder(String.valueOf(String.valueOf("WARNING: property value ("))))
			.append(fNorm).append(") set to maximum (")
			.append(fNormMax).append(")").toString(), null);
			fNorm = fNormMax;
		}
		double fWorld = Math.pow(fBase, fNorm) * fMult;
		return fWorld;
	}
	
	
/**
 * Draws queued models in list order, which sort3DObjects leaves as distance order, between the
 * walls' pre and post display as on the direct path in calc. Valid only when m_bSafeAngle is false
 * and m_objectList exists.
 */
public void displayAll3DObjects()
	{
		PfjAssert.pfjAssert(!m_bSafeAngle && m_objectList != null);
		m_Floor.preDisplay();
		m_LWall.preDisplay();
		m_RWall.preDisplay();
		int objectCount = m_objectList.size();
		for(int index = 0; index < objectCount; index++)
		{
			Model3DFlatFace obj = (Model3DFlatFace)m_objectList.elementAt(index);
			obj.display();
		}

		m_RWall.postDisplay();
		m_LWall.postDisplay();
		m_Floor.postDisplay();
	}
	
	/**
	 * Draws an interpolated riser as three hit-detectable polygons from its eight projected
	 * vertices: 0-1-2-3, 3-2-6-7 and 1-5-6-2, each closed by repeating its first point. Their misc
	 * ids are offset by 0, 2 and 4 so each face has its own identity. Coordinates are truncated to
	 * ints.
	 */
	public void drawRiser(IdentObj id, BlackBoxIF bb, double xPoints[], double yPoints[])
	{
		Polygon poly = new Polygon();
		int x0 = (int)xPoints[0];
		int y0 = (int)yPoints[0];
		int x1 = (int)xPoints[1];
		int y1 = (int)yPoints[1];
		int x2 = (int)xPoints[2];
		int y2 = (int)yPoints[2];
		int x3 = (int)xPoints[3];
		int y3 = (int)yPoints[3];
		int x6 = (int)xPoints[6];
		int y6 = (int)yPoints[6];
		poly.addPoint(x0, y0);
		poly.addPoint(x1, y1);
		poly.addPoint(x2, y2);
		poly.addPoint(x3, y3);
		poly.addPoint(x0, y0);
		new DetPolygon(m_Detectiv, id, poly, bb, null, 1.0D, true);
		poly = new Polygon();
		poly.addPoint(x3, y3);
		poly.addPoint(x2, y2);
		poly.addPoint(x6, y6);
		poly.addPoint((int)xPoints[7], (int)yPoints[7]);
		poly.addPoint(x3, y3);
		IdentObj newId = new IdentObj(id);
		newId.incrMiscID(2);
		new DetPolygon(m_Detectiv, newId, poly, bb, null, 1.0D, true);
		poly = new Polygon();
		poly.addPoint(x1, y1);
		poly.addPoint((int)xPoints[5], (int)yPoints[5]);
		poly.addPoint(x6, y6);
		poly.addPoint(x2, y2);
		poly.addPoint(x1, y1);
		newId = new IdentObj(id);
		newId.incrMiscID(4);
		new DetPolygon(m_Detectiv, newId, poly, bb, null, 1.0D, true);
	}
	
	
/**
 * Erases the previous wireframe by drawing its old lines again in XOR mode, projects the current
 * cube corners, draws the new lines in XOR, and then disposes the graphics context it obtained.
 */
public void drawWireframe()
	{
		Point3d aPoint = new Point3d();
		Graphics gx = m_Perspective.getGraphicsContext();
		if(m_bAlreadyDrawn)
		{
			gx.setXORMode(Color.yellow);
			for(int i = 0; i < 21; i++)
				drawWireframeLine(gx, m_wirePts2D[m_Connect[i][0]], m_wirePts2D[m_Connect[i][1]]);

			gx.setPaintMode();
		}
		// Viewer Z has to include the minimum distance before the points are projected.
		double fMinZ = getMinCubeViewerZ();
		if(m_bViewRawViewerZ)
		{
			m_fViewViewerZ += fMinZ;
			m_bViewRawViewerZ = false;
		}
		setWireframePoints();
		for(int i = 0; i < 17; i++)
		{
			aPoint.copy(m_wirePts3D[i]);
			transformPoint3d(aPoint);
			m_wirePts2D[i] = projectPoint3d(aPoint);
		}

		gx.setXORMode(Color.yellow);
		for(int i = 0; i < 21; i++)
			drawWireframeLine(gx, m_wirePts2D[m_Connect[i][0]], m_wirePts2D[m_Connect[i][1]]);

		gx.setPaintMode();
		gx.dispose();
		m_bAlreadyDrawn = true;
	}
	
	
/**
 * Copies both endpoints and maps them from virtual to destination coordinates before drawing.
 */
public void drawWireframeLine(Graphics g, Point p1, Point p2)
	{
		Point destP1 = new Point(p1.x, p1.y);
		Point destP2 = new Point(p2.x, p2.y);
		destP1 = m_Perspective.m_VC.virtToDest(destP1);
		destP2 = m_Perspective.m_VC.virtToDest(destP2);
		g.drawLine(destP1.x, destP1.y, destP2.x, destP2.y);
	}
	/**
	 * Returns pre-scaled limits when findPreScaledLimits gives any. Otherwise it feeds every OK
	 * datum over all series and groups, not just visible ones, into a MinMaxObj, skipping values
	 * of 0 or below on a log axis. Only scaling 1 is accepted; any other value throws.
	 */
	protected MinMaxObj findLimits(int axis, int scaling, boolean bMustIncludeZero)
	{
		MinMaxObj minMaxObj = findPreScaledLimits(axis, scaling, bMustIncludeZero);
		if(minMaxObj != null)
			return minMaxObj;
		minMaxObj = new MinMaxObj(bMustIncludeZero);
		if(scaling == 1)
		{
			for(int s = 0; s < m_nTotalSeries; s++)
			{
				for(int g = 0; g < m_nTotalGroups; g++)
				{
					DatumObj dObj = getDataValue(s, g, DataItem.DI_GENERAL);
					double fValue = dObj.m_fValue;
					if(!dObj.m_bOK || m_bY1LogScale && fValue <= 0.0D)
						continue;
					minMaxObj.testRawValue(fValue);
				}

			}

		} else
		{
			throw new AssertionException(1, 1, scaling);
		}
		return minMaxObj;
	}
	
	
/**
 * Accepts the factor only if the new viewer distance stays within fMinZ to fMinZ + 50000, which
 * matches the viewer Z range of 500 per property step. It then scales the matrix Z translation and
 * stores focus and viewer Z as normalized properties. Example: viewer Z 30000, minimum 10000 and
 * factor 1.2 give 36000, stored as (36000 - 10000) / 500 = 52.
 */
public void focusCube(double focusFactor)
	{
		Matrix4d mCurrent = getMatrix();
		double oldFocus = m_fViewFocusFactor;
		if(mCurrent == null)
			return;
		double fMinZ = getMinCubeViewerZ();
		if(m_bViewRawViewerZ)
		{
			m_fViewViewerZ += fMinZ;
			m_bViewRawViewerZ = false;
		}
		double newViewerZ = m_fViewViewerZ * focusFactor;
		if(newViewerZ >= fMinZ && newViewerZ <= fMinZ + 50000D)
		{
			mCurrent.m32 *= focusFactor;
			double newFocus = focusFactor * oldFocus;
			m_Perspective.setCubeFocusFactor(normalizeGeom(newFocus, 0.0D, 100D, 1.011778466D, 0.556837407D));
			m_Perspective.setCubeViewerZ(normalize(newViewerZ - fMinZ, 0.0D, 100D, 500D, 0.0D));
		}
	}
	
	
/**
 * Any other index throws AssertionException.
 */
public Axis3DObj getAxisObj(int nAxis)
	{
		switch(nAxis)
		{
		case 1:
			return m_Y1Axis;

		case 2:
			return m_O1Axis;

		case 0:
			return m_O2Axis;
		}
		throw new AssertionException("Invalid Parameter passed !");
	}
	
	
/**
 * For a JChart_3D_Surf coloured by height, the colour comes from the point's value on the Y1 axis,
 * snapped to a label unless exact colouring is on, then converted to a relative position. Snapping
 * picks the lower label when the value is below the midpoint to the next label, and otherwise ends
 * at the last label. Example: with labels 0, 10 and 20, the value 14 gives 10 and the value 16
 * gives 20.
 */
public BlackBoxIF getModelBlackBox(IdentObj id)
	{
		BlackBoxIF bb;
		int s = id.getSeriesID();
		int g = id.getGroupID();
		boolean bExact = m_Perspective.getExactColorByHeight();
		if((this instanceof JChart_3D_Surf) && m_Perspective.isColorByHeight() && s != -3)
		{
			int yCoord = getYCoordForHeight(s, g);
			double fValue = getValueFromCoord(yCoord);
			if(!bExact)
			{
				Vector szLabels = m_Y1Axis.getNumericLabelsAsDouble();
				int nLabels = szLabels.size();
				double fValueOrig = fValue;
				PfjAssert.pfjAssert(nLabels > 1);
				boolean bFound = false;
				for(int i = 1; i < nLabels && !bFound; i++)
				{
					double fPrev = ((Double)szLabels.elementAt(i - 1)).doubleValue();
					double fCurr = ((Double)szLabels.elementAt(i)).doubleValue();
					double fMid = (fPrev + fCurr) / 2D;
					if(fValue < fMid)
					{
						fValue = fPrev;
						bFound = true;
					}
				}

				if(!bFound)
					fValue = ((Double)szLabels.elementAt(nLabels - 1)).doubleValue();
			}
			double fRatio = m_Y1Axis.getValueRelCoord(fValue);
			bb = getBlackBox(id, fRatio);
		} else
		{
			bb = getBlackBox(id);
		}
		return bb;
	}
	
	/**
	 * Data that is not OK counts as coordinate 0.
	 */
	protected int getYCoordForHeight(int s, int g)
	{
		int yCoord = 0;
		if(m_dataOK[s][g])
			yCoord = m_numYCoords[s][g];
		return yCoord;
	}
	
	
public Point3d getCubeSize()
	{
		return new Point3d(m_fCubeSizeX, m_fCubeSizeY, m_fCubeSizeZ);
	}
	
	
public double getCubeWallThickY()
	{
		return m_fCubeWallThickY;
	}
	
	
public Access getDataAccess()
	{
		return m_Access;
	}
	
	
/**
 * The grid accessors below forward to the axis object that getAxisObj selects, so they throw for
 * the same invalid indices.
 */
public IdentObj getMajorGridId(int nAxis)
	{
		return getAxisObj(nAxis).getMajorGridId();
	}
	
	
public Vector getMajorGridPositions(int nAxis)
	{
		return getAxisObj(nAxis).getMajorGridPositions();
	}
	
	
public BlackBoxIF getMajorGridsBlackBox(int nAxis)
	{
		return getAxisObj(nAxis).getMajorGridBlackBox();
	}
	
	
public Matrix4d getMatrix()
	{
		return m_matrix;
	}
	
	
/**
 * Builds a grid-less cube of the current size and returns its smallest Z plus 2000. The result is
 * the lower bound for viewer Z in focusCube and the offset added to the raw viewer Z.
 */
public double getMinCubeViewerZ()
	{
		Point3d origin = new Point3d(0.0D, 0.0D, 0.0D);
		Point3d size = new Point3d(m_fCubeSizeX, m_fCubeSizeY, m_fCubeSizeZ);
		boolean[][] bGridStatus = new boolean[2][3];
		bGridStatus[0][0] = false;
		bGridStatus[0][1] = false;
		bGridStatus[0][2] = false;
		bGridStatus[1][0] = false;
		bGridStatus[1][1] = false;
		bGridStatus[1][2] = false;
		Model3DRectSolid cube = new Model3DRectSolid(this, null, null, origin, size, bGridStatus, false, false);
		double fMinZ = cube.getMinZ();
		return fMinZ + 2000D;
	}
	
	
public IdentObj getMinorGridId(int nAxis)
	{
		return getAxisObj(nAxis).getMinorGridId();
	}
	
	
public Vector getMinorGridPositions(int nAxis)
	{
		return getAxisObj(nAxis).getMinorGridPositions();
	}
	
	
public BlackBoxIF getMinorGridsBlackBox(int nAxis)
	{
		return getAxisObj(nAxis).getMinorGridBlackBox();
	}
	
	
public double getPanX()
	{
		return m_fViewPanX;
	}
	
	
public double getPanY()
	{
		return m_fViewPanY;
	}
	
	
public Perspective getPerspective()
	{
		return m_Perspective;
	}
	
	
/**
 * Applies the same label snapping as getModelBlackBox to the raw datum value; with exact colouring
 * the value is returned unchanged.
 */
public double getQuantizedDataValue(int nSeries, int nGroup, DataItem item)
	{
		double fValue = getDataValue(nSeries, nGroup, item).m_fValue;
		boolean bExact = m_Perspective.getExactColorByHeight();
		if(!bExact)
		{
			Vector dLabels = m_Y1Axis.getNumericLabelsAsDouble();
			int nLabels = dLabels.size();
			PfjAssert.pfjAssert(nLabels > 1);
			boolean bFound = false;
			for(int i = 1; i < nLabels && !bFound; i++)
			{
				double fPrev = ((Double)dLabels.elementAt(i - 1)).doubleValue();
				double fCurr = ((Double)dLabels.elementAt(i)).doubleValue();
				double fMid = (fPrev + fCurr) / 2D;
				if(fValue < fMid)
				{
					fValue = fPrev;
					bFound = true;
				}
			}

			if(!bFound)
				fValue = ((Double)dLabels.elementAt(nLabels - 1)).doubleValue();
		}
		return fValue;
	}
	
	
public Point3d getViewer()
	{
		return new Point3d(m_fViewViewerX, m_fViewViewerY, m_fViewViewerZ);
	}
	
	
/**
 * Clears the axes and the wireframe state and marks everything changed, so the first calc() builds
 * all parts. It then copies properties and builds the matrix, in that order because createMatrix
 * reads the copied view fields.
 */
public void init(Perspective perspective)
	{
		super.init(perspective);
		m_O1Axis = null;
		m_O2Axis = null;
		m_Y1Axis = null;
		m_bAlreadyDrawn = false;
		m_bChangedColor = true;
		m_bChangedCube = true;
		m_bChangedGrid = true;
		m_bChangedRiser = true;
		m_bChangedScale = true;
		m_bChangedView = true;
		m_bNoWireframeYet = true;
		m_bViewRawViewerZ = true;
		copyParams();
		createMatrix();
	}
	
	
public boolean isSafeAngle()
	{
		return m_bSafeAngle;
	}
	
	
/**
 * Every axis side is reported visible.
 */
public boolean isAxisVisible(int nAxis, int nSide)
	{
		return true;
	}
	
	/**
	 * Inverse of denormalize: clamps the world value to the range that properties 0 to 100 map to,
	 * then returns (world - offset) / factor. Example: translation 3000 with factor 200 and offset
	 * -10000 gives 65. A zero factor, also reported by the assertion, returns the midpoint
	 * instead.
	 */
	protected double normalize(double fWorld, double fNormMin, double fNormMax, double fFactor, double fOffset)
	{
		double fWorldMin = fNormMin * fFactor + fOffset;
		double fWorldMax = fNormMax * fFactor + fOffset;
		if(fWorld < fWorldMin)
		{
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			errMgr.notifyErrorListener(this, 3973, (new StringBuilder(String.valueOf(String.valueOf("WARNING: property value ("))))
			.append(fWorld).append(") set to minimum (")
			.append(fWorldMin).append(")").toString(), null);
			fWorld = fWorldMin;
		} else
		if(fWorld > fWorldMax)
		{
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			errMgr.notifyErrorListener(this, 3973, (new StringBuilder(String.valueOf(String.valueOf("WARNING: property value ("))))
			.append(fWorld).append(") set to maximum (")
			.append(fWorldMax).append(")").toString(), null);
			fWorld = fWorldMax;
		}
		PfjAssert.pfjAssert(fFactor != 0D);
		double fNorm;
		if(fFactor == 0D)
		{
			double fMedian = (fNormMin + fNormMax) / 2D;
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			errMgr.notifyErrorListener(this, 3973, (new StringBuilder(String.valueOf(String.valueOf("WARNING: bad factor, property value ("))))
			.append(fWorld).append(") set to median (")
			.append(fMedian).append(")").toString(), null);
			fNorm = fMedian;
		} else
		{
			fNorm = (fWorld - fOffset) / fFactor;
		}
		return fNorm;
	}
	
	/**
	 * Inverse of denormalizeGeom: after clamping, returns the log to base fBase of world / fMult.
	 * Example: zoom 2 gives log(8) / log(1.028113827) = 75. A zero base or multiplier returns the
	 * midpoint.
	 */
	protected double normalizeGeom(double fWorld, double fNormMin, double fNormMax, double fBase, double fMult)
	{
		double fWorldMin = Math.pow(fBase, fNormMin) * fMult;
		double fWorldMax = Math.pow(fBase, fNormMax) * fMult;
		if(fWorld < fWorldMin)
		{
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			errMgr.notifyErrorListener(this, 3973, (new StringBuilder(String.valueOf(String.valueOf("WARNING: property value ("))))
			.append(fWorld).append(") set to minimum (")
			.append(fWorldMin).append(")").toString(), null);
			fWorld = fWorldMin;
		} else
		if(fWorld > fWorldMax)
		{
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			errMgr.notifyErrorListener(this, 3973, (new StringBuilder(String.valueOf(String.valueOf("WARNING: property value ("))))
			.append(fWorld).append(") set to maximum (")
			.append(fWorldMax).append(")").toString(), null);
			fWorld = fWorldMax;
		}
		PfjAssert.pfjAssert(fBase != 0D);
		PfjAssert.pfjAssert(fMult != 0D);
		double fNorm;
		if(fMult == 0D || fBase == 0D)
		{
			double fMedian = (fNormMin + fNormMax) / 2D;
			TDGErrorManager errMgr = m_Perspective.getErrorManager();
			errMgr.notifyErrorListener(this, 3973, (new StringBuilder(String.valueOf(String.valueOf("WARNING: bad base or multiplier, property value ("))))
			.append(fWorld).append(") set to median (")
			.append(fMedian).append(")").toString(), null);
			fNorm = fMedian;
		} else
		{
			fNorm = Math.log(fWorld / fMult) / Math.log(fBase);
		}
		return fNorm;
	}
	
	
/**
 * Under isometric projection the point is only offset by the viewer position. Under perspective
 * the offset is scaled by viewerZ / (viewerZ - z), so nearer points spread out, and a point at the
 * viewer's depth maps to the pan position. Example: viewer (0, 0, 20000) and point (1000, 500,
 * 10000) give (2000, 1000) plus pan. The int cast truncates.
 */
public Point projectPoint3d(Point3d pt3d)
	{
		double dz = m_fViewViewerZ - pt3d.z;
		double x;
		double y;
		if(m_bViewForceIsometric)
		{
			x = pt3d.x - m_fViewViewerX;
			y = pt3d.y - m_fViewViewerY;
		} else
		if(dz == 0.0D)
		{
			x = 0.0D;
			y = 0.0D;
		} else
		{
			x = (pt3d.x - m_fViewViewerX) * (m_fViewViewerZ / dz);
			y = (pt3d.y - m_fViewViewerY) * (m_fViewViewerZ / dz);
		}
		x += m_fViewPanX;
		y += m_fViewPanY;
		return new Point((int)x, (int)y);
	}
	
	
/**
 * Same projection as projectPoint3d but keeps fractional coordinates.
 */
public Point2D projectPoint3dInDouble(Point3d pt3d)
	{
		double dz = m_fViewViewerZ - pt3d.z;
		double x;
		double y;
		if(m_bViewForceIsometric)
		{
			x = pt3d.x - m_fViewViewerX;
			y = pt3d.y - m_fViewViewerY;
		} else
		if(dz == 0.0D)
		{
			x = 0.0D;
			y = 0.0D;
		} else
		{
			x = (pt3d.x - m_fViewViewerX) * (m_fViewViewerZ / dz);
			y = (pt3d.y - m_fViewViewerY) * (m_fViewViewerZ / dz);
		}
		x += m_fViewPanX;
		y += m_fViewPanY;
		return new java.awt.geom.Point2D.Double(x, y);
	}
	
	
/**
 * Each existing axis releases its references before the base class does.
 */
public void releaseReferences()
	{
		if(m_O1Axis != null)
			m_O1Axis.releaseReferences();
		if(m_O2Axis != null)
			m_O2Axis.releaseReferences();
		if(m_Y1Axis != null)
			m_Y1Axis.releaseReferences();
		super.releaseReferences();
	}
	
	
/**
 * Removes the current translation, multiplies by Matrix4d(0, radiansX) and restores the
 * translation, so the cube turns about its own position instead of orbiting the origin. Degrees
 * are converted using pi / 180.
 */
public void rotateCubeX(double degreesX)
	{
		Matrix4d mCurrent = getMatrix();
		if(mCurrent == null)
			return;
		Point3d oldPos = centerGraph(mCurrent);
		double radiansX = degreesX * 0.017453292519943295D;
		Matrix4d mRot = new Matrix4d(0, radiansX);
		mCurrent.mult(mRot);
		mCurrent.translate(oldPos.x, oldPos.y, oldPos.z);
	}
	
	
/**
 * Same steps as rotateCubeX, using Matrix4d(1, radiansY).
 */
public void rotateCubeY(double degreesY)
	{
		Matrix4d mCurrent = getMatrix();
		if(mCurrent == null)
			return;
		Point3d oldPos = centerGraph(mCurrent);
		double radiansY = degreesY * 0.017453292519943295D;
		Matrix4d mRot = new Matrix4d(1, radiansY);
		mCurrent.mult(mRot);
		mCurrent.translate(oldPos.x, oldPos.y, oldPos.z);
	}
	
	
/**
 * Same steps as rotateCubeX, using Matrix4d(2, radiansZ).
 */
public void rotateCubeZ(double degreesZ)
	{
		double radiansZ;
		Matrix4d mCurrent;
		Point3d oldPos;
		mCurrent = getMatrix();
		if(mCurrent == null)
			return;
		oldPos = centerGraph(mCurrent);
		radiansZ = degreesZ * 0.017453292519943295D;
		Matrix4d mRot = new Matrix4d(2, radiansZ);
		mCurrent.mult(mRot);
		mCurrent.translate(oldPos.x, oldPos.y, oldPos.z);
		return;
	}
	
	
/**
 * Scales only when the resulting zoom stays within 0.25 to 4, the range of the zoom property, and
 * stores it normalized. Example: zoom 1 with factor 2 gives 2, stored as 75.
 */
public void scaleCube(double scaleFactor)
	{
		Matrix4d mCurrent = getMatrix();
		if(mCurrent == null)
			return;
		double oldZoom = m_fViewZoomFactor;
		double newZoom = oldZoom * scaleFactor;
		if(newZoom >= 0.25D && newZoom <= 4D)
		{
			mCurrent.scale(scaleFactor);
			m_Perspective.setCubeZoomFactor(normalizeGeom(newZoom, 0.0D, 100D, 1.028113827D, 0.25D));
		}
	}
	
	
/**
 * Recomputed by calc() whenever the cube or the view changes; each wall gets its own display flag.
 */
public void setDrawOrder()
	{
		m_Floor.calcDisplayWhen(m_bCubeDisplay3DFloor, 2);
		m_LWall.calcDisplayWhen(m_bCubeDisplay3DLeftWall, 4);
		m_RWall.calcDisplayWhen(m_bCubeDisplay3DRightWall, 0);
	}
	
	
public void setPanX(double newValue)
	{
		m_fViewPanX = newValue;
	}
	
	
public void setPanY(double newValue)
	{
		m_fViewPanY = newValue;
	}
	
	
/**
 * Writes only the coordinates that differ from those a new Point3d starts with. Points 0 to 3 and
 * 7 to 9 outline the inner floor and wall edges at wall thickness, and points 10 to 16 the outer
 * box. Coordinates not written here keep the values given by createWireframe.
 */
public void setWireframePoints()
	{
		m_wirePts3D[0].x = m_fCubeWallThickX;
		m_wirePts3D[0].y = m_fCubeWallThickY;
		m_wirePts3D[0].z = m_fCubeWallThickZ;
		m_wirePts3D[1].x = m_fCubeSizeX;
		m_wirePts3D[1].y = m_fCubeWallThickY;
		m_wirePts3D[1].z = m_fCubeWallThickZ;
		m_wirePts3D[2].x = m_fCubeWallThickX;
		m_wirePts3D[2].y = m_fCubeSizeY;
		m_wirePts3D[2].z = m_fCubeWallThickZ;
		m_wirePts3D[3].x = m_fCubeWallThickX;
		m_wirePts3D[3].y = m_fCubeWallThickY;
		m_wirePts3D[3].z = m_fCubeSizeZ;
		m_wirePts3D[7].x = m_fCubeSizeX;
		m_wirePts3D[7].y = m_fCubeWallThickY;
		m_wirePts3D[7].z = m_fCubeSizeZ;
		m_wirePts3D[8].x = m_fCubeSizeX;
		m_wirePts3D[8].y = m_fCubeSizeY;
		m_wirePts3D[8].z = m_fCubeWallThickZ;
		m_wirePts3D[9].x = m_fCubeWallThickX;
		m_wirePts3D[9].y = m_fCubeSizeY;
		m_wirePts3D[9].z = m_fCubeSizeZ;
		m_wirePts3D[11].x = m_fCubeSizeX;
		m_wirePts3D[12].x = m_fCubeSizeX;
		m_wirePts3D[12].z = m_fCubeSizeZ;
		m_wirePts3D[13].z = m_fCubeSizeZ;
		m_wirePts3D[14].y = m_fCubeSizeY;
		m_wirePts3D[15].x = m_fCubeSizeX;
		m_wirePts3D[15].y = m_fCubeSizeY;
		m_wirePts3D[16].y = m_fCubeSizeY;
		m_wirePts3D[16].z = m_fCubeSizeZ;
	}
	
	
/**
 * Computes each queued model's distance from the viewer under the current matrix, then sorts the
 * queue by distance; displayAll3DObjects draws in the resulting order.
 */
public void sort3DObjects()
	{
		PfjAssert.pfjAssert(!m_bSafeAngle && m_objectList != null);
		QSortAlgorithm qsort = new QSortAlgorithm();
		Point3d viewer = new Point3d(m_fViewViewerX, m_fViewViewerY, m_fViewViewerZ);
		int objectCount = m_objectList.size();
		for(int index = 0; index < objectCount; index++)
		{
			Model3DFlatFace obj = (Model3DFlatFace)m_objectList.elementAt(index);
			obj.calcDistance(m_matrix, viewer);
		}

		qsort.sortDistance(m_objectList, viewer);
	}
	
	
/**
 * Multiplies the point as a row vector by m_matrix, with m30 to m32 as the translation. The old
 * coordinates are saved first because each output uses all three inputs. Example: an identity
 * upper part with m30 = 500 maps (100, 0, 0) to (600, 0, 0).
 */
public void transformPoint3d(Point3d p3D_X)
	{
		double tempX = p3D_X.x;
		double tempY = p3D_X.y;
		double tempZ = p3D_X.z;
		p3D_X.x = tempX * m_matrix.m00 + tempY * m_matrix.m10 + tempZ * m_matrix.m20 + m_matrix.m30;
		p3D_X.y = tempX * m_matrix.m01 + tempY * m_matrix.m11 + tempZ * m_matrix.m21 + m_matrix.m31;
		p3D_X.z = tempX * m_matrix.m02 + tempY * m_matrix.m12 + tempZ * m_matrix.m22 + m_matrix.m32;
	}
	
	
public void translateCube(double tx, double ty, double tz)
	{
		Matrix4d mCurrent = getMatrix();
		if(mCurrent == null)
			return;
		mCurrent.translate(tx, ty, tz);
	}
	
	
/**
 * Refreshes only the cube and view properties, which sets m_bViewRawViewerZ again through
 * copyViewParams.
 */
public void updateViewParams()
	{
		copyCubeParams();
		copyViewParams();
	}
	
	
/**
 * Writes the live matrix back as properties. A copy is scaled by 1 / zoom to remove the zoom, its
 * 3x3 part is stored as the rotation, and its translation row is normalized. Example: m30 = 2000
 * gives (2000 + 10000) / 200 = 60. A zero zoom leaves the properties untouched.
 */
public void updateParamsFromMatrix()
	{
		Matrix4d mTemp = new Matrix4d(getMatrix());
		double scale = m_fViewZoomFactor;
		if(scale == 0.0D)
		{
			return;
		} else
		{
			mTemp.scale(1 / scale);
			Matrix3d m = mTemp.getMatrix3d();
			m_Perspective.setCubeRotationMatrix(m);
			m_Perspective.setCubeTranslationX(normalize(mTemp.m30, 0.0D, 100D, 200D, -10000D));
			m_Perspective.setCubeTranslationY(normalize(mTemp.m31, 0.0D, 100D, 200D, -10000D));
			m_Perspective.setCubeTranslationZ(normalize(mTemp.m32, 0.0D, 100D, 200D, -10000D));
			return;
		}
	}
	
	
/**
 * This chart never asks for a legend.
 */
public boolean wantLegend()
	{
		return false;
	}
	
	public double getValueFromCoord(int coord)
	{
		return m_Y1Axis.getValueFromCoord(coord);
	}
	
	/**
	 * Starts from an inverted box, with left at the right edge and bottom at the largest y, so any
	 * vertex widens it. It then takes the minimum and maximum of the wall's projected vertices.
	 * bottom tracks the smallest y and top the largest, and the rectangle's y is that smallest
	 * value.
	 */
	private Rectangle getWallBounds(Model3DCubeWall wall)
	{
		Rectangle rVC = getPerspective().getVC().getVirtCoords();
		int left = rVC.x + rVC.width;
		int right = rVC.x;
		int top = rVC.y;
		int bottom = rVC.y + rVC.height;
		Polygon poly = wall.getProjectedVertices();
		for(int i = 0; i < poly.npoints; i++)
		{
			left = Math.min(left, poly.xpoints[i]);
			right = Math.max(right, poly.xpoints[i]);
			bottom = Math.min(bottom, poly.ypoints[i]);
			top = Math.max(top, poly.ypoints[i]);
		}

		return new Rectangle(left, bottom, right - left, top - bottom);
	}
	/**
	 * Unites the projected bounds of both walls and the floor, grows the union by 2000 virtual
	 * units on each side, and gives the same rectangle to all three axes for title placement.
	 * Example: walls spanning x 3000 to 20000 and a floor reaching 25000 give 1000 to 27000.
	 */
	private void calculateAxisTitlePosition()
	{
		Rectangle r = getWallBounds(m_LWall);
		int left = r.x;
		int right = r.x + r.width;
		int bottom = r.y;
		int top = r.y + r.height;
		r = getWallBounds(m_RWall);
		left = Math.min(left, r.x);
		right = Math.max(right, r.x + r.width);
		bottom = Math.min(bottom, r.y);
		top = Math.max(top, r.y + r.height);
		r = getWallBounds(m_Floor);
		left = Math.min(left, r.x);
		right = Math.max(right, r.x + r.width);
		bottom = Math.min(bottom, r.y);
		top = Math.max(top, r.y + r.height);
		r = new Rectangle(left, bottom, right - left, top - bottom);
		r.grow(2000, 2000);
		m_O1Axis.setTitleRect(r);
		m_O2Axis.setTitleRect(r);
		m_Y1Axis.setTitleRect(r);
	}
}
