// Stand-in for the converted class library's System.Reflection.AssemblyConfigurationAttribute: holds its one value.
package system.Reflection;

public class AssemblyConfigurationAttribute extends system.Attribute
{
    private java.lang.Object value;

    public AssemblyConfigurationAttribute() {}

    public AssemblyConfigurationAttribute(String value) { this.value = value; }

    public AssemblyConfigurationAttribute(boolean value) { this.value = Boolean.valueOf(value); }

    public java.lang.Object get_Value() { return value; }
}
