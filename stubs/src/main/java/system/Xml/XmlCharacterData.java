// Stand-in for the converted class library's System.Xml.XmlCharacterData.
package system.Xml;

public abstract class XmlCharacterData extends system.Object
{
    private String data;

    protected XmlCharacterData(String data) { this.data = data; }

    public String get_Data() { return data; }

    public void set_Data(String value) { data = value; }
}
