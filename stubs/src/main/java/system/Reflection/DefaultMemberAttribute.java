// Stand-in for the converted class library's System.Reflection.DefaultMemberAttribute: holds its one value.
package system.Reflection;

public class DefaultMemberAttribute extends system.Attribute
{
    private java.lang.Object value;

    public DefaultMemberAttribute() {}

    public DefaultMemberAttribute(String value) { this.value = value; }

    public DefaultMemberAttribute(boolean value) { this.value = Boolean.valueOf(value); }

    public java.lang.Object get_Value() { return value; }
}
