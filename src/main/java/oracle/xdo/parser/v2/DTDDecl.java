/*
 * Provides a read-only NamedNodeMap over DTD declarations, keeping them both in an index-ordered
 * array and in a Hashtable keyed by node name. The constructors fill both views from a Vector,
 * from an existing Hashtable, or from two Hashtables merged. After that, lookups go by name or
 * index. All four mutating methods throw NO_MODIFICATION_ALLOWED_ERR.
 */
package oracle.xdo.parser.v2;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class DTDDecl implements NamedNodeMap, Serializable
{
  /**
   * Leaves items and hash null and size 0, so item returns null for any index.
   */
  DTDDecl(){}

  /**
   * The array keeps the Vector's order. With duplicate names, both entries stay reachable by
   * index, but getNamedItem returns the later one.
   */
  DTDDecl(Vector dt)
  {
   Vector v=dt;
   int start=0;

   Node elemDecl;
   Hashtable h=new Hashtable<>(20);
   size=v.size();
   Node[] temp = new Node[size];
   items=temp;

   Enumeration e= v.elements();

     while(e.hasMoreElements())
     {
      elemDecl=((Node)e.nextElement());
      items[start]=elemDecl;
      h.put(elemDecl.getNodeName(),elemDecl);
      start++;
     }

     hash=h;
  }

  /**
   * Shares the passed table as the name index instead of copying it. Items follow the table's
   * enumeration order, which Hashtable leaves undefined.
   */
  DTDDecl(Hashtable dt)
  {
    Hashtable map = dt;
    int start=0;
    Node e;
    hash=map;
    size=map.size();
    Node[] temp = new Node[size];
    items=temp;
    for(Enumeration en=map.elements();en.hasMoreElements();)
    {
      e=(Node)en.nextElement();
      items[start++]=e;
    }
  }

  /**Creates merged DTDDEclarations*/
  DTDDecl(Hashtable map1, Hashtable map2)
  {
    // Items are map1's values followed by map2's, and size is the sum of both sizes. A name
    // present in both maps appears twice by index, while the hash keeps map2's entry because it is
    // put last.
    Hashtable h=new Hashtable<>(20);
    int size1 = map1.size();
    int size2 = map2.size();
    int start =0;
    Node elemDecl;
    size = size1+size2 ;
    Node[] temp = new Node[size];
    items=temp;

    Enumeration en = map1.elements();
    while (en.hasMoreElements())
    {
      elemDecl=((Node)en.nextElement());
      items[start]=elemDecl;
      h.put(elemDecl.getNodeName(),elemDecl);
      start++;
    }

    en = map2.elements();
    while (en.hasMoreElements())
    {
      elemDecl=((Node)en.nextElement());
      items[start]=elemDecl;
      h.put(elemDecl.getNodeName(),elemDecl);
      start++;
    }
    hash=h;
  }

  public Node getNamedItem(String nodeName)
  {
     return ((Node)hash.get(nodeName)); // the Node can be AttrDecl,EntityDecl etc
  }

  /**
   * Namespace lookups are not supported and always yield null.
   */
  public Node getNamedItemNS(String namespaceURI, String localName)
  {
    return null;
  }

  public Node setNamedItem(Node arg)
        throws DOMException
  {
      // Any change to the map is refused; the other three mutators throw the same error.
      throw new XMLDOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR,21010,
                       XMLDocument.defErr);

  }

  public Node setNamedItemNS(Node arg)
    throws DOMException
  {
      throw new XMLDOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR,21010,
                       XMLDocument.defErr);
  }

  public Node removeNamedItem(String name)
        throws DOMException
  {
      throw new XMLDOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR,21010,
                       XMLDocument.defErr);
  }

  public Node removeNamedItemNS(String namespaceURI, String localName)
    throws DOMException
  {
    throw new XMLDOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR,21010,
                       XMLDocument.defErr);
  }

  /**
   * An index that is negative or not below size gives null instead of an exception.
   */
  public Node item(int index)
  {
   Node node=null;
   if(index<size)
   if(index>=0)
   node=items[index];

  return node;
  }

  public int getLength()
  {
    return size;
  }

  /**
   * items and hash hold the same nodes, and each filling constructor sets size to the array's
   * length.
   */
  Node[]items;
  Hashtable hash;
  int size;
}
