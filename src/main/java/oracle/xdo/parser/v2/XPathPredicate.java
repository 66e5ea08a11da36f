package oracle.xdo.parser.v2;

import java.util.Vector;

import oracle.xdo.util.FastVector;

/**
 * XPath Predicate impl. Evaluate predicate and filter node set accordingly.<br>
 * <br>
 * XPathFilterExpr    ->PrimaryExpr, Predicates?<br>
 * PrimaryExpr        ->Filter expression starting with xpath primary<br>
 * Predicates         ->Predicate+<br>
 * Predicate          ->'[' Expr ']'<br>
 */
class XPathPredicate implements XSLExprConstants
{
  /**
   * Parsed predicate expressions in source order; predicateSize is fixed after parsing.
   */
  FastVector predicates;
  private int predicateSize;
  /**
   * -1 means not computed yet; a -1 result is recomputed on each call.
   */
  private int position = -1;
  /**
   * -1 means not computed yet, 0 means simple context, 1 means not simple.
   */
  private int simpleCtx = -1;

  static final int OTHER_TEST     = 0;    
  static final int CHILD_VALUE    = 1;    // child::foo::bar = value
  static final int ATTR_VALUE     = 2;    // @attr = value
  static final int POSITION_TEST  = 3;    // position() = num
  

  /**
   * Parses consecutive bracketed predicates; with none, the list is empty and predicateSize is 0.
   */
  XPathPredicate(XSLParseString exprString) throws XSLException
  {
    boolean isPattern = exprString.isPattern();

    // Pattern mode is off while parsing the predicate expressions and is restored afterwards.
    exprString.setPattern(false);
    predicates = new FastVector(5);
    
    // '[' Expr ']'
    while (exprString.peekToken() == 27)
    {
      exprString.nextToken();
      predicates.addElement(XSLExpr.parse(exprString));    
      // A predicate that is not closed throws XPathException.
      if (exprString.nextToken() != 28)
      {
        throw new XPathException(1019, "]",
                           exprString.getCurrentToken());
      }
    }

    predicateSize = predicates.size();    // expr[expr[expr][expr]]..
    exprString.setPattern(isPattern);
  }
    
  /**
   * Swaps each cacheable predicate for its cached form in place.
   */
  void cacheSubExpr()
  {
    for (int i=0; i<predicateSize; i++)
    {
      XSLExprBase s = (XSLExprBase)predicates.elementAt(i);
       
      if (s.canCacheExpr())
        predicates.setElementAt(s.createCachedExpr(), i);
    }
  }
  
  boolean canCacheExpr()
  {
    // True only if every predicate can be cached, and also when there are none.
    for (int i=0; i<predicateSize; i++)
    {
      XSLExprBase s = (XSLExprBase)predicates.elementAt(i);

      if (!s.canCacheExpr())
        return false;
    }

    return true;   
  }
  
  String getNormalizedExpr()
  {
    StringBuffer buf = new StringBuffer();     
    
    // Two predicates a and b give "[a][b]", each in normalized form.
    for (int i=0; i<predicateSize; i++)
    {
      XSLExprBase s = (XSLExprBase)predicates.elementAt(i);
      buf.append('[');
      buf.append(s.getNormalizedExpr());
      buf.append(']');
    }
    
    return buf.toString();
  }

  boolean isSimpleContext()
  {
    // Computed once: not simple if any predicate is of that expression type or checkPosLastFN()
    // reports true.
    if (simpleCtx == -1)
    {
      simpleCtx = 0;

      for(int i =0; i< predicateSize; i++)
      {
        
        XSLExprBase pred = (XSLExprBase)predicates.elementAt(i);

        if (pred.isExprType(1048632) ||
            pred.checkPosLastFN())
        { simpleCtx = 1; break;}
      }
    }

    return (simpleCtx == 0) 
            ? true : false;
  }

  // for performance help
  int getPositionTest() throws XSLException
  {    
    if (position != -1)
     return position;
    
    // Only the first predicate is consulted.
    position = ((XSLExprBase)predicates.elementAt(0)).getPositionTest();
    return position;
  }


  /**
   * Filter the node set according to predicates expressions.
   * Leave the filtered node set in param 'v'.
   */
  void filter(XSLExprValue v, XSLTContext p) throws XSLException
  {
    // Scratch result list, popped at the end.
    XSLExprValue vtmp = p.pushExprValue();

    // Size, position and node are saved and restored, so the caller's context is unchanged after
    // filtering.
    int preSize = p.setContextSize(v.getLength());
    int prePos = p.getContextPosition();
    XMLNode preNode = p.getContextNode();

    // Each predicate filters the previous one's output, renumbered from 1; [@a][1] keeps the first
    // node that has @a.
    for(int i =0; i< predicateSize; i++)
    { 
      XSLExprBase pred = (XSLExprBase)predicates.elementAt(i);

      vtmp.reset();    // used as result:
      
      int pos = 1;                        
      while (v.hasMoreItems())
      {
        XMLNode node = v.nextNode();
        p.setContextNode(node);
        p.setContextPosition(pos);
        pred.evaluate(p);
        XSLExprValue pVal = p.popExprValue();

        // A numeric result selects the node whose position equals it, so at most one node passes
        // and the scan stops; 2.5 matches no node.
        if (pVal.isSequenceType(16777232))
        {
          // numeric predicate is a position test, 1 based;
          // only the node at that position passes
          if (pVal.getNumberValue() == pos)
          {
            vtmp.addNode(node);
            break;
          }
        }
        else if (pVal.getBooleanValue())
        {
          vtmp.addNode(node);
        }

        pos++;
      }
      
      // The next predicate's last() sees only the nodes that survived this one.
      p.setContextSize(vtmp.getLength());
      v.reset();
      v.concatSequence(vtmp);  
    }

    p.setContextSize(preSize);
    p.setContextPosition(prePos);
    p.setContextNode(preNode);
    p.popExprValue();
  }
    
  /**
   * Like filter(), except that it operates on one node.
   * Return true if the node satisfies all predicates.
   */
  boolean filterNode(XMLNode node, XSLTContext p) throws XSLException
  {
    // Position and size are left as the caller set them; every result is read as a boolean, and
    // the first false stops evaluation.
    XMLNode preNode = p.getContextNode();
    
    p.setContextNode(node);
    for(int i =0; i< predicateSize; i++)
    { 
      XSLExprBase pred = (XSLExprBase)predicates.elementAt(i);
      pred.evaluate(p);
      if (p.popExprValue().getBooleanValue() == false)
      {  
        p.setContextNode(preNode);
        return false;
      }
    }
    p.setContextNode(preNode);
    return true;  
  }

  /**
   * Populate all NodeSet Expressions from predicates 
   * into vector for analysis.
   */
  void pickNodeSetExpressions(Vector vec)
  {
    for (int i=0; i<predicateSize; i++)
    {
      XSLExprBase s = (XSLExprBase)predicates.elementAt(i);
      s.pickNodeSetExpressions(vec);
    }
  }

  /**
   * Get a Vector of all NodeSet Expressions occurd in predicates
   * for analysis.
   */
  Vector pickNodeSetExpressions()
  {
    Vector vec = new Vector();  
    pickNodeSetExpressions(vec);
    return vec;
  }
   
  /**
   * Populate all XPathPredicate from this predicate into 
   * vector for analysis.
   */
  void pickPredicateExpressions(Vector vec)
  {
    // This predicate is added before the ones nested inside it.
    vec.add(this);

    for (int i=0; i<predicateSize; i++)
    {
      XSLExprBase s = (XSLExprBase)predicates.elementAt(i);
      s.pickPredicateExpressions(vec);
    }
  }

  /**
   * Populate all XPath Function calls from predicates 
   * into vector for analysis.
   */
  void pickXpathFunctionCalls(Vector vec)
  {
    for (int i=0; i<predicateSize; i++)
    {
      XSLExprBase s = (XSLExprBase)predicates.elementAt(i);
      s.pickXpathFunctionCalls(vec);
    }
  }

  /**
   * Get a Vector of all XPathFunction invoked in predicates
   * for analysis.
   */
  Vector pickXpathFunctionCalls()
  {
    Vector vec = new Vector();  
    pickXpathFunctionCalls(vec);
    return vec;
  }
}
