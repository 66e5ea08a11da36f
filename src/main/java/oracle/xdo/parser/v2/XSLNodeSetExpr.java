/*
 * Builds and runs an expression whose operands are separated by token 102, where each operand
 * comes from IntersectExceptExpr.parse. parse wraps two or more operands in one node and rejects
 * any operand that fails isExprType(2097152). At run time, evaluate merges the operands' results
 * into a single value on the context stack. For pattern matching, matchPattern picks the matching
 * operand with the highest priority. Caching, priority and the pick* collectors all recurse into
 * the operands in order.
 */
package oracle.xdo.parser.v2;

import java.util.Vector;

import oracle.xdo.util.FastVector;

class XSLNodeSetExpr extends XSLExprBase
{
    /**
     * Operands in source order. parse stores the first operand before any other, and
     * getNormalizedExpr and evaluate read element 0 without a size check.
     */
    private FastVector exprVector;
    XSLNodeSetExpr() throws XSLException {
        super.setExprType(35651584);
        exprVector = new FastVector();
    }

    static XSLExprBase parse(XSLParseString input) throws XSLException {
        // With no token 102 next, the single operand is returned as is, so this class only ever
        // wraps an operand list.
        XSLExprBase nextExpr = IntersectExceptExpr.parse(input);
        // token 102 separates the union operands
        if (input.peekToken() != 102) return nextExpr;
        XSLNodeSetExpr parent = new XSLNodeSetExpr();
        parent.setCompatibilityFlags(input.getXSLTVersion(),
                                     input.isBackwardCompatibilityMode(),
                                     input.isForwardCompatibilityMode());
        parent.exprVector.addElement(nextExpr);
        // The first operand is checked only after it has been stored, but a failure throws
        // XPathException 1038 before the node can be returned.
        if (!nextExpr.isExprType(2097152)) {
            throw new XPathException(1038);
        }
        while (input.peekToken(102)) {
            nextExpr = IntersectExceptExpr.parse(input);
            if (!nextExpr.isExprType(2097152)) {
                throw new XPathException(1038);
            }
            parent.exprVector.addElement(nextExpr);
            // parent.priority ends up as the largest value among the operands added in this loop,
            // if any exceeds it.
            if (parent.priority < nextExpr.priority) {
                parent.priority = nextExpr.priority;
            }   
        }
        // If the whole union can be cached, nothing is done here. Otherwise each operand that can
        // be cached on its own is swapped in place for its cached form.
        if (input.isCachingExpr()) {
            if (!parent.canCacheExpr()) {
                parent.cacheSubExpr();
            }
        }
        return parent;
    }

    void cacheSubExpr() {
        int size = exprVector.size();
        XSLExprBase expr;
        for (int i = 0; i < size; ++i) {
            expr = (XSLExprBase) exprVector.elementAt(i);
            if (expr.canCacheExpr()) {
                exprVector.setElementAt(expr.createCachedExpr(), i);
            }
        }
    }

    /**
     * True only when every operand can be cached. An empty list gives true.
     */
    boolean canCacheExpr() {
        int size = exprVector.size();
        for (int i = 0; i < size; ++i) {
            if (!((XSLExprBase) 
                  exprVector.elementAt(i)).canCacheExpr()) {
                return false;
            }
        }
        return true;
    }

    String getNormalizedExpr() {
        XSLExprBase nextExpr 
            = (XSLExprBase) exprVector.elementAt(0);
        StringBuffer stringBuff = 
            new StringBuffer(nextExpr.getNormalizedExpr());
        int size = exprVector.size();
        for (int i = 1; i < size; ++i) {
            nextExpr = (XSLExprBase) exprVector.elementAt(i);
            stringBuff.append(102);
            stringBuff.append(nextExpr.getNormalizedExpr());
        }
        return stringBuff.toString();
    }

    boolean checkPosLastFN() {
        int size = exprVector.size();
        for (int i = 0; i < size; ++i) {
            if (((XSLExprBase) exprVector.elementAt(i)).
                checkPosLastFN()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first operand's value stays on the stack and is only peeked. Each later value is popped
     * and merged into it, so exactly one value is left. With three operands there is one peek and
     * two pops.
     */
    public void evaluate(XSLTContext context) throws XSLException {
        context.setCompatibilityFlags(getXSLTVersion(), isBackwardCompatibilityMode(), 
                               isForwardCompatibilityMode());
        int size = exprVector.size();
        ((XSLExprBase) exprVector.elementAt(0)).evaluate(context);
        XSLExprValue currentValue = context.peekExprValue();
        for (int i = 1; i < size; ++i) {
            ((XSLExprBase) exprVector.elementAt(i)).evaluate(context);
            currentValue.mergeSequence(context.popExprValue());
        }
    }

    /**
     * Only operands whose priority is strictly above the best so far are tried, so on a tie the
     * earlier operand wins. With priorities 0.5 and 0.5 and currentPriority -0.5, the first one
     * matches, prior becomes 0.5, and the second is skipped.
     */
    public XSLExprBase matchPattern(XMLNode input, float currentPriority,
                                    XSLTContext context) 
        throws XSLException
    {
        float prior = currentPriority;
        XSLExprBase output = null;
        int size = exprVector.size();
        XSLExprBase nextExpr;
        for (int i = 0; i < size; ++i) {
            nextExpr = (XSLExprBase) exprVector.elementAt(i);
            if (nextExpr.getPriority() > prior) {
                if (nextExpr.
                    matchPattern(input, prior, context) != null) {
                    prior = nextExpr.getPriority();
                    output = nextExpr;
                }
            }
        }
        return output;
    }

    /**
     * Pushes the same priority to every operand before storing it on this node.
     */
    public void setPriority(float priority) throws XSLException {
        int size = exprVector.size();
        for (int i = 0; i < size; ++i) {
            ((XSLExprBase) exprVector.elementAt(i)).
                setPriority(priority);
        }
        this.priority = priority;
    }

    /**
     * Null entries are skipped. The operands contribute to data before this node's own base-class
     * entries.
     */
    void pickNodeSetExpressions(Vector data) {
        XSLExprBase tmp;
        int size = exprVector.size();
        for (int i = 0; i < size; ++i) {
            tmp = (XSLExprBase) exprVector.elementAt(i);
            if (tmp != null) {
                tmp.pickNodeSetExpressions(data);
            }
        }
        super.pickNodeSetExpressions(data);
    }

    void pickXpathSteps(Vector data) {
        XSLExprBase tmp;
        int size = exprVector.size();
        for (int i = 0; i < size; ++i) {
            tmp = (XSLExprBase) exprVector.elementAt(i);
            if (tmp != null) {
                tmp.pickXpathSteps(data);
            }
        }
        super.pickXpathSteps(data);
    }

    void pickXpathFunctionCalls(Vector data) {
        XSLExprBase tmp;
        int size = exprVector.size();
        for (int i = 0; i < size; ++i) {
            tmp = (XSLExprBase) exprVector.elementAt(i);
            if (tmp != null) {
                tmp.pickXpathFunctionCalls(data);
            }
        }
        super.pickXpathFunctionCalls(data);
    }
}
