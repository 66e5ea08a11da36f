package oracle.dss.graph.pfj;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;

import oracle.dss.graph.pfj.draw.DetLabel;
import oracle.dss.graph.pfj.draw.DetLine;
import oracle.dss.graph.pfj.draw.DetRect;

/**
 * One slice of a pie chart as the pie chart computes and lays it out:
 * its value and share, angles (fractions of a turn from 12 o'clock),
 * outline polygons and the points where its label feeler joins, and the
 * drawn objects of its label.
 */
public class PieSliceObj implements Serializable
{
    public int m_nSliceIdx;
    public int m_nSeriesID;
    public int m_nGroupID;
    public int m_nSliceType;
    public int m_nSliceSide;
    public int m_nDetatch;

    public double m_fSliceValue;
    public double m_fPiePct;
    public double m_fAngleStart;
    public double m_fAngleEnd;
    public double m_fAngleAvg;
    public double m_fAngleDet;
    public double m_fHighestY;
    public double m_fLowestY;

    public boolean m_bSliceDeleted;
    public boolean m_bSliceSplit;

    public Polygon m_polyCrust;
    public Polygon m_polyRing;
    public Point m_ptCenter;
    public Point m_ptTip;
    public Point m_ptCrustLeft;
    public Point m_ptCrustRight;
    public Point m_ptRingLeft;
    public Point m_ptRingRight;
    public Point m_ptFeelerJoint;
    public Rectangle m_LabelRect;

    protected DetLabel m_label;
    protected DetRect m_labelBackground;
    protected DetLine m_pivotLine;
    protected DetLine m_radialLine;

    public PieSliceObj()
    {
    }

    public void setLabel(DetLabel label) { m_label = label; }
    public void setLabelBackground(DetRect background) { m_labelBackground = background; }
    public void setPivotLine(DetLine line) { m_pivotLine = line; }
    public void setRadialLine(DetLine line) { m_radialLine = line; }
}
