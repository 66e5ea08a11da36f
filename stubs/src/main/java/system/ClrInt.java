// Stand-in for the converter's System.Int32 helpers.
package system;

public class ClrInt extends ClrInt32
{
    public ClrInt() {}

    public ClrInt(int value) { super(value); }
}
