package oracle.xdo.parser.v2;

import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.ranges.RangeException;

/**
 * A DOM range over a document: two boundary points (container, offset). It listens to the
 * document's range events so that its boundaries stay inside the tree as it changes.
 */
class XMLRange implements Range, EventListener
{
  private Node sc, ec;
  private int so, eo;
  private XMLDocument doc;
  private boolean detached;

  void init(Node startContainer, Node endContainer, int startOffset, int endOffset, XMLDocument doc)
  {
    sc = startContainer;
    ec = endContainer;
    so = startOffset;
    eo = endOffset;
    this.doc = doc;
  }

  private void live()
  {
    if (detached)
      throw new DOMException(DOMException.INVALID_STATE_ERR, "range is detached");
  }

  private static int length(Node n)
  {
    switch (n.getNodeType())
    {
      case Node.TEXT_NODE: case Node.CDATA_SECTION_NODE: case Node.COMMENT_NODE:
      case Node.PROCESSING_INSTRUCTION_NODE:
        return n.getNodeValue().length();
      default:
        return n.getChildNodes().getLength();
    }
  }

  private static boolean isCharData(Node n)
  {
    short t = n.getNodeType();
    return t == Node.TEXT_NODE || t == Node.CDATA_SECTION_NODE || t == Node.COMMENT_NODE
        || t == Node.PROCESSING_INSTRUCTION_NODE;
  }

  private static void check(Node n, int offset)
  {
    if (offset < 0 || offset > length(n))
      throw new DOMException(DOMException.INDEX_SIZE_ERR, "offset " + offset);
    if (n.getNodeType() == Node.DOCUMENT_TYPE_NODE || n.getNodeType() == Node.ENTITY_NODE
        || n.getNodeType() == Node.NOTATION_NODE)
      throw new RangeException(RangeException.INVALID_NODE_TYPE_ERR, "invalid node type");
  }

  private static int indexOf(Node n)
  {
    int i = 0;
    for (Node p = n.getPreviousSibling(); p != null; p = p.getPreviousSibling())
      i++;
    return i;
  }

  /** Compares two boundary points in document order: -1, 0 or 1. */
  private static int compare(Node a, int ao, Node b, int bo)
  {
    if (a == b)
      return ao == bo ? 0 : ao < bo ? -1 : 1;
    for (Node c = b; c != null; c = c.getParentNode())
      if (c.getParentNode() == a)
        return ao <= indexOf(c) ? -1 : 1;
    for (Node c = a; c != null; c = c.getParentNode())
      if (c.getParentNode() == b)
        return indexOf(c) < bo ? -1 : 1;
    short pos = ((XMLNode) a).compareDocumentPosition(b);
    return (pos & Node.DOCUMENT_POSITION_FOLLOWING) != 0 ? -1 : 1;
  }

  public Node getStartContainer() { live(); return sc; }
  public int getStartOffset() { live(); return so; }
  public Node getEndContainer() { live(); return ec; }
  public int getEndOffset() { live(); return eo; }
  public boolean getCollapsed() { live(); return sc == ec && so == eo; }

  public Node getCommonAncestorContainer()
  {
    live();
    for (Node a = sc; a != null; a = a.getParentNode())
      for (Node b = ec; b != null; b = b.getParentNode())
        if (a == b)
          return a;
    return null;
  }

  public void setStart(Node refNode, int offset)
  {
    live();
    check(refNode, offset);
    sc = refNode;
    so = offset;
    if (compare(sc, so, ec, eo) > 0) collapse(true);
  }

  public void setEnd(Node refNode, int offset)
  {
    live();
    check(refNode, offset);
    ec = refNode;
    eo = offset;
    if (compare(sc, so, ec, eo) > 0) collapse(false);
  }

  private Node parentOf(Node n)
  {
    Node p = n.getParentNode();
    if (p == null)
      throw new RangeException(RangeException.INVALID_NODE_TYPE_ERR, "node has no parent");
    return p;
  }

  public void setStartBefore(Node n) { setStart(parentOf(n), indexOf(n)); }
  public void setStartAfter(Node n) { setStart(parentOf(n), indexOf(n) + 1); }
  public void setEndBefore(Node n) { setEnd(parentOf(n), indexOf(n)); }
  public void setEndAfter(Node n) { setEnd(parentOf(n), indexOf(n) + 1); }

  public void collapse(boolean toStart)
  {
    live();
    if (toStart) { ec = sc; eo = so; }
    else { sc = ec; so = eo; }
  }

  public void selectNode(Node n)
  {
    Node p = parentOf(n);
    int i = indexOf(n);
    sc = ec = p;
    so = i;
    eo = i + 1;
  }

  public void selectNodeContents(Node n)
  {
    live();
    check(n, 0);
    sc = ec = n;
    so = 0;
    eo = length(n);
  }

  public short compareBoundaryPoints(short how, Range r)
  {
    live();
    switch (how)
    {
      case START_TO_START: return (short) compare(sc, so, r.getStartContainer(), r.getStartOffset());
      case START_TO_END: return (short) compare(ec, eo, r.getStartContainer(), r.getStartOffset());
      case END_TO_END: return (short) compare(ec, eo, r.getEndContainer(), r.getEndOffset());
      default: return (short) compare(sc, so, r.getEndContainer(), r.getEndOffset());
    }
  }

  /** Works through the contents: copy and/or remove them, gathering the copy in a fragment. */
  private DocumentFragment contents(boolean copy, boolean remove)
  {
    live();
    DocumentFragment frag = copy ? doc.createDocumentFragment() : null;
    if (sc == ec && isCharData(sc))
    {
      String v = sc.getNodeValue();
      if (copy)
      {
        Node c = sc.cloneNode(false);
        c.setNodeValue(v.substring(so, eo));
        frag.appendChild(c);
      }
      if (remove)
        sc.setNodeValue(v.substring(0, so) + v.substring(eo));
      collapse(true);
      return frag;
    }
    if (sc == ec)
    {
      Node[] kids = new Node[eo - so];
      for (int i = so; i < eo; i++)
        kids[i - so] = sc.getChildNodes().item(i);
      for (int i = 0; i < kids.length; i++)
      {
        if (copy)
          frag.appendChild(remove ? kids[i] : kids[i].cloneNode(true));
        else if (remove)
          sc.removeChild(kids[i]);
      }
      collapse(true);
      return frag;
    }
    // boundaries in different containers: take the text pieces and the nodes between them
    Node common = getCommonAncestorContainer();
    Node first = sc, last = ec;
    if (isCharData(sc))
    {
      String v = sc.getNodeValue();
      if (copy) { Node c = sc.cloneNode(false); c.setNodeValue(v.substring(so)); frag.appendChild(c); }
      if (remove) sc.setNodeValue(v.substring(0, so));
    }
    Node n = isCharData(sc) ? next(sc, common) : (so < length(sc) ? sc.getChildNodes().item(so) : next(sc, common));
    Node stop = isCharData(ec) ? ec : (eo < length(ec) ? ec.getChildNodes().item(eo) : next(ec, common));
    while (n != null && n != stop)
    {
      Node following = n.getNextSibling();
      if (isAncestor(n, stop))
      {
        n = n.getFirstChild();
        continue;
      }
      if (copy) frag.appendChild(remove ? n : n.cloneNode(true));
      else if (remove) n.getParentNode().removeChild(n);
      if (following == null)
      {
        Node p = n.getParentNode();
        while (p != null && p != common && p.getNextSibling() == null) p = p.getParentNode();
        following = p == null || p == common ? null : p.getNextSibling();
      }
      n = following;
    }
    if (isCharData(ec))
    {
      String v = ec.getNodeValue();
      if (copy) { Node c = ec.cloneNode(false); c.setNodeValue(v.substring(0, eo)); frag.appendChild(c); }
      if (remove) ec.setNodeValue(v.substring(eo));
    }
    if (remove) collapse(true);
    return frag;
  }

  private static boolean isAncestor(Node a, Node n)
  {
    for (Node p = n == null ? null : n.getParentNode(); p != null; p = p.getParentNode())
      if (p == a)
        return true;
    return false;
  }

  private static Node next(Node n, Node common)
  {
    for (; n != null && n != common; n = n.getParentNode())
      if (n.getNextSibling() != null)
        return n.getNextSibling();
    return null;
  }

  public void deleteContents() { contents(false, true); }
  public DocumentFragment extractContents() { return contents(true, true); }
  public DocumentFragment cloneContents() { return contents(true, false); }

  public void insertNode(Node newNode)
  {
    live();
    if (isCharData(sc))
    {
      Node p = parentOf(sc);
      if (sc.getNodeType() != Node.TEXT_NODE)
        throw new RangeException(RangeException.INVALID_NODE_TYPE_ERR, "invalid node type");
      Node tail = ((org.w3c.dom.Text) sc).splitText(so);
      p.insertBefore(newNode, tail);
    }
    else
      sc.insertBefore(newNode, so < length(sc) ? sc.getChildNodes().item(so) : null);
  }

  public void surroundContents(Node newParent)
  {
    DocumentFragment f = extractContents();
    while (newParent.getFirstChild() != null)
      newParent.removeChild(newParent.getFirstChild());
    insertNode(newParent);
    newParent.appendChild(f);
    selectNode(newParent);
  }

  public Range cloneRange()
  {
    live();
    XMLRange r = (XMLRange) doc.createRange();
    r.init(sc, ec, so, eo, doc);
    return r;
  }

  public String toString()
  {
    live();
    StringBuffer b = new StringBuffer();
    DocumentFragment f = cloneContents();
    for (Node n = f.getFirstChild(); n != null; n = n.getNextSibling())
      text(n, b);
    return b.toString();
  }

  private static void text(Node n, StringBuffer b)
  {
    if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
      b.append(n.getNodeValue());
    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
      text(c, b);
  }

  public void detach()
  {
    live();
    detached = true;
  }

  /** A node removed from the tree takes no boundary with it: the boundary moves to its place. */
  public void handleEvent(Event evt)
  {
    if (detached || !(evt instanceof XMLRangeEvent))
      return;
    XMLRangeEvent e = (XMLRangeEvent) evt;
    Node n = e.getRelatedNode();
    if (n == null)
      return;
    String type = evt.getType();
    if (type.equals("RANGE_DELETE_EVENT") || type.equals("RANGE_REPLACE_EVENT"))
    {
      Node p = n.getParentNode();
      if (p == null)
        return;
      int i = indexOf(n);
      if (sc == n || isAncestor(n, sc)) { sc = p; so = i; }
      if (ec == n || isAncestor(n, ec)) { ec = p; eo = i; }
    }
    else if (isCharData(n))
    {
      int len = length(n);
      if (sc == n && so > len) so = len;
      if (ec == n && eo > len) eo = len;
    }
  }
}
