package oracle.dss.graph.pfj.model3d;

/**
 * A 3x3 rotation matrix: the orientation of the 3D chart's cube, kept by the perspective.
 */
public class Matrix3d
{
    public double m00 = 1, m01, m02;
    public double m10, m11 = 1, m12;
    public double m20, m21, m22 = 1;

    /** The identity. */
    public Matrix3d()
    {
    }

    public Matrix3d(Matrix3d m)
    {
        m00 = m.m00; m01 = m.m01; m02 = m.m02;
        m10 = m.m10; m11 = m.m11; m12 = m.m12;
        m20 = m.m20; m21 = m.m21; m22 = m.m22;
    }
}
