package oracle.dss.util.persistence;

/**
 * An object that writes itself to, and reads itself from, an XML node tree.
 */
public interface XMLizable
{
    /** Returns the node tree (an ObjectNode or ContainerNode) that represents this object. */
    public Object getXML(XMLContext context);

    /** Sets this object from a node tree made by getXML. */
    public void setXML(XMLContext context, Object node);

    /** The tag name of this object's node. */
    public String getTagName();
}
