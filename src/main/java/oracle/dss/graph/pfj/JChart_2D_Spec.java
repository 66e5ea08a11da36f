/*
 * Draws a 2D chart as a grid of cells over the frame's back wall, with one column per group and
 * one row per series. Each cell with valid data becomes a filled rectangle or a centered marker,
 * paired with a black box taken from where the cell's quantized value falls on the Y1 axis.
 * createAxes builds two ordinal axes and the Y1 value axis, and calc then runs the inherited
 * calculation before filling the cells and, when data text is on, the labels. A spectral legend is
 * given the same Y1 axis so its scale matches the cells.
 */
package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.IdentObj;

public class JChart_2D_Spec extends JChart_2D_Standard
{

	protected RelativeAxisObj m_O2Axis;

	public JChart_2D_Spec()
	{
		super();
	}

	public void calc()
	{
		super.calc();
		drawSpectralMarkers();
		if (m_bDataTextDisplay)
		{
			drawDataValues();
		}
	}

	/**
	 * Centers a label of labelDim inside the cell for series s and group g, with rows counted up
	 * from the bottom of the back wall; for a 400x300 wall at the origin with 4 groups and 3
	 * series, cells are 100x100, and a 40x20 label for sRel 0 and gRel 1 lands at x 130, y 240.
	 */
	protected Rectangle calcDataValuePosition(int s, int g, Dimension labelDim)
	{
		Rectangle rFrame = m_Frame.getBackWallBounds();
		int width = labelDim.width;
		int height = labelDim.height;
		double cellWidth = (double)rFrame.width / (double)m_nGroups;
		double cellHeight = (double)rFrame.height / (double)m_nSeries;
		SeriesEnumerator sEnum = new SeriesEnumerator(m_Perspective, m_Access, true);
		int sRel = sEnum.getRelativeSeries(s);
		GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
		int gRel = gEnum.getRelativeGroup(g);
		double cellOffsetX = (double) rFrame.x + gRel * cellWidth;
		// sRel + 1 because the cell's top edge lies one full row above its bottom edge; sRel 0 is
		// the bottom row.
		double cellOffsetY = (double) rFrame.y + rFrame.height - (sRel + 1) * cellHeight;
		int x = (int)(cellOffsetX + (cellWidth - width) / 2);
		int y = (int)(cellOffsetY + (cellHeight - height) / 2);
		Rectangle rDataValue = new Rectangle(x, y, width, height);
		return rDataValue;
	}

	public void calcLegend()
	{
		if (m_Legend == null)
		{
			return;
		}
		if (m_Legend.isSpectralLegend())
		{
			m_Legend.setY1Axis(m_Y1Axis);
		}
		m_Legend.calc();
	}

	/**
	 * O1 runs horizontally and ascending, while O2 gets the opposite orientation and order; both
	 * are calculated right after creation, before the Y1 range is found.
	 */
	protected void createAxes()
	{
		int orient = 2;
		int scaling = 1;
		boolean bVerticalAxis = false;
		boolean bAscendingOrd = true;
		boolean bAscendingY1 = !m_Perspective.getY1AxisDescending();
		// Forcing zero into the range is dropped on a log scale.
		boolean bMustIncludeZero = (m_Perspective.getY1MustIncludeZero() && !m_Perspective.getY1LogScale());
		boolean bDrawOnCalc = false;
		int offsetY1 = 0;
		int sizeY1 = 100;
		m_O1Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.O1_AXIS, 7, bVerticalAxis, bAscendingOrd);
		if (m_O1Axis != null)
		{
			m_O1Axis.calc();
		}
		m_O2Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.O2_AXIS, 8, !bVerticalAxis, !bAscendingOrd);
		if (m_O2Axis != null)
		{
			m_O2Axis.calc();
		}
		// The Y1 range comes from the data limits and fixes the relative coordinate used for every
		// cell's black box.
		MinMaxObj y1MinMaxObj = findLimits(0, scaling, bMustIncludeZero, null);
		m_Y1Axis = new Axis2DObj(m_Perspective, m_Access, AxisTemplate.Y1_AXIS, y1MinMaxObj, bVerticalAxis, bAscendingY1, offsetY1, sizeY1, bDrawOnCalc);
		if (m_Y1Axis != null)
		{
			m_Y1Axis.calc();
		}
	}

	public void createFrame()
	{
		m_Frame = new FrameObj(m_Perspective, true);
	}

	public void createLegend()
	{
		m_Legend = new LegendObj(m_Perspective, m_Access, this, true);
	}

	/**
	 * Walks every series and group pair through the enumerators and places one detectable shape
	 * per valid cell, using the same cell layout as calcDataValuePosition.
	 */
	public void drawSpectralMarkers()
	{
		SeriesEnumerator sEnum = new SeriesEnumerator(m_Perspective, m_Access, true);
		GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
		Rectangle rFrame = m_Frame.getBackWallBounds();
		int nShape = m_Perspective.getMarkerShape(m_Perspective.getSpectralMarker());
		boolean bDisplayOOR = true;
		// Leaving when there are no series or groups also keeps dx and dy from dividing by zero.
		if (m_nSeries == 0 || m_nGroups == 0)
		{
			return;
		}
		double dx = (double)rFrame.width / (double)m_nGroups;
		double dy = (double)rFrame.height / (double)m_nSeries;
		double x;
		double y;
		for ( ; sEnum.hasMoreElements(); )
		{
			int s = sEnum.nextSeries();
			PfjAssert.pfjAssert(s >= 0 && s < m_nTotalSeries);
			int sRel = sEnum.getRelativeSeries(s);
			PfjAssert.pfjAssert(sRel >= 0 && sRel < m_nSeries);
			// The group enumerator is shared across series, so it must be rewound before each row.
			gEnum.reset();
			for ( ; gEnum.hasMoreElements(); )
			{
				int g = gEnum.nextGroup();
				PfjAssert.pfjAssert(g >= 0 && g < m_nTotalGroups);
				int gRel = gEnum.getRelativeGroup(g);
				PfjAssert.pfjAssert(gRel >= 0 && gRel < m_nGroups);
				if (m_dataOK[s][g])
				{
					double fValue = getQuantizedDataValue(s, g);
					IdentObj id = new IdentObj(330, s, g);
					double fRatio = m_Y1Axis.getValueRelCoord(fValue);
					BlackBoxIF blackBox = getBlackBox(id, fRatio);
					x = rFrame.x + gRel * dx;
					y = rFrame.y + rFrame.height - (sRel + 1) * dy;
					// Shape 0 fills the whole cell with a rectangle; any other shape draws a
					// marker at the cell center.
					if (nShape == 0)
					{
						new DetRect(m_Detectiv, id, (int)x, (int)y, (int)dx, (int)dy, blackBox, false, bDisplayOOR);
					}
					else
					{
						MarkerTemplate markerTemplate = m_Perspective.getMarkerTemplate(nShape);
						int centerX = (int)(x + dx/2);
						int centerY = (int)(y + dy/2);
						Point center = new Point(centerX, centerY);
						int nFullMarkerSize = 1800;
						// Marker size is the cell size times 100 over 1800; a 360-unit cell gives
						// a size of 20.
						int markerSizeX = (int)(dx * 100 / nFullMarkerSize);
						int markerSizeY = (int)(dy * 100 / nFullMarkerSize);
						// Shrinks the side that is larger in destination units so both come out
						// equal; with destX 30 and destY 20, markerSizeX is scaled by 20/30.
						if (m_bSquareMarkers)
						{
							// Convert to destination coords
							double destX, destY;
							destX = m_Perspective.m_VC.virtToDestWidth((double)markerSizeX);
							destY = m_Perspective.m_VC.virtToDestHeight((double)markerSizeY);
							if (destX > destY)
							{
								// limit by y
								markerSizeX = (int)(markerSizeX * destY / destX);
							}
							else
							{
								// limit by x
								markerSizeY = (int)(markerSizeY * destX / destY);
							}
						}
						MarkerObj theShape = new MarkerObj(m_Detectiv, id, markerTemplate, center, markerSizeX, markerSizeY, blackBox, m_rClip, false);
					}
				}
			}
		}
	}

	/**
	 * Puts series along x and groups along y and returns the center of cell (s, g); with a
	 * 400-wide wall and 4 series, s 1 gives x 150.
	 */
	protected Point getCoords(int s, int g)
	{
		Rectangle rFrame = m_Frame.getBackWallBounds();
		double dx = (double)rFrame.width / (double)m_nSeries;
		double dy = (double)rFrame.height / (double)m_nGroups;
		double x = rFrame.x + (s + 0.5) * dx;
		double y = rFrame.y + (g + 0.5) * dy;
		Point center = new Point((int) x, (int) y);
		return center;
	}

	/**
	 * The data items are ignored and the template is returned as given.
	 */
	protected String processDataTextTemplate(String[] dataItems, String dataTextTemplate)
	{
		return dataTextTemplate;
	}

	/**
	 * O2 is held only by this class, so it is released here before the superclass releases the
	 * rest.
	 */
	public void releaseReferences()
	{
		if (m_O2Axis != null)
		{
			m_O2Axis.releaseReferences();
		}
		super.releaseReferences();
	}

}
