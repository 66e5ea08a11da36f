package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 * The smallest and largest value an axis must show. Values are tested in
 * one by one (raw limits); the adjusted limits also take in zero when the
 * axis must include it. With no value tested the object is not valid and
 * its limits read 0.
 */
public class MinMaxObj implements Serializable
{
    private final boolean m_bMustIncludeZero;
    private double m_fRawMin = Double.POSITIVE_INFINITY;
    private double m_fRawMax = Double.NEGATIVE_INFINITY;
    private boolean m_bDataDerived = true;

    public MinMaxObj()
    {
        this(false);
    }

    public MinMaxObj(boolean bMustIncludeZero)
    {
        m_bMustIncludeZero = bMustIncludeZero;
    }

    public MinMaxObj(boolean bMustIncludeZero, double fMin, double fMax)
    {
        this(bMustIncludeZero);
        testRawValue(fMin);
        testRawValue(fMax);
    }

    public MinMaxObj(double fMin, double fMax)
    {
        this(false, fMin, fMax);
    }

    /** Takes a value into the limits; NaN and infinities are ignored. */
    public void testRawValue(double f)
    {
        if (Double.isNaN(f) || Double.isInfinite(f))
            return;
        if (f < m_fRawMin)
            m_fRawMin = f;
        if (f > m_fRawMax)
            m_fRawMax = f;
    }

    public void testRawValue(int n)
    {
        testRawValue((double)n);
    }

    public boolean isValid()
    {
        return m_fRawMin <= m_fRawMax;
    }

    public double getRawMin()
    {
        return isValid() ? m_fRawMin : 0.0;
    }

    public double getRawMax()
    {
        return isValid() ? m_fRawMax : 0.0;
    }

    public double getAdjMin()
    {
        double f = getRawMin();
        return (m_bMustIncludeZero && f > 0.0) ? 0.0 : f;
    }

    public double getAdjMax()
    {
        double f = getRawMax();
        return (m_bMustIncludeZero && f < 0.0) ? 0.0 : f;
    }

    /** Whether the limits come from the chart's data (not from a callback). */
    public boolean isDataDerived()
    {
        return m_bDataDerived;
    }

    public void setDataDerived(boolean b)
    {
        m_bDataDerived = b;
    }
}
