package oracle.dss.graph.pfj.model3d;

import oracle.dss.graph.pfj.JChart_3D;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * A pyramid riser: a rectangular base on the bottom of the box and its apex in the middle of the
 * top, or upside down (base on top, apex at the bottom) for negative values.
 */
public class Model3DRectPyramid extends Model3DFlatFace
{
    public Model3DRectPyramid(JChart_3D chart, IdentObj id, BlackBoxIF bb, Point3d origin, Point3d size,
                              boolean[][] gridStatus, boolean autoshade, boolean bInverted)
    {
        super(chart, id, bb, origin, size, gridStatus, autoshade);
        double x0 = m_origin.x, z0 = m_origin.z, x1 = x0 + m_size.x, z1 = z0 + m_size.z;
        double yBase = bInverted ? m_origin.y + m_size.y : m_origin.y;
        double yApex = bInverted ? m_origin.y : m_origin.y + m_size.y;
        m_vertices = new Point3d[] {
            new Point3d(x0, yBase, z0), new Point3d(x1, yBase, z0), new Point3d(x1, yBase, z1), new Point3d(x0, yBase, z1),
            new Point3d((x0 + x1) / 2, yApex, (z0 + z1) / 2)};
        if (!bInverted)
            m_faces = new int[][] {{3, 2, 4}, {1, 0, 4}, {2, 1, 4}, {0, 3, 4}, {0, 1, 2, 3}};
        else
            m_faces = new int[][] {{2, 3, 4}, {0, 1, 4}, {1, 2, 4}, {3, 0, 4}, {3, 2, 1, 0}};
    }

    protected double shade(int face)
    {
        return (face == 0) ? 0.9 : (face == 4 ? 1.0 : 0.7);
    }
}
