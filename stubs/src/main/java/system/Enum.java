// Stand-in for the converted class library's System.Enum: base of converted enums (int constants).
package system;

public abstract class Enum extends ValueType
{
    public Enum() {}

    public Enum(clr.compiler.ITypeable dummy) { super(dummy); }
}
