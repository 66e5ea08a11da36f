// Stand-in for the converter's box of System.Int32: a mutable int, also used as a by-reference argument.
package system;

public class ClrInt32 extends ValueType implements IClrInt
{
    private int value;

    public ClrInt32() {}

    public ClrInt32(int value) { this.value = value; }

    public int getValue() { return value; }

    public void setValue(int value) { this.value = value; }

    public static int Parse(String s) { return Integer.parseInt(s.trim()); }

    @Override
    public boolean equals(java.lang.Object o) { return o instanceof ClrInt32 && ((ClrInt32) o).getValue() == getValue(); }

    @Override
    public int hashCode() { return getValue(); }

    @Override
    public String toString() { return Integer.toString(getValue()); }
}
