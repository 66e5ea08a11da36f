// Stand-in for the converted class library's System.Reflection.AssemblyCopyrightAttribute: holds its one value.
package system.Reflection;

public class AssemblyCopyrightAttribute extends system.Attribute
{
    private java.lang.Object value;

    public AssemblyCopyrightAttribute() {}

    public AssemblyCopyrightAttribute(String value) { this.value = value; }

    public AssemblyCopyrightAttribute(boolean value) { this.value = Boolean.valueOf(value); }

    public java.lang.Object get_Value() { return value; }
}
