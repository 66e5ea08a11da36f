// Stand-in for the converted class library's System.Xml.XmlCDataSection: text written as a CDATA section.
package system.Xml;

public class XmlCDataSection extends XmlCharacterData
{
    public XmlCDataSection(String data) { super(data); }
}
