// Stand-in for the converted class library's System.ICloneable.
package system;

public interface ICloneable
{
    java.lang.Object Clone();
}
