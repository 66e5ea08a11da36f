// Stand-in for the converted class library's System.Reflection.AssemblyKeyNameAttribute: holds its one value.
package system.Reflection;

public class AssemblyKeyNameAttribute extends system.Attribute
{
    private java.lang.Object value;

    public AssemblyKeyNameAttribute() {}

    public AssemblyKeyNameAttribute(String value) { this.value = value; }

    public AssemblyKeyNameAttribute(boolean value) { this.value = Boolean.valueOf(value); }

    public java.lang.Object get_Value() { return value; }
}
