package oracle.dss.graph.pfj.model3d;

import oracle.dss.graph.pfj.JChart_3D;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * A ribbon: a band through pairs of points (each pair spans the ribbon's width), drawn as the
 * quadrilaterals between consecutive pairs, seen from either side.
 */
abstract class Model3DRibbon extends Model3DFlatFace
{
    protected Model3DRibbon(JChart_3D chart, IdentObj id, BlackBoxIF bb, Point3d origin, Point3d size, Point3d[] pts,
                            boolean[][] gridStatus, boolean autoshade)
    {
        super(chart, id, bb, origin, size, gridStatus, autoshade);
        int n = 0;
        while (n < pts.length && pts[n] != null)
            n++;
        n -= n % 2;
        m_vertices = new Point3d[n];
        for (int i = 0; i < n; i++)
            m_vertices[i] = new Point3d(pts[i]);
        int quads = Math.max(n / 2 - 1, 0);
        m_faces = new int[quads * 2][];
        for (int q = 0; q < quads; q++)
        {
            int a = 2 * q, b = a + 1, c = a + 3, d = a + 2;
            m_faces[2 * q] = new int[] {a, b, c, d};
            m_faces[2 * q + 1] = new int[] {d, c, b, a};
        }
    }
}
