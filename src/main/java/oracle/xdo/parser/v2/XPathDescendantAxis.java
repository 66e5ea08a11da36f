/*
 * Works like descendant-or-self but leaves out the input node itself. Inputs that are not
 * elements, or have no children, are skipped. Each remaining subtree is walked in pre-order, and
 * its matches are collected, filtered by predicates and merged in order into the sequence rebuilt
 * on top of the stack.
 */
package oracle.xdo.parser.v2;

class XPathDescendantAxis extends XPathAxis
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
        int     pos = 0;

        // With a position test such as [2], the walk stops at the second match, because predicates
        // are applied only after collection.
        if ((predicates != null) && (predicates.getPositionTest() > 0))
            pos = predicates.getPositionTest();

        while( instack.hasMoreItems() ) {
            XMLNode node = instack.nextNode();
            XMLNode pnode, topNode = node, next=node;

            if( !(next instanceof XMLElement) || !next.hasChildNodes() ) {
                continue;
            }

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

                        // This break leaves only the walk loop; predicates and merging still run
                        // for this input node.
                        if( pos > 0 && curstack.getLength() == pos )
                            break;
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
