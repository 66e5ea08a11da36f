/*
 * Parses XPath expression and pattern strings into trees of expressions and evaluates them against
 * an XSLTContext. createExpression and createPattern set up an XSLParseString with compatibility
 * flags, parse it, copy the flags onto the root node, and reject any leftover tokens; only
 * expressions may then be wrapped in a CachedExpr. Evaluation follows a stack protocol: a
 * subclass's evaluate leaves its result on the context's value stack, and the typed getters here
 * pop it and convert it. Binary nodes keep their children in leftExpr and rightExpr, and the pick
 * methods walk left, right, then predicates to gather subexpressions into one shared Vector.
 */
package oracle.xdo.parser.v2;

import java.util.Vector;

/**
 * XPath expression object representing an
 * arbitrary xpath statement.
 *
 * Each major xpath element class will override
 * the necessary methods here.
 *
 */
public abstract class XSLExprBase implements XSLExprConstants {

    //children
     XSLExprBase leftExpr, rightExpr;
     /**
      * Bit mask built from the value-kind and occurrence flags in XSLExprConstants; see isExprType
      * for how it is tested.
      */
     int exprType;
     /**
      * Predicates attached to this node; filterPredicates dereferences it, so a node must have
      * predicates before that is called.
      */
     XPathPredicate predicates;
     /**
      * Operator code for binary nodes, either one of the OP_ comparison codes or TK_ANDOP, as read
      * by getPositionTest.
      */
     int operator;
     /**
      * Template-matching priority, read and written through getPriority and setPriority.
      */
     float priority;
     int version;       // XSLT version
     /**
      * Compatibility flags copied from the parser after parsing, so every parsed tree carries the
      * same settings its parser used.
      */
     boolean bkwdCompFlag;
     boolean fwdCompFlag;

    /**
     * Parses a full expression; a null string is not caught by the empty check and goes on to the
     * parser.
     */
    public static XSLExprBase createExpression(String expr,
                                                NSResolver resolver, XSLStylesheet sheet) throws XSLException {
        // An empty string is rejected before any parser is built.
        if ("".equals(expr)) {
            throw new XPathException(1025);
        }

        XSLParseString p = new XSLParseString(expr, resolver, sheet);
        // Only a resolver that is also an XSLNode can supply stylesheet-specific compatibility
        // settings.
        if (resolver instanceof XSLNode) {
            XSLNode node = (XSLNode)resolver;
            p.setCompatibilityFlags(node.getXSLTVersion(),
                            node.isBackwardCompatibilityMode(),
                            node.isForwardCompatibilityMode());
        }
        else {
            // Other resolvers get the default version value 10 with both compatibility modes off.
            p.setCompatibilityFlags(10, false, false);
        }

        // The parser may change its flags while parsing, so the root node copies them from the
        // parser afterwards rather than from the resolver.
        XSLExprBase xpa = XSLExpr.parse(p);
        xpa.setCompatibilityFlags(p.getXSLTVersion(),
                            p.isBackwardCompatibilityMode(),
                            p.isForwardCompatibilityMode());

        // Parsing stops at the first token that does not continue the expression, so leftover
        // input such as a second path after a space is rejected here with the expression text.
        if (p.nextToken() != EOF) {
            throw new XPathException(1026, new String(p.getExprString()));
        }

        /**
        * If this expression need to be cached. create a CachedExpr object
        * from it.
        */
        if (p.isCachingExpr() && xpa.canCacheExpr()) {
            // The tree is replaced only when the parser asks for caching and the tree itself
            // agrees; the wrapper is keyed by the normalized expression string.
            xpa = xpa.createCachedExpr();
        }

        return xpa;
    }

    /**
     * Same flow as createExpression, but it parses with XSLNodeSetExpr in pattern mode and never
     * wraps the result for caching.
     */
    public static XSLExprBase createPattern(String expr, NSResolver resolver,
                                            boolean isvarReferenced,
                                            XSLStylesheet sheet) throws XSLException {
        if ("".equals(expr)) {
            throw new XPathException(1025);
        }

        XSLParseString p = new XSLParseString(expr, resolver, sheet);
        if (resolver instanceof XSLNode) {
            XSLNode node = (XSLNode)resolver;
            p.setCompatibilityFlags(node.getXSLTVersion(),
                            node.isBackwardCompatibilityMode(),
                            node.isForwardCompatibilityMode());
        }
        else {
            p.setCompatibilityFlags(10, false, false);
        }

        // Both settings must be in place before parsing, because they shape how the parser reads
        // the pattern.
        p.setVarRestricted(isvarReferenced);
        p.setPattern(true);
        XSLExprBase xpa = XSLNodeSetExpr.parse(p);
        xpa.setCompatibilityFlags(p.getXSLTVersion(),
                            p.isBackwardCompatibilityMode(),
                            p.isForwardCompatibilityMode());
        if (p.nextToken() != EOF) {
            throw new XPathException(1026,new String(p.getExprString()));
        }

        return xpa;
    }

    /**
     * By default hints are ignored; subclasses that use them override this.
     */
    void setEvaluationHints(String mode, Object ctxm) {
        return;
    }

    void setExprType(int type) {
        exprType = type;
    }

    int getExprType() {
        return exprType;
    }

    /**
     * Masking with ITEMVALUE drops the occurrence bits, so only a shared kind bit counts. For
     * example, exprType SINGLE_STRING tested with STRING_SEQ gives true through STRINGVALUE, while
     * testing with SINGLETON alone gives false.
     */
    boolean isExprType(int type) {
        return (exprType & type & ITEMVALUE) != 0;
    }

    /**
     * Wraps this tree together with its normalized text; createExpression calls it only after
     * canCacheExpr returns true.
     */
    XSLExprBase createCachedExpr() {
        return new CachedExpr(this, getNormalizedExpr());
    }

    abstract  void cacheSubExpr();

    abstract boolean canCacheExpr();
    
    abstract String getNormalizedExpr();

    /*
     * Check for position()/last() if present in expression
     */
    abstract boolean checkPosLastFN();

    /**
     * Contract relied on by every getter below: evaluate must leave exactly one result on ctx's
     * value stack for the caller to pop.
     */
    public  abstract void evaluate(XSLTContext ctx) throws XSLException;

    /*
     * An atomic unit of the whole expression interaction.
     */
    public XSLExprValue getValue(XSLTContext ctx) throws XSLException {
        // Unlike the other getters, this one returns a new XSLExprValue built from ctx with the
        // popped sequence appended, not the popped object itself.
        evaluate(ctx);
        XSLExprValue xsle = new XSLExprValue(ctx);
        xsle.concatSequence(ctx.popExprValue());
        return xsle;
    }

    public boolean testBooleanExpr(XSLTContext ctx) throws XSLException {
        evaluate(ctx);
        XSLExprValue xsle = ctx.popExprValue();
        return xsle.getBooleanValue();
    }

    public String getStringValue(XSLTContext ctx) throws XSLException {
        evaluate(ctx);
        XSLExprValue xsle = ctx.popExprValue();
        return xsle.getStringValue();
    }

    public double getNumberValue(XSLTContext ctx) throws XSLException {
        evaluate(ctx);
        XSLExprValue xsle = ctx.popExprValue();
        return xsle.getNumberValue();
    }

    XMLDocumentFragment getResultTree(XSLTContext ctx) throws XSLException {
        evaluate(ctx);
        XSLExprValue xsle = ctx.popExprValue();
        return xsle.getResultTreeValue();
    }

    Object getExtensionValue(XSLTContext ctx) throws XSLException {
        evaluate(ctx);
        XSLExprValue xsle = ctx.popExprValue();
        return xsle.getExtensionValue();
    }

    /*
     * Returns the position value implied by a comparison of position()
     * with a constant, or 0 if there is none.
     */
    final int getPositionTest() throws XPathException, XSLException {
        // The range check depends on OP_EQ through OP_GREATERTHANEQUAL being contiguous in
        // XSLExprConstants, so it covers both sets of comparison codes.
        if (operator >= OP_EQ && operator <= OP_GREATERTHANEQUAL) {
            // Inequality gives no usable bound on position, so the result is 0.
            if (operator == OP_NE || operator == OP_NOTEQUAL) {
                return 0;
            }
            // With the constant on the left, only =, > and >= are accepted, which all bound
            // position() from above, as in 3 > position().
            if ((leftExpr instanceof XPathConstantExpr) &&
                (rightExpr instanceof XPathFunctionCall) &&
                (operator == OP_EQ || operator == OP_EQUAL ||
                 operator == OP_GT || operator == OP_GREATERTHAN ||
                 operator == OP_GE || operator == OP_GREATERTHANEQUAL)) {
                XPathFunctionCall fn = (XPathFunctionCall)rightExpr;
                XPathConstantExpr number = (XPathConstantExpr)leftExpr;
                if (fn.funcId == POSITIONFN) {
                    return number.getPositionValue();
                }
            }
            // With position() on the left, the mirrored set =, < and <= is accepted, as in
            // position() <= 3.
            if ((leftExpr instanceof XPathFunctionCall) &&
                (rightExpr instanceof XPathConstantExpr) &&
                (operator == OP_EQ || operator == OP_EQUAL  ||
                 operator == OP_LT || operator == OP_LESSTHAN  ||
                 operator == OP_LE || operator == OP_LESSTHANEQUAL)) {

                XPathFunctionCall fn = (XPathFunctionCall)leftExpr;
                XPathConstantExpr number = (XPathConstantExpr)rightExpr;
                if (fn.funcId == POSITIONFN) {
                    return number.getPositionValue();
                }
            }
        }
        else if (operator == TK_ANDOP) {
            // For an and, both sides are asked recursively. When both results are nonzero the
            // smaller one is returned (3 and 5 give 3), and when the left result is 0 the right
            // one is returned (0 and 4 give 4).
            int pos1 = leftExpr.getPositionTest();
            int pos2 = rightExpr.getPositionTest();
            if (pos1 == 0 || (pos2 <= pos1)) {
                return pos2;
            }
            else if (pos2 == 0 || (pos1 <= pos2)) {
                return pos1;
            }
        }
        return 0;
    } // method getPositionTest

    protected void filterPredicates(XSLTContext ctx) throws XPathException, XSLException {
        // The top value is peeked, not popped, so the filtered sequence stays on the stack as this
        // node's result.
        XSLExprValue seqValues = ctx.peekExprValue();
        if (!seqValues.isSequenceType(NODEVALUE)) {
            throw new XPathException(1022);
        }
        // Only node sequences can be filtered; any other kind fails with the error above.
        predicates.filter(seqValues, ctx);
    }

    /**
     * Base nodes match nothing and return null; pattern subclasses override this.
     */
    public XSLExprBase matchPattern(XMLNode node, float lowPriority, XSLTContext ctx) throws XSLException {
        return null;
    }

    boolean matchNodeList(XMLNode node, XSLExprValue seqValues, XSLTContext ctx) throws XSLException {
        return false;
    }

    public float getPriority() throws XSLException {
        return priority;
    }

    public void setPriority(float priority) throws XSLException {
        this.priority = priority;
    }

    /**
     * The default -1 is returned by every node that does not override this.
     */
    public int getAnchorType() throws XSLException {
        return -1;
    }

    public void getAnchorName(String[] strPtr) throws XSLException {
    }

    void setCompatibilityFlags(int version, boolean bkwdflag, boolean fwdflag) {
        this.version = version;
        this.bkwdCompFlag = bkwdflag;
        this.fwdCompFlag = fwdflag;
    }

    int getXSLTVersion() {
        return version;
    }

    boolean isBackwardCompatibilityMode() {
        return bkwdCompFlag;
    }

    boolean isForwardCompatibilityMode() {
        return fwdCompFlag;
    }

    /**
     * Depth-first walk over left, right, then predicates, appending into the caller's vector; the
     * predicate list does its own traversal.
     */
    void pickPredicateExpressions(Vector predicateVector) {
        if (leftExpr != null)
            leftExpr.pickPredicateExpressions(predicateVector);
        if (rightExpr != null)
            rightExpr.pickPredicateExpressions(predicateVector);
        if (predicates != null)
            predicates.pickPredicateExpressions(predicateVector);
    }

    /**
     * Convenience form that starts a fresh vector per call, so results from separate calls never
     * mix.
     */
    Vector pickPredicateExpressions() {
        Vector predicateVector = new Vector();
        pickPredicateExpressions(predicateVector);
        return predicateVector;
    }

    void pickNodeSetExpressions(Vector nodeSetVector) {
        if (leftExpr != null)
            leftExpr.pickNodeSetExpressions(nodeSetVector);
        if (rightExpr != null)
            rightExpr.pickNodeSetExpressions(nodeSetVector);
        if (predicates != null)
            predicates.pickNodeSetExpressions(nodeSetVector);
    }

    Vector pickNodeSetExpressions() {
        Vector nodeSetVector = new Vector();
        pickNodeSetExpressions(nodeSetVector);
        return nodeSetVector;
    }

    /**
     * Unlike the other pick methods, the base version does not recurse into children, so only
     * subclasses that override it add steps.
     */
    void pickXpathSteps(Vector xpathStepVector) { }

    Vector pickXpathSteps() {
        Vector xpathStepVector = new Vector();
        pickXpathSteps(xpathStepVector);
        return xpathStepVector;
    }

    /**
     * Uses the same left, right, predicates order as the other pick walks, so the vector order
     * follows the tree shape.
     */
    void pickXpathFunctionCalls(Vector fnVector) {
        if (leftExpr != null)
            leftExpr.pickXpathFunctionCalls(fnVector);
        if (rightExpr != null)
            rightExpr.pickXpathFunctionCalls(fnVector);
        if (predicates != null)
            predicates.pickXpathFunctionCalls(fnVector);
    }

    Vector pickXpathFunctionCalls() {
        Vector fnVector = new Vector();
        pickXpathFunctionCalls(fnVector);
        return fnVector;
    }

}
