package oracle.dss.graph.pfj.model3d;

import oracle.dss.graph.pfj.GroupsEnumerator;
import oracle.dss.graph.pfj.JChart_3D;
import oracle.dss.graph.pfj.SeriesEnumerator;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * One triangular piece of a 3D surface: vertices 0-2 on the floor, 3-5 above them at the data's
 * heights. The top triangle is drawn when asked (seen from either side), and the side walls down
 * to the floor when the piece is on the surface's border.
 */
public class Model3DSurface extends Model3DFlatFace
{
    public Model3DSurface(JChart_3D chart, IdentObj id, BlackBoxIF bb, Point3d[] corner, boolean bSides, boolean bTop,
                          SeriesEnumerator sEnum, GroupsEnumerator gEnum, boolean[][] gridStatus, boolean bFrontTriangle,
                          boolean autoshade)
    {
        super(chart, id, bb, corner[0], null, gridStatus, autoshade);
        m_vertices = new Point3d[6];
        for (int i = 0; i < 6; i++)
            m_vertices[i] = new Point3d(corner[i]);
        java.util.Vector faces = new java.util.Vector();
        if (bTop)
        {
            faces.addElement(new int[] {3, 4, 5});
            faces.addElement(new int[] {5, 4, 3});
        }
        if (bSides)
        {
            faces.addElement(new int[] {0, 1, 4, 3});
            faces.addElement(new int[] {1, 2, 5, 4});
            faces.addElement(new int[] {2, 0, 3, 5});
        }
        m_faces = (int[][])faces.toArray(new int[faces.size()][]);
    }

    protected double shade(int face)
    {
        return (face < 2) ? 1.0 : 0.75;
    }
}
