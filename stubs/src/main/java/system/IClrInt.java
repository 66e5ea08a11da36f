// Stand-in for the converter's boxed-int view (System.Int32 boxes).
package system;

public interface IClrInt
{
    int getValue();
}
