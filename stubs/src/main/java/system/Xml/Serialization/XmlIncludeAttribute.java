// Stand-in for the converted class library's System.Xml.Serialization.XmlIncludeAttribute: a derived type the serializer must know.
package system.Xml.Serialization;

public class XmlIncludeAttribute extends system.Attribute
{
    private final system.Type type;

    public XmlIncludeAttribute(system.Type type) { this.type = type; }

    public system.Type get_Type() { return type; }
}
