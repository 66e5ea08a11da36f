// Stand-in for the converted class library's System.Attribute: base of custom attribute objects.
package system;

public abstract class Attribute extends Object
{
    public Attribute() {}
}
