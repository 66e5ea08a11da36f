// Stand-in for the converter's box of System.Boolean.
package system;

public class ClrBoolean extends ValueType
{
    private boolean value;

    public ClrBoolean() {}

    public ClrBoolean(boolean value) { this.value = value; }

    public boolean getValue() { return value; }

    public void setValue(boolean value) { this.value = value; }

    @Override
    public boolean equals(java.lang.Object o) { return o instanceof ClrBoolean && ((ClrBoolean) o).value == value; }

    @Override
    public int hashCode() { return value ? 1 : 0; }

    @Override
    public String toString() { return value ? "True" : "False"; }
}
