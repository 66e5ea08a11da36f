/*
 * Parses and evaluates a chain of intersect and except operations over path expressions. exprList
 * holds the operands in source order and opList the operator codes, entry i-1 being the operator
 * applied between the running result and operand i. Evaluation is strictly left to right, so A
 * intersect B except C yields (A intersect B) except C. A single path with no operator is returned
 * as it is, without a wrapper node.
 */
package oracle.xdo.parser.v2;

import java.util.Vector;

import oracle.xdo.util.FastVector;

// < IntersectExceptExpr > ::= < PathExpr > (next ("intersect"|"except") next < PathExpr >)*

class IntersectExceptExpr extends XSLExprBase
{

    IntersectExceptExpr()
        throws XSLException
    {
        super.setExprType(35651584);
        exprList = new FastVector();
        opList = new FastVector();
    }

    static XSLExprBase parse(XSLParseString parseString)
        throws XSLException
    {
        XSLExprBase resultExpr;
        
        parseString.peekToken();
        resultExpr = PathExpr.parse(parseString);

        // Only when token 103 follows the first path is a node built; the first operand and the
        // operator code read here start the two lists.
        if (parseString.peekToken() == 103)
        {
            IntersectExceptExpr euExpr = new IntersectExceptExpr();
            euExpr.setCompatibilityFlags(parseString.getXSLTVersion(), parseString.isBackwardCompatibilityMode(), parseString.isForwardCompatibilityMode());
            euExpr.exprList.addElement(resultExpr);
            euExpr.opList.addElement(new Integer(parseString.getOperator()));
            
            // operands must be node sequences
            if (!resultExpr.isExprType(2097152) )
            {
                throw new XPathException(1038);
            }
            
            // Every later operand must pass the same node-sequence type check, and the node's
            // priority is raised to the highest priority among these later operands.
            while (parseString.peekToken(103))
            {
                parseString.peekToken();
                XSLExprBase operExpr = PathExpr.parse(parseString);
                if (!operExpr.isExprType(2097152) )
                {
                    throw new XPathException(1038);
                }
                
                euExpr.exprList.addElement(operExpr);
                euExpr.opList.addElement(new Integer(parseString.getOperator()));
                if (euExpr.priority < operExpr.priority)
                    euExpr.priority = operExpr.priority;
            }
            resultExpr = euExpr;

            // If the whole chain cannot be cached in caching mode, each operand that can be cached
            // is replaced by its cached form instead.
            if (parseString.isCachingExpr() && !euExpr.canCacheExpr())
            {
                euExpr.cacheSubExpr();
            }            
        }
        return resultExpr;
    }

    void cacheSubExpr()
    {
        int size = exprList.size();
        for (int i = 0; i < size; i++)
        {
            XSLExprBase subExpr = (XSLExprBase)exprList.elementAt(i);
            if(subExpr.canCacheExpr()) 
            {
                subExpr = subExpr.createCachedExpr();
                exprList.setElementAt(subExpr,i);
            }
        }
    }
    
    /**
     * True only if every operand can be cached; one operand that cannot makes the whole chain
     * uncachable.
     */
    boolean canCacheExpr()
    {
        int size = exprList.size();
        for (int i = 0; i < size; i++)
        {
            XSLExprBase subExpr = (XSLExprBase)exprList.elementAt(i);
            if(!subExpr.canCacheExpr()) return false;
        }
        return true;
    }
    
    String getNormalizedExpr()
    {
        // Relies on at least one operand, which parse always adds. The key is the first operand's
        // key followed, for each later operand, by the decimal operator code and that operand's
        // key; with code 206, A and B give keyA + "206" + keyB.
        XSLExprBase subExpr = (XSLExprBase)exprList.elementAt(0);
        StringBuffer nexpr = new StringBuffer(subExpr.getNormalizedExpr());
        
        int size = exprList.size();
        for (int i = 1; i < size; i++)
        {
            subExpr = (XSLExprBase)exprList.elementAt(i);
            nexpr.append(((Integer)opList.elementAt(i-1)).intValue());
            nexpr.append(subExpr.getNormalizedExpr());
        }
    
        return nexpr.toString();
    }
    
    boolean checkPosLastFN()
    {
        int size = exprList.size();
        for (int i = 0; i < size; i++)
        {
            XSLExprBase subExpr = (XSLExprBase)exprList.elementAt(i);
            if(subExpr.checkPosLastFN()) return true;
        }
        return false;
    }

    public void evaluate(XSLTContext context)
        throws XSLException
    {
        context.setCompatibilityFlags(getXSLTVersion(), isBackwardCompatibilityMode(), isForwardCompatibilityMode());
        int size = exprList.size();
        ((XSLExprBase)exprList.elementAt(0)).evaluate(context);

        // The first operand's value is peeked and left on the stack as the accumulator; each later
        // operand is evaluated, popped and combined into it, code 206 by intersection and any
        // other code by except.
        XSLExprValue exprValue = context.peekExprValue();
        for(int i=1; i < size; i++)
        {
            ((XSLExprBase)exprList.elementAt(i)).evaluate(context);
            if (((Integer)opList.elementAt(i-1)).intValue() == 206)
                exprValue.intersectSequence(context.popExprValue());
            else
                exprValue.exceptSequence(context.popExprValue());
        }
    }

 /**
  * Collects from each non-null operand in source order, then calls the superclass version.
  */
 void pickNodeSetExpressions(Vector v)
    {
        int size = exprList.size();
        for (int i=0; i < size; i++)
        {
            XSLExprBase obj = (XSLExprBase) exprList.elementAt(i);
            if (obj != null)
            {
                obj.pickNodeSetExpressions(v);
            }
        }
        super.pickNodeSetExpressions(v);
    }
    
    /**
     * Same operand-then-superclass order as pickNodeSetExpressions.
     */
    void pickXpathSteps(Vector v)
    {
        int size = exprList.size();
        for (int i=0; i < size; i++)
        {
            XSLExprBase obj = (XSLExprBase) exprList.elementAt(i);
            if (obj != null)
            {
                obj.pickXpathSteps(v);
            }
        }
        super.pickXpathSteps(v);
    }
    
    /**
     * Same operand-then-superclass order as pickNodeSetExpressions.
     */
    void pickXpathFunctionCalls(Vector v)
    {
        int size = exprList.size();
        for (int i=0; i < size; i++)
        {
            XSLExprBase obj = (XSLExprBase) exprList.elementAt(i);
            if (obj != null)
            {
                obj.pickXpathFunctionCalls(v);
            }
        }
        super.pickXpathFunctionCalls(v);
    }

   
    /**
     * Operand list and parallel operator-code list, filled only by parse.
     */
    private FastVector exprList, opList;

}
