// Stand-in for the converted class library's System.Reflection.AssemblyDelaySignAttribute: holds its one value.
package system.Reflection;

public class AssemblyDelaySignAttribute extends system.Attribute
{
    private java.lang.Object value;

    public AssemblyDelaySignAttribute() {}

    public AssemblyDelaySignAttribute(String value) { this.value = value; }

    public AssemblyDelaySignAttribute(boolean value) { this.value = Boolean.valueOf(value); }

    public java.lang.Object get_Value() { return value; }
}
