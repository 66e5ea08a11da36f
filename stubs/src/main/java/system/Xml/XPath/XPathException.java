// Stand-in for the converted class library's System.Xml.XPath.XPathException.
package system.Xml.XPath;

public class XPathException extends system.Exception
{
    public XPathException(String message) { super(message); }
}
