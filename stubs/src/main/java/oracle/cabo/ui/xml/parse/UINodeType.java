// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Describes a kind of UI node for the page-definition parser: its namespace and name.
package oracle.cabo.ui.xml.parse;

public interface UINodeType
{
    public String getNamespaceURI();
    public String getLocalName();
}
