// Stand-in for the converted class library's System.ParamArrayAttribute (marker).
package system;

public class ParamArrayAttribute extends Attribute
{
    public ParamArrayAttribute() {}
}
