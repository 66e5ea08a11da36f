package oracle.dss.graph.pfj;

import java.awt.Rectangle;

import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetLine;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * The frame of a pareto chart, which the threshold splits into two sections (the groups up to the
 * threshold and the rest), each filled with its own looks, with the major grid lines drawn over
 * them.
 */
public class ParetoFrameObj extends FrameObj
{
    public ParetoFrameObj(Perspective p)
    {
        super(p);
    }

    /** Fills the two frame sections that the chart placed (their rectangles are in the perspective). */
    public void drawFrameSections()
    {
        drawSection(m_Perspective.getParetoChartFrame1());
        drawSection(m_Perspective.getParetoChartFrame2());
    }

    private void drawSection(IdentObj id)
    {
        Rectangle r = m_Perspective.getRect(id);
        if (r == null || r.isEmpty())
            return;
        new DetRect(m_Perspective.getDetectiv(), id, r.x, r.y, r.width, r.height, new BlackBoxObj(m_Perspective, id));
    }

    /** The major grid lines of an axis across the frame, drawn again over the sections. */
    public void drawMajorGrids(RelativeAxisObj axis, AxisTemplate template)
    {
        if (axis == null || !m_Perspective.getDisplay(template.getMajor()))
            return;
        Rectangle r = getBackWallBounds();
        if (r == null)
            return;
        IdentObj id = template.getMajor();
        BlackBoxObj bb = new BlackBoxObj(m_Perspective, id);
        int width = m_Perspective.getLineWidth(id);
        int n = axis.getNumMajorGrids();
        for (int i = 0; i < n; i++)
        {
            double rel = axis.getMajorGridPos(i);
            if (axis.isVertical())
            {
                int y = r.y + (int)Math.round(rel * r.height);
                new DetLine(m_Perspective.getDetectiv(), id, r.x, y, r.x + r.width, y, bb, null, width, 0);
            }
            else
            {
                int x = r.x + (int)Math.round(rel * r.width);
                new DetLine(m_Perspective.getDetectiv(), id, x, r.y, x, r.y + r.height, bb, null, width, 0);
            }
        }
    }
}
