package oracle.dss.graph.pfj.model3d;

import oracle.dss.graph.pfj.JChart_3D;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * A cylinder-like riser: an upright prism on an octagon inscribed in the box's base, from the
 * bottom to the top of the box. Vertices 0-7 go round the bottom, 8-15 round the top.
 */
public class Model3DOctagonSolid extends Model3DFlatFace
{
    public Model3DOctagonSolid(JChart_3D chart, IdentObj id, BlackBoxIF bb, Point3d origin, Point3d size,
                               boolean[][] gridStatus, boolean autoshade)
    {
        super(chart, id, bb, origin, size, gridStatus, autoshade);
        double cx = m_origin.x + m_size.x / 2, cz = m_origin.z + m_size.z / 2;
        double rx = m_size.x / 2, rz = m_size.z / 2;
        double y0 = m_origin.y, y1 = m_origin.y + m_size.y;
        m_vertices = new Point3d[16];
        for (int i = 0; i < 8; i++)
        {
            double a = Math.PI / 8 + i * Math.PI / 4;
            double x = cx + rx * Math.cos(a), z = cz + rz * Math.sin(a);
            m_vertices[i] = new Point3d(x, y0, z);
            m_vertices[i + 8] = new Point3d(x, y1, z);
        }
        m_faces = new int[10][];
        for (int i = 0; i < 8; i++)
        {
            int j = (i + 1) % 8;
            m_faces[i] = new int[] {j, i, i + 8, j + 8};
        }
        m_faces[8] = new int[] {15, 14, 13, 12, 11, 10, 9, 8};
        m_faces[9] = new int[] {0, 1, 2, 3, 4, 5, 6, 7};
    }

    protected double shade(int face)
    {
        return (face >= 8) ? 1.0 : 0.7 + 0.3 * Math.abs(Math.sin(face * Math.PI / 8));
    }
}
