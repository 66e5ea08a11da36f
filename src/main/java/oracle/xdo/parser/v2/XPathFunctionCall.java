/*
 * Parses and evaluates calls to the built-in XPath and XSLT functions. parse reads the function
 * name and maps it to a negative id through XSLParseString.functionnames. It collects the
 * arguments into expr1 to expr3, or into exprVector for concat, and requires the closing token.
 * evaluate later pushes one result value onto the context's value stack, fills it according to
 * funcId and filters it by any predicates. Any sub-expression run with evaluate leaves its value
 * on that same stack, so each branch pops what it pushed. In a pattern, id and key calls are
 * rewritten to ids -55 and -56, which only matchPattern and matchNodeList handle, using the lookup
 * value held in name1.
 */
package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Vector;

import oracle.xdo.util.FastVector;
import oracle.xdo.util.NSNameImpl;

/**
 * One node of the expression tree per function call; only the argument fields that its funcId uses
 * are set, and the rest stay null.
 */
class XPathFunctionCall extends XSLExprBase implements XSLConstants 
{
  // fields
  int funcId;
  /**
   * First argument; for key it is the key name, and for an id pattern built from a variable it is
   * the variable reference.
   */
  XSLExprBase expr1;
  /**
   * Second argument; for a key pattern built from a variable it holds the variable reference.
   */
  XSLExprBase expr2;
  /**
   * Third argument, used by substring, translate and format-number; it is required for translate
   * and optional for the other two.
   */
  XSLExprBase expr3;
  /**
   * Literal value of an id or key pattern; when the pattern uses a variable it starts null and is
   * filled on the first match.
   */
  String name1;
  /**
   * Key name of a key pattern, held with an empty namespace and prefix.
   */
  NSName nsname1;
  /**
   * Arguments of concat, in order; null for every other function.
   */
  FastVector exprVector;
  XMLError err; 
  /**
   * Namespace resolver taken from the parse string; it resolves the QName arguments of key,
   * system-property, function-available, element-available and sort.
   */
  NSResolver nsr; 

  /**
   * When set, current-group prints each node it copies to standard output.
   */
  private boolean debug=false;
  
  /**
   * Returns null when the next token is not 113 or the function type is not 600, so the caller can
   * try other forms. Each case below sets the result type code and parses its own arguments, with
   * token 1 required before every argument after the first. The shared check at the end then
   * requires token 26, which is the token reported as a missing ")".
   */
  static XSLExprBase parse (XSLParseString exprStr) throws XSLException
  {
    if (!(exprStr.peekToken() == 113))
      return null;

    String text = exprStr.getLocalName();

    int index = -2;
    
    //
    // Find known function name, if any
    //
    if (exprStr.getFunctionType() == 600)
    {
      // lookUp answers -2 for a name missing from the table, which is why index starts at -2.
      index = exprStr.lookUp (text, XSLParseString.functionnames);
      if (index == -2)
      {
        throw new XPathException(1015,text);
      }
    }
    else
      return null;

    //
    // Create instance and set mandatory information 
    //
    XPathFunctionCall r = new XPathFunctionCall();
    // The compatibility flags are stored here so evaluate can set them on the context again at run
    // time.
    r.setCompatibilityFlags(exprStr.getXSLTVersion(), exprStr.isBackwardCompatibilityMode(), exprStr.isForwardCompatibilityMode());
    r.funcId = index;

    // The peeked token is consumed only after the name has been found in the table.
    exprStr.nextToken();
    r.nsr = exprStr.nsr;

    switch (r.funcId)
    {
    // At least two arguments are required; a single argument leaves exprVector with size 1, and
    // the size check then throws 1018.
    case -98: // concat
      r.setExprType(2);

      r.exprVector = new FastVector();
      r.exprVector.addElement (ExprSingle.parse(exprStr));
      while (!(exprStr.peekToken() == 26))
      {
        if (exprStr.nextToken() == 1)
          r.exprVector.addElement (ExprSingle.parse(exprStr));
        else
          throw new XPathException(1018,"concat");
      }
      if (r.exprVector.size() < 2)
        throw new XPathException(1018,"concat");
      break;

    // Takes two or three arguments; expr3 stays null when token 26 follows the second argument,
    // and evaluate then runs to the end of the string.
    case -100: // substring
      r.setExprType(2);

      r.expr1 = ExprSingle.parse(exprStr);

      if (exprStr.nextToken() == 1)
        r.expr2 = ExprSingle.parse(exprStr);
      else
        throw new XPathException(1018,"substring");

      if (!(exprStr.peekToken() == 26))
      {
        if (exprStr.nextToken() == 1)
          r.expr3 = ExprSingle.parse(exprStr);
        else
          throw new XPathException(1018,"substring");
      }
      break;

    // The argument is optional; with none, expr1 stays null and evaluate uses the text of the
    // context node.
    case -96: // normalize-space
    case -91: // string
      r.setExprType(2);
      if (!(exprStr.peekToken() == 26))
        r.expr1 = ExprSingle.parse(exprStr);
      break;

    case -81: // number
      r.setExprType(16);
      if (!(exprStr.peekToken() == 26))
        r.expr1 = ExprSingle.parse(exprStr);
      break;

    case -154: // boolean
      r.setExprType(4);
      r.expr1 = ExprSingle.parse(exprStr);
      break;

    case -101: // string-length
      r.setExprType(16);
    
      if (!(exprStr.peekToken() == 26))
        r.expr1 = ExprSingle.parse(exprStr);
      break;

    // Exactly two arguments are required; a missing separator is reported with the text "string"
    // rather than the function's own name.
    case -93: // contains
    case -92: // starts-with
      r.setExprType(4);
      r.expr1 = ExprSingle.parse(exprStr);
      if (exprStr.nextToken() == 1)
        r.expr2 = ExprSingle.parse(exprStr);
      else
        throw new XPathException(1018,"string");
      break;

    case -95: // substring-after
    case -94: // substring-before
      r.setExprType(2);
      r.expr1 = ExprSingle.parse(exprStr);
      if (exprStr.nextToken() == 1)
        r.expr2 = ExprSingle.parse(exprStr);
      else
        throw new XPathException(1018,"string");
      break;

    case -97: // translate
      r.setExprType(2);
      r.expr1 = ExprSingle.parse(exprStr);
      if (exprStr.nextToken() == 1)
        r.expr2 = ExprSingle.parse(exprStr);
      else
        throw new XPathException(1018,"translate");
      if (exprStr.nextToken() == 1)
        r.expr3 = ExprSingle.parse(exprStr);
      else
        throw new XPathException(1018,"translate");
      break;

    // The argument is parsed as a node-set expression and marked with the "for-each" hint, unlike
    // the other numeric functions, whose arguments go through ExprSingle.
    case -23: // count
      r.setExprType(16);
      r.expr1 = XSLNodeSetExpr.parse(exprStr);
      r.expr1.setEvaluationHints("for-each",Boolean.TRUE);
      break;

    // No arguments are read, so any argument makes the closing check fail.
    case -25: // last
    case -24: // position
      r.setExprType(16);
      break;

    // Inside a pattern only a literal or a variable argument is accepted, and the id is changed to
    // a pattern id; outside a pattern both functions take general expressions.
    case -26: // id
    case -28: // key
      r.setExprType(35651584);

      if (exprStr.isPattern())
      {
        if (r.funcId==-26)
        {
          //
          // Pattern 'id':
          //       'id('ID')'
          //       'id($VAR)'
          // 
          if (exprStr.getXSLTVersion() == 10)
          {
            if (exprStr.nextToken()!=109 && exprStr.getLiteralType()!=303)
              throw new XPathException(1017,"ID", exprStr.getCurrentToken());

            r.name1 = exprStr.getLiteralValue();
          }
          else
          {
            int tk = exprStr.peekToken();
            if (tk==109 && exprStr.getLiteralType()==303)
            {
              // string literal
              exprStr.nextToken();
              r.name1 = exprStr.getLiteralValue();
            }
            else if (tk==7)
            {
              // var. reference
              boolean isRestricted = exprStr.isVarRestricted();
              exprStr.setVarRestricted(false);
              r.expr1 = XPathVarReference.parse(exprStr);
              exprStr.setVarRestricted(isRestricted);

              // A null from XPathVarReference.parse is reported as 1051, the same error as any
              // other unsupported argument.
              if (r.expr1==null)
                throw new XPathException(1051);
            }
            else
              throw new XPathException(1051);
          }
          // From here on the call carries id -55, so evaluate no longer takes the id branch;
          // matchPattern and matchNodeList handle it instead.
          r.funcId = -55;
        }
        else
        {
          //
          // Pattern 'key':
          //       'key('NAME','KEY')'
          //       'key('NAME',$VAR)'
          //
          if (exprStr.nextToken()!=109 && exprStr.getLiteralType()!=303)
            throw new XPathException(1017,"Key", exprStr.getCurrentToken());
          // The key name is kept as a plain local name; unlike the expression form, it is not
          // resolved through nsr.
          r.nsname1 = (NSName)(new NSNameImpl("", exprStr.getLiteralValue(), ""));

          // Token 1 must separate the key name from the key value.
          if (exprStr.nextToken() != 1)
            throw new XPathException(1018,"Key");

          if (exprStr.getXSLTVersion() == 10)
          {
            if (exprStr.nextToken()!=109 && exprStr.getLiteralType()!=303)
              throw new XPathException(1017,"Key", exprStr.getCurrentToken());

            r.name1 = exprStr.getLiteralValue();
          }
          else
          {
            int tk = exprStr.peekToken();
            if (tk==109 && exprStr.getLiteralType()==303)
            {
              // string literal
              exprStr.nextToken();
              r.name1 = exprStr.getLiteralValue();
            }
            else if (tk==7)
            {
              // var. reference
              boolean isRestricted = exprStr.isVarRestricted();
              exprStr.setVarRestricted(false);
              r.expr2 = XPathVarReference.parse(exprStr);
              exprStr.setVarRestricted(isRestricted);

              if (r.expr2==null)
                throw new XPathException(1051);
            }
            else
              throw new XPathException(1051);
          }
          // The call carries id -56 from here on, so matching goes through the key pattern
          // branches.
          r.funcId = -56;
        }
      }
      else
      {
        //
        // Expression 'id' & 'key'
        //       'id(OBJ)'
        //       'key(KEY,OBJ)'
        //
        r.expr1 = ExprSingle.parse (exprStr);

        if (r.funcId!=-26)
        {
          if (exprStr.nextToken() == 1)
            r.expr2 = ExprSingle.parse (exprStr);
          else
            throw new XPathException(1018,"Key");
        }
      }
      break;

    case -155: // lang
      r.setExprType(4);
      r.expr1 = ExprSingle.parse(exprStr);
      break;
    // The argument is optional and is parsed as a node-set expression; without it, evaluate works
    // on the context node.
    case -35: // generate-id
    case -34: // name
    case -33: // namespace-uri
    case -32: // local-name
      r.setExprType(2);
      if (!(exprStr.peekToken() == 26))
        r.expr1 = XSLNodeSetExpr.parse(exprStr);
      break;
    case -110: // system-property
      r.setExprType(2);
      r.expr1 = ExprSingle.parse(exprStr);
      break;
    case -114: // unparsed-entity-public-id
      r.setExprType(2);
      r.expr1 = ExprSingle.parse(exprStr);
      break;
    case -113: // unparsed-entity-uri
      r.setExprType(2);
      r.expr1 = ExprSingle.parse(exprStr);
      break;
    case -156: // current
      r.setExprType(35651584);
      break;
    case -111: // function-available
      r.setExprType(4);
      r.expr1 = ExprSingle.parse(exprStr);
      break;
    case -112: // element-available
      r.setExprType(4);
      r.expr1 = ExprSingle.parse(exprStr);
      break;
    case -85: // sum
      r.setExprType(16);
      r.expr1 = ExprSingle.parse(exprStr);
      break;
    case -84: // round
      r.setExprType(16);
      r.expr1 = ExprSingle.parse(exprStr);
      break;
    case -82: // floor
      r.setExprType(16);
      r.expr1 = ExprSingle.parse(exprStr);
      break;
    case -83: // ceiling
      r.setExprType(16);
      r.expr1 = ExprSingle.parse(exprStr);
      break;
    // Takes two or three arguments; the optional third names a decimal format.
    case -99: // format-number
      r.setExprType(2);
      r.expr1 = ExprSingle.parse(exprStr);
      if (exprStr.nextToken() == 1)
        r.expr2 = ExprSingle.parse(exprStr);
      else
        throw new XPathException(1018,"format-number");

      if (!(exprStr.peekToken() == 26))
      {
        if (exprStr.nextToken() == 1)
          r.expr3 = ExprSingle.parse(exprStr);
        else
          throw new XPathException(1018,"format-number");
      }
      break;

      // XSLT 2.0 grouping functions
    case -204: // current-grouping-key
      // current-grouping-key and current-group take no arguments.
      r.setExprType(2);
      break;
    case -203: // current-group
      r.setExprType(35651584);
      break;

    case -151: // not
      r.setExprType(4);
      r.expr1 = ExprSingle.parse(exprStr);
      break;
      
    // Exactly two arguments are required: the sort key name and the sequence to sort. This error
    // carries a message instead of a numeric code.
    case -202: // sort
      r.setExprType(35651584);
      r.expr1 = ExprSingle.parse(exprStr);
      if (exprStr.nextToken() != 1)
        throw new XPathException("sort function must take 2 parameters");
      r.expr2 = ExprSingle.parse(exprStr);
      break;

    // The second argument is optional here, but evaluation without it throws 1053.
    case -201: // unparsed-text
      r.setExprType(33554434);
      r.expr1 = ExprSingle.parse(exprStr);
      if (exprStr.peekToken() == 1)
      {
        exprStr.nextToken();
        r.expr2 = ExprSingle.parse(exprStr);
      }
      break;

    // The optional second argument supplies a node whose system id becomes the base URI.
    case -30: // document
      r.setExprType(35651584);
      r.expr1 = ExprSingle.parse(exprStr);
      if (exprStr.peekToken() == 1)
      {
        exprStr.nextToken();
        r.expr2 = ExprSingle.parse(exprStr);
      }
      break;

    default:
      break;
    }

    // The closing token is consumed here, so the caller resumes after the call.
    if (exprStr.nextToken() != 26)
      throw new XPathException(1019, ")", exprStr.getCurrentToken());

    // When caching is on and the call as a whole cannot be cached, its cacheable arguments are
    // cached one by one instead; a call that can be cached is returned unchanged for the caller to
    // handle.
    if (exprStr.isCachingExpr())
    {
      if (!r.canCacheExpr())
        r.cacheSubExpr();
    }
      
    return r;
  }

  //----- Implementations for Class XSLExprBase -----

  void cacheSubExpr ()
  {
    // Each cacheable child is replaced in place by its cached form; concat arguments are replaced
    // at the same index, so argument order is kept.
    if (expr1 != null && expr1.canCacheExpr())
      expr1 = expr1.createCachedExpr();

    if (expr2 != null && expr2.canCacheExpr())
      expr2 = expr2.createCachedExpr();

    if (expr3 != null && expr3.canCacheExpr())
      expr3 = expr3.createCachedExpr();

    if (exprVector != null)
    {
      int size = exprVector.size();
      for (int i=0; i<size; i++)
      {
        XSLExprBase pe = (XSLExprBase)exprVector.elementAt(i);
        if (pe.canCacheExpr())
          exprVector.setElementAt(pe.createCachedExpr(), i);
      }
    }
  }

  boolean canCacheExpr ()
  {
    // A call without arguments, such as position() or current(), is reported as not cacheable;
    // otherwise every argument must be cacheable.
    if (expr1==null && expr2==null && expr3 ==null && exprVector==null)
      return false;

    if (expr1 != null && !expr1.canCacheExpr())
      return false;

    if (expr2 != null && !expr2.canCacheExpr())
      return false;

    if (expr3 != null && !expr3.canCacheExpr())
      return false;

    if (exprVector != null)
    {
      int size = exprVector.size();
      for (int i=0; i<size; i++)
      {
        XSLExprBase pe = (XSLExprBase)exprVector.elementAt(i);
        if (!pe.canCacheExpr())
          return false;
      }
    }

    return true;
  }

  String getNormalizedExpr ()
  {
    // Builds the key text from the numeric id rather than the name. For example, concat(a, b) with
    // id -98 yields "-98(" + a's text + "," + b's text + ")", followed by the text of the
    // predicates.
    String nexpr = funcId+"(";
    if (expr1 != null)
      nexpr += expr1.getNormalizedExpr();
    if (expr2 != null)
      nexpr += ","+expr2.getNormalizedExpr();
    if (expr3 != null)
      nexpr += ","+expr3.getNormalizedExpr();
    if (exprVector != null)
    {
      int size = exprVector.size();
      for (int i=0; i<size; i++)
      {
        XSLExprBase pe = (XSLExprBase)exprVector.elementAt(i);
        if (i==0)
          nexpr += pe.getNormalizedExpr();
        else  
          nexpr += ","+pe.getNormalizedExpr();
      }
    }
    nexpr += ")";
    if (predicates != null)
      nexpr += predicates.getNormalizedExpr();
    return nexpr;
  }

  /**
   * The result is the value pushed here, which is left on the context stack for the caller. node
   * starts as the context node, and some branches replace it.
   */
  public void evaluate(XSLTContext context) throws XSLException {
    context.setCompatibilityFlags(getXSLTVersion(), isBackwardCompatibilityMode(), isForwardCompatibilityMode());
    XSLExprValue result = context.pushExprValue();
    String s = null;
    XMLNode node = context.getContextNode();

    switch (funcId)
    {
    case -98: // concat
      // The string values are joined in argument order; an argument that yields an empty string
      // adds nothing.
      s="";
      for (int i=0; i<exprVector.size(); i++)
	s = s.concat(((XSLExprBase)exprVector.elementAt(i)).getStringValue(context));
      result.setStringValue(s);
      break;

    case -100: // substring
      s = expr1.getStringValue(context);
      double doublepos = expr2.getNumberValue(context);

      // An infinite start moves past the end, which makes the result empty; minus infinity moves
      // the start to the first character.
      if(doublepos==Double.POSITIVE_INFINITY || doublepos==Double.NaN)
      {
          doublepos = s.length()+1;
      }
      else if(doublepos==Double.NEGATIVE_INFINITY)
      {
          doublepos = 1; 
      }

      double doublelen;
      
      if (expr3 != null)
      {
          doublelen = expr3.getNumberValue(context);

          if(doublelen==Double.POSITIVE_INFINITY || doublelen==Double.NaN)
          {
              doublelen = s.length()+1;
          }
          else if(doublelen==Double.NEGATIVE_INFINITY)
          {
              doublelen = 1;
          }
      }
      else
          doublelen = s.length()+1-doublepos;

      // zero-based range [pos, end), clipped to the string
      double pos = Math.ceil(doublepos)-1;
      // For "12345" with start 1.5 and length 2.6, pos is ceil(1.5)-1 = 1 and end is
      // ceil(1.5+2.6-1) = 4, giving "234". With no length, doublelen is 5+1-1.5 = 4.5, so end is 5
      // and the result is "2345".
      double end = Math.ceil(doublepos+doublelen-1); 

      // pos is clamped to the range 0 to length, and end to the range pos to length, so substring
      // never gets an index outside the string or an end below its start.
      if(pos<0)
          pos = 0;
      else  if(pos>=s.length()+1)
          pos = s.length();

      if(end<pos)
          end = pos;
      else  if(end>=s.length()+1)
          end = s.length();

      result.setStringValue(s.substring((int)pos,(int)end));
      break;

    case -91: // string

      // Without an argument the context node's text is used.
      if (expr1 != null)
	s = expr1.getStringValue(context);
      else
	s = node.getText();
      result.setStringValue(s);
      break;

    case -32: // local-name

      // Only the first node of the argument counts; an empty sequence leaves node null, and the
      // result is "".
      if (expr1 != null)
      {
	expr1.evaluate(context);
	XSLExprValue tempRobj = context.popExprValue();
	if (tempRobj.hasMoreItems())
	  node = tempRobj.nextNode();
	else
	  node = null;
      }

      if (node == null)
	s = "";
      else
      {
	int ntype = node.getNodeType();
	// For node types 1 and 2 the local part is returned; other nodes return their full node name.
	if (ntype == 1 ||
	    ntype == 2)
	  s = node.getNodeLocalName();
	else
	  s = node.getNodeName();
      }
      result.setStringValue(s);
      break;

    case -92: // starts-with
      // An empty second string always gives true here, since startsWith("") holds for any string.
      if (expr1.getStringValue(context).startsWith(expr2.getStringValue(context)))
	result.setBooleanValue(true);
      else
	result.setBooleanValue(false);
      break;

    case -93: // contains
      // An empty second string also always matches, since indexOf("") is 0 for any string.
      if (expr1.getStringValue(context).indexOf(expr2.getStringValue(context))==-1)
	result.setBooleanValue(false);
      else
	result.setBooleanValue(true);
      break;

    case -154: // boolean
      result.setBooleanValue(expr1.testBooleanExpr(context));
      break;

    case -81: // number

      double dval;
      
      // Without an argument the node text is parsed by Java's Double rules, so "1e3" gives 1000
      // and surrounding spaces are ignored; text that does not parse gives NaN.
      if (expr1 != null)
	dval = expr1.getNumberValue(context);
      else
      {
	try
	{
	  Double dmd = new Double (node.getText());
	  dval = dmd.doubleValue();
	}
	catch (NumberFormatException ex)
	{
	  dval = Double.NaN;
	}
      }
      result.setNumberValue(dval);
      break;

    case -95: // substring-after
      String substring1 = expr1.getStringValue(context);
      String substring2 = expr2.getStringValue(context);
      // For "a=b" and "=", idx2 is 1, so the result starts at 1+1 = 2 and is "b"; an empty search
      // string matches at 0 and returns the whole string.
      int idx2 = substring1.indexOf(substring2);
      if (idx2 == -1)
	result.setStringValue("");
      else
	result.setStringValue(substring1.substring(idx2+substring2.length(),
						   substring1.length()));
      break;

    case -94: // substring-before
      String substring = expr1.getStringValue(context);
      // Returns the text before the first match, so an empty search string gives "".
      int idx = substring.indexOf(expr2.getStringValue(context));
      if (idx == -1)
	result.setStringValue("");
      else
	result.setStringValue(substring.substring(0,idx));
      break;

    case -101: // string-length

      String string;
      
      if (expr1 != null)
	string = expr1.getStringValue(context);
      else
	string = node.getText();
      // Counts UTF-16 code units, so a character outside the basic plane counts as 2.
      dval = string.length();
      result.setNumberValue(dval);
      break;

    case -97: // translate
      result.setStringValue(XSLExprValue.translateString(expr1.getStringValue(context),
                                     expr2.getStringValue(context), expr3.getStringValue(context)));

      break;

    case -155: // lang

      boolean langmatch = false;

      String language;      
      String lang = expr1.getStringValue(context);

      // The search starts at the owner element for an attribute, at the node itself for an
      // element, and at the parent for any other node; it then walks up through the ancestors.
      if (node instanceof XMLAttr)
        node = (XMLElement)((XMLAttr)node).getOwnerElement();
      else if (!(node instanceof XMLElement))
	node = (XMLElement)node.getParentNode();

      while (node != null)
      {
	language = ((XMLElement)node).getAttribute("xml:lang");
	if (language != "")
	{
	  int idx1 = language.indexOf("-",0);

	  // A prefix match without case also counts when a '-' follows it, so lang "en" matches
	  // "en-US". The nearest element that has xml:lang decides the result.
	  if ((language.equalsIgnoreCase(lang)) ||
	      (language.length() > lang.length() && language.charAt(lang.length()) == '-' &&
	       language.regionMatches(true,0,lang,0,lang.length())))
	    langmatch = true;
	  break;
	}
	else
	  node = (XMLElement)node.getParentNode();
      }
      
      result.setBooleanValue(langmatch);        
      break;

    case -110: // system-property

      // The property QName is resolved with the resolver from parse time; only names in the XSLT
      // namespace give a value, and any other name leaves the empty string set first.
      NSNameImpl propName = XSLExprValue.resolveQname(expr1.getStringValue(context),nsr);
      result.setStringValue("");
      if (propName.getNamespace().equals("http://www.w3.org/1999/XSL/Transform"))
      {
        if (propName.getLocalName().equals("version"))
          result.setNumberValue(2.0);
        else if (propName.getLocalName().equals("vendor"))
          result.setStringValue("Example Vendor Inc.");
        else if (propName.getLocalName().equals("vendor-url"))
          result.setStringValue("http://www.vendor.example");
        else if (propName.getLocalName().equals("product-name"))
          result.setStringValue(XMLParser.getReleaseVersion());
        else if (propName.getLocalName().equals("product-version"))
          result.setStringValue(XMLParser.getReleaseVersion());
      }
      break;

    case -26: // id

      evaluateIDFN(context, result);
      break;

    case -28: // key

      // The key name is resolved through nsr. The key value expression stays on the stack while it
      // is read and is popped after the loop.
      NSNameImpl nsname1 = XSLExprValue.resolveQname(expr1.getStringValue(context),nsr);
      expr2.evaluate(context);
      XSLExprValue exprvalue = context.peekExprValue();
      // For a value of type 2097152, each node's text is looked up as its own key value and the
      // matches are appended in node order; any other value is looked up once by its string value.
      if (exprvalue.isSequenceType(2097152))
      {
        while (exprvalue.hasMoreItems())
        {
          String s2 = exprvalue.nextNode().getText();
          // A clone of what getKeyNodes returns is appended, not the returned object itself.
          XSLExprValue nodeseq = (XSLExprValue)
            (context.getKeyNodes(nsname1, s2, node)).clone();
          result.concatSequence(nodeseq);
        }
      }
      else
      {
        XSLExprValue nodeseq = (XSLExprValue)
          (context.getKeyNodes(nsname1, exprvalue.getStringValue(), node)).clone();
        result.concatSequence(nodeseq);
      }
      context.popExprValue();
      break;

    case -156: // current

      // Uses getCurrentNode rather than the context node held in node, which every other branch
      // starts from.
      result.addNode(context.getCurrentNode());
      break;

    case -113: // unparsed-entity-uri

      String s1 = expr1.getStringValue(context);
      // The entity lookup goes through the source context that getSrcContext returns for the
      // context node.
      result.setStringValue(context.getSrcContext(node).getUnparsedEntityUri(s1));
      break;

    case -114: // unparsed-entity-public-id

      s1 = expr1.getStringValue(context);
      result.setStringValue(context.getSrcContext(node).getUnparsedEntityPublicId(s1));    
      break;

    case -35: // generate-id

      {      
        // Uses the first node of the argument, or "" when the argument is empty; without an
        // argument it uses the context node.
        if (expr1 != null)
        {
          expr1.evaluate(context);
          XSLExprValue exprValue = context.popExprValue();
          if (exprValue.hasMoreItems())
            result.setStringValue(exprValue.nextNode().getUniqueId());
          else
            result.setStringValue("");
        }
        else
          result.setStringValue(node.getUniqueId());
      }
      break;

    case -152: // true

      result.setBooleanValue(true);
      break;

    case -153: // false

      result.setBooleanValue(false);
      break;

    case -151: // not

      result.setBooleanValue(!(expr1.testBooleanExpr(context)));
      break;

    case -24: // position

      // position and last come straight from the context's position and size.
      result.setNumberValue(context.getContextPosition());
      break;

    case -25: // last

      result.setNumberValue(context.getContextSize());
      break;

    case -111: // function-available

      // The stylesheet's user-defined functions are checked first, so any of them answers true
      // whatever its namespace.
      NSNameImpl nsname2 = XSLExprValue.resolveQname(expr1.getStringValue(context),nsr);

      // user-defined functions of the stylesheet
      if(context.xsl.getUserDefinedFunctionFromPool(nsname2)!=null)
      {
          result.setBooleanValue(true);
          break;
      }

      String uri = nsname2.getNamespace();
      
      if (uri != null)
      {
        // The namespace is interned so it can be compared with constant strings by reference.
        String intern_uri = uri.intern();
        // The bare Java extension namespace offers only node-set.
        if (intern_uri == "http://www.oracle.com/XSL/Transform/java")
        {
          if (nsname2.getLocalName() == "node-set")
            result.setBooleanValue(true);
          else
            result.setBooleanValue(false);
        }
        else if (intern_uri.startsWith("http://www.oracle.com/XSL/Transform/java/"))
        {
          // For a namespace with a class suffix, the text after the prefix is passed to
          // checkMethod together with the local name.
          result.setBooleanValue(XSLExtFunctions.checkMethod(nsname2.getNamespace().substring("http://www.oracle.com/XSL/Transform/java/".length()), nsname2.getLocalName()));
        }
        else if (intern_uri == "")
        {
          // With no namespace, the answer is true exactly when the local name is in the built-in
          // function table.
          if (XSLParseString.functionnames.get(nsname2.getLocalName()) != null)
            result.setBooleanValue(true);
          else
            result.setBooleanValue(false);
        }
        else
          result.setBooleanValue(false);
      }
      else
      {
        result.setBooleanValue(false);
      }
      break;

    case -112: // element-available
      // Gives true only for output in the bare Java extension namespace; a null namespace gives
      // false.
      NSNameImpl nsname3 = XSLExprValue.resolveQname(expr1.getStringValue(context),nsr);

      uri = nsname3.getNamespace();
      if (uri != null)
      {
        if (uri.intern() == "http://www.oracle.com/XSL/Transform/java")
        {
          if (nsname3.getLocalName() == "output")
            result.setBooleanValue(true);
          else
            result.setBooleanValue(false);
        }
      }
      else
      {
        result.setBooleanValue(false);
      }
      break;

    case -23: // count

      // The number of items in the argument's value.
      expr1.evaluate(context);
      XSLExprValue resobj = context.popExprValue();
      result.setNumberValue(resobj.getLength());
      break;

    case -96: // normalize-space

      if (expr1 != null)
	s = expr1.getStringValue(context);
      else
	s = node.getText();
      result.setStringValue(XSLExprValue.normalizeString(s));
      break;

    case -85: // sum

      // An empty sequence gives 0. If any node's text does not parse, the whole sum is NaN; for
      // example, nodes "1" and "x" give NaN, not 1.
      double sumTotal=0;
      expr1.evaluate(context);
      XSLExprValue sumValues = context.popExprValue();
      try
      {
        while (sumValues.hasMoreItems())
        {
          sumTotal += Double.valueOf(sumValues.nextNode().getText()).doubleValue();
        }
      }
      catch (NumberFormatException e)
      {
        sumTotal = Double.NaN;
      }
      result.setNumberValue(sumTotal);
      break;

    case -84: // round

      // Math.round rounds half up and returns a long, so round(-2.5) gives -2; NaN stays NaN.
      double rval = expr1.getNumberValue(context);
      result.setNumberValue(Double.isNaN(rval) ? rval : Math.round(rval));
      break;

    case -82: // floor

      // Math.floor and Math.ceil return NaN and infinities unchanged.
      result.setNumberValue(Math.floor(expr1.getNumberValue(context)));
      break;

    case -83: // ceiling

      result.setNumberValue(Math.ceil(expr1.getNumberValue(context)));
      break;

    case -99: // format-number

      double value = expr1.getNumberValue(context);
      String format = expr2.getStringValue(context);
      DecimalFormat df;

      // The decimal-format name is resolved against the namespaces of the context element, or of
      // the parent for other nodes, not through nsr. The named symbols are installed and the
      // pattern is applied in localized form, so its special characters are taken from those
      // symbols.
      if (expr3 != null)
      {
	String decfmt = expr3.getStringValue(context);
	NSNameImpl nsname4;

        XMLElement elem;
        if (!(node instanceof XMLElement))
          elem = (XMLElement)node.getParentNode();
        else
          elem = (XMLElement)node;
        
	nsname4 = XSLExprValue.resolveQname(decfmt, elem);

	DecimalFormatSymbols dfs = context.getDecimalFormat(nsname4);
	
	df = new DecimalFormat();
	df.setDecimalFormatSymbols(dfs);
	df.applyLocalizedPattern(format);
      }
      else
	df = new DecimalFormat(format);
      
      result.setStringValue(df.format(value));
      break;

    case -33: // namespace-uri
      
      // Uses the first node of the argument or the context node; only types 1 and 2 yield a
      // namespace, read through NSName, and every other case yields "".
      if (expr1 != null)
      {
        expr1.evaluate(context);
	XSLExprValue exprValue = context.popExprValue();
	if (exprValue.hasMoreItems())
	  node = exprValue.nextNode();
	else
	  node = null;
      }
      else
	node = context.getContextNode();

      if (node == null)
	s = "";
      else
      {
	int ntype = node.getNodeType();
        
	if ((ntype == 1) ||
	    (ntype == 2))
        {
	  s = ((NSName)node).getNamespace();
        }
        else
  	  s = "";
      }

      result.setStringValue(s);
      break;

    case -34: // name

      evaluateQNameFN(context, result);
      break;

    // XSLT 2.0 grouping functions
    case -204: // current-grouping-key
    
      // In a sorting group the key is read at the sorting group index; otherwise it is the
      // innermost current grouping key.
      if(context.isSortingGroup())
      {
          s = context.peekCurrentGroupingKey(context.getSortingGrpIdx());
      }
      else
      {
          s = context.peekCurrentGroupingKey();
      }
      
      result.setStringValue(s);
      break;
    
    case -203: // current-group

      XSLExprValue groupData = null;
      if(context.isSortingGroup())
      {
          groupData = context.getSortingGroupData(context.getSortingGrpIdx());
      }
      else
      {
          groupData = context.peekExprValue4Grouping();
      }

      // A paged node list is restarted and handed to the result itself rather than copied.
      if(groupData.pagedNodeList!=null)
      {
          groupData.pagedNodeList.start();
          result.setPagedNodeList(groupData.pagedNodeList);
          break;
      }
      
      // Otherwise the nodes are read from a clone of the group value and added one at a time,
      // instead of iterating the group value directly.
      XSLExprValue groupData_copy = (XSLExprValue)groupData.clone();
      
      if(debug)
          System.out.println("XPathFuncCall's curgrp started: ");

      while (groupData_copy.hasMoreItems())
      {
          XMLNode curnode = groupData_copy.nextNode();

          if(debug)
              try{curnode.print(System.out);}catch(IOException e){}
          
          result.addNode(curnode);
      }
 
      if(debug)
          System.out.println("XPathFuncCall's curgrp finished: ");
      
      break;

    case -202: // sort
      evaluateSortFN(context, result);
      break;

    case -30: // document
      evaluateDocumentFN(context, result);
      break;

    case -201: // unparsed-text
      evaluateUnparsedTextFN(context, result);
      break;

    default:
      break;
    }

    // Do predicates
    if (predicates != null)
      filterPredicates(context);
  }

  /**
   * Looks up a named sort key and evaluates the sequence onto the stack; sortNodes runs with that
   * value on top, which is then merged into result and popped. An unknown name throws 1052 before
   * anything is pushed.
   */
  private void evaluateSortFN(XSLTContext context, XSLExprValue result)
    throws XSLException
  {
    String sku = expr1.getStringValue(context);
    NSNameImpl nsname = XSLExprValue.resolveQname(sku,nsr);

    XSLSortKey sortKey = context.xsl.getSortKey(nsname);
    if(sortKey!=null)
    {
        expr2.evaluate(context);

        sortKey.getSortNode().sortNodes(context);

        result.mergeSequence(context.peekExprValue());
        context.popExprValue();
    }
    else
    {
        throw new XPathException(1052,sku);
    }
  }
  
  /**
   * Each node's text, or the string value for a non-node value, is split by tokenize into ids, and
   * each id is looked up in the source context of the context node. Ids with no element are
   * skipped, so "a b" with only a defined adds one element; the operand is popped at the end.
   */
  private void evaluateIDFN(XSLTContext context, XSLExprValue result)
    throws XSLException
  {
    expr1.evaluate(context);
    XSLExprValue exprvalue = context.peekExprValue();
    FastVector arry = new FastVector(10);
    if (exprvalue.isSequenceType(2097152))
    {
      while (exprvalue.hasMoreItems())
      {
        String s1 = exprvalue.nextNode().getText();
        XSLExprValue.tokenize(s1, arry);
      }
    }
    else
    {
      XSLExprValue.tokenize(exprvalue.getStringValue(), arry);
    }
    int len = arry.size();
    XSLSourceContext srcctx = context.getSrcContext(context.getContextNode());
    for (int i=0; i<len; i++)
    {
      XMLElement ele = srcctx.getIDElement((String)arry.elementAt(i));
      if (ele != null)
      {
        result.addNode(ele);
      }
    }
    context.popExprValue();
  }

  /**
   * An empty argument, node types 3 and 8, and the root of the source all give ""; other nodes
   * give their node name.
   */
  private void evaluateQNameFN(XSLTContext context, XSLExprValue result)
    throws XSLException
  {
    String s2;
    XMLNode node;
    if (expr1 != null)
    {
      expr1.evaluate(context);
      XSLExprValue tempRobj = context.popExprValue();
      if (tempRobj.hasMoreItems())
        node = tempRobj.nextNode();
      else
        node = null;
    }
    else
      node = context.getContextNode();

    if (node == null)
      s2 = "";
    else
    {
      int ntype = node.getNodeType();
      if (ntype == 3 ||
          ntype == 8 ||
          node == context.getSrcRoot(node))
        s2 = "";
      else
        s2 = node.getNodeName();
    }
    result.setStringValue(s2);
  }

  private void evaluateDocumentFN(XSLTContext context, XSLExprValue result)
    throws XSLException
  {
    String url_s = null;
    expr1.evaluate(context);
    XSLExprValue exp_res1 = context.peekExprValue();

    DOMParser parser = context.getParser();
    // The base is the system id of the first node in the second argument; when there is no such
    // node, the context base URL is used.
    if (expr2 != null)
    {
      expr2.evaluate(context);
      XSLExprValue exp_res2 = context.popExprValue();
      if (exp_res2.isSequenceType(2097152))
      {
          if(exp_res2.hasMoreItems())
          {
              url_s = exp_res2.nextNode().getSystemId();
          }
      }
    }

    URL url;
    // A base that is not a valid URL is reported as 1021 with the cause attached.
    try
    {
      if (url_s != null)
        url = new URL(url_s);
      else
        url = context.getBaseURL();
    }
    catch (Exception ex)
    {
      XPathException xpe = new XPathException(1021,ex.getMessage());
      xpe.setException(ex);
      throw xpe;
    }
    
    // For a node sequence, each node's text is resolved against the same base, and the loaded
    // roots are added in node order.
    if (exp_res1.isSequenceType(2097152))
    {
      URL baseUrl = url;
      while (exp_res1.hasMoreItems())
      {
        String arg = exp_res1.nextNode().getText();
        url = baseUrl;
        try
        {
          // An empty reference keeps the base, so document("") loads the base document; a null
          // base with an empty reference returns the stylesheet document itself.
          if (!arg.equals(""))
            url = new URL(url, arg);
          XMLElement r;
          if (url != null)
          {
            // Loaded documents are cached by URL; in secure mode only an already cached document
            // can be returned, and any other URL throws 21028.
            r = context.getDocument(url);
            if (r == null)
            {
              if (context.isSecure())
                throw new XPathException(21028, url.toString());

              parser.parse(url);
              r = (XMLElement)parser.getDocument();
              // A newly parsed document is registered both as a cached document and as a source
              // context.
              context.addDocument(url, r);
              context.addSourceContext(r,(XMLDocument)r);
            }
          }
          else // url == null (stylesheet built from a Reader or InputStream)
          {
            r = (XMLElement)context.xsl.getDocument();
            if (r == null)
              throw new XPathException(1037, "document(''), when stylesheet built using InputStream or Reader");
          }
          result.addNode(r);
        }
        catch (Exception ex)
        {
          // Every failure inside the loop, including the 21028 and 1037 errors raised above, is
          // rethrown as 1021 with the original exception attached.
          XPathException xpe = new XPathException(1021,ex.getMessage());
          xpe.setException(ex);
          throw xpe;
        }
      }
    }
    else
    {
      // A single value is resolved once by its string value, under the same caching, secure-mode
      // and stylesheet rules.
      String arg = exp_res1.getStringValue();
      try
      {
        if (!arg.equals(""))
          url = new URL(url, arg);
        XMLElement r;
        if (url != null)
        {
          r = context.getDocument(url);
          if (r == null)
          {
            if (context.isSecure())
              throw new XPathException(21028, url.toString());

            parser.parse(url);
            r = (XMLElement)parser.getDocument();
            context.addDocument(url, r);
            context.addSourceContext(r,(XMLDocument)r);
          }
        }
        else
        {
          r = (XMLElement)context.xsl.getDocument();
          if (r == null)
            throw new XPathException(1037, "document(''), when stylesheet built using InputStream, Reader");
        }
        result.addNode(r);
      }
      catch (Exception ex)
      {
        XPathException xpe = new XPathException(1021,ex.getMessage());
        xpe.setException(ex);
        throw xpe;
      }
    }
    // The first operand is popped only after all documents are loaded, since the loop reads it
    // directly from the stack.
    context.popExprValue();
  }

  /**
   * unparsed-text(): an empty first argument gives an empty result. A missing encoding throws
   * 1053. Each item is read fully and decoded with that
   * encoding.
   */
  private void evaluateUnparsedTextFN(XSLTContext context, XSLExprValue result)
    throws XSLException
  {
    String url_s = null;
    String encoding = null;

    expr1.evaluate(context);
    XSLExprValue exp_res1 = context.peekExprValue();

    if (exp_res1.getLength() == 0)
    {
      // The operand is popped before the early return, so the stack stays balanced.
      context.popExprValue();
      return;
    }

    if (expr2 != null)
    {
      // The encoding is evaluated above the first operand and popped at once, which leaves the
      // first operand on top for the loop.
      expr2.evaluate(context);
      XSLExprValue exp_res2 = context.popExprValue();
      encoding = exp_res2.getStringValue();
    }

    if (encoding == null)
      throw new XPathException(1053);

    while (exp_res1.hasMoreItems())
    {
      XSLExprItem item = exp_res1.nextItem();
      URL baseURL;
      // A node item is resolved against its own system id; string items and all other items use
      // the context base URL.
      switch (item.getItemType())
      {
      case 2097152:
        {
          XMLNode node = item.getNode();
          url_s = node.getSystemId();
          try
          {
            baseURL = new URL(url_s);
          }
          catch (MalformedURLException ex)
          {
            XSLException xe = new XSLException(ex.getMessage());
            throw xe;
          }
        }
        break;
      case 2:
        baseURL = context.getBaseURL();
        break;
      default:
        baseURL = context.getBaseURL();
        break;
      }

      String rawUri = item.getStringValue();
      URL url;
      try
      {
        // The item's string value may be relative; new URL(base, ref) resolves it, and an absolute
        // reference ignores the base.
        url = new URL(baseURL, rawUri);
      }
      catch (MalformedURLException ex)
      {
        XSLException xe = new XSLException(ex.getMessage());
        throw xe;
      }

      // In secure mode every read is refused with 21028, whether or not the resource was read
      // before.
      if (context.isSecure())
        throw new XPathException(21028, url.toString());

      // The buffer starts at 1024 bytes and doubles when full. A 1500-byte resource fills the
      // first 1024 bytes, grows to 2048, and is then copied into a 1500-byte array before
      // decoding.
      int allocBytes = 1024;
      byte[] byteArray = new byte[allocBytes];
      int length = 0;
      try
      {
        InputStream in = url.openStream();
        int nextByte;
        while ((nextByte = in.read()) != -1)
        {
          byteArray[length++] = (byte)nextByte;

          /* adjust the array size */
          if (length == allocBytes)
          {
            byte[] tmp = new byte[2 * allocBytes];
            System.arraycopy(byteArray, 0, tmp, 0, allocBytes);
            allocBytes = 2 * allocBytes;
            byteArray = tmp;
            tmp = null;
          }
        }
        in.close();
      }
      catch (IOException ex)
      {
        XSLException xe = new XSLException(ex.getMessage());
        throw xe;
      }

      String returnStr;
      try
      {
        byte[] byteArray2 = new byte[length];
        System.arraycopy(byteArray, 0, byteArray2, 0, length);
        // Decoding uses the named charset; an unknown name becomes an XSLException.
        returnStr = new String (byteArray2, encoding);
      }
      catch (UnsupportedEncodingException ex)
      {
        XSLException xe = new XSLException(ex.getMessage());
        throw xe;
      }
      
      // Each text becomes a new item, so several URIs give a sequence of strings in item order.
      result.addItem().setStringValue(returnStr);

    } // end while

    context.popExprValue();
  }

  //----- Implementations for Class XSLExprBase -----
  public XSLExprBase matchPattern(XMLNode node, float priority, XSLTContext context)
    throws XSLException
  {
    // The root of the source never matches either pattern.
    if (node == context.getSrcRoot(node))
      return null;
    switch (funcId)
    {
    case -55: // id pattern
      {
        // With a variable argument, the value is computed on the first call and kept in name1, so
        // later matches reuse that first value.
        if (this.name1 == null) {
          this.name1 = this.expr1.getStringValue(context);
        }
        
        XSLSourceContext srcctx = context.getSrcContext(node);
        XMLElement ele = srcctx.getIDElement(this.name1);
        // Matches only when the element registered under that id is this very node.
        if (ele != null && ele == node)
          return (XSLExprBase) this;
        return null;
      }
    case -56: // key pattern
      {
        if (this.name1 == null) {
          this.name1 = this.expr2.getStringValue(context);
        }

        // Matches when the node is among the key's nodes for that value.
        XSLExprValue result = context.getKeyNodes(this.nsname1, this.name1, 
                                                  node);
        if (result.contains(node)) {
          return (XSLExprBase) this;
        }
          
        return null;
      }
    }
    
    // Any other function id never matches as a pattern.
    return null;
  }
  
  boolean matchNodeList(XMLNode node, XSLExprValue result, XSLTContext context) throws XSLException {
    // Unlike matchPattern, this tests whether the id or key lookup hits a node of result. The key
    // branch advances result with nextNode and stops at the first hit, so result is left partly
    // read.
    switch (this.funcId) {
    case -55: // id pattern
      {
        if (this.name1 == null) {
          this.name1 = this.expr1.getStringValue(context);
        }
          
        XSLSourceContext srcctx = context.getSrcContext(node);
        XMLElement ele = srcctx.getIDElement(this.name1);
        if (ele != null && result.contains(ele)) {
          return true;
        }
        return false;
      }
    case -56: // key pattern
      {
        if (this.name1 == null) {
          this.name1 = this.expr2.getStringValue(context);
        }
          
        XSLExprValue keynodes = context.getKeyNodes(this.nsname1, this.name1, 
                                                    node);
        while (result.hasMoreItems()) {
          XMLNode xn = result.nextNode();
          if (keynodes.contains(xn)) {
            return true;
          }
        }
          
        return false;
      }
    }
      
    return false;
  }

  // Whether position() or last() is used in this call
  boolean checkPosLastFN ()
  {
    // Searches the call and its arguments for position or last; for concat only exprVector is
    // searched, and for other functions the three argument fields are searched.
    if (funcId == -24 || funcId==-25)
      return true;

    if (funcId == -98)
    {
      int length=exprVector.size();
      for (int i=0; i<length; i++)
      {
        XSLExprBase expr = (XSLExprBase)exprVector.elementAt(i);
        if (expr.checkPosLastFN())
          return true;
      }
      return false;
    }
    else
    {
      return (
	      (expr1!=null && expr1.checkPosLastFN()) ||
	      (expr2!=null && expr2.checkPosLastFN()) ||
	      (expr3!=null && expr3.checkPosLastFN()));
    }
  }

  void pickNodeSetExpressions (Vector xslexprbases)
  {
    // The request is passed to every argument in field order, then to the base class.
    if (expr1 != null)
      expr1.pickNodeSetExpressions(xslexprbases);

    if (expr2 != null)
      expr2.pickNodeSetExpressions(xslexprbases);

    if (expr3 != null)
      expr3.pickNodeSetExpressions(xslexprbases);

    if (exprVector != null)
    {
      int size = exprVector.size();
      for (int i=0; i<size; i++)
      {
        XSLExprBase b = (XSLExprBase)exprVector.elementAt(i);
        b.pickNodeSetExpressions(xslexprbases);
      }
    }

    super.pickNodeSetExpressions(xslexprbases);
  }

  void pickPredicateExpressions (Vector xslexprbases)
  {
    if (expr1 != null)
      expr1.pickPredicateExpressions(xslexprbases);

    if (expr2 != null)
      expr2.pickPredicateExpressions(xslexprbases);

    if (expr3 != null)
      expr3.pickPredicateExpressions(xslexprbases);

    if (exprVector != null)
    {
      int size = exprVector.size();
      for (int i=0; i<size; i++)
      {
        XSLExprBase b = (XSLExprBase)exprVector.elementAt(i);
        b.pickPredicateExpressions(xslexprbases);
      }
    }

    super.pickPredicateExpressions(xslexprbases);
  }

  void pickXpathFunctionCalls(Vector data)
  {
    // The call adds itself before its arguments, so the list is in pre-order; concat(position())
    // gives concat first and position second.
    data.add(this); 
    
    if (expr1 != null)
      expr1.pickXpathFunctionCalls(data);

    if (expr2 != null)
      expr2.pickXpathFunctionCalls(data);

    if (expr3 != null)
      expr3.pickXpathFunctionCalls(data);

    if (exprVector != null)
    {
      int size = exprVector.size();
      for (int i=0; i<size; i++)
      {
        XSLExprBase b = (XSLExprBase)exprVector.elementAt(i);
        b.pickXpathFunctionCalls(data);
      }
    }

    super.pickXpathFunctionCalls(data);
  }
}
