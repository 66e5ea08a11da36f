// Stand-in for the converted class library's System.Reflection.AssemblyTrademarkAttribute: holds its one value.
package system.Reflection;

public class AssemblyTrademarkAttribute extends system.Attribute
{
    private java.lang.Object value;

    public AssemblyTrademarkAttribute() {}

    public AssemblyTrademarkAttribute(String value) { this.value = value; }

    public AssemblyTrademarkAttribute(boolean value) { this.value = Boolean.valueOf(value); }

    public java.lang.Object get_Value() { return value; }
}
