// Stand-in for the converted class library's System.Xml.XmlDocument (node factory only).
package system.Xml;

public class XmlDocument extends system.Object
{
    public XmlDocument() {}

    public XmlCDataSection CreateCDataSection(String data) { return new XmlCDataSection(data); }
}
