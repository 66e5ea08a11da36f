package oracle.xdo.parser.schema;

import java.util.BitSet;
import java.util.Hashtable;

import javax.xml.namespace.QName;

import oracle.xdo.parser.v2.XMLAttr;
import oracle.xdo.parser.v2.XMLElement;
import oracle.xdo.util.FastVector;
import oracle.xdo.util.QxNameHash;

/**
  * Node representing any node in XMLSchema. All other Node types are derived
  *
  */
public class XSDNode implements XSDComponent, XSDConstantValues
{
    /**
     * nodeType holds the code that print() maps to a tag name; init() sets it to 0, which prints
     * as "any".
     */
    int        nodeType;
    String     name;
    String     targetNS;
    String     id;
    XSDNode    parent;
    XSDAnnotation annotation;


    /**
     * Set true by init() and buildPathTable(), and cleared by postProcess().
     */
    boolean        isClean;

    XMLElement domNode;
    boolean parsed;

    XSDNode()
    {
        init();
    }

    /**
     * UR Types
     */
    XSDNode(String ns, String name)
    {
       // init() must run before these assignments, since it resets targetNS to the empty string
       // and name to null; in reverse order the arguments would be lost.
       init();
       targetNS = ns;
       this.name = name;
    }

    private void init()
    {
        nodeType = 0;
        targetNS = "";
        name     = null;
        id       = null;
        isClean = true;
    }

    public int getNodeType()
    {
        return nodeType;
    }

    /**
     * Return true if the nodeType of this node matches given nodeType
     *
     * @param nodeType Node type to be checked
     */
    public boolean isNodeType(int nodeType)
    {
        return this.nodeType == nodeType;
    }

    /**
     * Return true if the node is a topLevel Node. That is a parent node
     * of attribute / element. Checking if the parent is a schemaNode
     * is sufficient
     */
    boolean isTopLevel()
    {
       // A null parent is not an instance of anything, so a node without a parent is never top
       // level.
       return (parent instanceof XMLSchemaNode);
    }

    /**
     *
     * Set the name. The name must be an NCName.
     *
     */
    void setName(String n) throws XSDException
    {
        // n must not be null; interning makes equal names share one String instance.
        name = n.intern();
        if (!XSDSimpleType.isNCName(n))
            throw new XSDException(24507,
                                   n, "name");
    }
    /**
     * Get unqualified local name, null for elements w/o name attribute
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the qualified name, anyType for the ur-type, otherwise null
     * for unnamed nodes
     */
    public QName getQName()
    {
        // Named nodes use this node's own targetNS field with an empty prefix, and the local name
        // doubles as the qualified name. The unnamed ur-type gets the XML Schema namespace and
        // anyType.
        if (name != null)
            return QxNameHash.create(targetNS, name, "", name);
        else if (this == XSDComplexType.urType)
            return QxNameHash.create("http://www.w3.org/2001/XMLSchema", "anyType", "", "anyType");

        return null;
    }

    /**
     * Gets ref's localname, null if doesn't have ref attribute. For forward reference, need to resolve to component
     */
    public String getRefLocalname()
    {
        return null;
    }

    /**
     * Returns the name of the top level construct, which is the containing
     * of this particular node
     */
    String getContainerName()
    {
       // Walks up to the nearest named ancestor, so this node's own name is never returned.
       // Reaching a node without a parent yields "schema".
       if (parent == null)
           return "schema";
       else if (parent.getName()!= null)
           return parent.getName();
       else
           return parent.getContainerName();
    }


    /**
     * By default the nodes have the targetNS of the parent node.
     * If something different is present, it should be set.
     * Apply for global attribute/element/group/attributeGroup
     */
    void setNSName(String ns, String fname)
    {
        targetNS = ns;
        name = fname;
    }

    /**
     * Get ns from parent
     */
    public String getTargetNS()
    {
        // Reads only the parent chain, never the targetNS field, so a node without a parent
        // returns null.
        if (parent != null)
           return parent.getTargetNS();
        return null;
    }

    /**
     * Get owner schema object
     * @return owner schema object
     */
    public XMLSchema getOwnerSchema()
    {
        // Climbs the parents until an XMLSchema is found, and returns null if the chain ends
        // first.
        if (this instanceof XMLSchema)
            return (XMLSchema)this;

        if (parent != null)
            return parent.getOwnerSchema();

        return null;
    }


    public XSDAnnotation getAnnotation()
    {
        return annotation;
    }

    /**
     *  Get ref's annotation, null for node w/o ref
     */
    public XSDAnnotation getRefAnnotation()
    {
        return null;
    }

    /**
     *  Get the matching node - throws an exception for navigation
     */
    XSDNode getMatchingNode(XMLSchema otherSchema, String otherTagName,
                            String otherName) throws XSDException
    {
        // Nodes that keep this definition cannot be navigated: every call throws error 24000.
        throw new XSDException(24000,
                               "getMatchingNode");
     }

    int getWidth()
    {
        return 1;
    }

    /**
     * Set the id. The id must be an NCName.
     */
    void setID(String val) throws XSDException
    {
        // val must not be null. The check runs before storing, so a rejected id leaves the
        // previous id in place.
        if (!XSDSimpleType.isNCName(val))
            throw new XSDException(24507,
                                   val, "id");
        id = val.intern();
    }

    /**
     * Returns the primitive type code; 0 by default
     */
    public int getPrimitive()
    {
        return 0;
    }

    /**
     * Skips both xmlns:prefix and default xmlns declarations. The annotation is created for the
     * first kept attribute, so it stays null when none is kept.
     */
    void addAnnotationAttr(XMLAttr attr)
    {
        // namespace declarations are not annotation attributes
        if (attr.getPrefix().equals("xmlns") ||
            (attr.getNamespace().equals("") && attr.getName().equals("xmlns")))
            return;
        if (annotation == null)
            annotation = new XSDAnnotation();
        annotation.addAttribute(attr);
    }

    boolean buildPathTable(FastVector b, byte[] dedupValue, int maxDepth) throws Exception
    {
        // Marks the node clean and always reports success.
        return isClean = true;
    }

    void buildPaths(Hashtable v, int minDepth)
    {
        return ;
    }

    int postProcess(FastVector orphans, Hashtable cloneHash) throws Exception
    {
        // Clears isClean, which only buildPathTable() or init() set again; always returns 0.
        isClean = false;
        return 0;
    }

    boolean isParsed()
    {
        return false;
    }

    boolean isDerivedFrom(XSDNode pa, /* in */BitSet derivationMask)
    {
        return false;
    }

// Check substitutability
    boolean isSubstitutableFor(XSDNode head, /* in */boolean subsGroupAllowed,
                               /* in */boolean blockSubst)
    {
        return false;
    }

    BitSet getProperties()
    {
        return null;
    }

    void print()
    {
        // Codes without a case print no tag name.
        switch (nodeType) {
        case 0:
            System.out.print("any");
            break;
        case 1:
            System.out.print("complexType");
            break;
        case 2:
            System.out.print("simpleType");
            break;
        case 3:
            System.out.print("element");
            break;
        case 4:
            System.out.print("attribute");
            break;
        case 5:
            System.out.print("group");
            break;
        case 6:
            System.out.print("attributeGroup");
            break;
        case 22:
            System.out.print("unique");
            break;
        case 23:
            System.out.print("key");
            break;
        case 24:
            System.out.print("keyref");
            break;
        }
    }

    /**
     * Prints "<" and the tag name, then name and id on their own indented lines; a caller then
     * closes the tag with printSTagEnd() or printEmptySTag().
     */
    void printSTag(int indentLevel)
    {
        System.out.print(indent(indentLevel));

        System.out.print("<");
        print();
        System.out.println();
        if (name != null)
            System.out.println(indent(indentLevel) + "name = " + name);
        if (id != null)
            System.out.println(indent(indentLevel) + "id = " + id);
    }

    void printEmptySTag(int indentLevel)
    {
        System.out.print(indent(indentLevel));
        System.out.println("/>");
    }

    void printSTagEnd(int indentLevel)
    {
        System.out.print(indent(indentLevel));
        System.out.println(">");
    }

    void printETag(int indentLevel)
    {
        System.out.print(indent(indentLevel));

        System.out.print("</");
        print();
        System.out.println(">");
    }

    void print(int indentLevel)
    {
        printSTag(indentLevel);
    }

    static String indent(int length)
    {
        // length must lie between 0 and the length of _indent, otherwise substring throws
        // StringIndexOutOfBoundsException.
        return (_indent.substring(0, length));
    }

   private static final String _indent =
      "                                                                     ";
}
