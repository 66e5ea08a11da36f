package oracle.dss.graph.pfj.model3d;

/**
 * A 4x4 affine transform of the 3D chart, for row vectors: a point maps to
 * p * M, so the translation stands in row 3 (m30, m31, m32). Each operation
 * appends its transform (M = M * T).
 */
public class Matrix4d
{
    public double m00 = 1, m01, m02, m03;
    public double m10, m11 = 1, m12, m13;
    public double m20, m21, m22 = 1, m23;
    public double m30, m31, m32, m33 = 1;

    /** The identity. */
    public Matrix4d()
    {
    }

    public Matrix4d(Matrix4d m)
    {
        set(m.toArray());
    }

    /**
     * A rotation about one axis: 0 = x, 1 = y, 2 = z; the angle in radians.
     */
    public Matrix4d(int axis, double radians)
    {
        double c = Math.cos(radians), s = Math.sin(radians);
        switch (axis)
        {
            case 0:
                m11 = c; m12 = s; m21 = -s; m22 = c;
                break;
            case 1:
                m00 = c; m02 = -s; m20 = s; m22 = c;
                break;
            default:
                m00 = c; m01 = s; m10 = -s; m11 = c;
                break;
        }
    }

    /** M = M * other. */
    public void mult(Matrix4d other)
    {
        double[][] a = toArray(), b = other.toArray(), r = new double[4][4];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++)
                    r[i][j] += a[i][k] * b[k][j];
        set(r);
    }

    /** Appends a rotation given as a 3x3 matrix. */
    public void rotate(Matrix3d r)
    {
        Matrix4d m = new Matrix4d();
        m.m00 = r.m00; m.m01 = r.m01; m.m02 = r.m02;
        m.m10 = r.m10; m.m11 = r.m11; m.m12 = r.m12;
        m.m20 = r.m20; m.m21 = r.m21; m.m22 = r.m22;
        mult(m);
    }

    /** Appends a uniform scaling. */
    public void scale(double s)
    {
        m00 *= s; m01 *= s; m02 *= s;
        m10 *= s; m11 *= s; m12 *= s;
        m20 *= s; m21 *= s; m22 *= s;
        m30 *= s; m31 *= s; m32 *= s;
    }

    /** Appends a translation. */
    public void translate(double tx, double ty, double tz)
    {
        m00 += m03 * tx; m01 += m03 * ty; m02 += m03 * tz;
        m10 += m13 * tx; m11 += m13 * ty; m12 += m13 * tz;
        m20 += m23 * tx; m21 += m23 * ty; m22 += m23 * tz;
        m30 += m33 * tx; m31 += m33 * ty; m32 += m33 * tz;
    }

    /** The upper-left 3x3 part (rotation and scaling). */
    public Matrix3d getMatrix3d()
    {
        Matrix3d r = new Matrix3d();
        r.m00 = m00; r.m01 = m01; r.m02 = m02;
        r.m10 = m10; r.m11 = m11; r.m12 = m12;
        r.m20 = m20; r.m21 = m21; r.m22 = m22;
        return r;
    }

    /** Maps a point in place. */
    public void transform(Point3d p)
    {
        double x = p.x * m00 + p.y * m10 + p.z * m20 + m30;
        double y = p.x * m01 + p.y * m11 + p.z * m21 + m31;
        double z = p.x * m02 + p.y * m12 + p.z * m22 + m32;
        p.x = x; p.y = y; p.z = z;
    }

    private double[][] toArray()
    {
        return new double[][] {{m00, m01, m02, m03}, {m10, m11, m12, m13},
                               {m20, m21, m22, m23}, {m30, m31, m32, m33}};
    }

    private void set(double[][] a)
    {
        m00 = a[0][0]; m01 = a[0][1]; m02 = a[0][2]; m03 = a[0][3];
        m10 = a[1][0]; m11 = a[1][1]; m12 = a[1][2]; m13 = a[1][3];
        m20 = a[2][0]; m21 = a[2][1]; m22 = a[2][2]; m23 = a[2][3];
        m30 = a[3][0]; m31 = a[3][1]; m32 = a[3][2]; m33 = a[3][3];
    }
}
