// Stand-in for the converted class library's System.Xml.Serialization.XmlIgnoreAttribute: the member is not serialized.
package system.Xml.Serialization;

public class XmlIgnoreAttribute extends system.Attribute
{
    public XmlIgnoreAttribute() {}
}
