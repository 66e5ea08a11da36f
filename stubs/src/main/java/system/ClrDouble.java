// Stand-in for the converter's box of System.Double.
package system;

public class ClrDouble extends ValueType implements IClrDouble
{
    private double value;

    public ClrDouble() {}

    public ClrDouble(double value) { this.value = value; }

    public double getValue() { return value; }

    public void setValue(double value) { this.value = value; }

    @Override
    public boolean equals(java.lang.Object o) { return o instanceof ClrDouble && ((ClrDouble) o).value == value; }

    @Override
    public int hashCode() { return Double.valueOf(value).hashCode(); }

    @Override
    public String toString()
    {
        return value == Math.rint(value) && !Double.isInfinite(value) ? Long.toString((long) value) : Double.toString(value);
    }
}
