// Stand-in for the converted class library's System.ValueType: base of converted structs (copied by value).
package system;

public abstract class ValueType extends Object
{
    public ValueType() {}

    public ValueType(clr.compiler.ITypeable dummy) { super(dummy); }
}
