// Stand-in for the converted class library's System.Xml.Serialization.XmlTextAttribute: the member is the element's text.
package system.Xml.Serialization;

public class XmlTextAttribute extends system.Attribute
{
    public XmlTextAttribute() {}
}
