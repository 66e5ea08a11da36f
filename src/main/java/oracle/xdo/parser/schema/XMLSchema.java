/*
 * Keeps one XMLSchemaNode per target namespace in schemaNodeTable, keyed by the namespace string,
 * with "" standing for no namespace. Construction always seeds an entry for the XML Schema
 * namespace, filled with the built-in datatypes. Type, element, attribute and component lookups
 * first pick the node for a namespace and then delegate to it, returning null when that namespace
 * has no node. A separate table records which schema locations have been loaded under which
 * namespace. postProcessSchema must run before buildSchemaPathTable, and post-processing clears
 * the built flag so the next build runs again.
 */
package oracle.xdo.parser.schema;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.xdo.util.FastVector;
import oracle.xdo.util.QxName;

/**
 * public class XMLSchema extends XSDNode
 *
 */
public class XMLSchema
    extends XSDNode
{
  private Hashtable schemaNodeTable;    // table of XMLSchemaNode with respect
  // to targetNamespace.
  private Hashtable schemas;            // This should be used to prevent double
  // references.
  // and loading of schema documents as well
  // as ensure there is no namespace clash
  // between differently-located schema
  // documents
  private Hashtable notationTable;

  private String schemaNS;
  /**
   * Set by buildSchemaPathTable and cleared by postProcessSchema, so path tables are rebuilt after
   * every post-processing pass.
   */
  private boolean isPathTableBuilt;
  String schemaTargetNS;

  XSDBuilder builder;

  public XMLSchema() throws
      XSDException
  {
    // 100 is the initial capacity of both the namespace table and the location table.
    init(100);
  }

  XMLSchema(int i) throws
      XSDException
  {
    init(i);
  }

  /**
   * Only keys without a space are returned, which drops the compound keys made by isNewSchemaNS;
   * the array is trimmed to the kept count, so keys "a.xsd" and "a.xsd urn:y" give ["a.xsd"].
   */
  public String[] getXMLSchemaURLS()
  {
    String s[] = new String[schemas.size()];
    int i = 0;

    for (Enumeration e = schemas.keys(); e.hasMoreElements(); )
    {
      String s1 = (String)e.nextElement();
      if (s1.indexOf(" ") < 0)
      {
        s[i++] = s1;
      }
    }

    if (i < s.length)
    {
      String as1[] = s;
      s = new String[i];
      System.arraycopy(as1, 0, s, 0, i);
    }
    return s;
  }

  public Hashtable getXMLSchemaNodeTable()
  {
    return schemaNodeTable;
  }

  String getSchemaNS()
  {
    return schemaNS;
  }

  /**
   * s is a location and s1 its namespace. The result is true only the first time this pair is
   * seen. Trace: ("a.xsd","urn:x") stores a.xsd→urn:x and returns true; the same pair again
   * returns false; ("a.xsd","urn:y") stores "a.xsd urn:y" and returns true; repeating that pair
   * returns false.
   */
  boolean isNewSchemaNS(String s, String s1)
  {
    if (s1 == null)
    {
      s1 = "";
    }
    String s2 = (String)schemas.get(s);
    if (s2 != null)
    {
      if (s2.equals(s1))
      {
        return false;
      }
      String s3 = s + " " + s1;
      if (schemas.get(s3) != null)
      {
        return false;
      } else
      {
        schemas.put(s3, s1);
        return true;
      }
    } else
    {
      schemas.put(s, s1);
      return true;
    }
  }

  public XMLSchemaNode getSchemaByTargetNS(String s)
  {
    if (s == null)
    {
      s = "";
    }
    return (XMLSchemaNode)schemaNodeTable.get(s);
  }

  /**
   * Returns true when a node already held this namespace and was replaced, and false when the
   * namespace is new; the node is re-parented to this schema either way.
   */
  boolean setXMLSchemaNode(String s, XMLSchemaNode xmlschemanode)
  {
    xmlschemanode.setTargetNS(s);
    xmlschemanode.parent = this;
    if (schemaNodeTable.put(s, xmlschemanode) == null)
    {
      return false;
    } else
    {
      return true;
    }
  }

  void setSchemaNS(String s)
  {
    schemaNS = s;
  }

  /**
   * i is the component kind code that XMLSchemaNode.getComponent switches on.
   */
  XSDNode getComponent(String s, String s1, int i)
  {
    XMLSchemaNode xmlschemanode = getSchemaByTargetNS(s);
    if (xmlschemanode == null)
    {
      return null;
    } else
    {
      return xmlschemanode.getComponent(s1, i);
    }
  }

  /**
   * In the schema namespace, anyType and anySimpleType resolve to the shared ur-types and every
   * other name falls through to the built-in node. The identity test against schemaNS matches only
   * when schemaNS holds an interned string.
   */
  public XSDNode getType(String s, String s1, int i)
  {
    if (s.intern() == schemaNS)
    {
      if (s1.intern() == "anyType")
      {
        return XSDComplexType.urType;
      }
      if (s1.intern() == "anySimpleType")
      {
        return XSDSimpleType.urType;
      }
    } else
    {
      XMLSchemaNode xmlschemanode = getSchemaByTargetNS(s);
      if (xmlschemanode == null)
      {
        return null;
      }
      return xmlschemanode.getType(s1, i);
    }

    XMLSchemaNode xmlschemanode1 = getSchemaByTargetNS(s);
    if (xmlschemanode1 == null)
    {
      return null;
    } else
    {
      return xmlschemanode1.getType(s1, i);
    }
  }

  /**
   * Same resolution as the three-argument form, but with no check on the kind of the type found.
   */
  public XSDNode getType(String s, String s1)
  {
    if (s.intern() == schemaNS)
    {
      if (s1.intern() == "anyType")
      {
        return XSDComplexType.urType;
      }
      if (s1.intern() == "anySimpleType")
      {
        return XSDSimpleType.urType;
      }
    } else
    {
      XMLSchemaNode xmlschemanode = getSchemaByTargetNS(s);
      if (xmlschemanode == null)
      {
        return null;
      }
      return xmlschemanode.getType(s1);
    }

    XMLSchemaNode xmlschemanode1 = getSchemaByTargetNS(s);
    if (xmlschemanode1 == null)
    {
      return null;
    } else
    {
      return xmlschemanode1.getType(s1);
    }
  }

  public XSDElement getElement(String s, String s1)
  {
    XMLSchemaNode xmlschemanode = getSchemaByTargetNS(s);
    if (xmlschemanode == null)
    {
      return null;
    } else
    {
      return xmlschemanode.getElement(s1);
    }
  }

  XSDAttribute getAttribute(String s, String s1)
  {
    XMLSchemaNode xmlschemanode = getSchemaByTargetNS(s);
    if (xmlschemanode == null)
    {
      return null;
    } else
    {
      return xmlschemanode.getAttribute(s1);
    }
  }

  /**
   * Every node of the other schema is re-registered here under its own namespace, so a namespace
   * present in both ends up with the other schema's node, including the built-in namespace node.
   */
  void mergeXMLSchema(XMLSchema xmlschema)
  {
    Enumeration enumeration = xmlschema.getXMLSchemaNodeTable().elements();
    for (; enumeration.hasMoreElements(); )
    {
      XMLSchemaNode xmlschemanode = (XMLSchemaNode)enumeration.nextElement();
      setXMLSchemaNode(xmlschemanode.getTargetNS(), xmlschemanode);
    }
  }

  public void printSchema()
  {
    for (Enumeration enumeration = schemaNodeTable.elements();
         enumeration.hasMoreElements(); )
    {
      XMLSchemaNode xmlSchemaNode = (XMLSchemaNode)enumeration.nextElement();
      // skip the built-in XML Schema namespace
      if (xmlSchemaNode.getTargetNS() != "http://www.w3.org/2001/XMLSchema")
      {
        xmlSchemaNode.print();
      }
    }
  }

  public void printSchema(boolean flag)
  {
    // With true, every node is printed, including the built-in one that the no-argument form
    // skips.
    if (flag)
    {
      for (Enumeration enumeration = schemaNodeTable.elements(); enumeration.
           hasMoreElements(); )
      {
        XMLSchemaNode xmlschemanode = (XMLSchemaNode)enumeration.nextElement();
        xmlschemanode.print();
      }

    } else
    {
      printSchema();
    }
  }

  /**
   * The array also holds the XML Schema namespace added by init, and its order follows Hashtable
   * enumeration.
   */
  public String[] getAllTargetNS()
  {
    int i = 0;
    String as[] = new String[schemaNodeTable.size()];
    for (Enumeration enumeration = schemaNodeTable.keys();
         enumeration.hasMoreElements(); )
    {
      as[i] = (String)enumeration.nextElement();
      i++;
    }

    return as;
  }

  public String getSchemaTargetNS()
  {
    return schemaTargetNS;
  }

  /**
   * One work list and one table are shared by every node, so work queued while processing one
   * namespace is seen while processing the rest.
   */
  void postProcessSchema() throws
      Exception
  {
    FastVector fastvector = new FastVector();
    Hashtable hashtable = new Hashtable();
    for (Enumeration enumeration = schemaNodeTable.elements();
         enumeration.hasMoreElements();
         ( (XMLSchemaNode)enumeration.nextElement()).
         postProcessSchema(fastvector, hashtable))
    {
      ;
    }
    isPathTableBuilt = false;
  }

  /**
   * Synchronized so concurrent callers build the tables once; after a successful pass, later calls
   * return at once until postProcessSchema runs again.
   */
  public synchronized void buildSchemaPathTable() throws
      Exception
  {
    if (isPathTableBuilt)
    {
      return;
    }
    for (Enumeration enumeration = schemaNodeTable.elements();
         enumeration.hasMoreElements();
         ( (XMLSchemaNode)enumeration.nextElement()).buildSchemaPathTable())
    {
      ;
    }
    isPathTableBuilt = true;
  }

  boolean isPathTableBuilt()
  {
    return isPathTableBuilt;
  }

  void setBuilder(XSDBuilder xsdbuilder)
  {
    builder = xsdbuilder;
  }

  XSDBuilder getBuilder()
  {
    return builder;
  }

  /**
   * The table is created on first use, and each QName is its own key, so repeated references
   * collapse to one entry.
   */
  void addNotationValue(QxName qname)
  {
    if (notationTable == null)
    {
      notationTable = new Hashtable(20);
    }
    notationTable.put(qname, qname);
  }

  /**
   * Returns the first recorded notation whose namespace has no node or whose local name has no
   * notation component there, and null when none were recorded or all resolve; which one comes
   * first follows Hashtable order.
   */
  QxName checkNotation()
  {
    if (notationTable == null)
    {
      return null;
    }
    for (Enumeration enumeration = notationTable.keys();
         enumeration.hasMoreElements(); )
    {
      QxName qname = (QxName)enumeration.nextElement();
      String s = qname.getNamespaceURI();
      if (s == null)
      {
        s = "";
      }
      XMLSchemaNode xmlschemanode =
          (XMLSchemaNode)schemaNodeTable.get(s);
      if (xmlschemanode == null)
      {
        return qname;
      }
      // 25 is the notation component type
      if (xmlschemanode.getComponent(qname.getLocalPart(),
                                     25) == null)
      {
        return qname;
      }
    }

    return null;
  }

  /**
   * Both tables must exist before setXMLSchemaNode stores the built-in node. The built-in
   * datatypes are copied straight into its type table rather than through addComponent, so their
   * parent and namespace are not set here.
   */
  private void init(int i) throws
      XSDException
  {
    schemaNodeTable = new Hashtable(i);
    schemas = new Hashtable(i);
    Hashtable hashtable = XSDSimpleType.getBuiltInDatatypes();
    XMLSchemaNode xmlSchemaNode = new XMLSchemaNode(50);
    setXMLSchemaNode("http://www.w3.org/2001/XMLSchema", xmlSchemaNode);
    xmlSchemaNode.getTypeDefinitionTable().putAll(hashtable);
    XSDComplexType.init();
  }
}
