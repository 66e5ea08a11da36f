/*
 * Builds a 3D surface from the grid of series-by-group heights in m_numYCoords.
 * define3DMatrixObjects steps over each pair of adjacent series and adjacent groups, and for each
 * cell whose four corners hold valid data it adds two triangular Model3DSurface faces to
 * m_objectList. The graph type decides whether tops, sides or both are drawn, and any other type
 * throws. A legend exists only in color mode 3 and is tied to the Y1 axis when spectral.
 */
package oracle.dss.graph.pfj;

import java.util.Vector;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.graph.pfj.model3d.Model3DFlatFace;
import oracle.dss.graph.pfj.model3d.Model3DSurface;
import oracle.dss.graph.pfj.model3d.Point3d;

public class JChart_3D_Surf extends JChart_3D
{
	static final CategoryIF LOG = Perspective.getInstance("ENGINE.JChart.3D_Surf");
	/**
	 * Passed for the front face of each cell so only that face gets the FIRST_OFFSET misc ID; the
	 * back face keeps the ID as given.
	 */
	private static final boolean FIRST_RISER_FOR_ID = true;
	static final int FIRST_OFFSET = 100;

	public JChart_3D_Surf()
	{
		super();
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

	public void createLegend()
	{
		// In other color modes m_Legend is not set here, and calcLegend skips a null legend.
		if (m_nEffColorMode == 3)
			m_Legend = new LegendObj(m_Perspective, m_Access, this, true);
	}

	public void define3DMatrixObjects()
	{
		SeriesEnumerator sEnum = new SeriesEnumerator(m_Perspective, m_Access, true);
		GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
		// Six corners reused for every face: 0 to 2 are base corners at y0, and 3 to 5 are the top
		// corners above them at data heights.
		Point3d[] vertice = new Point3d[6];
		boolean bSides = false;
		boolean bTop = false;
		m_objectList = new Vector(m_nSeries * m_nGroups);
		// Establish base of riser
		double y0 = m_Y1Axis.getBaseCoord();
		for (int i = 0; i < 6; i ++)
		{
			vertice[i] = new Point3d(0, 0, 0);
		}
		// Row 0 turns all grids off; row 1 follows the X, Y and Z riser grid flags.
		boolean[][] bGridStatus = new boolean[2][3];

		bGridStatus[0][0] = false;
		bGridStatus[0][1] = false;
		bGridStatus[0][2] = false;
		bGridStatus[1][0] = m_bGrid3DRiserDisplayX;
		bGridStatus[1][1] = m_bGrid3DRiserDisplayY;
		bGridStatus[1][2] = m_bGrid3DRiserDisplayZ;

		// Type 12 draws tops only, 13 draws tops and sides, and 14 draws sides only.
		if (m_gt.equals(12)) {
			bTop = true;
		} else if (m_gt.equals(13)) {
			bTop = true;
			bSides = true;
		} else if (m_gt.equals(14)) {
			bSides = true;
		} else {
			throw new AssertionException("Unknown type of Surface!");
		}

		int sFirst = sEnum.getFirstSeries();
		int sLast = sEnum.getLastSeries();
		if (sEnum.hasMoreElements())
			PfjAssert.pfjAssert(sFirst >= 0 && sLast >= 0);
		int sFirstRel = sEnum.getRelativeSeries(sFirst);
		PfjAssert.pfjAssert(sFirstRel >= 0 && sFirstRel < m_nSeries);
		int gFirst = gEnum.getFirstGroup();
		int gLast = gEnum.getLastGroup();
		if (gEnum.hasMoreElements())
			PfjAssert.pfjAssert(gFirst >= 0 && gLast >= 0);
		int gFirstRel = gEnum.getRelativeGroup(gFirst);
		PfjAssert.pfjAssert(gFirstRel >= 0 && gFirstRel < m_nGroups);
		// hx starts at the first series center and moves one series per pass, so each row of cells
		// spans two adjacent series centers; the last series is only ever reached as sNext.
		double hx = m_O2Axis.getCenterCoord(sFirstRel);
		for ( ; sEnum.hasMoreElements(); )
		{
			int s = sEnum.nextSeries();
			PfjAssert.pfjAssert(s >= 0 && s < m_nTotalSeries);
			if (sEnum.hasMoreElements())
			{
				int sNext = sEnum.peekAtNextSeries();
				PfjAssert.pfjAssert(sNext >= 0 && sNext < m_nTotalSeries);
				int sNextRel = sEnum.getRelativeSeries(sNext);
				PfjAssert.pfjAssert(sNextRel >= 0 && sNextRel < m_nSeries);
				double lx = hx;
				hx = m_O2Axis.getCenterCoord(sNextRel);
				// hz restarts at the first group for every series pair and likewise steps one
				// group at a time.
				double hz = m_O1Axis.getCenterCoord(gFirstRel);
				gEnum.reset();
				for ( ; gEnum.hasMoreElements(); )
				{
					int g = gEnum.nextGroup();
					PfjAssert.pfjAssert(g >= 0 && g < m_nTotalGroups);
					if (gEnum.hasMoreElements())
					{
						int gNext = gEnum.peekAtNextGroup();
						PfjAssert.pfjAssert(gNext >= 0 && gNext < m_nTotalGroups);
						int gNextRel = gEnum.getRelativeGroup(gNext);
						PfjAssert.pfjAssert(gNextRel >= 0 && gNextRel < m_nGroups);
						double lz = hz;
						hz = m_O1Axis.getCenterCoord(gNextRel);
						// A cell with any invalid corner gets no faces and is only logged.
						if (m_dataOK[s][g] && m_dataOK[s][gNext] && m_dataOK[sNext][g] &&
								m_dataOK[sNext][gNext])
						{
							// Look up riser height
							double y1 = m_numYCoords[s][g];
							double y2 = m_numYCoords[sNext][g];
							double y3 = m_numYCoords[sNext][gNext];
							double y4 = m_numYCoords[s][gNext];
							IdentObj id = new IdentObj(517, s, g);
							// Establish corners of riser
							vertice[0].x =
							vertice[3].x = lx;
							vertice[1].x =
							vertice[2].x =
							vertice[4].x =
							vertice[5].x = hx;
							vertice[2].z =
							vertice[5].z = hz;
							vertice[0].z =
							vertice[1].z =
							vertice[3].z =
							vertice[4].z = lz;
							vertice[0].y =
							vertice[1].y =
							vertice[2].y = y0;
							vertice[3].y = y1;
							vertice[4].y = y2;
							vertice[5].y = y3;
							boolean bCellSides = bSides;
							// With both tops and sides, only cells touching the first or last
							// series or group keep their sides; for series 0 to 3 and groups 0 to
							// 3, cell (1, 1) gets none.
							if (bTop && bSides)
							{
								// if m_gt = BOXES, sides is false to begin with
								// if m_gt = TWOSURFACES, sides = true you must check to see
								if ((s > sFirst) && (s < sLast) && (g > gFirst) && (g < gLast))
									bCellSides = false;
							}
							Model3DFlatFace riser = defineRiserObject(sEnum, gEnum, id, vertice,
								bGridStatus, true, bTop, bCellSides, FIRST_RISER_FOR_ID);
							if (riser != null) m_objectList.addElement(riser);
							// Define back facet
							vertice[1].x =
							vertice[4].x = lx;
							vertice[1].z =
							vertice[4].z = hz;
							vertice[4].y = y4;
							riser = defineRiserObject(sEnum, gEnum, id, vertice, bGridStatus,
								false, bTop, bCellSides);
							if (riser != null) m_objectList.addElement(riser);
						}
						else
						{
							LOG.info("Data NOT OK: s = " + s + " g = " + g);
							LOG.info("  m_dataOK[s][g]  = " + m_dataOK[s][g] +
										  " m_dataOK[s][gNext] = " + m_dataOK[s][gNext]);
							LOG.info("  m_dataOK[sNext][g]  = " + m_dataOK[sNext][g] +
										  " m_dataOK[sNext][gNext] = " + m_dataOK[sNext][gNext] );
						}
					}
				}
			}
		}
	} // define3DMatrixObjects()

	/**
	 * Works on a copy of id, so the caller's ID stays unchanged for the next face; the surface's
	 * grids are calculated before it is returned.
	 */
	public Model3DFlatFace defineRiserObject(SeriesEnumerator sEnum,
 GroupsEnumerator gEnum,
 IdentObj id,
 Point3d[] corner, boolean[][] bGridStatus,
 boolean bFrontTriangle, boolean bTop, boolean bSides,
 boolean bFirstRiserForID)
	{
	    // If this is the first riser to point to this point, give it a special identity to allow it to offset properly
	    // Briefly copy id and recast its Miscellaneous field to a unique value
	    IdentObj newID = new IdentObj(id);
	    if (bFirstRiserForID)
	    {
	        newID.setMiscID(FIRST_OFFSET);
	    }
		Model3DFlatFace riser = new Model3DSurface(this, newID, null, corner, bSides, bTop,
			sEnum, gEnum, bGridStatus, bFrontTriangle, m_bColorAutoshading);
		riser.calcGrids();
		return riser;
	}

	/**
	 * Builds a face without the first-riser offset.
	 */
	public Model3DFlatFace defineRiserObject(SeriesEnumerator sEnum,
 GroupsEnumerator gEnum,
 IdentObj id,
 Point3d[] corner, boolean[][] bGridStatus,
 boolean bFrontTriangle, boolean bTop, boolean bSides)
	{
		return defineRiserObject(sEnum, gEnum, id, corner, bGridStatus, bFrontTriangle, bTop, bSides, !FIRST_RISER_FOR_ID);
	}

	/**
	 * Returns the highest valid Y coordinate among cell (s, g) and its next series and next group
	 * neighbours, where -1 means there is no next one; with 40 at (s, g), 55 at (sNext, g) and the
	 * rest invalid, the result is 55, and it is 0 if none is valid.
	 */
	protected int getYCoordForHeight(int s, int g)
	{
		SeriesEnumerator sEnum = new SeriesEnumerator(m_Perspective, m_Access, true);
		GroupsEnumerator gEnum = new GroupsEnumerator(m_Perspective, m_Access, true);
		int yCoord = 0;
		int sNext = sEnum.peekAtSeriesAfter(s);
		int gNext = gEnum.peekAtGroupAfter(g);
		if (m_dataOK[s][g])
			yCoord = m_numYCoords[s][g];
		if ((sNext != -1) && (m_dataOK[sNext][g]) && (m_numYCoords[sNext][g] > yCoord))
			yCoord = m_numYCoords[sNext][g];
		if ((gNext != -1) && (m_dataOK[s][gNext]) && (m_numYCoords[s][gNext] > yCoord))
			yCoord = m_numYCoords[s][gNext];
		if ((sNext != -1) && (gNext != -1) && (m_dataOK[sNext][gNext]) && (m_numYCoords[sNext][gNext] > yCoord))
			yCoord = m_numYCoords[sNext][gNext];
		return yCoord;
	}

	/**
	 * Matches the condition under which createLegend builds a legend.
	 */
	public boolean wantLegend()
	{
		return (m_nEffColorMode == 3);
	}

}
