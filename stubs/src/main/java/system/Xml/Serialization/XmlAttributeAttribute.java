// Stand-in for the converted class library's System.Xml.Serialization.XmlAttributeAttribute: an XML name (and namespace) marker read by XmlSerializer.
package system.Xml.Serialization;

public class XmlAttributeAttribute extends system.Attribute
{
    private String name;
    private String ns;

    public XmlAttributeAttribute() {}

    public XmlAttributeAttribute(String name) { this.name = name; }

    public String get_AttributeName() { return name; }

    public void set_AttributeName(String value) { name = value; }

    public String get_Namespace() { return ns; }

    public void set_Namespace(String value) { ns = value; }
}
