package oracle.xdo.parser.v2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.util.FastVector;

class XPathExtFunction extends XSLExprBase
{
    protected String               classname;
    protected String               fnname;
    protected FastVector           exprVector;
    protected Hashtable            methodHash;

    /**
     * Constants used to denote the different types of methods
     * that can be called.
     */
    static final int CONSTRUCTOR = 0;   // use a constructor
    static final int INST_METHOD = 1;   // use an instance method
    static final int STATIC_METHOD = 2; // use a static (class) method

    /*
     * Maximum number of hashtable entries to hold.
     */
    static final int CACHE_SIZE = 64;


    static XSLExprBase parse( XSLParseString parser )
        throws XSLException
    {
        if ((parser.peekToken() != 113) ||
            (parser.getFunctionType() != 601))
        {
            return null;
        }

        XPathExtFunction extfn = new XPathExtFunction();
        extfn.setCompatibilityFlags(parser.getXSLTVersion(),
                                    parser.isBackwardCompatibilityMode(),
                                    parser.isForwardCompatibilityMode());

        parser.nextToken();

        extfn.setExprType(8388608);
        extfn.classname = parser.getNamespace();
        extfn.fnname = parser.getLocalName();

        // Add list of expressions that are the arguments to the method

        extfn.exprVector = new FastVector();

        if( parser.peekToken() != 26 ) {
            XSLExprBase expr = ExprSingle.parse(parser);

            /* If this is caching-expression, convert */
            if( parser.isCachingExpr() && expr.canCacheExpr() ) {
                expr = expr.createCachedExpr();
            }
            extfn.exprVector.addElement( expr );

            while( parser.peekToken() != 26 )
            {
              if (parser.nextToken() != 1)
              {
                throw new XPathException(1020);
              }
              expr = ExprSingle.parse(parser);

              /* If this is caching-expression, convert */
              if( parser.isCachingExpr() && expr.canCacheExpr() ) {
                  expr = expr.createCachedExpr();
              }
              extfn.exprVector.addElement( expr );
            }
        }

        parser.nextToken();

        /*
         * Create a hashtable to cache the methods that are used.
         * If a Thread uses the same method more than once we
         * cache it in the hashtable for quick retrieval.
         */
        extfn.methodHash = new Hashtable(20);

        if (extfn.fnname == "node-set")
        {
            extfn.setExprType( 35651584 );

            if( parser.getXSLTVersion()>=20)
              return (XSLExprBase)extfn.exprVector.elementAt(0);

        }

        return extfn;
    }

    void cacheSubExpr()
    {
        /* No cache the parent itself */
    }

    boolean canCacheExpr()
    {
        return false;
        /* Extension function calls are never cached */
    }

    String getNormalizedExpr()
    {
        int cnt = exprVector.size();
        StringBuffer normalizedStr = new StringBuffer();

        normalizedStr.append( classname );

        normalizedStr.append( '.' );

        normalizedStr.append( fnname );

        normalizedStr.append( '(' );

        if (cnt > 0)
        {
            XSLExprBase expr = (XSLExprBase)exprVector.elementAt(0);

            normalizedStr.append( expr.getNormalizedExpr() );

            for (int i = 1; i < cnt; i++)
            {
                normalizedStr.append( ',' );

                expr = (XSLExprBase)exprVector.elementAt(i);

                normalizedStr.append( expr.getNormalizedExpr() );
            }
        }

        normalizedStr.append( ')' );

        return normalizedStr.toString();
    }

    boolean checkPosLastFN()
    {
        for (int i = 0; i < exprVector.size(); i++)
        {
            XSLExprBase expr = (XSLExprBase)exprVector.elementAt(i);

            if( expr.checkPosLastFN() )
            {
                return true;
            }
        }

        return false;
    }

    public void evaluate( XSLTContext cntxt )
        throws XSLException
    {
        cntxt.setCompatibilityFlags(getXSLTVersion(),
                isBackwardCompatibilityMode(), isForwardCompatibilityMode());
        if (fnname == "node-set")
        {
            XSLExprBase    expr = (XSLExprBase)exprVector.elementAt(0);

            expr.evaluate( cntxt );

            XSLExprValue   stack = cntxt.peekExprValue();

            /* Now, the top of exprValue contains the node ( i.e, an Document )
            or NodeSet */

            XMLDocumentFragment rootNode = stack.getResultTreeValue();

            if( rootNode == null )
            {
                throw new XPathException(1019, "result-tree-fragment", stack.getTypeString() );
            }
            stack.reset();
            stack.addNode( rootNode );

        }
        else
        {
            XSLExprValue   outstack = cntxt.pushExprValue();
            XSLExprBase    expr;

            // Initialize array for arguments

            FastVector argsVector = new FastVector(exprVector.size());

            // Execute each expression to obtain the evaluated values
            // of the arguments.

            for (int i = 0; i < exprVector.size(); i++)
            {
                expr = (XSLExprBase)exprVector.elementAt(i);
                expr.evaluate( cntxt );
                argsVector.addElement( cntxt.peekExprValue() );
            }

            evaluateMethod(classname, fnname, argsVector, outstack);

            // Remove evaluated argument objects from the stack

            for (int i=0; i < exprVector.size(); i++)
                cntxt.popExprValue();
        }

        if (predicates != null)
            filterPredicates(cntxt);
    }

    /*
     * Evaluate a method from the specified class with the given arguments
     * and return the results, if any, via the given stack
     */
    void evaluateMethod(String className, String methodName,
                        FastVector vector, XSLExprValue stack)
        throws XPathException
    {
        Method      method = null;
        Constructor constructor = null;
        int         methodKind = -1;
        Thread      thread = Thread.currentThread();
        Object      methodObj = null;

        if (thread != null)
        {
            methodObj = methodHash.get(thread);
        }

        if (methodObj == null)
        {
            // Unable to find method in cache.
            // Must resolve at runtime based on types of
            // given arguments.

            if (methodHash.size() >= CACHE_SIZE)
            {
                methodHash.clear();
            }

            if (methodName.equals("new"))
            {
                constructor = XSLExtFunctions.getConstructor(className, vector);
                methodKind = CONSTRUCTOR;
                // cache the constructor for this thread
                if (thread != null)
                {
                    methodHash.put(thread, constructor);
                }
            }
            else
            {
                method = XSLExtFunctions.getMethod(className,
                                                   methodName, vector);
                if (thread != null)
                {
                    methodHash.put(thread, method);
                }
            }
        }
        else
        {
            if (methodObj instanceof Method)
            {
                method = (Method)methodObj;
            }
            else
            {
                constructor = (Constructor)methodObj;
                methodKind = CONSTRUCTOR;
            }
        }

        if (methodKind == -1)
        {
            // Determine if the method is static or instance
            // (constructors already set above)

            if (Modifier.isStatic(method.getModifiers()))
            {
                methodKind = STATIC_METHOD;
            }
            else
            {
                methodKind = INST_METHOD;
            }
        }

        switch (methodKind)
        {
            case CONSTRUCTOR:
                XSLExtFunctions.callConstructor(constructor, vector, stack);
                break;
            case INST_METHOD:
                XSLExtFunctions.callMethod(method, vector, stack);
                break;
            case STATIC_METHOD:
                XSLExtFunctions.callStaticMethod(method, vector, stack);
                break;
        }
    }

    void pickNodeSetExpressions( Vector vector )
    {
        if( exprVector != null)
        {
            int cnt = exprVector.size();

            for(int i = 0; i < cnt; i++)
                ((XSLExprBase)exprVector.elementAt(i)).pickNodeSetExpressions( vector );
        }

        super.pickNodeSetExpressions( vector );
    }

    void pickPredicateExpressions( Vector vector )
    {
        if( exprVector != null)
        {
            int cnt = exprVector.size();

            for(int i = 0; i < cnt; i++)
                ((XSLExprBase)exprVector.elementAt(i)).pickPredicateExpressions( vector );
        }

        super.pickPredicateExpressions( vector );
    }

    void pickXpathFunctionCalls( Vector vector )
    {
        if( exprVector != null)
        {
            int cnt = exprVector.size();

            for(int i = 0; i < cnt; i++)
                ((XSLExprBase)exprVector.elementAt(i)).pickXpathFunctionCalls( vector );
        }

        super.pickXpathFunctionCalls( vector );
    }
}
