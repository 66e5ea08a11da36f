// Stand-in for the converter's boxed-double view (System.Double boxes).
package system;

public interface IClrDouble
{
    double getValue();
    void setValue(double value);
}
