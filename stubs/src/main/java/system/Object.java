// Stand-in for the converted class library's System.Object: common base of converted classes.
package system;

public class Object implements Cloneable
{
    public Object() {}

    /** The converter's "type only" constructor; it builds nothing. */
    public Object(clr.compiler.ITypeable dummy) {}

    /** Shallow member-wise copy (MemberwiseClone). */
    public java.lang.Object __Clone__()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
