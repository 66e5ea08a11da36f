/*
 * Manages the children of a node that can hold them: listing, first and last child, append,
 * remove, insert, replace, normalization, text gathering and printing. The low two bits of flags
 * choose the storage mode. In mode 1 the children form a doubly linked sibling list reached
 * through the xdk accessors, and the parent tracks the first and last child. In mode 2 each
 * operation passes node ids to an xdb call with a context from xdbGetCtx and turns the id it gets
 * back into a node with xdbGetNodeFromId; any other mode returns null. In mode 1 each mutator runs
 * validation, then checkNodePermissions, then range, traversal and mutation events, each kind
 * gated by a document flag, placed before or after the relinking.
 */
package oracle.xdo.parser.v2;

import java.io.IOException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLNSNode extends XMLNode 
{
   XMLNSNode()
   {
      super();
   }
   
   XMLNSNode(XMLDocument document)
   {
      super(document);
   }

   /*
    * get all childrens
    * (flags & 3): 1 = xdk node kept in memory, 2 = xdb node
    */
  public NodeList getChildNodes()
  {
    XMLNodeList nodes;
    long node;
    long ctx;

    switch (flags & 3)
    {
      case 1:
        return(new XMLNodeList(this));

      case 2:
        ctx = xdbGetCtx();
        node = xdbGetChildNodes(ctx, nodeId);
        return(new XMLNodeList(getDocument(), node));

      default:
        return(null);
    }
  }
    
  /*
   * getFirstChild
   */
  public Node getFirstChild()
  {
    long ctx;
    long childId;

    switch (flags & 3)
    {
      case 1:
        return(xdkGetFirstChild());

      case 2:
        ctx = xdbGetCtx();
        childId = xdbGetFirstChild(ctx, nodeId);
        // A child id of 0 means there is no first child, so null is returned without looking up id
        // 0.
        if (childId != 0)
          return(xdbGetNodeFromId(childId));
        else
          return(null);

      default:
        return(null);
    }
  }

  /*
   * get Last Child
   */
  public org.w3c.dom.Node getLastChild()
  {
    long ctx;
    long childId;

    switch (flags & 3)
    {
      case 1:
        return(xdkGetLastChild());

      case 2:
        ctx = xdbGetCtx();
        childId = xdbGetLastChild(ctx, nodeId);
        // As in getFirstChild, an id of 0 stands for an empty child list.
        if (childId != 0)
          return(xdbGetNodeFromId(childId));
        else
          return(null);

      default:
        return(null);
    }
  }

  /*
   * appendChild
   */
  public Node appendChild(Node newChild)
    throws DOMException
  {
    XMLNode child;
    long childId;
    XMLDocument doc = getDocument();
    XMLNode prev;
    long ctx;

    child = (XMLNode)newChild;

    // Validation runs before any mode-specific work. A canAppendChild result of 6 throws
    // VALIDATION_ERR and leaves the tree unchanged.
    if ( getValidChecking() )
    {
      if ( canAppendChild(newChild) == 6 )
      {
        throw new XMLDOMException (DOMException.VALIDATION_ERR);
      }
    }

    switch (flags & 3)
    {
      case 1:
        Node sep;
        // The loop reads the fragment's first child again on each pass because the recursive
        // append takes that child out of the fragment. It ends when the fragment is empty and
        // returns the emptied fragment, not the appended nodes.
        if (child instanceof XMLDocumentFragment) {
          for (sep = child.getFirstChild();
               sep != null;
               sep = child.getFirstChild()
          )
            this.appendChild(sep);
          return child;
        }

        // Permission checks run before any event or relinking, so a rejected child leaves both
        // trees and all listeners untouched.
        checkNodePermissions(child, null);
        // When document flag 65536 is set and the child already has a parent, the removal events
        // fire while the child is still linked there, so listeners see it in its old place.
        if (isDocumentFlag(65536))
        {
          XMLNode parent = child.xdkGetParentNode();
          if (parent != null)
          {
            this.fireDOMMutationEvent("DOMNodeRemoved",              
                                      child,
                                      parent,
                                      null, null, null,
                                      true, false, (short)0);
            child.fireDocumentMutationEvent("DOMNodeRemovedFromDocument");
          }
        }

        // The child is detached and its sibling links are cleared, so the relinking below starts
        // from null links.
        child.xdkRemoveNode();
        child.xdkSetPrevNode(null);
        child.xdkSetNextNode(null);
        // With no children the child becomes the first child, and lastChild is set below, so one
        // node is both first and last.
        if ( xdkGetFirstChild() == null )
          xdkSetFirstChild(child);
        else
        {
          prev =(xdkGetLastChild());
          child.xdkSetPrevNode(prev);
          prev.xdkSetNextNode(child);
        }

        // Example: with children A and B, appending C sets C.prev to B and B.next to C, then the
        // parent to this and lastChild to C.
        child.xdkSetParentNode(this);
        xdkSetLastChild(child);

        // Insertion events fire only after all links are set, so listeners see the child in place:
        // first the range event under flag 131072, then DOMNodeInserted,
        // DOMNodeInsertedIntoDocument and DOMSubtreeModified.
        if (isDocumentFlag(65536))
        {
          if (isDocumentFlag(131072))
          {
            XMLRangeEvent rev = (XMLRangeEvent)doc.createRangeEvent("RANGE_INSERT_EVENT");
            rev.initRangeEvent(
              "RANGE_INSERT_EVENT", false,
              false, child, null, null, null, null);
            rev.setTarget(doc);
            doc.dispatchEvent(rev);
          }
      
          this.fireDOMMutationEvent("DOMNodeInserted",              
                                    child,
                                    this,
                                    null, null, null,
                                    true, false, (short)0);
          child.fireDocumentMutationEvent("DOMNodeInsertedIntoDocument");
          this.fireDOMMutationEvent("DOMSubtreeModified",              
                                    this,
                                    null, null, null, null,
                                    true, false, (short)0);
        }

        return(child);

      case 2:
        // Mode 2 does not adopt nodes from another document the way checkNodePermissions does in
        // mode 1; a foreign child is rejected at once.
        if (child.getDocument() != doc)
          throw new DOMException(DOMException.WRONG_DOCUMENT_ERR,
                                "Invalid node");

        ctx = xdbGetCtx();
        // The node returned is rebuilt from the id the xdb call returns, not the object that was
        // passed in.
        childId = xdbAppendChild(ctx, nodeId, child.nodeId);
        return(xdbGetNodeFromId(childId));

      default:
        // should not come here
        return(null);
    }
  }

  public Node removeChild(Node oldChild)
    throws DOMException
  {
    XMLNode child;
    long childId;
    XMLNode sib;
    XMLNode prev;
    long ctx;
    XMLDocument doc = getDocument();

    child = (XMLNode)oldChild;
    // A canRemoveChild result of 6 rejects the removal before any check of the parent.
    if ( getValidChecking() )
    {
      if ( canRemoveChild(oldChild) == 6 )
      {
        throw new XMLDOMException (DOMException.VALIDATION_ERR);
      }
    }

    switch (flags & 3)
    {
      case 1:
        // Only a direct child of this node can be removed; anything else gets NOT_FOUND_ERR.
        if (child.xdkGetParentNode() != this)
          throw new XMLDOMException(DOMException.NOT_FOUND_ERR,
                                    21012,
                                    getXMLError());

        // Range, traversal and mutation events fire before unlinking. XMLNodeIterator.deleteNotify
        // calls getSuccessor and getPredecessor on the removed node, which needs its links still
        // in place.
        if (isDocumentFlag(131072))
        {
          XMLRangeEvent rev = (XMLRangeEvent)doc.createRangeEvent("RANGE_DELETE_EVENT");
          rev.initRangeEvent(
            "RANGE_DELETE_EVENT", false,
            false, child, null, null, null, null);
          rev.setTarget(doc);
          doc.dispatchEvent(rev);
        }

        if (isDocumentFlag(262144))
        {
          XMLTraversalEvent tev = (XMLTraversalEvent)doc.createTraversalEvent("TRAVERSAL_DELETE_EVENT");
          tev.initTraversalEvent(
            "TRAVERSAL_DELETE_EVENT", false,
            false, child, null, null, null, null);
          tev.setTarget(doc);
          doc.dispatchEvent(tev);
        }

        if (isDocumentFlag(65536))
        {
          this.fireDOMMutationEvent("DOMNodeRemoved",              
                                    child,
                                    this,
                                    null, null, null,
                                    true, false, (short)0);
          child.fireDocumentMutationEvent("DOMNodeRemovedFromDocument");
          this.fireDOMMutationEvent("DOMSubtreeModified",              
                                    this,
                                    null, null, null, null,
                                    true, false, (short)0);
        }

        // Example: removing B from A, B, C sets C.prev to A and A.next to C. Removing an only
        // child makes both lastChild and firstChild null.
        sib  = child.xdkGetNextNode();
        prev = child.xdkGetPrevNode();
        if (sib == null)
          xdkSetLastChild(prev);
        else
          sib.xdkSetPrevNode(prev);

        if (prev == null)
          xdkSetFirstChild(sib);
        else
          prev.xdkSetNextNode(sib);

        // The removed node keeps no links into this tree, so it can be inserted elsewhere.
        child.xdkSetNextNode(null);
        child.xdkSetPrevNode(null);
        child.xdkSetParentNode(null);

        return(child);

      case 2:
        ctx = xdbGetCtx();

        // In mode 2 the parent check compares ids instead of object references.
        if (xdbGetParentNode(ctx, child.nodeId) != nodeId)
          throw new XMLDOMException(DOMException.NOT_FOUND_ERR,
                                    21012,
                                    getXMLError());

        childId = xdbRemoveChild(ctx, nodeId, child.nodeId);
        return(xdbGetNodeFromId(childId));

      default:
        return(null);
    }
  }

  public Node insertBefore(Node newChild, Node refChild)
    throws DOMException
  {
    XMLNode child;
    XMLNode refNode;
    long childId;
    long ctx;
    XMLDocument doc = getDocument();

    refNode = (XMLNode)refChild;
    child = (XMLNode)newChild;

    if ( getValidChecking() )
    {
      if ( canInsertBefore(newChild, refChild) == 6 )
      {
        throw new XMLDOMException (DOMException.VALIDATION_ERR);
      }
    }

    switch (flags & 3)
    {
      case 1:
        XMLNode prevNode;
        XMLNode parent;

        // A null refChild means append, which also handles fragments and fires the events.
        if (refNode == null)
          return(appendChild(child));
        
        // Each fragment child is inserted before the same refNode, so the fragment's order is
        // kept. The emptied fragment is returned.
        if (child instanceof XMLDocumentFragment) {
          for (Node sep = child.getFirstChild();
               sep != null;
               sep = child.getFirstChild()
          )
            this.insertBefore(sep, refNode);
          return child;
        }

        // Besides the type, document and ancestry checks, this rejects a child equal to refNode
        // and a refNode whose parent is not this node.
        checkNodePermissions(child, refNode);
        if (isDocumentFlag(65536))
        {
          parent = child.xdkGetParentNode();
          if (parent != null)
          {
            this.fireDOMMutationEvent("DOMNodeRemoved",              
                                      child,
                                      parent,
                                      null, null, null,
                                      true, false, (short)0);
            child.fireDocumentMutationEvent("DOMNodeRemovedFromDocument");
          }
        }

        child.xdkRemoveNode();

        // prevNode is read only after the child is detached. If the child was refNode's previous
        // sibling, reading it earlier would link the child to itself.
        prevNode = (refNode.xdkGetPrevNode());

        child.xdkSetPrevNode(prevNode);
        child.xdkSetNextNode(refNode);

        refNode.xdkSetPrevNode(child);
        // Example: inserting B before C among A, C sets B.prev to A and B.next to C, then C.prev
        // and A.next to B. lastChild never changes, because the new child always lands before
        // refNode.
        if (prevNode == null)
          xdkSetFirstChild(child);
        else
          prevNode.xdkSetNextNode(child);

        child.xdkSetParentNode(this);

        if (isDocumentFlag(131072))
        {
          XMLRangeEvent rev = (XMLRangeEvent)doc.createRangeEvent("RANGE_INSERT_EVENT");
          rev.initRangeEvent(
            "RANGE_INSERT_EVENT", false,
            false, child, null, null, null, null);
          rev.setTarget(doc);
          doc.dispatchEvent(rev);
        }

        if (isDocumentFlag(65536))
        {
          this.fireDOMMutationEvent("DOMNodeInserted",              
                                    child,
                                    this,
                                    null, null, null,
                                    true, false, (short)0);
          child.fireDocumentMutationEvent("DOMNodeInsertedIntoDocument");
          this.fireDOMMutationEvent("DOMSubtreeModified",              
                                    this,
                                    null, null, null, null,
                                    true, false, (short)0);
        }

        return(child);
          
      case 2:
        ctx = xdbGetCtx();
        // In mode 2 a null refChild also falls back to appendChild.
        if (refNode == null)
          return(appendChild(child));
        childId = xdbInsertBefore(ctx, nodeId, child.nodeId, refNode.nodeId);
        return(xdbGetNodeFromId(childId));

      default:
        return(null);
    }
  }
    
  public Node replaceChild(Node newChild, Node oldChild)
    throws DOMException
  {
    XMLNode child;
    XMLNode oldNode;
    XMLNode prev;
    long childId;
    long ctx;
    XMLDocument doc = getDocument();

    child = (XMLNode)newChild;
    oldNode = (XMLNode)oldChild;

    if ( getValidChecking() )
    {
      if ( canReplaceChild(newChild,oldChild) == 6 )
      {
        throw new XMLDOMException (DOMException.VALIDATION_ERR);
      }
    }

    switch (flags & 3)
    {
      case 1:
        XMLNode next;
        XMLNode parent;

        // A fragment's children are moved in before oldNode one at a time, then oldNode is
        // removed, and the result of removeChild is returned.
        if (child instanceof XMLDocumentFragment) {
          for (Node sep = child.getFirstChild();
               sep != null;
               sep = child.getFirstChild()
          )
            this.insertBefore(sep, oldNode);
          return removeChild(oldNode);
        }

        checkNodePermissions(child, oldNode);
        // The range and traversal replace events carry both oldNode and the incoming child, and
        // fire before any link changes.
        if (isDocumentFlag(131072))
        {
          XMLRangeEvent rev = 
            (XMLRangeEvent)doc.createRangeEvent("RANGE_REPLACE_EVENT");
          rev.initRangeEvent(
            "RANGE_REPLACE_EVENT", false,
            false, oldNode, child, null, null, null);
          rev.setTarget(doc);
          doc.dispatchEvent(rev);
        }

        if (isDocumentFlag(262144))
        {
          XMLTraversalEvent tev =
            (XMLTraversalEvent)doc.createTraversalEvent("TRAVERSAL_REPLACE_EVENT");
          tev.initTraversalEvent(
            "TRAVERSAL_REPLACE_EVENT", false,
            false, oldNode, child, null, null, null);
          tev.setTarget(doc);
          doc.dispatchEvent(tev);
        }

        // Under flag 65536, removal events fire for oldNode, then, if the child has a parent, for
        // the child leaving that parent, all before any relinking.
        if (isDocumentFlag(65536))
        {
          this.fireDOMMutationEvent("DOMNodeRemoved",              
                                    oldNode,
                                    this,
                                    null, null, null,
                                    true, false, (short)0);
          oldNode.fireDocumentMutationEvent("DOMNodeRemovedFromDocument");
          this.fireDOMMutationEvent("DOMSubtreeModified",              
                                    this,
                                    null, null, null, null,
                                    true, false, (short)0);


          parent = child.xdkGetParentNode();
          if (parent != null)
          {
            this.fireDOMMutationEvent("DOMNodeRemoved",              
                                      child,
                                      parent,
                                      null, null, null,
                                      true, false, (short)0);
            child.fireDocumentMutationEvent("DOMNodeRemovedFromDocument");
          }
        }

        child.xdkRemoveNode();

        // prev and next are read after the child is detached, because the child may be a sibling
        // of oldNode. Example: replacing B with C among A, B, C detaches C first, so next is null,
        // C becomes lastChild, and the result is A, C.
        prev =(oldNode.xdkGetPrevNode());
        next = oldNode.xdkGetNextNode();
        child.xdkSetNextNode(next);
        child.xdkSetPrevNode(prev);
        if (prev == null)
          xdkSetFirstChild(child);
        else
          prev.xdkSetNextNode(child);

        if (next == null)
          xdkSetLastChild(child);
        else
          next.xdkSetPrevNode(child);

        child.xdkSetParentNode(this);

        // oldNode ends fully detached and is what mode 1 returns.
        oldNode.xdkSetNextNode(null);
        oldNode.xdkSetPrevNode(null);
        oldNode.xdkSetParentNode(null);

        if (isDocumentFlag(65536))
        {
          this.fireDOMMutationEvent("DOMNodeInserted",              
                                    child,
                                    this,
                                    null, null, null,
                                    true, false, (short)0);
          child.fireDocumentMutationEvent("DOMNodeInsertedIntoDocument");
          this.fireDOMMutationEvent("DOMSubtreeModified",              
                                    this,
                                    null, null, null, null,
                                    true, false, (short)0);
        }


        return(oldNode);

      case 2:
        ctx = xdbGetCtx();
        childId = xdbReplaceChild(ctx, nodeId, child.nodeId, oldNode.nodeId);
        return(xdbGetNodeFromId(childId));

      default:
        return(null);
    }
  }

    
  public void normalize()
  {
    XMLNode sep;
    XMLNode tmp = null;

    // Once a text run has been merged, the loop jumps to the first node after it. Nodes that are
    // not text are normalized recursively.
    for (sep = (XMLNode)this.getFirstChild(); sep != null; 
         sep = (XMLNode)sep.getNextSibling()
    )
    {
      if (sep.getNodeType() != Node.TEXT_NODE)
      {
        sep.normalize();
        continue;
      }
      // tmp is read again from sep on each pass because removeChild unlinks the merged node.
      // Example: text "a", text "b", element E gives "ab", then stops at E.
      for (tmp = (XMLNode)sep.getNextSibling(); 
           tmp != null; 
           tmp = (XMLNode)sep.getNextSibling()
      )
      {
        if (tmp.getNodeType() == Node.TEXT_NODE)
        {
          sep.setNodeValue(sep.getNodeValue() + tmp.getNodeValue());
          this.removeChild(tmp);
        }
        else
          break;
      }
      // A null tmp means the text run reached the end of the child list.
      if (tmp == null) break;
      // The node that ended the run is normalized here, and the loop step then moves past it, so
      // it is not visited twice.
      sep = tmp;
      sep.normalize();
    }
  }

  public XMLNode addText(String text)
    throws XMLDOMException
  {
    // The string is copied into a char array and passed to the array form. The node returned is
    // the last child, which is the text node that now holds the text.
    int count = text.length();
    char[] chars = new char[count];
    text.getChars(0, count, chars, 0);
    addText(chars, 0, count);
    return (XMLNode)this.getLastChild();
  }

  public void addText(char[] b, int offset, int len)
    throws XMLDOMException
  {
    // If the last child is a text node, the chars are added to it; otherwise a new text node is
    // appended. Example: two calls with "ab" and then "cd" leave one text node.
    Node n = (XMLNode)this.getLastChild();
    if (n == null || n.getNodeType() != Node.TEXT_NODE) 
    {
      XMLText text = 
        (XMLText)this.getDocument().createTextNode(
                                             new String(b, offset, len));
      this.appendChild(text);
    }
    else
      ((XMLText)n).addText(b, offset, len);
  }

  public String getText()
  {
    XMLNode curr;

    curr = (XMLNode)this.getFirstChild();
    // With no children, the node falls back to XMLNode's own getText.
    if (curr != null)
    {
      StringBuffer sb = new StringBuffer();
      while (curr != null)
      {
        short nodeType = curr.getNodeType();
        // Comments and processing instructions add nothing. Every other child adds its own
        // getText, so text is gathered recursively through nested nodes.
        if (nodeType != Node.COMMENT_NODE && nodeType != Node.PROCESSING_INSTRUCTION_NODE)
        {
          String value = curr.getText();
          if (value != null && value != "")
            sb.append(value);       
        }
        curr = (XMLNode)curr.getNextSibling();
      }
      return sb.toString();
    }
    else
      return super.getText();
  }

  void print(XMLOutputStream out, boolean pretty)
    throws IOException
  {
    // Only the children are printed, with no markup of this node's own, and the output is flushed.
    printChildren(out, pretty);
    out.flush();
  }
    
  void printChildren(XMLOutputStream out, boolean pretty)
    throws IOException
  {
    XMLNode child = (XMLNode)getFirstChild();
    while (child != null)
    {
      child.print(out, pretty);
      child = (XMLNode)child.getNextSibling();
    }
    out.flush();
  }

  /*
   * check type of new child; no child type is accepted here
   */
  void checkChildType(int type)
    throws DOMException
  {
    // This always throws HIERARCHY_REQUEST_ERR. Because checkNodePermissions calls it first, a
    // mode 1 insert into this node fails unless a subclass overrides it.
    throw new XMLDOMException(DOMException.HIERARCHY_REQUEST_ERR,
                              21003,
                              getXMLError(),
                              XMLUtil.nodeTypeToString(type),
                              XMLUtil.nodeTypeToString(getNodeType()));
  }

  /*
   * checkDocument
   */
  void checkDocument(XMLNode child)
    throws DOMException
  {
    XMLDocument childDoc = child.getDocument();
    XMLDocument parentDoc = this.getDocument();

    // When the documents differ, the one carrying node flag 1048576 is moved to the other one's
    // document, checked on the child's side first. If neither carries it, the call throws
    // WRONG_DOCUMENT_ERR.
    if (parentDoc != childDoc)
    {
      if (childDoc.isNodeFlag(1048576))
        child.setDescDocument(parentDoc);
      else if (parentDoc.isNodeFlag(1048576))
        setDescDocument(childDoc);
      else
        throw new XMLDOMException(DOMException.WRONG_DOCUMENT_ERR,
                                  21006,
                                  getXMLError());
    }
  }

  /*
   * checkAncestry
   */
  void checkAncestry(XMLNode node)
    throws DOMException
  {
    // The walk starts at this node, so passing this node itself is rejected just like passing any
    // of its ancestors.
    XMLNode parent = (XMLNode)this;
    do 
    {
      if (parent == node)
        throw new XMLDOMException(DOMException.HIERARCHY_REQUEST_ERR,
                                  21002,
                                  getXMLError());
      parent = (XMLNode)parent.getParentNode();
    } while (parent != null);
  }

  /*
   * Do the error and security checks for the prototypal
   * DOM manipulation methods
   */
  void checkNodePermissions(XMLNode newChild, XMLNode refNode)
  {
    // The checks run in this order: child type, document match or adoption, ancestry, then
    // refNode.
    checkChildType(newChild.getNodeType());
    XMLDocument newChildDoc = newChild.getDocument();
    XMLDocument parentDoc = this.getDocument();
    if (parentDoc != newChildDoc)
    {
      if (newChildDoc.isNodeFlag(1048576))
      {
        newChild.setDescDocument(parentDoc);
        // After a document is adjusted, the ancestry and refNode checks below still run.
      }
      else if (parentDoc.isNodeFlag(1048576))
      {
        setDescDocument(newChildDoc);
      }
      else
        throw new XMLDOMException(DOMException.WRONG_DOCUMENT_ERR,
                                  21006,
                                  getXMLError());
    }
    // Walking from this node up to the top and rejecting newChild if it is met stops a node from
    // becoming its own descendant, which would make a cycle.
    XMLNode parent = (XMLNode)this;
    do 
    {
      if (parent == newChild)
        throw new XMLDOMException(DOMException.HIERARCHY_REQUEST_ERR,
                                  21002,
                                  getXMLError());
      parent = (XMLNode)parent.getParentNode();
    } while (parent != null);
    if (refNode != null)
    {
      if (newChild == refNode)
        throw new XMLDOMException(DOMException.HIERARCHY_REQUEST_ERR,
                                  21002,
                                  getXMLError());
      if (refNode.getParentNode() != this)
        throw new XMLDOMException(DOMException.NOT_FOUND_ERR,
                                  21012,
                                  getXMLError());
    }
    // The document is marked unordered only once every check has passed.
    parentDoc.setDocOrdered(false);
  }

 /**
   * get Node local name
   */
  public String getNodeLocalName()
  {
    // Returns the local part of this node's qualified name, without any prefix.
    return(this.xdkGetQxName().getLocalPart());
  }
}
