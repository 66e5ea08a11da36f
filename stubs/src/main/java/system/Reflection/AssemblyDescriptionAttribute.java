// Stand-in for the converted class library's System.Reflection.AssemblyDescriptionAttribute: holds its one value.
package system.Reflection;

public class AssemblyDescriptionAttribute extends system.Attribute
{
    private java.lang.Object value;

    public AssemblyDescriptionAttribute() {}

    public AssemblyDescriptionAttribute(String value) { this.value = value; }

    public AssemblyDescriptionAttribute(boolean value) { this.value = Boolean.valueOf(value); }

    public java.lang.Object get_Value() { return value; }
}
