package oracle.dss.graph.pfj.model3d;

/**
 * A point (or size) in the 3D chart's model space.
 */
public class Point3d
{
    public double x;
    public double y;
    public double z;

    public Point3d()
    {
    }

    public Point3d(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Point3d(Point3d p)
    {
        copy(p);
    }

    /** Takes the coordinates of another point. */
    public void copy(Point3d p)
    {
        x = p.x;
        y = p.y;
        z = p.z;
    }

    public String toString()
    {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
