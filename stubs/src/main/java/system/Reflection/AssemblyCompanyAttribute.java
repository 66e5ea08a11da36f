// Stand-in for the converted class library's System.Reflection.AssemblyCompanyAttribute: holds its one value.
package system.Reflection;

public class AssemblyCompanyAttribute extends system.Attribute
{
    private java.lang.Object value;

    public AssemblyCompanyAttribute() {}

    public AssemblyCompanyAttribute(String value) { this.value = value; }

    public AssemblyCompanyAttribute(boolean value) { this.value = Boolean.valueOf(value); }

    public java.lang.Object get_Value() { return value; }
}
