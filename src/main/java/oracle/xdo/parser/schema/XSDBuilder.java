package oracle.xdo.parser.schema;

import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.parser.v2.DOMParser;
import oracle.xdo.parser.v2.XMLDocument;
import oracle.xdo.parser.v2.XMLElement;
import oracle.xdo.parser.v2.XMLError;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Builds an XMLSchema from schema documents: reads each xs:schema (with its includes and
 * imports) into the schema components, resolves the references between them by name, and
 * post-processes the result for the validator.
 */
public class XSDBuilder implements XSDConstantValues
{
  private static final String XS = "http://www.w3.org/2001/XMLSchema";

  private EntityResolver entityResolver;
  private XMLSchema      schema;
  private XMLError       err = new XMLError();
  private Hashtable      loaded = new Hashtable();

  /** Components waiting for their references to be resolved. */
  private Vector elements = new Vector(), attributes = new Vector(), groups = new Vector(),
                 attrGroups = new Vector(), complexTypes = new Vector(), simpleTypes = new Vector();
  /** Union types and the names of their member types, resolved at the end. */
  private Vector unions = new Vector();
  /** Every simple type built; their facets take effect once their bases are known. */
  private Vector allSimpleTypes = new Vector();

  private static class SchemaDoc
  {
    String tns;
    boolean elementQualified, attributeQualified;
    URL base;
  }

  public XSDBuilder() throws XSDException
  {
  }

  public void setEntityResolver(EntityResolver er)
  {
    entityResolver = er;
  }

  /** A problem in the schema: reported as an error, and thrown when it is fatal. */
  void error(XMLElement node, int code, String param, boolean fatal) throws XSDException
  {
    if (fatal)
      throw new XSDException(code, param, node);
    err.error1(code, 1, param);
  }

  // ------------------------------------------------------------ entry points

  public XMLSchema build(String sysId) throws Exception
  {
    URL url;
    try
    {
      url = new URL(sysId);
    }
    catch (java.net.MalformedURLException e)
    {
      url = new java.io.File(sysId).toURI().toURL();
    }
    return build(url);
  }

  /** The schema for namespace ns, at url. */
  public XMLSchema build(String ns, URL url) throws Exception
  {
    return build(url);
  }

  public XMLSchema build(URL url) throws Exception
  {
    start();
    load(url, null);
    return finish();
  }

  public XMLSchema build(InputStream in, URL base) throws Exception
  {
    start();
    DOMParser p = parser(base);
    p.parse(in);
    read(p.getDocument().getDocumentElement(), base, null);
    return finish();
  }

  public XMLSchema build(InputSource src) throws Exception
  {
    start();
    DOMParser p = parser(null);
    p.parse(src);
    URL base = src.getSystemId() != null ? new URL(src.getSystemId()) : null;
    read(p.getDocument().getDocumentElement(), base, null);
    return finish();
  }

  /** A schema held in a document: id "#name" names the xs:schema element with that id. */
  public Object build(XMLDocument doc, String id, String ns, URL base) throws Exception
  {
    start();
    String want = id.startsWith("#") ? id.substring(1) : id;
    Element s = findById(doc.getDocumentElement(), want);
    if (s == null)
      throw new XSDException(24101, id);
    read(s, base, null);
    return finish();
  }

  private static Element findById(Element e, String id)
  {
    if (XS.equals(e.getNamespaceURI()) && "schema".equals(e.getLocalName()) && id.equals(e.getAttribute("id")))
      return e;
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
      {
        Element r = findById((Element) n, id);
        if (r != null)
          return r;
      }
    return null;
  }

  private void start() throws XSDException
  {
    schema = new XMLSchema();
    schema.setSchemaNS(XS);
    schema.setBuilder(this);
    loaded.clear();
    elements.clear(); attributes.clear(); groups.clear(); attrGroups.clear();
    complexTypes.clear(); simpleTypes.clear(); unions.clear(); allSimpleTypes.clear();
  }

  private DOMParser parser(URL base)
  {
    DOMParser p = new DOMParser();
    if (base != null)
      p.setBaseURL(base);
    if (entityResolver != null)
      p.setEntityResolver(entityResolver);
    return p;
  }

  private void load(URL url, String chameleonNS) throws Exception
  {
    if (loaded.containsKey(url.toString()))
      return;
    loaded.put(url.toString(), url);
    DOMParser p = parser(url);
    InputSource src = entityResolver != null ? entityResolver.resolveEntity(null, url.toString()) : null;
    if (src != null)
      p.parse(src);
    else
      p.parse(url);
    read(p.getDocument().getDocumentElement(), url, chameleonNS);
  }

  // ------------------------------------------------------------ reading the components

  private static boolean isXS(Node n, String local)
  {
    return n instanceof Element && XS.equals(n.getNamespaceURI()) && local.equals(n.getLocalName());
  }

  private static String attr(Element e, String name)
  {
    String v = e.getAttribute(name);
    return v == null || v.length() == 0 ? null : v;
  }

  /** The namespace and local name of a QName value, resolved at its element. */
  private String[] qname(Element e, String value)
  {
    int i = value.indexOf(':');
    String prefix = i < 0 ? null : value.substring(0, i);
    String decl = prefix == null ? "xmlns" : "xmlns:" + prefix;
    String ns = null;
    for (Node n = e; n instanceof Element && ns == null; n = n.getParentNode())
      if (((Element) n).getAttributeNode(decl) != null)
        ns = ((Element) n).getAttribute(decl);
    if (ns == null) ns = "xml".equals(prefix) ? "http://www.w3.org/XML/1998/namespace" : "";
    return new String[] {ns.intern(), value.substring(i + 1).intern()};
  }

  private static int occurs(Element e, String name, int dflt)
  {
    String v = attr(e, name);
    if (v == null) return dflt;
    if (v.equals("unbounded")) return INFINITY;
    return Integer.parseInt(v.trim());
  }

  private void read(Element root, URL base, String chameleonNS) throws Exception
  {
    if (!isXS(root, "schema"))
      throw new XSDException(24000, "not an XML Schema document: " + root.getNodeName());
    SchemaDoc sd = new SchemaDoc();
    String tns = attr(root, "targetNamespace");
    sd.tns = (tns != null ? tns : chameleonNS != null ? chameleonNS : "").intern();
    sd.elementQualified = "qualified".equals(attr(root, "elementFormDefault"));
    sd.attributeQualified = "qualified".equals(attr(root, "attributeFormDefault"));
    sd.base = base;
    XMLSchemaNode node = schema.getSchemaByTargetNS(sd.tns);
    if (node == null)
    {
      node = new XMLSchemaNode();
      schema.setXMLSchemaNode(sd.tns, node);
    }
    if (schema.schemaTargetNS == null)
      schema.schemaTargetNS = sd.tns;
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element) || !XS.equals(n.getNamespaceURI()))
        continue;
      Element e = (Element) n;
      String ln = n.getLocalName();
      if (ln.equals("include") || ln.equals("import") || ln.equals("redefine"))
      {
        String loc = attr(e, "schemaLocation");
        if (loc != null)
          load(base != null ? new URL(base, loc) : new URL(loc), ln.equals("import") ? null : sd.tns);
      }
      else if (ln.equals("element"))
        add(node, e, element(e, sd, true));
      else if (ln.equals("complexType"))
        add(node, e, complexType(e, sd, attr(e, "name")));
      else if (ln.equals("simpleType"))
        add(node, e, simpleType(e, sd, attr(e, "name")));
      else if (ln.equals("attribute"))
        add(node, e, attribute(e, sd, true));
      else if (ln.equals("group"))
      {
        XSDGroup g = new XSDGroup(5);
        g.setNSName(sd.tns, attr(e, "name").intern());
        Element model = firstModel(e);
        if (model != null)
          g.addParticleNode(modelGroup(model, sd));
        add(node, e, g);
      }
      else if (ln.equals("attributeGroup"))
      {
        XSDAttrGroup ag = new XSDAttrGroup(BASE_RESOLVED);
        ag.setNSName(sd.tns, attr(e, "name").intern());
        attributesOf(e, ag, sd);
        add(node, e, ag);
      }
    }
  }

  private void add(XMLSchemaNode node, Element e, XSDNode c) throws XSDException
  {
    c.domNode = (XMLElement) e;
    if (node.addComponent(c))
      error((XMLElement) e, 24509, c.getName(), false);
  }

  private static Element firstModel(Element e)
  {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (isXS(n, "sequence") || isXS(n, "choice") || isXS(n, "all") || isXS(n, "group"))
        return (Element) n;
    return null;
  }

  private XSDElement element(Element e, SchemaDoc sd, boolean global) throws Exception
  {
    XSDElement el;
    String ref = attr(e, "ref");
    if (ref != null)
    {
      String[] q = qname(e, ref);
      el = new XSDElement();
      el.setRef(q[0], q[1]);
      elements.addElement(el);
    }
    else
    {
      boolean qualified = global || "qualified".equals(attr(e, "form"))
                          || (attr(e, "form") == null && sd.elementQualified);
      el = new XSDElement(qualified ? sd.tns : "", attr(e, "name").intern());
      if (!global)
        el.setForm(qualified ? "qualified" : "unqualified");
      String type = attr(e, "type");
      Element ct = null, st = null;
      for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      {
        if (isXS(n, "complexType")) ct = (Element) n;
        else if (isXS(n, "simpleType")) st = (Element) n;
      }
      if (type != null)
      {
        String[] q = qname(e, type);
        el.setTypeRef(q[0], q[1]);
        elements.addElement(el);
      }
      else if (ct != null)
      {
        el.setComplexType(complexType(ct, sd, null));
        el.getType().parent = el;
      }
      else if (st != null)
      {
        el.setSimpleType(simpleType(st, sd, null));
        el.getType().parent = el;
      }
      else
        el.setComplexType(XSDComplexType.urType);
      if (attr(e, "default") != null) el.setDefault(attr(e, "default"));
      if (attr(e, "fixed") != null) el.setFixed(attr(e, "fixed"));
      if ("true".equals(attr(e, "nillable"))) el.setNillable(true);
      if ("true".equals(attr(e, "abstract"))) el.setAbstract(true);
    }
    if (!global)
    {
      el.setMinOccurs(occurs(e, "minOccurs", 1));
      el.setMaxOccurs(occurs(e, "maxOccurs", 1));
    }
    el.domNode = (XMLElement) e;
    return el;
  }

  private XSDAttribute attribute(Element e, SchemaDoc sd, boolean global) throws Exception
  {
    XSDAttribute a;
    String ref = attr(e, "ref");
    if (ref != null)
    {
      String[] q = qname(e, ref);
      a = new XSDAttribute();
      a.setRef(q[0], q[1]);
    }
    else
    {
      boolean qualified = global || "qualified".equals(attr(e, "form"))
                          || (attr(e, "form") == null && sd.attributeQualified);
      a = new XSDAttribute(qualified ? sd.tns : "", attr(e, "name").intern());
      a.setForm(qualified ? "qualified" : "unqualified");
      String type = attr(e, "type");
      Element st = null;
      for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
        if (isXS(n, "simpleType")) st = (Element) n;
      if (type != null)
      {
        String[] q = qname(e, type);
        a.setTypeRef(q[0], q[1]);
      }
      else if (st != null)
      {
        XSDSimpleType t = simpleType(st, sd, null);
        t.parent = a;
        a.setSimpleType(t);
      }
      else
        a.setSimpleType(XSDSimpleType.urType instanceof XSDSimpleType ? XSDSimpleType.urType : null);
      if (attr(e, "default") != null) a.setDefault(attr(e, "default"));
      if (attr(e, "fixed") != null) a.setFixed(attr(e, "fixed"));
    }
    String use = attr(e, "use");
    a.setMinOccurs("required".equals(use) ? 1 : 0);
    a.setMaxOccurs("prohibited".equals(use) ? 0 : 1);
    a.domNode = (XMLElement) e;
    attributes.addElement(a);
    return a;
  }

  private void attributesOf(Element parent, XSDAttrGroup ag, SchemaDoc sd) throws Exception
  {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (isXS(n, "attribute"))
        ag.addNode(attribute((Element) n, sd, false));
      else if (isXS(n, "attributeGroup"))
      {
        String[] q = qname((Element) n, attr((Element) n, "ref"));
        XSDAttrGroup ref = new XSDAttrGroup(BASE_RESOLVED);
        ref.setRef(q[0], q[1]);
        attrGroups.addElement(ref);
        ag.addNode(ref);
      }
      else if (isXS(n, "anyAttribute"))
        ag.setWildcard(wildcard((Element) n, sd));
    }
  }

  private XSDAny wildcard(Element e, SchemaDoc sd) throws Exception
  {
    XSDAny any = new XSDAny();
    any.targetNS = sd.tns;
    String ns = attr(e, "namespace");
    if (ns != null) any.setNamespace(ns);
    String pc = attr(e, "processContents");
    if (pc != null) any.setProcessContents(pc);
    any.setMinOccurs(occurs(e, "minOccurs", 1));
    any.setMaxOccurs(occurs(e, "maxOccurs", 1));
    any.domNode = (XMLElement) e;
    return any;
  }

  private XSDGroup modelGroup(Element e, SchemaDoc sd) throws Exception
  {
    String ln = e.getLocalName();
    if (ln.equals("group"))
    {
      String[] q = qname(e, attr(e, "ref"));
      XSDGroup g = new XSDGroup(5);
      g.setRef(q[0], q[1]);
      g.setMinOccurs(occurs(e, "minOccurs", 1));
      g.setMaxOccurs(occurs(e, "maxOccurs", 1));
      groups.addElement(g);
      return g;
    }
    int order = ln.equals("choice") ? CHOICE : ln.equals("all") ? ALL : SEQ;
    XSDGroup g = new XSDGroup(occurs(e, "minOccurs", 1), occurs(e, "maxOccurs", 1), (short) order);
    g.domNode = (XMLElement) e;
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (isXS(n, "element"))
        g.addParticleNode(element((Element) n, sd, false));
      else if (isXS(n, "sequence") || isXS(n, "choice") || isXS(n, "all") || isXS(n, "group"))
        g.addParticleNode(modelGroup((Element) n, sd));
      else if (isXS(n, "any"))
        g.addParticleNode(wildcard((Element) n, sd));
    }
    return g;
  }

  private XSDComplexType complexType(Element e, SchemaDoc sd, String name) throws Exception
  {
    XSDComplexType t = new XSDComplexType();
    if (name != null)
      t.setNSName(sd.tns, name.intern());
    t.domNode = (XMLElement) e;
    if ("true".equals(attr(e, "mixed")))
      t.setMixedContent(true);
    if ("true".equals(attr(e, "abstract")))
      t.setAbstract(true);
    Element body = e;
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (isXS(n, "complexContent") || isXS(n, "simpleContent"))
      {
        Element cc = (Element) n;
        if ("true".equals(attr(cc, "mixed")))
          t.setMixedContent(true);
        t.setSimpleContent(isXS(n, "simpleContent"));
        for (Node d = cc.getFirstChild(); d != null; d = d.getNextSibling())
        {
          if (isXS(d, "extension") || isXS(d, "restriction"))
          {
            body = (Element) d;
            String[] q = qname(body, attr(body, "base"));
            t.setBaseRef(q[0], q[1]);
            t.setDerivedBy(d.getLocalName());
            if (isXS(n, "simpleContent") && isXS(d, "restriction"))
            {
              XSDSimpleType st = new XSDSimpleType();
              allSimpleTypes.addElement(st);
              st.setDerivation("restriction");
              st.setReference(q[0], q[1]);
              facets(body, st);
              simpleTypes.addElement(st);
              st.parent = t;
              t.simpleType = st;
            }
          }
        }
      }
    }
    Element model = firstModel(body);
    if (model != null)
      t.setTypeGroup(modelGroup(model, sd));
    attributesOf(body, t.getAttrGroup(), sd);
    complexTypes.addElement(t);
    return t;
  }

  private XSDSimpleType simpleType(Element e, SchemaDoc sd, String name) throws Exception
  {
    XSDSimpleType t = new XSDSimpleType();
    allSimpleTypes.addElement(t);
    if (name != null)
      t.setName(name);
    t.targetNS = sd.tns;
    t.domNode = (XMLElement) e;
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element) || !XS.equals(n.getNamespaceURI()))
        continue;
      Element d = (Element) n;
      String ln = d.getLocalName();
      if (ln.equals("restriction"))
      {
        t.setDerivation("restriction");
        String base = attr(d, "base");
        if (base != null)
        {
          String[] q = qname(d, base);
          t.setReference(q[0], q[1]);
          simpleTypes.addElement(t);
        }
        else
        {
          for (Node c = d.getFirstChild(); c != null; c = c.getNextSibling())
            if (isXS(c, "simpleType"))
              t.setBaseType(simpleType((Element) c, sd, null));
        }
        facets(d, t);
      }
      else if (ln.equals("list"))
      {
        t.setDerivation("list");
        String item = attr(d, "itemType");
        if (item != null)
        {
          String[] q = qname(d, item);
          t.setReference(q[0], q[1]);
          simpleTypes.addElement(t);
        }
        else
          for (Node c = d.getFirstChild(); c != null; c = c.getNextSibling())
            if (isXS(c, "simpleType"))
              t.setItemType(simpleType((Element) c, sd, null));
      }
      else if (ln.equals("union"))
      {
        t.setDerivation("union");
        String members = attr(d, "memberTypes");
        Vector names = new Vector();
        if (members != null)
        {
          String[] m = members.trim().split("\\s+");
          for (int i = 0; i < m.length; i++)
            names.addElement(qname(d, m[i]));
        }
        for (Node c = d.getFirstChild(); c != null; c = c.getNextSibling())
          if (isXS(c, "simpleType"))
            t.addMemberType(simpleType((Element) c, sd, null));
        unions.addElement(new Object[] {t, names});
      }
    }
    return t;
  }

  /** The facets of a restriction; they are set once the base type is known. */
  private Hashtable pendingFacets = new Hashtable();

  private void facets(Element restriction, XSDSimpleType t) throws XSDException
  {
    Vector f = new Vector();
    for (Node c = restriction.getFirstChild(); c != null; c = c.getNextSibling())
    {
      if (!(c instanceof Element) || !XS.equals(c.getNamespaceURI()))
        continue;
      String ln = c.getLocalName();
      if (ln.equals("simpleType") || ln.equals("attribute") || ln.equals("attributeGroup")
          || ln.equals("anyAttribute") || ln.equals("annotation") || ln.equals("sequence")
          || ln.equals("choice") || ln.equals("all") || ln.equals("group"))
        continue;
      f.addElement(c);
    }
    if (t.resolved || t.baseType != null)
      applyFacets(t, f);
    else
      pendingFacets.put(t, f);
  }

  private void applyFacets(XSDSimpleType t, Vector f) throws XSDException
  {
    for (int i = 0; i < f.size(); i++)
    {
      Element c = (Element) f.elementAt(i);
      if (c.getLocalName().equals("enumeration"))
        t.setEnumeration((XMLElement) c, null);
      else
        t.setFacet(c.getLocalName(), c.getAttribute("value"));
    }
  }

  // ------------------------------------------------------------ resolving

  private XMLSchema finish() throws Exception
  {
    // simple types, until no more can be resolved
    boolean progress = true;
    while (progress && !simpleTypes.isEmpty())
    {
      progress = false;
      for (int i = simpleTypes.size() - 1; i >= 0; i--)
      {
        XSDSimpleType st = (XSDSimpleType) simpleTypes.elementAt(i);
        if (st.resolveReference(schema) != null || st.resolved)
        {
          simpleTypes.removeElementAt(i);
          Vector f = (Vector) pendingFacets.remove(st);
          if (f != null)
            applyFacets(st, f);
          progress = true;
        }
      }
    }
    if (!simpleTypes.isEmpty())
    {
      XSDSimpleType st = (XSDSimpleType) simpleTypes.elementAt(0);
      throw new XSDException(24000, "undefined simple type " + st.refName, st.domNode);
    }
    for (int i = 0; i < unions.size(); i++)
    {
      Object[] u = (Object[]) unions.elementAt(i);
      Vector names = (Vector) u[1];
      for (int k = 0; k < names.size(); k++)
      {
        String[] q = (String[]) names.elementAt(k);
        XSDNode m = schema.getType(q[0], q[1], 2);
        if (m == null)
          throw new XSDException(24000, "undefined member type " + q[1]);
        ((XSDSimpleType) u[0]).addMemberType(m);
      }
    }
    for (int i = 0; i < allSimpleTypes.size(); i++)
      ((XSDSimpleType) allSimpleTypes.elementAt(i)).parseDerivation();
    for (int i = 0; i < complexTypes.size(); i++)
      resolveBase((XSDComplexType) complexTypes.elementAt(i), new Vector());
    for (int i = 0; i < attrGroups.size(); i++)
      ((XSDAttrGroup) attrGroups.elementAt(i)).resolveReference(schema);
    for (int i = 0; i < groups.size(); i++)
      ((XSDGroup) groups.elementAt(i)).resolveReference(schema);
    for (int i = 0; i < attributes.size(); i++)
    {
      XSDAttribute a = (XSDAttribute) attributes.elementAt(i);
      if (a.getRefState() == 1) a.resolveReference(schema);
      else if (a.getRefState() == 3) a.resolveTypeReference(schema);
    }
    for (int i = 0; i < elements.size(); i++)
    {
      XSDElement el = (XSDElement) elements.elementAt(i);
      if (el.refState == 3) el.resolveTypeReference(schema);
    }
    for (int i = 0; i < elements.size(); i++)
    {
      XSDElement el = (XSDElement) elements.elementAt(i);
      if (el.refState == 1) el.resolveReference(schema);
      if (el.refState != 0 && el.refState != 2)
        throw new XSDException(24000, "undefined " + (el.refState == 1 ? "element " : "type ")
                               + el.refLocalname, el.domNode);
    }
    schema.postProcessSchema();
    return schema;
  }

  /** Resolves a complex type's base, first the base's own; an extension takes the base's content first. */
  private void resolveBase(XSDComplexType t, Vector seen) throws XSDException
  {
    if (t.refState != BASE_UNRESOLVED || seen.contains(t))
      return;
    seen.addElement(t);
    XSDNode base = schema.getType(t.refNamespace, t.refLocalname);
    if (base == null)
      throw new XSDException(24000, "undefined base type " + t.refLocalname, t.domNode);
    if (base instanceof XSDComplexType)
    {
      XSDComplexType b = (XSDComplexType) base;
      resolveBase(b, seen);
      t.setBaseType(b);
      if (t.simpleType == null && b.getSimpleType() != null)
        t.simpleType = b.getSimpleType();
      if (t.derivedBy == _extension)
      {
        if (b.getTypeGroup() != null)
        {
          if (t.getTypeGroup() == null)
            t.setTypeGroup(b.getTypeGroup());
          else
          {
            XSDGroup seq = new XSDGroup(1, 1, (short) SEQ);
            seq.addParticleNode(b.getTypeGroup());
            seq.addParticleNode(t.getTypeGroup());
            t.setTypeGroup(seq);
          }
        }
        XSDAttrGroup ba = b.getAttrGroup();
        for (int i = 0; i < ba.getVectorSize(); i++)
          if (ba.nodeVector[i] != null && t.getAttrGroup().getNode(ba.nodeVector[i].getTargetNS(), ba.nodeVector[i].getName()) == null)
            t.getAttrGroup().addNode(ba.nodeVector[i]);
        if (t.getAttrGroup().getWildcard() == null && ba.getWildcard() != null)
          t.getAttrGroup().setWildcard(ba.getWildcard());
      }
    }
    else
    {
      t.setBaseType(base);
      if (t.simpleType == null)
        t.simpleType = (XSDSimpleType) base;
    }
  }
}
