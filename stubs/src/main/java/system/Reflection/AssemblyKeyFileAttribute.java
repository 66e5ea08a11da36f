// Stand-in for the converted class library's System.Reflection.AssemblyKeyFileAttribute: holds its one value.
package system.Reflection;

public class AssemblyKeyFileAttribute extends system.Attribute
{
    private java.lang.Object value;

    public AssemblyKeyFileAttribute() {}

    public AssemblyKeyFileAttribute(String value) { this.value = value; }

    public AssemblyKeyFileAttribute(boolean value) { this.value = Boolean.valueOf(value); }

    public java.lang.Object get_Value() { return value; }
}
