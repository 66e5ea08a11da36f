/*
 * Replaces the node sequence on top of the context stack with every input node and its descendants
 * that match the step's test. Each input node is walked in pre-order within its own subtree, and
 * the matches are filtered by the step's predicates. mergeOrderedList then combines them in order
 * with earlier results, with duplicates flag true. Finally the sequence is rebuilt in place and
 * the two scratch values are popped.
 */
package oracle.xdo.parser.v2;

class XPathDescOrSelfAxis extends XPathAxis
{
    void getNodeList(XPathStep step, XSLTContext cntxt)
        throws XSLException
    {
        XSLExprValue instack = cntxt.peekExprValue();
        boolean anyNode = step.anyNode;
        int     nodetype = step.nodeType;
        String  nameSpace = step.nameSpace;
        String  name = step.name;
        XPathPredicate predicates = step.predicates;
        XSLExprValue curstack = cntxt.pushExprValue();
        XSLExprValue tempstack = cntxt.pushExprValue();

        while( instack.hasMoreItems() ) {
            XMLNode node = instack.nextNode();
            XMLNode pnode, topNode = node, next=node;

            // The input node is tested first, so self precedes its descendants. A matching text
            // node or childless element is returned alone.
            if( anyNode ||
                next.checkTypeNSName(nodetype,nameSpace,name) ) {
                curstack.addNode(next);
            }

            // A node that is not an element or has no children is its own only result
            if( !(next instanceof XMLElement) || !next.hasChildNodes() )
                next = null;

            // Pre-order step: take the first child, else the next sibling, else climb to the
            // nearest ancestor below topNode that has a next sibling. Reaching topNode leaves next
            // null and ends the walk, so no node outside the subtree is visited.
            while( next != null ) {
                next = (XMLNode)node.getFirstChild();
                if( next == null )
                    next = (XMLNode)node.getNextSibling();
                if( next == null )
                {
                    pnode = (XMLNode)node.getParentNode();
                    while( pnode != topNode ) {
                        next = (XMLNode)pnode.getNextSibling();
                        if( next != null ) break;
                        pnode = (XMLNode)pnode.getParentNode();
                    }
                }
                if( next != null ) {
                    if( anyNode ||
                        next.checkTypeNSName(nodetype,nameSpace,name) ) {
                        curstack.addNode(next);
                    }
                    node = next;
                }
            }
            if (predicates != null && curstack.getLength() > 0 ) {
                predicates.filter( curstack, cntxt );
            }
            tempstack.mergeOrderedList(curstack,true);
        }
        instack.reset();
        instack.concatSequence( tempstack );
        cntxt.popExprValue(2);
    }
}
