package oracle.xdo.parser.v2;

import java.io.Serializable;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

// A TreeWalker object is used to walk through the document or fragment
// according to the present configuration.
class XMLTreeWalker implements TreeWalker, Serializable
{
    XMLNode root;
    XMLNode currentNode;
    XMLNode marker;

    int whatToShow;
    NodeFilter filter;

    boolean expandEntityReferences;

    // Constructs a TreeWalker object.
    XMLTreeWalker(XMLNode root, int whatToShow,
                  NodeFilter filter,
                  boolean expandEntityReferences)
    {
        this.root = root;
        this.currentNode = root;
        this.filter = filter;
        this.whatToShow = whatToShow;
        this.expandEntityReferences = expandEntityReferences;
    }


    // This attribute is the root node from which this tree walker rooted in.
    public Node getRoot()
    {
        return(Node) root;
    }


    // This attribute is the current Node of the TreeWalker.
    // It cannot be set to null.
    public Node getCurrentNode()
    {
        return(Node) currentNode;
    }


    public void setCurrentNode(Node currentNode) throws DOMException
    {
        if (currentNode == null)
            throw
                new XMLDOMException(DOMException.NOT_SUPPORTED_ERR,
                                    21014,
                                    XMLDocument.defErr, "null", "current node");
        this.currentNode = (XMLNode) currentNode;
    }


    //This method returns which node types should be shown. It is described in NodeIterator.
    public int getWhatToShow()
    {
        return whatToShow;
    }


    // This method returns the Filter which should be applied to the TreeWalker.
    // It is described in NodeIterator.
    public NodeFilter getFilter()
    {
        return filter;
    }


    //Returns  whether the entity contents of entity reference nodes should be expanded or not.
    public boolean getExpandEntityReferences()
    {
        return expandEntityReferences;
    }


    // Moves the currentNode to its nearest visible ancestor and returns null if the
    // currentNode is an attribute or the root, or no visible ancestor exists.
    public Node parentNode()
    {
        // marker is kept as a field and is shared by every movement method, so it holds only the
        // last starting point.
        marker = currentNode;
        return parent_Node(marker);
    }

    // Auxiliary method used to search parent node.
    Node parent_Node(XMLNode node)
    {
        // The null test comes after getNodeType has already been called on node, so it never
        // guards that call; the recursion stops at root, attributes or a missing parent.
        if (node.getNodeType() != Node.ATTRIBUTE_NODE &&
            node != null && node != root)
        {
            XMLNode parent = (XMLNode) node.getParentNode();
            if (parent == null)
                return  null;

            // A parent whose type is hidden by whatToShow, or which the filter skips or rejects,
            // is passed over and the search continues with its own parent.
            if (skipThisNode(parent))
                return parent_Node(parent);

            if (filter != null &&
                (filter.acceptNode(parent) != NodeFilter.FILTER_ACCEPT))
            {
                return parent_Node(parent);
            }

            // currentNode moves only when a visible ancestor is found; on null it stays where it
            // was.
            currentNode = parent;
            return parent;
        }
        return null;
    }


    // Moves currentNode to the first visible child of the current node, descending
    // into skipped children, and returns it, or null if none is visible.
    public Node firstChild()
    {
        XMLNode oldMarker = currentNode;
        marker = (XMLNode) currentNode.getFirstChild();

        while (marker != null)
        {
            // Unexpanded entity references are stepped over whole, without looking at their
            // children.
            if (marker.getNodeType() == Node.ENTITY_REFERENCE_NODE &&
                !expandEntityReferences)
            {
                marker = (XMLNode) marker.getNextSibling();
                continue;
            }

            if (skipThisNode(marker))
            {
                marker = (XMLNode) marker.getNextSibling();
                continue;
            }

            if (filter == null || filter.acceptNode(marker)
                             == NodeFilter.FILTER_ACCEPT)
            {
                currentNode = marker;
                return marker;
            }
            else if (filter.acceptNode(marker) == NodeFilter.FILTER_SKIP)
            {
                // A skipped node with children is entered and its first visible child is taken, as
                // if the children belonged to the current node.
                if (marker.hasChildNodes())
                {
                    currentNode = marker;
                    return firstChild();
                }
                else
                {
                     oldMarker = marker;
                     marker = (XMLNode) marker.getNextSibling();
                     if (marker == null)
                     {
                         // When the last sibling was skipped and childless, goback checks whether
                         // the parent was itself skipped and then continues with that parent's
                         // next sibling.
                         return goback(oldMarker);
                     }
                }
            }
            else
            {
                marker = (XMLNode) marker.getNextSibling();
            }
        }
        return null;
    }

    /**
     * Reached after a skipped childless last child. If its parent is FILTER_SKIP, the walk climbs
     * to it and goes on with its next sibling; at root it stops with null, leaving currentNode on
     * root.
     */
    private Node goback(XMLNode oldMarker)
    {
        if (oldMarker.getNextSibling() == null)
        {
            XMLNode p_marker = (XMLNode) oldMarker.getParentNode();
            if (p_marker != null && filter != null &&
                filter.acceptNode(p_marker) == NodeFilter.FILTER_SKIP)
            {
                currentNode = p_marker;
                if (p_marker == root)
                {
                    return null;
                }
                else
                {
                    return nextSibling();
                }
            }
        }
        return null;
    }

    // Moves currentNode to the last visible child of the current node, descending
    // into skipped children, and returns it, or null if none is visible.
    public Node lastChild()
    {
        XMLNode oldMarker = currentNode;
        marker = (XMLNode) currentNode.getLastChild();

        while (marker != null)
        {
            if (marker.getNodeType() == Node.ENTITY_REFERENCE_NODE &&
                !expandEntityReferences)
            {
                marker = (XMLNode) marker.getPreviousSibling();
                continue;
            }

            if (skipThisNode(marker))
            {
                marker = (XMLNode) marker.getPreviousSibling();
                continue;
            }

            if (filter == null || filter.acceptNode(marker)
                             == NodeFilter.FILTER_ACCEPT)
            {
                currentNode = marker;
                return marker;
            }
            else if (filter.acceptNode(marker) == NodeFilter.FILTER_SKIP)
            {
                if (marker.hasChildNodes())
                {
                    currentNode = marker;
                    return  lastChild();
                }
                else
                {
                    oldMarker = marker;
                    marker = (XMLNode) marker.getPreviousSibling();
                    if (marker == null)
                    {
                        return goforward(oldMarker);
                    }
                }
            }
            else
            {
                marker = (XMLNode) marker.getPreviousSibling();
            }
        }
        return null;
    }

    /**
     * Mirror of goback. A skipped parent's previous sibling is tried, or null is returned at root.
     */
    private Node goforward(XMLNode oldMarker)
    {
        if (oldMarker.getPreviousSibling() == null)
        {
            XMLNode p_marker = (XMLNode) oldMarker.getParentNode();
            if (p_marker != null && filter != null &&
                filter.acceptNode(p_marker) == NodeFilter.FILTER_SKIP)
            {
                currentNode = p_marker;
                if (p_marker == root)
                {
                    return null;
                }
                else
                {
                    return previousSibling();
                }
            }
        }
        return null;
    }

    //  Moves currentNode to the next visible Node of the TreeWalker by doing a depth first
    // pre-order traversal of the tree., returning the next one found, or null if non of
    // them are visible.
    public Node nextNode()
    {
        // getSuccessor is bounded by root, so the walk never leaves the subtree it started in.
        marker = (XMLNode) currentNode.getSuccessor(root,
                                                    expandEntityReferences);
        return  next_Node(marker);
    }

   /**
    * Recursive, with one frame for each hidden or rejected node, so very long runs of such nodes
    * deepen the stack.
    */
   Node next_Node(XMLNode succMarker)
    {
        XMLNode p_marker = succMarker;

        if (p_marker == null)
            return null;

        if (p_marker.getNodeType() == Node.ENTITY_REFERENCE_NODE &&
            !expandEntityReferences)
        {
            // Steps to the successor of an unexpanded entity reference and keeps searching from
            // there.
            return next_Node((XMLNode) p_marker.getSuccessor(root,
                                                          expandEntityReferences));
        }

        if (skipThisNode(p_marker))
        {
           succMarker = (XMLNode) p_marker.getSuccessor(root, expandEntityReferences);
        }
        else
        {
            if (filter == null || filter.acceptNode(p_marker)
                         == NodeFilter.FILTER_ACCEPT)
            {
                currentNode = p_marker;
                return  p_marker;
            }
            else
            {
                succMarker = (XMLNode) p_marker.getSuccessor(root, expandEntityReferences);
            }
        }
        return  next_Node(succMarker);
    }

    // Moves currentNode to the previous visible Node of the TreeWalker in document
    // order, returning the one found, or null if none of them are visible.
    public Node previousNode()
    {
        marker =
        (XMLNode) currentNode.getPredecessor(root, expandEntityReferences);
        return  previous_Node(marker);
    }

    /**
     * Mirror of next_Node using getPredecessor, also bounded by root.
     */
    Node previous_Node(XMLNode preMarker)
    {
        XMLNode p_marker = preMarker;

        if (p_marker == null)
            return null;

        if (p_marker.getNodeType() == Node.ENTITY_REFERENCE_NODE &&
            !expandEntityReferences)
        {
           return previous_Node((XMLNode) p_marker.getPredecessor(root,
                                                             expandEntityReferences));
        }

        if (skipThisNode(p_marker))
        {
           preMarker =
           (XMLNode) p_marker.getPredecessor(root, expandEntityReferences);
        }
        else
        {
            if (filter == null || filter.acceptNode(p_marker)
                         == NodeFilter.FILTER_ACCEPT)
            {
                currentNode = p_marker;
                return  p_marker;
            }
            else
            {
                preMarker =
                (XMLNode) p_marker.getPredecessor(root,
                                                                      expandEntityReferences);
            }
        }
        return  previous_Node(preMarker);
    }


    // Moves currentNode to Node's previous sibling node and returns null if the
    // currentNode does not have previous sibling or previous sibling has filtered.
    public Node previousSibling()
    {
        XMLNode oldMarker = currentNode;
        marker = (XMLNode) currentNode.getPreviousSibling();
        while (marker != null)
        {
            if (skipThisNode(marker))
            {
                marker = (XMLNode) marker.getPreviousSibling();
                continue;
            }

            if (filter == null || filter.acceptNode(marker)
                            == NodeFilter.FILTER_ACCEPT)
            {
                currentNode = marker;
                return  marker;
            }
            else if (filter.acceptNode(marker) == NodeFilter.FILTER_SKIP)
            {
                // A skipped sibling with children yields its last visible child, which keeps
                // backward document order.
                if (marker.hasChildNodes())
                {
                    currentNode = marker;
                    return  lastChild();
                }
                else
                {
                    oldMarker = marker;
                    marker = (XMLNode) marker.getPreviousSibling();
                }
            }
            else
            {
                marker = (XMLNode) marker.getPreviousSibling();
            }
        }
        // Reached when no sibling is visible. goforward changes currentNode only if the parent was
        // skipped.
        return goforward(oldMarker);
    }


    // Moves currentNode to Node's next sibling node and returns null if the currentNode
    // does not have next sibling or next sibling has filtered.
    public Node nextSibling()
    {
        XMLNode oldMarker = currentNode;
        marker = (XMLNode) currentNode.getNextSibling();
        while (marker != null)
        {
            if (skipThisNode(marker))
            {
                marker = (XMLNode) marker.getNextSibling();
                continue;
            }

            if (filter == null || filter.acceptNode(marker)
                            == NodeFilter.FILTER_ACCEPT)
            {
                currentNode = marker;
                return  marker;
            }
            else if (filter.acceptNode(marker) == NodeFilter.FILTER_SKIP)
            {
                if (marker.hasChildNodes())
                {
                    currentNode = marker;
                    return  firstChild();
                }
                else
                {
                    oldMarker = marker;
                    marker = (XMLNode) marker.getNextSibling();
                }
            }
            else
            {
                marker = (XMLNode) marker.getNextSibling();
            }
        }
        // Reached when no sibling is visible. goback changes currentNode only if the parent was
        // skipped.
        return goback(oldMarker);
    }

    // Returns true if the node's type is not included in whatToShow.
    boolean skipThisNode(Node node)
    {
        // nodeFilterMask is indexed by DOM node type, and whatToShow holds the NodeFilter SHOW_*
        // bits.
        return ((XMLNode.nodeFilterMask[node.getNodeType()] & whatToShow) == 0);
    }
}
