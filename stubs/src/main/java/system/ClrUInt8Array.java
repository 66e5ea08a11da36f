// Stand-in for the converter's System.Byte[] wrapper.
package system;

public class ClrUInt8Array extends Object
{
    private final byte[] data;

    public ClrUInt8Array(byte[] data) { this.data = data; }

    public byte[] getValue() { return data; }

    public int get_Length() { return data.length; }
}
