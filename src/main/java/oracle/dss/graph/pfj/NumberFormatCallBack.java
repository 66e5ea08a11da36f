package oracle.dss.graph.pfj;

/**
 * Formats the numbers a chart shows (axis labels, data text, slice
 * labels). Before each call of toString the chart sets the state: what
 * kind of label it is, for which series, group and axis, and for axis
 * labels the label's position and the axis scale.
 */
public abstract class NumberFormatCallBack
{
    /** Label types set by the chart. */
    public static final int AXIS_LABEL = 0, DATA_TEXT = 1, SLICE_LABEL = 2, DATA_VALUE = 3;

    private int m_nLabelType;
    private int m_nSeries = -3;
    private int m_nGroup = -3;
    private int m_nAxis = -1;
    private int m_nOrdinalPosition = -3;
    private double m_fAxisMin, m_fAxisMax, m_fAxisStep;
    private String m_valueType;

    /**
     * @param labelType       the kind of label
     * @param series          the series, or -3
     * @param group           the group, or -3
     * @param axis            the axis id (0 to 4 Y1 to Y5, 7 X1, 8 Z1), or -1
     * @param ordinalPosition the index of an axis label, or -3
     */
    public void setState(int labelType, int series, int group, int axis, int ordinalPosition)
    {
        m_nLabelType = labelType;
        m_nSeries = series;
        m_nGroup = group;
        m_nAxis = axis;
        m_nOrdinalPosition = ordinalPosition;
        m_valueType = null;
    }

    /** The same, with the kind of value being formatted (a tooltip's source, such as a data value). */
    public void setState(int labelType, int series, int group, String valueType, int axis, int ordinalPosition)
    {
        setState(labelType, series, group, axis, ordinalPosition);
        m_valueType = valueType;
    }

    public void setAxisMin(double f) { m_fAxisMin = f; }
    public void setAxisMax(double f) { m_fAxisMax = f; }
    public void setAxisStep(double f) { m_fAxisStep = f; }
    public double getAxisMin() { return m_fAxisMin; }
    public double getAxisMax() { return m_fAxisMax; }
    public double getAxisStep() { return m_fAxisStep; }

    public int getLabelType() { return m_nLabelType; }
    public int getSeries() { return m_nSeries; }
    public int getGroup() { return m_nGroup; }
    public int getAxis() { return m_nAxis; }
    public int getAxisLabelOrdinalPosition() { return m_nOrdinalPosition; }

    public boolean isY1AxisLabel() { return m_nAxis == 0; }
    public boolean isY2AxisLabel() { return m_nAxis == 1; }
    public boolean isX1AxisLabel() { return m_nAxis == 7; }
    public boolean isZ1AxisLabel() { return m_nAxis == 8; }

    /** Which value of a data point is formatted (XVALUE, YVALUE, ZVALUE, OPEN, HIGH, LOW, CLOSE, VOLUME). */
    public void setValueType(String type)
    {
        m_valueType = type;
    }

    /** The value formatted: as set, else found from the axis. */
    public String getValueType()
    {
        if (m_valueType != null)
            return m_valueType;
        if (m_nAxis == 7)
            return "XVALUE";
        if (m_nAxis == 8)
            return "ZVALUE";
        return "YVALUE";
    }

    /** The text for a value in the current state. */
    public abstract String toString(double value);
}
