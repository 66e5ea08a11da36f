package oracle.dss.graph.pfj.model3d;

import oracle.dss.graph.pfj.JChart_3D;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * A box from its origin to origin + size. Vertices 0-3 are the back (z min) ones, 4-7 the front
 * ones, each going (x0,y0), (x1,y0), (x1,y1), (x0,y1). Faces: 0 front (z max), 1 back, 2 top
 * (y max), 3 bottom, 4 right (x max), 5 left.
 */
public class Model3DRectSolid extends Model3DFlatFace
{
    protected static final int[][] BOX_FACES = {
        {4, 5, 6, 7}, {1, 0, 3, 2}, {3, 7, 6, 2}, {0, 1, 5, 4}, {1, 2, 6, 5}, {0, 4, 7, 3}};

    private final boolean m_bSimpleVis;

    public Model3DRectSolid(JChart_3D chart, IdentObj id, BlackBoxIF bb, Point3d origin, Point3d size,
                            boolean[][] gridStatus, boolean autoshade, boolean simpleVisibility)
    {
        super(chart, id, bb, origin, size, gridStatus, autoshade);
        m_bSimpleVis = simpleVisibility;
        double x0 = m_origin.x, y0 = m_origin.y, z0 = m_origin.z;
        double x1 = x0 + m_size.x, y1 = y0 + m_size.y, z1 = z0 + m_size.z;
        m_vertices = new Point3d[] {
            new Point3d(x0, y0, z0), new Point3d(x1, y0, z0), new Point3d(x1, y1, z0), new Point3d(x0, y1, z0),
            new Point3d(x0, y0, z1), new Point3d(x1, y0, z1), new Point3d(x1, y1, z1), new Point3d(x0, y1, z1)};
        m_faces = BOX_FACES;
    }

    /** True when the chart's view lets every box show the same faces (no per-box test needed). */
    public boolean isSimpleVisibility()
    {
        return m_bSimpleVis;
    }

    protected double shade(int face)
    {
        switch (face)
        {
            case 2: return 1.0;
            case 0: return 0.85;
            default: return 0.7;
        }
    }
}
