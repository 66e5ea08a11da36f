/*
 * Holds the global components of one target namespace in six name-keyed tables: type definitions
 * (complex and simple together), elements, groups, attributes, attribute groups and notations.
 * addComponent stores a component and reports a redefinition, while getComponent and
 * removeComponent choose the table by kind code: 1 or 2 for types, 3 element, 4 attribute, 5
 * group, 6 attribute group and 25 notation. postProcessSchema resolves elements and types through
 * a shared work list, and buildSchemaPathTable then builds path tables from the global elements
 * and complex types. The remaining methods return snapshots, filtered views or sizes of these
 * tables.
 */
package oracle.xdo.parser.schema;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.xdo.util.FastVector;

/**
 * Class XMLSchemaNode corresponds to one of the individual schema documents. Each of these is associated
 * with a single TargetNamespace.
 * <p>
 */
public class XMLSchemaNode
    extends XSDNode
{
  /**
   * Complex and simple types share this table, so one name holds only one type; isNodeType tells
   * the two kinds apart.
   */
  private Hashtable typeDefinitionSet;
  private Hashtable elemSet;
  private Hashtable groupSet;
  private Hashtable attributeSet;
  private Hashtable attrGroupSet;
  private Hashtable notationSet;

  /**
   * Only read here by print.
   */
  String schemaLocation;

  /**
   * Default Constructor.
   */
  public XMLSchemaNode()
  {
    init(10);
  }

  XMLSchemaNode(int capacity)
  {
    init(capacity);
  }

  /**
   * Elements are processed first, then types. Complex types get postProcess, and every other type
   * is cast to XSDSimpleType and has its derivation parsed. Then fv is drained as a stack of
   * XSDElements: the complex type of each popped element is post-processed, and anything pushed
   * meanwhile is handled in the same loop until fv is empty.
   */
  void postProcessSchema(FastVector fv, Hashtable t) throws
      Exception
  {
    for (Enumeration e = elemSet.elements(); e.hasMoreElements(); )
    {
      ( (XSDElement)e.nextElement()).postProcess(fv, t);
    }

    for (Enumeration e1 = typeDefinitionSet.elements(); e1.hasMoreElements(); )
    {
      XSDNode n = (XSDNode)e1.nextElement();
      if (n instanceof XSDComplexType)
      {
        ( (XSDComplexType)n).postProcess(fv, t);
      }
      else
      {
        //SimpleType
        ( (XSDSimpleType)n).parseDerivation();
      }
    }

    while (fv.size() > 0)
    {
      XSDElement e = (XSDElement)fv.popElement();
      XSDNode n = e.getType();
      if (n instanceof XSDComplexType)
      {
        ( (XSDComplexType)n).postProcess(fv, t);
      }
    }
  }

  /**
   * Each global element starts a path table from a null context at level 0, and then the content
   * group of each complex type does the same.
   */
  void buildSchemaPathTable() throws
      Exception
  {
    for (Enumeration enumeration = elemSet.elements();
         enumeration.hasMoreElements();
         ( (XSDElement)enumeration.nextElement()).buildPathTable(null, null,
        0))
    {
      ;
    }
    for (Enumeration enumeration1 = typeDefinitionSet.elements();
         enumeration1.hasMoreElements(); )
    {
      XSDNode xsdnode = (XSDNode)enumeration1.nextElement();
      if (xsdnode instanceof XSDComplexType)
      {
        ( (XSDComplexType)xsdnode).getGroup().buildPathTable(null, null, 0);
      }
    }
  }

  /**
   * Method to return a Hashtable of TypeDefinitions referred by this
   * XMLSchemaNode.
   */
  public Hashtable getTypeDefinitionTable()
  {
    return typeDefinitionSet;
  }

  /**
   * Method to return a Hashtable of 'SimpleType' referred by this
   * XMLSchemaNode.
   */
  public Hashtable getSimpleTypeTable()
  {
    Hashtable hashtable = new Hashtable();
    for (Enumeration enumeration = typeDefinitionSet.elements();
         enumeration.hasMoreElements(); )
    {
      XSDNode xsdnode = (XSDNode)enumeration.nextElement();
      if (xsdnode.isNodeType(2))
      {
        hashtable.put(xsdnode.getName(), xsdnode);
      }
    }

    return hashtable;
  }

  /**
   * Method to return a Hashtable of 'ComplexType' referred by this
   * XMLSchemaNode.
   */
  public Hashtable getComplexTypeTable()
  {
    Hashtable hashtable = new Hashtable();
    for (Enumeration enumeration = typeDefinitionSet.elements();
         enumeration.hasMoreElements(); )
    {
      XSDNode xsdnode = (XSDNode)enumeration.nextElement();
      if (xsdnode.isNodeType(1))
      {
        hashtable.put(xsdnode.getName(), xsdnode);
      }
    }

    return hashtable;
  }

  /**
   * Set the target Namespace.
   */
  void setTargetNS(String tns)
  {
    targetNS = tns.intern();
  }

  /**
   * Return the target Namespace.
   */
  public String getTargetNS()
  {
    return targetNS;
  }

  /**
   *  Add a given component to XMLSchemaNode.
   *  Return true if the component is already defined, except in the
   *  XML Schema namespace.
   */
  boolean addComponent(XSDNode xsdnode)
  {
    boolean flag = false;
    xsdnode.parent = this;
    xsdnode.targetNS = targetNS;
    switch (xsdnode.nodeType)
    {
      case 1: // complex type
      case 2: // simple type
        if (typeDefinitionSet.containsKey(xsdnode.name))
        {
          flag = true;
          // built-in types are not replaced
          if (targetNS == "http://www.w3.org/2001/XMLSchema")
          {
            break;
          }
        }
        typeDefinitionSet.put(xsdnode.name, xsdnode);
        break;

      case 3: // element
        if (elemSet.containsKey(xsdnode.name))
        {
          flag = true;
        }
        elemSet.put(xsdnode.name, xsdnode);
        break;

      case 4: // attribute
        if (attributeSet.containsKey(xsdnode.name))
        {
          flag = true;
        }
        attributeSet.put(xsdnode.name, xsdnode);
        break;

      case 5: // group
        if (groupSet.containsKey(xsdnode.name))
        {
          flag = true;
        }
        groupSet.put(xsdnode.name, xsdnode);
        break;

      case 6: // attribute group
        if (attrGroupSet.containsKey(xsdnode.name))
        {
          flag = true;
        }
        attrGroupSet.put(xsdnode.name, xsdnode);
        break;
      case 25: // notation
        if (notationSet.containsKey(xsdnode.name))
        {
          flag = true;
        }
        notationSet.put(xsdnode.name, xsdnode);
      default:
        break;
    }

    // Redefinitions in the built-in namespace are never reported, even when flag was set.
    if (targetNS == "http://www.w3.org/2001/XMLSchema")
    {
      return false;
    } else
    {
      return flag;
    }
  }

  /**
   * For kinds 1 and 2 the shared type table is searched and the entry is returned only if its kind
   * matches, so asking for complex type "x" when "x" is simple gives null. Unknown kinds give
   * null.
   */
  XSDNode getComponent(String s, int i)
  {
    XSDNode xsdnode = null;
    switch (i)
    {
      case 1:
      case 2:

        xsdnode = (XSDNode)typeDefinitionSet.get(s);
        if (xsdnode != null && xsdnode.isNodeType(i))
        {
          return xsdnode;
        }
        return null;
      case 3:
        return (XSDNode)elemSet.get(s);
      case 4:
        return (XSDNode)attributeSet.get(s);
      case 5:
        return (XSDNode)groupSet.get(s);
      case 6:
        return (XSDNode)attrGroupSet.get(s);
      case 25:
        return (XSDNode)notationSet.get(s);
      default:
        return null;
    }
  }

  /**
   * Removes by kind; for types the removed node is returned only when its kind matches i.
   */
  XSDNode removeComponent(String s, int i)
  {
    XSDNode xsdnode = null;
    switch (i)
    {
      case 1:
      case 2:
        xsdnode = (XSDNode)typeDefinitionSet.remove(s);
        if (xsdnode != null && xsdnode.isNodeType(i))
        {
          return xsdnode;
        }
        return null;
      case 3:
        return (XSDNode)elemSet.remove(s);
      case 4:
        return (XSDNode)attributeSet.remove(s);
      case 5:
        return (XSDNode)groupSet.remove(s);
      case 6:
        return (XSDNode)attrGroupSet.remove(s);
      case 25:
        return (XSDNode)notationSet.remove(s);
      default:
        return null;
    }
  }

  /**
   * The name is interned before lookup, and a type of a different kind than i gives null.
   */
  XSDNode getType(String s, int i)
  {
    XSDNode xsdnode = null;
    String s1 = s.intern();
    xsdnode = (XSDNode)typeDefinitionSet.get(s1);
    if (xsdnode != null && xsdnode.isNodeType(i))
    {
      return xsdnode;
    } else
    {
      return null;
    }
  }

  /**
   * Returns a type of either kind under this name.
   */
  XSDNode getType(String s)
  {
    String s1 = s.intern();
    return (XSDNode)typeDefinitionSet.get(s1);
  }

  XSDElement getElement(String s)
  {
    return (XSDElement)elemSet.get(s);
  }

  XSDAttribute getAttribute(String s)
  {
    return (XSDAttribute)attributeSet.get(s);
  }

  XSDAttrGroup getAttrGroup(String s)
  {
    return (XSDAttrGroup)attrGroupSet.get(s);
  }

  int getElementSetSize()
  {
    return elemSet.size();
  }

  int getAttributeSetSize()
  {
    return attributeSet.size();
  }

  public int getNotationSetSize()
  {
    return notationSet.size();
  }

  int getGroupSetSize()
  {
    return groupSet.size();
  }

  /**
   * A fresh array in Hashtable enumeration order, sized to the element table.
   */
  public XSDNode[] getElementSet()
  {
    XSDNode axsdnode[] = new XSDNode[elemSet.size()];
    int i = 0;
    for (Enumeration enumeration = elemSet.elements();
         enumeration.hasMoreElements(); )
    {
      axsdnode[i] = (XSDNode)enumeration.nextElement();
      i++;
    }
    return axsdnode;
  }

  public XSDNode[] getGroupSet()
  {
    XSDNode axsdnode[] = new XSDNode[groupSet.size()];
    int i = 0;
    for (Enumeration enumeration = groupSet.elements();
         enumeration.hasMoreElements(); )
    {
      axsdnode[i] = (XSDNode)enumeration.nextElement();
      i++;
    }
    return axsdnode;
  }

  /**
   * Each attribute is wrapped in a new XSDElement on every call, whereas getAttributeDeclarations
   * returns the stored attribute objects themselves.
   */
  public XSDNode[] getAttributeSet()
  {
    XSDNode axsdnode[] = new XSDNode[attributeSet.size()];
    int i = 0;
    for (Enumeration enumeration = attributeSet.elements();
         enumeration.hasMoreElements(); )
    {
      axsdnode[i] = new XSDElement( (XSDAttribute)enumeration.nextElement());
      i++;
    }
    return axsdnode;
  }

  public XSDAttribute[] getAttributeDeclarations()
  {
    XSDAttribute axsdattribute[] = new XSDAttribute[attributeSet.size()];
    int i = 0;
    for (Enumeration enumeration = attributeSet.elements();
         enumeration.hasMoreElements(); )
    {
      axsdattribute[i] = (XSDAttribute)enumeration.nextElement();
      i++;
    }
    return axsdattribute;
  }

  /**
   * The scratch array is sized to the whole type table and then trimmed to the complex types
   * found; five types with two complex gives a length-2 array.
   */
  public XSDNode[] getComplexTypeSet()
  {
    int i = 0;
    XSDNode axsdnode[] = new XSDNode[typeDefinitionSet.size()];
    for (Enumeration enumeration = typeDefinitionSet.elements();
         enumeration.hasMoreElements(); )
    {
      XSDNode xsdnode = (XSDNode)enumeration.nextElement();
      if (xsdnode.isNodeType(1))
      {
        axsdnode[i++] = xsdnode;
      }
    }

    XSDNode axsdnode1[] = new XSDNode[i];
    System.arraycopy(axsdnode, 0, axsdnode1, 0, i);
    return axsdnode1;
  }

  public XSDNode[] getSimpleTypeSet()
  {
    int i = 0;
    XSDNode axsdnode[] = new XSDNode[typeDefinitionSet.size()];
    for (Enumeration enumeration = typeDefinitionSet.elements();
         enumeration.hasMoreElements(); )
    {
      XSDNode xsdnode = (XSDNode)enumeration.nextElement();
      if (xsdnode.isNodeType(2))
      {
        axsdnode[i++] = xsdnode;
      }
    }

    XSDNode axsdnode1[] = new XSDNode[i];
    System.arraycopy(axsdnode, 0, axsdnode1, 0, i);
    return axsdnode1;
  }

  /**
   * Every table gets the same initial capacity, and the namespace stays "" until setTargetNS is
   * called.
   */
  private void init(int capacity)
  {
    typeDefinitionSet = new Hashtable(capacity);
    groupSet = new Hashtable(capacity);
    elemSet = new Hashtable(capacity);
    attrGroupSet = new Hashtable(capacity);
    attributeSet = new Hashtable(capacity);
    notationSet = new Hashtable(capacity);
    targetNS = "";
  }

  /**
   * Writes to standard output; any type that is not complex is cast to XSDSimpleType before
   * printing.
   */
  void print()
  {
    System.out.println(" === Start XMLSchemaNode === ");
    System.out.println("Target NameSpace =" + targetNS);
    System.out.println("SchemaLocation =" + schemaLocation);

    for (Enumeration e1 = typeDefinitionSet.elements(); e1.hasMoreElements(); )
    {
      XSDNode n = (XSDNode)e1.nextElement();
      if (n.isNodeType(1))
      {
        ( (XSDComplexType)n).print(0);
      }
      else
      {
        //SimpleType
        ( (XSDSimpleType)n).print(0);
      }
    }

    for (Enumeration e = elemSet.elements(); e.hasMoreElements(); )
    {
      ( (XSDElement)e.nextElement()).print(0);
    }

    for (Enumeration e = groupSet.elements(); e.hasMoreElements(); )
    {
      ( (XSDGroup)e.nextElement()).print(0);
    }

    for (Enumeration e = attributeSet.elements(); e.hasMoreElements(); )
    {
      ( (XSDAttribute)e.nextElement()).print(0);
    }

    for (Enumeration e = attrGroupSet.elements(); e.hasMoreElements(); )
    {
      ( (XSDAttrGroup)e.nextElement()).print(0);
    }
    for (Enumeration e = notationSet.elements(); e.hasMoreElements(); )
    {
      ( (XSDNotation)e.nextElement()).print(0);
    }
    System.out.println(" === End XMLSchemaNode === ");
  }

}
