// Stand-in for the converted class library's System.Reflection.AssemblyProductAttribute: holds its one value.
package system.Reflection;

public class AssemblyProductAttribute extends system.Attribute
{
    private java.lang.Object value;

    public AssemblyProductAttribute() {}

    public AssemblyProductAttribute(String value) { this.value = value; }

    public AssemblyProductAttribute(boolean value) { this.value = Boolean.valueOf(value); }

    public java.lang.Object get_Value() { return value; }
}
