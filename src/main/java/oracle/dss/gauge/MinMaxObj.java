package oracle.dss.gauge;

import java.awt.Rectangle;
import java.util.Map;

/**
 * The scale of a gauge: from the smallest to the largest of zero, the metric and the threshold
 * values, widened to whole steps of a round increment (1, 2 or 5 times a power of ten). The
 * number of steps is the given maximum, or as many as the gauge's width has room for (one per 40
 * pixels, 2 to 10).
 */
public class MinMaxObj
{
    private final double m_metric;
    private final boolean m_bNullMetric;
    private double m_min;
    private double m_max;
    private double m_increment;
    private int m_numSteps;
    private final int m_maxNumSteps;
    private int m_powerOfTen;

    public MinMaxObj(Map map, Rectangle bounds, int maxNumSteps)
    {
        Object metric = map.get("Metric");
        m_bNullMetric = !(metric instanceof Number);
        m_metric = m_bNullMetric ? 0.0 : ((Number)metric).doubleValue();
        double lo = Math.min(0.0, m_metric), hi = Math.max(0.0, m_metric);
        Object t = map.get("ThresholdValues");
        if (t instanceof double[])
        {
            double[] values = (double[])t;
            for (int i = 0; i < values.length; i++)
            {
                lo = Math.min(lo, values[i]);
                hi = Math.max(hi, values[i]);
            }
        }
        if (hi == lo)
            hi = lo + 1.0;
        int width = (bounds != null) ? bounds.width : 200;
        m_maxNumSteps = (maxNumSteps > 0) ? maxNumSteps : Math.max(2, Math.min(10, width / 40));
        double raw = (hi - lo) / m_maxNumSteps;
        int exp = (int)Math.floor(Math.log10(raw));
        double base = Math.pow(10, exp);
        double f = raw / base;
        double nice = (f <= 1) ? 1 : (f <= 2) ? 2 : (f <= 5) ? 5 : 10;
        m_increment = nice * base;
        m_powerOfTen = (nice == 10) ? exp + 1 : exp;
        m_min = Math.floor(lo / m_increment) * m_increment;
        m_max = Math.ceil(hi / m_increment) * m_increment;
        m_numSteps = (int)Math.round((m_max - m_min) / m_increment);
    }

    public double getMin() { return m_min; }
    public double getMax() { return m_max; }
    public double getIncrement() { return m_increment; }
    public int getNumberOfSteps() { return m_numSteps; }
    public int getMaxNumberOfSteps() { return m_maxNumSteps; }
    public int getPowerOfTen() { return m_powerOfTen; }

    /** The power of ten of a value's magnitude (0 for zero): 1234 gives 3, 0.05 gives -2. */
    public int getPowerOfTen(double value)
    {
        double a = Math.abs(value);
        return (a == 0.0) ? 0 : (int)Math.floor(Math.log10(a));
    }
    public double getMetric() { return m_metric; }
    public boolean isNullMetric() { return m_bNullMetric; }
}
