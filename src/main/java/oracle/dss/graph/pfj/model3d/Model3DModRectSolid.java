package oracle.dss.graph.pfj.model3d;

import oracle.dss.graph.pfj.JChart_3D;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * A box whose top slopes: the top edge of its front, back or right face is moved to another
 * height (the value of the next group or series of a connected area), never below the floor.
 */
public class Model3DModRectSolid extends Model3DRectSolid
{
    public Model3DModRectSolid(JChart_3D chart, IdentObj id, BlackBoxIF bb, Point3d origin, Point3d size,
                               boolean[][] gridStatus, boolean autoshade)
    {
        super(chart, id, bb, origin, size, gridStatus, autoshade, false);
    }

    private double clamp(double newTop, double bottom, boolean bFloor, double floorThick)
    {
        double min = bFloor ? Math.max(bottom, floorThick) : bottom;
        return Math.max(newTop, min);
    }

    public void modBackFace(double newTop, double bottom, boolean bFloor, double floorThick)
    {
        double y = clamp(newTop, bottom, bFloor, floorThick);
        m_vertices[2].y = y;
        m_vertices[3].y = y;
        transformVertices();
    }

    public void modFrontFace(double newTop, double bottom, boolean bFloor, double floorThick)
    {
        double y = clamp(newTop, bottom, bFloor, floorThick);
        m_vertices[6].y = y;
        m_vertices[7].y = y;
        transformVertices();
    }

    public void modRightFace(double newTop, double bottom, boolean bFloor, double floorThick)
    {
        double y = clamp(newTop, bottom, bFloor, floorThick);
        m_vertices[2].y = y;
        m_vertices[6].y = y;
        transformVertices();
    }
}
