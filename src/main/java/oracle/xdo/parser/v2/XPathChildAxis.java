/*
 * Replaces the node sequence on top of the context stack with the matching children of each
 * element in it. Two scratch values are pushed above it and popped at the end. For each input
 * element, the children are scanned in sibling order, filtered by the step's predicates, and
 * appended to tempstack. Input nodes that are not elements contribute nothing.
 */
package oracle.xdo.parser.v2;

class XPathChildAxis extends XPathAxis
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
        boolean LazyLoad = step.lazyLoad;

        // A position test such as [3] lets the child scan stop once three matches are gathered,
        // because predicates only run after collection.
        if ((predicates != null) && (predicates.getPositionTest() > 0))
            pos = predicates.getPositionTest();

        while( instack.hasMoreItems() ) {
            XMLNode node = instack.nextNode();

            if( !(node instanceof XMLElement) ) continue;

            // Lazy loading stays on only while the current node is the last input. In that case
            // just the first matching child is taken, and the rebuilt sequence is marked lazy.
            if( LazyLoad && instack.hasMoreItems() ) {
                LazyLoad = false;
            }

            XMLNode child = (XMLNode)node.getFirstChild();
            while(child != null ) {

                if( anyNode || child.checkTypeNSName(nodetype,nameSpace,name) ) {
                    curstack.addNode(child);

                    if( LazyLoad ||
                        step.firstNodeOnly ||
                        (pos > 0 && curstack.getLength() == pos )
                      )
                        break;

                }
                child = (XMLNode)child.getNextSibling();
            }

            if (predicates != null && curstack.getLength() > 0 ) {
                  predicates.filter( curstack, cntxt );
            }

            tempstack.concatSequence( curstack );
        }

        instack.reset();
        instack.concatSequence( tempstack );
        if( LazyLoad )
            instack.setLazyLoad();

        // Popping the two scratch values leaves the rebuilt instack on top as the step's result.
        cntxt.popExprValue(2);
    }
}
