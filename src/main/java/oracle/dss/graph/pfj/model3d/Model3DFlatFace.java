package oracle.dss.graph.pfj.model3d;

import java.awt.Color;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.Point2D;

import oracle.dss.graph.pfj.JChart_3D;
import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.BlackBoxObj;
import oracle.dss.graph.pfj.draw.DetPolygon;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * A solid of a 3D chart made of flat faces: its vertices in the chart's model space, its faces as
 * lists of vertex indices (counter-clockwise seen from outside), and the looks it is drawn with.
 * The chart's matrix transforms the vertices and its projection puts them into virtual
 * coordinates; a face is seen when its projection turns counter-clockwise (virtual y grows
 * upwards). Solids are drawn face by face, the farthest solid first when the chart sorts them.
 */
public abstract class Model3DFlatFace
{
    protected final JChart_3D m_chart;
    protected final IdentObj m_id;
    protected final BlackBoxIF m_bb;
    protected final Point3d m_origin;
    protected final Point3d m_size;
    protected final boolean[][] m_gridStatus;
    protected final boolean m_bAutoshade;

    protected Point3d[] m_vertices = new Point3d[0];
    protected int[][] m_faces = new int[0][];
    private Point3d[] m_transformed;
    private double m_distance;

    protected Model3DFlatFace(JChart_3D chart, IdentObj id, BlackBoxIF bb, Point3d origin, Point3d size,
                              boolean[][] gridStatus, boolean autoshade)
    {
        m_chart = chart;
        m_id = id;
        m_bb = bb;
        m_origin = (origin != null) ? new Point3d(origin) : new Point3d();
        m_size = (size != null) ? new Point3d(size) : new Point3d();
        m_gridStatus = gridStatus;
        m_bAutoshade = autoshade;
    }

    /** The vertices after the chart's transformation (computed when first needed). */
    protected Point3d[] transformed()
    {
        if (m_transformed == null)
            transformVertices();
        return m_transformed;
    }

    public void transformVertices()
    {
        m_transformed = new Point3d[m_vertices.length];
        for (int i = 0; i < m_vertices.length; i++)
        {
            m_transformed[i] = new Point3d(m_vertices[i]);
            m_chart.transformPoint3d(m_transformed[i]);
        }
    }

    /** The projected vertices, in the order of the model's vertices, into the given arrays. */
    public void projectVerticesInDouble(double[] x, double[] y)
    {
        Point3d[] t = transformed();
        for (int i = 0; i < t.length && i < x.length && i < y.length; i++)
        {
            Point2D p = m_chart.projectPoint3dInDouble(t[i]);
            x[i] = p.getX();
            y[i] = p.getY();
        }
    }

    /** All projected vertices as one polygon (for the solid's extent). */
    public Polygon getProjectedVertices()
    {
        Polygon poly = new Polygon();
        Point3d[] t = transformed();
        for (int i = 0; i < t.length; i++)
        {
            Point p = m_chart.projectPoint3d(t[i]);
            poly.addPoint(p.x, p.y);
        }
        return poly;
    }

    protected Polygon projectFace(int face)
    {
        Polygon poly = new Polygon();
        Point3d[] t = transformed();
        for (int i = 0; i < m_faces[face].length; i++)
        {
            Point p = m_chart.projectPoint3d(t[m_faces[face][i]]);
            poly.addPoint(p.x, p.y);
        }
        return poly;
    }

    /**
     * Twice the signed area of a face's projection: positive or zero when the face is seen (it
     * turns counter-clockwise), negative when it faces away.
     */
    public double visibility(int face)
    {
        if (face < 0 || face >= m_faces.length)
            return -1.0;
        Point3d[] t = transformed();
        int[] f = m_faces[face];
        double area = 0.0;
        for (int i = 0; i < f.length; i++)
        {
            Point2D a = m_chart.projectPoint3dInDouble(t[f[i]]);
            Point2D b = m_chart.projectPoint3dInDouble(t[f[(i + 1) % f.length]]);
            area += a.getX() * b.getY() - b.getX() * a.getY();
        }
        return area;
    }

    /** The nearest depth of the transformed solid (the largest z is nearest the viewer). */
    public double getMinZ()
    {
        Point3d[] t = transformed();
        double min = Double.MAX_VALUE;
        for (int i = 0; i < t.length; i++)
            min = Math.min(min, t[i].z);
        return (t.length > 0) ? min : 0.0;
    }

    /** The distance from the viewer to the centre of the solid after the transformation. */
    public void calcDistance(Matrix4d matrix, Point3d viewer)
    {
        Point3d[] t = transformed();
        double cx = 0, cy = 0, cz = 0;
        for (int i = 0; i < t.length; i++)
        {
            cx += t[i].x;
            cy += t[i].y;
            cz += t[i].z;
        }
        int n = Math.max(t.length, 1);
        double dx = cx / n - viewer.x, dy = cy / n - viewer.y, dz = cz / n - viewer.z;
        m_distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public double getDistance()
    {
        return m_distance;
    }

    /** The solid's grid lines are the axes' major grid lines, which the axes draw onto the walls. */
    public void calcGrids()
    {
    }

    /** Draws the faces that are seen. */
    public void display()
    {
        if (m_id == null)
            return;
        for (int face = 0; face < m_faces.length; face++)
            if (visibility(face) >= 0)
                new DetPolygon(m_chart.getDetectiv(), m_id, projectFace(face), faceBlackBox(face), null);
    }

    /** The looks of a face: the solid's, darker on the faces turned from the light when shaded. */
    protected BlackBoxIF faceBlackBox(int face)
    {
        BlackBoxIF bb = m_bb;
        if (bb == null)
            bb = new BlackBoxObj(m_chart.getPerspective(), m_id);
        if (!m_bAutoshade || !(bb instanceof BlackBoxObj) || bb.getFillColor() == null)
            return bb;
        double f = shade(face);
        if (f >= 1.0)
            return bb;
        BlackBoxObj copy = new BlackBoxObj((BlackBoxObj)bb);
        Color c = bb.getFillColor();
        copy.setFillColor(new Color((int)(c.getRed() * f), (int)(c.getGreen() * f), (int)(c.getBlue() * f)));
        return copy;
    }

    /** The light on a face: full on the top and front, less on the sides. */
    protected double shade(int face)
    {
        return 1.0;
    }
}
