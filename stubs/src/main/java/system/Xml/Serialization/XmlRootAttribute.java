// Stand-in for the converted class library's System.Xml.Serialization.XmlRootAttribute: an XML name (and namespace) marker read by XmlSerializer.
package system.Xml.Serialization;

public class XmlRootAttribute extends system.Attribute
{
    private String name;
    private String ns;

    public XmlRootAttribute() {}

    public XmlRootAttribute(String name) { this.name = name; }

    public String get_ElementName() { return name; }

    public void set_ElementName(String value) { name = value; }

    public String get_Namespace() { return ns; }

    public void set_Namespace(String value) { ns = value; }
}
