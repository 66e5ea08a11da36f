package oracle.xdo.parser.v2;

import java.io.Serializable;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

class XMLNodeIterator implements NodeIterator, Serializable, EventListener
{
   XMLNode ref_node;       /* Refers to the current node in the context of the iteration */
   XMLNode root;           /* Root node */
   int whatToShow;         /* Which node types are presentable */
   NodeFilter filter;      /* Filter in force, null specifies no filter */
   /**
    * position says whether the cursor sits BEFORE ref_node or AFTER it; nextNode and previousNode
    * both look at it to choose the next node.
    */
   int position;           /* the active position of the iterator is either BEFORE that node or AFTER this node */
   public static int BEFORE = 0;
   public static int AFTER = 1;
   boolean expandEntityReferences; /* Whether node iterator will descend into entity references */
   boolean valid;                  /* the iterator becomes invalid when it is detached from tree */

   /**
    * These links put the iterator in a doubly linked list of iterators; detach unlinks it.
    */
   XMLNodeIterator next;
   XMLNodeIterator prev;


   XMLNodeIterator(XMLNode theRoot,
                   int theWhatToShow,
                   NodeFilter theFilter,
                   boolean theEntityReferenceExpansion)
   {
      root = theRoot;
      ref_node = root;
      position = BEFORE;       /* this node is before this root */
      filter = theFilter;
      whatToShow = theWhatToShow;
      expandEntityReferences = theEntityReferenceExpansion;
      
      /* the iterator becomes valid after creation */
      valid = true;
      
      next = null;
      prev = null;
   }

/** 
 *  Return the previous Node in the set and moves the position of the 
 * <code>XmlNodeIterator</code> backwards in the set.
 * @return  Returns previous Node in the set element. null if it reaches before the root.
 * @exception  DOMException  
 *   INVALID_STATE_ERR: Raised if this method is called after the 
 *   <code>detach</code> method was invoked.
 */
   public Node previousNode() throws DOMException
   {
      if ( !valid )
      {
	 throw new XMLDOMException( DOMException.INVALID_STATE_ERR, 21019, XMLDocument.defErr, "iterator" );
      }
    
      // When the cursor is BEFORE, the search starts at the predecessor. For an attribute root,
      // the bound passed in is ref_node itself, not root.
      if (position == BEFORE )
      {
	if ( root instanceof XMLAttr )
	  return previous_Node((XMLNode)ref_node.getPredecessor( ref_node,expandEntityReferences ));
	else
	  return previous_Node((XMLNode)ref_node.getPredecessor( root,expandEntityReferences ));
      }
      else
      {
	return previous_Node(ref_node);
      }
   }
    
   Node previous_Node(XMLNode knode)
   {
      XMLNode node = knode;

      // A null node means the walk has passed its bound, and the iterator's state is left
      // unchanged.
      if (node == null) return null;

      /* entity reference nodes are skipped when references are not expanded */
      if ( node.getNodeType() == Node.ENTITY_REFERENCE_NODE &&
           expandEntityReferences == false )
      {
	 return previous_Node( (XMLNode)node.getPredecessor( root,expandEntityReferences ));
      }

     // A node rejected by whatToShow or by the filter is passed over, but its subtree is still
     // walked; the only thing that moves the cursor is an accepted node.
     if ( skipThisNode(node) == true )
     {
	return previous_Node( (XMLNode)node.getPredecessor(root, expandEntityReferences));
     }

     if ( null != filter && NodeFilter.FILTER_ACCEPT !=filter.acceptNode(node))
     {
	return previous_Node( (XMLNode)node.getPredecessor(root, expandEntityReferences));
     }
     else
     {
	ref_node = node;
	position = BEFORE;
	return node;
     }
  }

  /**
   * Return the next <code>Node</code> in the set and moves the position of 
   * the <code>XmlNodeIterator</code> forwards in the set.
   * @return    the next <code>Node</code> in the set and <code>null</code> 
   *   if the iteration has no more nodes.
   * @exception DOMException  
   *   INVALID_STATE_ERR: Raised if this method is called after the   
   * <code>detach</code> method was invoked.
   */
   public Node nextNode() throws DOMException
   {
      if ( !valid )
      {
	 throw new XMLDOMException( DOMException.INVALID_STATE_ERR, 21019,  XMLDocument.defErr, "iterator" );
      }
      
      // When the cursor is BEFORE, ref_node itself is the next candidate; that is why a new
      // iterator returns root first.
      if ( position == BEFORE)
      {
	 return next_Node(ref_node);
      }
      else
      {
	 return next_Node((XMLNode)ref_node.getSuccessor(root,expandEntityReferences));
      }
   }

   Node next_Node(XMLNode knode)
   {
      XMLNode node = knode;

      if (node == null) return null;

      /* entity reference nodes are skipped when references are not expanded */
      if ( node.getNodeType() == Node.ENTITY_REFERENCE_NODE &&
           expandEntityReferences == false )
      {
	 return next_Node( (XMLNode)node.getSuccessor( root,expandEntityReferences ));
      }

     if ( skipThisNode(node) == true )
     {
	return next_Node( (XMLNode)node.getSuccessor(root, expandEntityReferences));
     }

     if ( null != filter && NodeFilter.FILTER_ACCEPT != filter.acceptNode(node))
     {
	return next_Node( (XMLNode)node.getSuccessor(root, expandEntityReferences));
     }
     else
     {
	ref_node = node;
	position = AFTER;
	return node;
     }
  }
    
  /** 
   * Detaches the <code>XmlNodeIterator</code> from the set which it iterated 
   * over, releasing any computational resources and placing the iterator in 
   * the INVALID state. After <code>detach</code> has been invoked, calls to 
   * <code>nextNode</code> or <code>previousNode</code> will raise the   
   * exception INVALID_STATE_ERR.
   */
  public void detach()
  {
    valid = false;
    ref_node = null;
    root = null;

    /* unlink this iterator from the iterator list
     */

    if ( next != null )
      next.prev = prev;
    
    if ( prev != null )
      prev.next = next;

    next =null;
    prev =null;
  }

   //////////////////////// Attribute //////////////////////////////////

/**
 *  The root node of the set as specified at creation of the 
 * <code>XmlNodeIterator</code>.
 */
  public Node getRoot()
  {
     return root;
  }
/**
 *  This attribute determines which node types are presented via the 
 * iterator. The available set of constants is defined in the   
 * <code>NodeFilter</code> interface
 */
  public int getWhatToShow()
  {
     return whatToShow;
  }
/**
 *  The current Filter used to screen Nodes, or null for no filter
 * (accepting all nodes which match <code>whatToShow</code>).
 */  
  public NodeFilter getFilter()
  {
    return filter;
  }

/**
 * Whether the node iterator will descend into entity references.
 */
  public boolean getExpandEntityReferences()
  {
    return expandEntityReferences ;
  }

  public void handleEvent(Event event)
  {
     // After detach, events are ignored; the event is stopped and its default is cancelled, so
     // other handlers never see it.
     if ( !valid ) return;

     XMLTraversalEvent tev = (XMLTraversalEvent)event;
     String evtype = event.getType();
     XMLNode related = (XMLNode)tev.getRelatedNode();
    
     if ( evtype.equals("TRAVERSAL_DELETE_EVENT") )
	deleteNotify(related);
     else if ( evtype.equals("TRAVERSAL_REPLACE_EVENT"))
	replaceNotify(related,(XMLNode)tev.getReplacingNode());
     
     tev.stopPropagation();
     tev.preventDefault();
  }

  void replaceNotify(XMLNode oldnode, XMLNode newnode)
  {
     // When the root is replaced, the iteration restarts just before the new root.
     if ( root == oldnode )
     {
	root = newnode;
	ref_node = newnode;
	position = BEFORE;
     }
     else if ( ref_node == oldnode )
     {
	ref_node = newnode;
     }
  }
  
  void deleteNotify(XMLNode removed)
  {
     // a removed node other than ref_node only matters when it
     // is related to ref_node through isAncestor
     if ( removed != ref_node ) 
     {
        // A removed node only matters when it is an ancestor of ref_node, and not when it is the
        // root or an ancestor of the root.
        if ( ref_node.isAncestor(removed) == false ) return;

        // nothing to do when removed is the root or related to the root
        if ( root.isAncestor(removed) == true || root == removed) return;
	 
	// otherwise move ref_node to after the parent of removed
	ref_node = (XMLNode)removed.getParentNode();
	position = AFTER;
	return;
     }

     // ref_node itself is removed

     // if root is removed, and the position of iterator is AFTER
     // then we should move root and ref_node to root.next
     if ( ref_node == root && position == AFTER )
     {
	ref_node = (XMLNode)ref_node.getSuccessor( root,expandEntityReferences );
	root = ref_node;
	position = BEFORE;
	return;
     }
     
     // If no node follows and the cursor is BEFORE, the cursor falls back to AFTER the
     // predecessor.
     if ( ref_node.getSuccessor( root, expandEntityReferences ) == null && position == BEFORE )
     {
	ref_node = (XMLNode)ref_node.getPredecessor( root, expandEntityReferences);
	position = AFTER;
	return;
     }

     if ( position == AFTER )
     {
	ref_node = (XMLNode)ref_node.getPredecessor( root, expandEntityReferences );
	return;
     }
     
     if ( position == BEFORE )
     {
	ref_node = (XMLNode)ref_node.getSuccessor( root, expandEntityReferences );
	return;
     }

     return;
  }
/*
 * RETURN true if the current node should be skipped
 */  
  boolean skipThisNode(Node node)
  {
    // Each node type maps through nodeFilterMask to a show bit; a zero AND with whatToShow means
    // the type is hidden.
    return ( ( XMLNode.nodeFilterMask[node.getNodeType()] & whatToShow ) == 0 );
  }

}
