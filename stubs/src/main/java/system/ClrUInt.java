// Stand-in for the converter's System.UInt32 helpers.
package system;

public class ClrUInt extends ClrInt32
{
    public ClrUInt() {}

    public ClrUInt(int value) { super(value); }
}
