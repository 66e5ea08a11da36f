package oracle.xdo.parser.v2;

import java.io.IOException;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The content model of an element declaration. For element content the parse tree (CMNode)
 * gives, through its first, last and follow positions, an automaton over the child names; its
 * states are numbered as they are met, state 0 being the start, and a parser state keeps the
 * number of the one it is in.
 */
class ContentModel
{
  byte type;

  private CMNode root;
  private Vector leaves = new Vector();
  private Vector contentElements = new Vector();

  private BitSet[] followpos;
  private int      endPos;
  private Vector   states;
  private Vector   moves;

  /** A position of the model: one element name. */
  static class CMLeaf extends CMNode
  {
    int pos;

    CMLeaf(String name, int pos)
    {
      tag = 1001;
      this.name = name;
      this.pos = pos;
    }

    CMNode getChild(int nr) { return null; }

    boolean nullable() { return false; }

    CMNode clone(ContentModel model) { return model.leaf(name); }

    BitSet firstpos(int maxPos)
    {
      if (first == null) { first = new BitSet(maxPos); first.set(pos); }
      return first;
    }

    BitSet lastpos(int maxPos) { return firstpos(maxPos); }

    void calcfollowpos(BitSet[] followpos) {}

    void print(XMLOutputStream out, int outerTag) throws IOException
    {
      out.writeChars(name);
    }
  }

  CMLeaf leaf(String name)
  {
    CMLeaf l = new CMLeaf(name, leaves.size());
    leaves.addElement(l);
    if (!contentElements.contains(name))
      contentElements.addElement(name);
    return l;
  }

  // ------------------------------------------------------------ reading the model

  /** Reads "( ... )" with its occurrence mark; the reader stands on the '('. */
  void parseContentModel(XMLError err, XMLReader reader) throws SAXException, IOException
  {
    leaves.removeAllElements();
    contentElements.removeAllElements();
    states = null;
    reader.tryRead('(');
    reader.skipWhiteSpace();
    if (reader.tryRead('#'))
    {
      String kw = reader.scanName();
      if (kw != "PCDATA")
        err.error0(110, 0);
      type = ElementDecl.MIXED;
      reader.skipWhiteSpace();
      CMNode tree = null;
      while (reader.tryRead('|'))
      {
        reader.skipWhiteSpace();
        String n = reader.scanQName();
        if (contentElements.contains(n))
          err.error1(111, 1, n);
        CMNode l = leaf(n);
        tree = tree == null ? l : new CMChoice(tree, l);
        reader.skipWhiteSpace();
      }
      if (!reader.tryRead(')'))
      {
        err.error1(100, 0, ")");
        err.flushErrors1();
      }
      if (!reader.tryRead('*') && tree != null)
        err.error1(100, 0, "*");
      root = tree == null ? null : new CMStar(tree);
      return;
    }
    type = ElementDecl.ELEMENTS;
    root = parseGroup(err, reader);
  }

  private CMNode parseGroup(XMLError err, XMLReader reader) throws SAXException, IOException
  {
    CMNode tree = null;
    int sep = 0;
    while (true)
    {
      reader.skipWhiteSpace();
      CMNode part;
      if (reader.tryRead('('))
        part = parseGroup(err, reader);
      else
        part = occurrence(reader, leaf(reader.scanQName()));
      if (tree == null) tree = part;
      else tree = sep == '|' ? (CMNode) new CMChoice(tree, part) : new CMNodeSeq(tree, part);
      reader.skipWhiteSpace();
      if (reader.tryRead(')'))
        break;
      int c = reader.read();
      if (c != '|' && c != ',' || sep != 0 && c != sep)
      {
        err.error0(103, 0);
        err.flushErrors1();
        break;
      }
      sep = c;
    }
    return occurrence(reader, tree);
  }

  private CMNode occurrence(XMLReader reader, CMNode n) throws SAXException, IOException
  {
    if (reader.tryRead('*')) return new CMStar(n);
    if (reader.tryRead('+')) return new CMPlus(n);
    if (reader.tryRead('?')) return new CMQuestionMark(n);
    return n;
  }

  /** Reads the model back from its text form (as getStringValue writes it). */
  void parseContentModel(String value) throws IOException
  {
    XMLError err = new XMLError();
    XMLReader r = new XMLReader(new DTD(), err, null, 0);
    try
    {
      r.pushXMLReader(new XMLCharReader(value, null, null));
      parseContentModel(err, r);
    }
    catch (SAXException e)
    {
      throw new IOException(e.getMessage());
    }
  }

  // ------------------------------------------------------------ the automaton

  private void build()
  {
    if (states != null)
      return;
    endPos = leaves.size();
    int max = endPos + 1;
    followpos = new BitSet[max];
    for (int i = 0; i < max; i++)
      followpos[i] = new BitSet(max);
    BitSet start = new BitSet(max);
    if (root != null)
    {
      root.calcfollowpos(followpos);
      BitSet last = root.lastpos(max);
      for (int i = 0; i < endPos; i++)
        if (last.get(i))
          followpos[i].set(endPos);
      start.or(root.firstpos(max));
      if (root.nullable())
        start.set(endPos);
    }
    else
      start.set(endPos);
    states = new Vector();
    moves = new Vector();
    states.addElement(start);
    moves.addElement(new HashMap());
  }

  /** The state reached from state by the element name, or -1. */
  private int move(int state, String name)
  {
    build();
    HashMap m = (HashMap) moves.elementAt(state);
    Integer to = (Integer) m.get(name);
    if (to != null)
      return to.intValue();
    BitSet from = (BitSet) states.elementAt(state);
    BitSet next = new BitSet(endPos + 1);
    for (int i = 0; i < endPos; i++)
      if (from.get(i) && ((CMLeaf) leaves.elementAt(i)).name.equals(name))
        next.or(followpos[i]);
    int n = -1;
    if (!next.isEmpty())
    {
      n = states.indexOf(next);
      if (n < 0)
      {
        states.addElement(next);
        moves.addElement(new HashMap());
        n = states.size() - 1;
      }
    }
    m.put(name, new Integer(n));
    return n;
  }

  private boolean accepts(int state)
  {
    build();
    return ((BitSet) states.elementAt(state)).get(endPos);
  }

  /** Moves the parser state on by a child element, or by text when eName is "PCDATA". */
  boolean checkContent(ParserState ps, String eName) throws XMLParseException
  {
    if (type == ElementDecl.ANY)
      return true;
    if (type == ElementDecl.EMPTY)
      return false;
    if (eName.equals("PCDATA"))
      return type == ElementDecl.MIXED;
    if (type == ElementDecl.MIXED)
      return contentElements.contains(eName);
    if (ps.state < 0)
      return false;
    int next = move(ps.state, eName);
    if (next < 0)
      return false;
    ps.state = next;
    return true;
  }

  boolean checkAcceptState(ParserState ps) throws XMLParseException
  {
    if (type != ElementDecl.ELEMENTS)
      return type != ElementDecl.EMPTY || ps.state == 0;
    return ps.state >= 0 && accepts(ps.state);
  }

  Vector expectedElements(int state)
  {
    Vector v = new Vector();
    if (type == ElementDecl.MIXED)
      return (Vector) contentElements.clone();
    if (state < 0)
      return v;
    build();
    BitSet s = (BitSet) states.elementAt(state);
    for (int i = 0; i < endPos; i++)
    {
      String n = ((CMLeaf) leaves.elementAt(i)).name;
      if (s.get(i) && !v.contains(n))
        v.addElement(n);
    }
    return v;
  }

  /** The state after the children of elem, or -1 when they don't fit. */
  private int run(XMLElement elem)
  {
    int state = 0;
    for (Node c = elem.getFirstChild(); c != null && state >= 0; c = c.getNextSibling())
    {
      if (c.getNodeType() == Node.ELEMENT_NODE)
      {
        if (type == ElementDecl.MIXED)
        {
          if (!contentElements.contains(c.getNodeName()))
            return -1;
        }
        else
          state = move(state, c.getNodeName());
      }
      else if ((c.getNodeType() == Node.TEXT_NODE || c.getNodeType() == Node.CDATA_SECTION_NODE)
               && type == ElementDecl.ELEMENTS)
      {
        String t = c.getNodeValue();
        for (int i = 0; i < t.length(); i++)
          if (!XMLUtil.isWhiteSpaceChar(t.charAt(i)))
            return -1;
      }
    }
    return state;
  }

  boolean validateContent(XMLElement elem, DTD dtd)
  {
    int state = run(elem);
    return state >= 0 && (type == ElementDecl.MIXED || accepts(state));
  }

  Vector expectedElements(XMLElement elem, DTD dtd)
  {
    return expectedElements(type == ElementDecl.MIXED ? 0 : run(elem));
  }

  Vector getContentElements()
  {
    return contentElements;
  }

  /** The parse tree as a DOM tree: one element per part, named as the part is. */
  Node getRoot()
  {
    XMLDocument doc = new XMLDocument();
    if (root == null)
      return null;
    return tree(doc, root);
  }

  private XMLElement tree(XMLDocument doc, CMNode n)
  {
    XMLElement e = (XMLElement) doc.createElement(n.tag == 1001 ? n.name : n.name);
    for (int i = 0; n.getChild(i) != null; i++)
      e.appendChild(tree(doc, n.getChild(i)));
    return e;
  }

  // ------------------------------------------------------------ text and schema forms

  String getStringValue()
  {
    switch (type)
    {
      case ElementDecl.EMPTY: return "EMPTY";
      case ElementDecl.ANY: return "ANY";
      case ElementDecl.MIXED:
      {
        StringBuffer b = new StringBuffer("(#PCDATA");
        for (int i = 0; i < contentElements.size(); i++)
          b.append('|').append(contentElements.elementAt(i));
        return b.append(contentElements.isEmpty() ? ")" : ")*").toString();
      }
      default:
      {
        String s = text(root, 0);
        return s.startsWith("(") ? s : "(" + s + ")";
      }
    }
  }

  private String text(CMNode n, int outer)
  {
    switch (n.tag)
    {
      case 1001: return n.name;
      case 1004: return text(n.getChild(0), '?') + "?";
      case 1005: return text(n.getChild(0), '*') + "*";
      case 1006: return text(n.getChild(0), '+') + "+";
      default:
      {
        int sep = n.tag == 1002 ? '|' : ',';
        String s = text(n.getChild(0), sep) + (char) sep + text(n.getChild(1), sep);
        return outer == sep ? s : "(" + s + ")";
      }
    }
  }

  void print(XMLOutputStream out) throws IOException
  {
    out.writeChars(getStringValue());
  }

  /** The declaration as an XML Schema element: xs:element with its complex type. */
  XMLElement d2sdom(XMLDocument doc, ElementDecl ed)
  {
    String xs = "http://www.w3.org/2001/XMLSchema";
    XMLElement el = (XMLElement) doc.createElementNS(xs, "xs:element");
    el.setAttribute("name", ed.getNodeName());
    XMLElement ct = (XMLElement) doc.createElementNS(xs, "xs:complexType");
    el.appendChild(ct);
    if (type == ElementDecl.ANY)
    {
      ct.setAttribute("mixed", "true");
      XMLElement seq = (XMLElement) doc.createElementNS(xs, "xs:sequence");
      XMLElement any = (XMLElement) doc.createElementNS(xs, "xs:any");
      any.setAttribute("minOccurs", "0");
      any.setAttribute("maxOccurs", "unbounded");
      any.setAttribute("processContents", "lax");
      seq.appendChild(any);
      ct.appendChild(seq);
    }
    else if (type == ElementDecl.MIXED)
    {
      ct.setAttribute("mixed", "true");
      if (!contentElements.isEmpty())
      {
        XMLElement ch = (XMLElement) doc.createElementNS(xs, "xs:choice");
        ch.setAttribute("minOccurs", "0");
        ch.setAttribute("maxOccurs", "unbounded");
        for (int i = 0; i < contentElements.size(); i++)
        {
          XMLElement r = (XMLElement) doc.createElementNS(xs, "xs:element");
          r.setAttribute("ref", (String) contentElements.elementAt(i));
          ch.appendChild(r);
        }
        ct.appendChild(ch);
      }
    }
    else if (type == ElementDecl.ELEMENTS && root != null)
    {
      XMLElement p = schema(doc, root, xs);
      if (p.getLocalName().equals("element"))
      {
        XMLElement seq = (XMLElement) doc.createElementNS(xs, "xs:sequence");
        seq.appendChild(p);
        p = seq;
      }
      ct.appendChild(p);
    }
    return el;
  }

  private XMLElement schema(XMLDocument doc, CMNode n, String xs)
  {
    XMLElement e;
    switch (n.tag)
    {
      case 1001:
        e = (XMLElement) doc.createElementNS(xs, "xs:element");
        e.setAttribute("ref", n.name);
        return e;
      case 1004: case 1005: case 1006:
        e = schema(doc, n.getChild(0), xs);
        if (n.tag != 1006) e.setAttribute("minOccurs", "0");
        if (n.tag != 1004) e.setAttribute("maxOccurs", "unbounded");
        return e;
      default:
        e = (XMLElement) doc.createElementNS(xs, n.tag == 1002 ? "xs:choice" : "xs:sequence");
        e.appendChild(schema(doc, n.getChild(0), xs));
        e.appendChild(schema(doc, n.getChild(1), xs));
        return e;
    }
  }
}
