/*
 * Holds a schema notation's public and system identifiers on top of the base node, tagged with
 * node type 25, and prints them inside its own start and end tags.
 */
package oracle.xdo.parser.schema;

/**
  * Class representing Notation
  *
  */
class XSDNotation extends XSDNode
{
    String publicID;
    String systemID;

    XSDNotation()
    {
        init();
    }

    /**
     * Constructor
     */
    XSDNotation(String ns, String name)
    {
        // The base constructor sets namespace and name first; the local init then only changes
        // nodeType, so both values survive.
        super(ns, name);
        init();
    }

    private void init()
    {
        nodeType  = 25;
    }


    void setPublicID(String val)
    {
        publicID = val;
    }

    void setSystemID(String val)
    {
        systemID = val;
    }


    void print(int indentlevel)
    {
        printSTag(indentlevel);
        if (publicID != null) {
            System.out.println(indent(indentlevel) + "public =" + publicID);
        }
        if (systemID != null) {
            System.out.println(indent(indentlevel) + "system =" + systemID);
        }
        printSTagEnd(indentlevel);
        printETag(indentlevel);
    }
}
