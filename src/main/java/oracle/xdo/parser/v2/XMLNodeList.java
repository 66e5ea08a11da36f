/*
 * Holds an ordered list of nodes, backed in one of three ways chosen by the low two bits of flags.
 * With value 1 and a parent, the list is a live view of the parent's children that hides a leading
 * XMLDeclPI. With value 1 and no parent, it is a growable array filled by addNode. With value 2,
 * length and items come from native calls that use the cstate handle and the document's context.
 */
package oracle.xdo.parser.v2;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLNodeList implements NodeList, Serializable, Cloneable
{
  XMLNSNode parent;
  XMLNode[] nodeArray;
  int nodeCount;
  
  int flags;

  long cstate = 0;

  static XMLNodeList EMPTY_NODELIST = new XMLNodeList();

  // Method(s) for C interface
  private native int xdbGetLength(long dctx, long cstate);
  private native long xdbGetChild(long dctx, long cstate, long index);
  // Method(s) for C interface (end)

  public XMLNodeList()
  {
    flags |= 1;
    nodeCount = 0;
    nodeArray = new XMLNode[4];
  }

  public XMLNodeList(int capacity)
  {
    flags |= 1;
    nodeCount = 0;
    nodeArray = new XMLNode[capacity];
  }

  public XMLNodeList(XMLNSNode parent)
  {
    flags |= 1;
    this.parent = parent;
  }

  protected XMLNodeList(XMLDocument parent, long cstate)
  {
    flags |= 2;
    this.cstate = cstate;
    this.parent = parent;
  }

  public int getLength()
  {
    int length = 0;
    switch (flags&3)
    {
    case 1:
      if (parent != null)
      {
        Node n = parent.getFirstChild();
        if (n instanceof XMLDeclPI)
        {
          // Starting at -1 cancels the declaration's own count, so children [XMLDeclPI, A, B] give
          // a length of 2.
          --length;
        }
        while (n != null)
        {
          ++length;
          n = n.getNextSibling();
        }
        return length;
      }
      else
        return nodeCount;
    case 2:
      return xdbGetLength(((XMLDocument)parent).xdbGetCtx(), cstate);
    default:
      break;
    }
    return length;
  }

  public Node item(int index)
  {
    Node retVal = null;

    switch (flags&3)
    {
    case 1:
      if (parent != null)
      {
        Node n = parent.getFirstChild();
        if (n instanceof XMLDeclPI)
        {
          // Shifting the index past a leading declaration makes item(0) return A for children
          // [XMLDeclPI, A, B], which matches getLength.
          ++index;
        }
        while (n != null)
        {
          if (index == 0)
            return n;
          --index; 
          n = n.getNextSibling();
        }
        return retVal;
      }
      else
      {
        // Out-of-range indices, negative ones included, yield null rather than an exception.
        if (index >= 0 && index < nodeCount)
          return nodeArray[index];
        else
          return retVal;
      }
    case 2:
      // A zero id from native code means there is no node at that index, so null is returned.
      long id = xdbGetChild(((XMLDocument)parent).xdbGetCtx(), cstate, index);
      if (id != 0)
      {
        return ((XMLDocument)parent).xdbGetNodeFromId(id);
      }
      break;
    default:
      break;
    }

    return retVal;
  }

  void ensureCapacity()
  {
    // Doubles the array once it is full and keeps the existing entries; for example, adding a
    // fifth node grows capacity 4 to 8.
    if (nodeCount >= nodeArray.length)
    {
      XMLNode[] arr = nodeArray;
      nodeArray = new XMLNode[nodeArray.length*2];
      System.arraycopy(arr, 0 , nodeArray,0, arr.length);
    }
  }

  public void addNode(Node n)
  {
    switch (flags&3)
    {
    case 1:
      ensureCapacity();
      // Only lists in mode 1 accept nodes; in other modes the call does nothing.
      nodeArray[nodeCount++] = (XMLNode)n;
      break;
    default:
    }
  }

  public void reset()
  {
    // Clears the used slots so the array no longer refers to the nodes, but keeps its capacity.
    for (int i=0; i<nodeCount; ++i)
      nodeArray[i] = null;
    nodeCount = 0;
  }

  void makeDocOrder()
  {
    // Only the two ends are compared. A list in descending document order, such as ids 9,5,2, is
    // reversed to 2,5,9, while any list whose first id is not above its last is left as is.
    if (nodeCount > 1 && nodeArray[0].getDocOrderId() > 
                         nodeArray[nodeCount-1].getDocOrderId())
    {
      XMLNode temp;
      int i=0;
      int j = nodeCount-1;
      while (i<j)
      {
        temp = nodeArray[i];
        nodeArray[i++] = nodeArray[j];
        nodeArray[j--] = temp;
      }
    }
  }
}
