// Stand-in for the converted class library's System.Reflection.AssemblyTitleAttribute: holds its one value.
package system.Reflection;

public class AssemblyTitleAttribute extends system.Attribute
{
    private java.lang.Object value;

    public AssemblyTitleAttribute() {}

    public AssemblyTitleAttribute(String value) { this.value = value; }

    public AssemblyTitleAttribute(boolean value) { this.value = Boolean.valueOf(value); }

    public java.lang.Object get_Value() { return value; }
}
